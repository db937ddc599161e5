// Stands in for a vanniktech emoji category (decompiled name ke.g_2): objects.
package ke;

public final class g_2 implements ie.c_2 {
    @Override
    public ie.b_2[] a() {
        return new ie.b_2[]{new ie.b_2("📝"), new ie.b_2("⏰"), new ie.b_2("📎")};
    }
}
