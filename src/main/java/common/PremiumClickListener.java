/*
 * Routes the premium screen's clicks by a fixed variant. Variant 0 finishes the screen, and
 * variant 1 starts a purchase of the plan at DEFAULT_PLAN_INDEX through the screen's
 * productsPurchaseHelper. Any other value does nothing.
 */
package common;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityPremiumBDesign;

/** Clicks of the premium screen: 0 closes it, 1 buys the default plan, 2 (the background) swallows the tap. */
public final class PremiumClickListener implements View.OnClickListener {
    private final ActivityPremiumBDesign activity;
    private final int variant;

    public PremiumClickListener(ActivityPremiumBDesign activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        // For variant 2, having a listener at all makes the view clickable, so the tap does not
        // reach the views behind it.
        if (variant == 0) {
            activity.finish();
        } else if (variant == 1) {
            activity.productsPurchaseHelper.purchase(activity, ActivityPremiumBDesign.DEFAULT_PLAN_INDEX);
        }
    }
}
