// Stands in for the ads SDK's interstitial manager: no ad loads, so the dismiss callback runs at once.
package ads;

import android.content.Context;

public final class AdManager {
    public void showInterstitialAd(Context context, String adUnitId, Runnable onDismissed, long timeout, long delay, String event) {
        onDismissed.run();
    }
}
