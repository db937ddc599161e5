// Stands in for the ads SDK's native-ad preloader: it never holds an ad.
package ads;

import android.app.Activity;

public final class NativeAdLoader {
    private static final NativeAdLoader INSTANCE = new NativeAdLoader();
    public Object nativeAd;
    public boolean isEnabled = true;

    public static NativeAdLoader getInstance() {
        return INSTANCE;
    }

    public void setListener(Object listener) {
    }

    public void load(Activity activity, boolean enabled) {
    }
}
