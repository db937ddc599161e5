// Stand-in for Google Mobile Ads AdLoader: no ad ever loads, every request reports failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The Builder ignores the ad unit id and the native-ad listener, while the SDK's requests that
 * unit and hands loaded native ads to that listener.
 */
public class AdLoader {
    private final AdListener listener;
    protected AdLoader(Context context, AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) { fail(listener); }

    static void fail(AdListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(3, "No fill")));
    }

    public static class Builder {
        private final Context context;
        private AdListener listener;
        public Builder(Context context, String adUnitId) { this.context = context; }
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener l) { return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public Builder withAdListener(AdListener l) { listener = l; return this; }
        public AdLoader build() { return new AdLoader(context, listener); }
    }
}
