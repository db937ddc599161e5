/*
 * Shows the splash interstitial again, only when the helper still holds a callback from an earlier
 * attempt.
 */
package interstitial;

import android.app.Activity;

import ads.AdsHelper;

/** Back on the splash: a splash interstitial still pending is shown again. */
public final class ResumeAdRunnable implements Runnable {
    private final AdsHelper helper;
    private final Activity activity;

    public ResumeAdRunnable(AdsHelper helper, Activity activity, int variant) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null callback means nothing is waiting, so nothing happens; otherwise the same stored
        // callback is reused.
        if (helper.adCallback != null) {
            helper.showSplashInterstitial(activity, true, helper.adCallback);
        }
    }
}
