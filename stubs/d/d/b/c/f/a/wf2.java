// Stand-in for the Google Mobile Ads client holder: j.b = client factory.
package d.d.b.c.f.a;

public class wf2 {
    public static final wf2 j = new wf2();
    public final nf2 b = new nf2();
}
