// Stand-in for the Google Mobile Ads mediation adapter creator.
package d.d.b.c.f.a;

public class oa {
}
