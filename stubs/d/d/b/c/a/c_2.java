// Stand-in for Google Mobile Ads AdListener: d = failed, g = loaded, b = closed.
package d.d.b.c.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 extends AdListener {
    public void d(l error) {}
    public void g() {}
    public void b() {}
    @Override public void onAdFailedToLoad(LoadAdError error) { d(error); }
    @Override public void onAdLoaded() { g(); }
    @Override public void onAdClosed() { b(); }
}
