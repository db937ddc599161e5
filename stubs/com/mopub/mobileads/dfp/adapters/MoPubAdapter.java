// Stand-in for the MoPub mediation adapter for Google Mobile Ads.
package com.mopub.mobileads.dfp.adapters;

import android.os.Bundle;

public class MoPubAdapter {
    public static class BundleBuilder {
        private final Bundle bundle = new Bundle();
        public BundleBuilder setPrivacyIconSize(int size) { bundle.putInt("privacy_icon_size_dp", size); return this; }
        public Bundle build() { return bundle; }
    }
}
