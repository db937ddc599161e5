// Stand-in for the Google Mobile Ads native-ad listener wrapper (obfuscated).
package d.d.b.c.f.a;

public class y4 {
    public y4(d.d.b.c.a.t.i_2.a listener) {}
}
