// Stand-in for Google Mobile Ads UnifiedNativeAd (never delivered: no ad loads).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd extends d.d.b.c.a.t.i_2 {
    public abstract void destroy();
    public void a() { destroy(); }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
