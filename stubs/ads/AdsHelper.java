// Stands in for the ads SDK helper (native ads and the splash interstitial): no ad ever loads, so native
// frames are hidden and the interstitial's callback runs at once.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

public class AdsHelper {
    public Runnable adCallback;
    public boolean wasPaused;
    public boolean isShowing;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static void loadNativeAd(Activity activity, String key, String adUnitId, boolean enabled, LinearLayout container, String screenName) {
        container.setVisibility(View.GONE);
    }

    public static void showNativeAd(Activity activity, String key, String adUnitId, boolean enabled, LinearLayout container, String screenName) {
        container.setVisibility(View.GONE);
    }

    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public void showSplashInterstitial(Activity activity, boolean enabled, Runnable callback) {
        adCallback = null;
        callback.run();
    }
}
