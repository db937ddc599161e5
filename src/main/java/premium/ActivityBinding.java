/*
 * Holds the premium screen's root layout and its three views as final fields set once by the
 * constructor, so callers reach each view directly.
 */
package premium;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of activity_new_dpremium: the views the premium screen keeps. */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final MaterialButton premiumButton;
    public final ImageView closeButton;
    public final TextView privacyPolicy;

    /**
     * Stores the references exactly as given, with no checks, so each field holds whatever the
     * caller passed.
     */
    public ActivityBinding(ConstraintLayout root, MaterialButton premiumButton, ImageView closeButton, TextView privacyPolicy) {
        this.root = root;
        this.premiumButton = premiumButton;
        this.closeButton = closeButton;
        this.privacyPolicy = privacyPolicy;
    }
}
