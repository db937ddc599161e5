// Stand-in for Google Mobile Ads InterstitialAd (obfuscated name): never loaded, so a() is false.
package d.d.b.c.a;

import android.content.Context;

public class k {
    public final d.d.b.c.f.a.ei2 a = new d.d.b.c.f.a.ei2();
    public k(Context context) {}
    public void d(String adUnitId) {}
    public void b(e_2 request) {}
    public boolean a() { return false; }
    public void c(c_2 listener) {}
    public void f() {}
}
