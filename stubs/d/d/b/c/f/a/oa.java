// Stand-in for the Google Mobile Ads mediation adapter creator (obfuscated).
package d.d.b.c.f.a;

public class oa {
}
