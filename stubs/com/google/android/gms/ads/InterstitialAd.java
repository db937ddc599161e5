// Stand-in for Google Mobile Ads InterstitialAd: no ad ever loads, so it is never loaded or loading
// and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The listener is dropped, so no callback ever comes, unlike the SDK's interstitial.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void loadAd(AdRequest request) {}
    public boolean isLoaded() { return false; }
    public boolean isLoading() { return false; }
    public void setAdListener(AdListener listener) {}
    public void show() {}
}
