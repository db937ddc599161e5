// Stands in for a vanniktech emoji category (decompiled name ke.f_2): food and drink.
package ke;

public final class f_2 implements ie.c_2 {
    @Override
    public ie.b_2[] a() {
        return new ie.b_2[]{new ie.b_2("🍎"), new ie.b_2("🍕"), new ie.b_2("☕")};
    }
}
