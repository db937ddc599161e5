// Stand-in for the Google Mobile Ads native-ad listener wrapper.
package d.d.b.c.f.a;

public class y4 {
    public y4(d.d.b.c.a.t.i_2.a listener) {}
}
