// Stands in for a vanniktech emoji category (decompiled name ke.h_2): activities.
package ke;

public final class h_2 implements ie.c_2 {
    @Override
    public ie.b_2[] a() {
        return new ie.b_2[]{new ie.b_2("⚽"), new ie.b_2("🎵"), new ie.b_2("🎨")};
    }
}
