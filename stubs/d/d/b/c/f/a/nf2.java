// Stand-in for the Google Mobile Ads client factory.
package d.d.b.c.f.a;

public class nf2 {
}
