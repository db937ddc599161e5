// Stands in for a vanniktech emoji category (decompiled name ke.a_2): smileys.
package ke;

public final class a_2 implements ie.c_2 {
    @Override
    public ie.b_2[] a() {
        return new ie.b_2[]{new ie.b_2("😀"), new ie.b_2("😂"), new ie.b_2("😍"), new ie.b_2("🙂")};
    }
}
