// Stands in for the ads SDK's interstitial manager of the note editor: no ad loads, so the dismiss
// callback runs at once.
package ads;

import android.app.Activity;

public final class AdsManager {
    public void showInterstitial(Activity activity, String adUnitId, Runnable onDismissed, boolean enabled, Boolean preload, String event) {
        onDismissed.run();
    }
}
