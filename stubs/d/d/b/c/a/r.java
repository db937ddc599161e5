// Stand-in for Google Mobile Ads VideoOptions and its Builder.
package d.d.b.c.a;

public class r {
    public static class a {
        public boolean a;
        public r a() { return new r(); }
    }
}
