// Stands in for a vanniktech emoji category (decompiled name ke.e_2): travel and places.
package ke;

public final class e_2 implements ie.c_2 {
    @Override
    public ie.b_2[] a() {
        return new ie.b_2[]{new ie.b_2("🚗"), new ie.b_2("✈️"), new ie.b_2("🏠")};
    }
}
