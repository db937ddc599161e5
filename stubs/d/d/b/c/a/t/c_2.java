// Stand-in for Google Mobile Ads NativeAdOptions and its Builder.
package d.d.b.c.a.t;

public class c_2 {
    public static class a {
        public d.d.b.c.a.r e;
        public c_2 a() { return new c_2(); }
    }
}
