// Stands in for a vanniktech emoji category (decompiled name ke.b_2): people.
package ke;

public final class b_2 implements ie.c_2 {
    @Override
    public ie.b_2[] a() {
        return new ie.b_2[]{new ie.b_2("👍", new ie.b_2("👍🏻"), new ie.b_2("👍🏽"), new ie.b_2("👍🏿")), new ie.b_2("👋", new ie.b_2("👋🏼"))};
    }
}
