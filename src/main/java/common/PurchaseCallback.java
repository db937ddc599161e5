/*
 * Shows each billing result on the premium screen as a short toast. The screen closes only if its
 * prefs report premium at that moment; otherwise it stays open for another try.
 */
package common;

import android.widget.Toast;

import billing.ProductsPurchaseHelper;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityPremiumBDesign;

/** A billing result on the premium screen: its message is shown, and once premium is on the screen closes. */
public final class PurchaseCallback implements ProductsPurchaseHelper.Callback {
    private final ActivityPremiumBDesign activity;

    public PurchaseCallback(ActivityPremiumBDesign activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (activity.getPrefs().isPremium()) {
            activity.finish();
        }
    }
}
