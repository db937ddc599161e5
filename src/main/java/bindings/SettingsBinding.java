/*
 * Holds the settings layout's views, which the constructor gives once, so the settings screen
 * reaches its tabs, its switch and its labels as public final fields without lookups.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the settings layout that the settings screen uses. */
public final class SettingsBinding {
    public final ConstraintLayout root;
    public final ImageView ivBackPress;
    public final SwitchCompat switchAppNotification;
    public final ConstraintLayout tabLanguage;
    public final ConstraintLayout tabLock;
    public final ConstraintLayout tabStartDateOfWeek;
    public final TextView tvAppLanguage;
    public final TextView tvDay;
    public final TextView tvFragment;

    /**
     * Three ConstraintLayout tabs and three TextViews sit side by side in the parameter list, so
     * swapped arguments compile silently; keep the call site in this order.
     */
    public SettingsBinding(ConstraintLayout root, ImageView ivBackPress, SwitchCompat switchAppNotification,
            ConstraintLayout tabLanguage, ConstraintLayout tabLock, ConstraintLayout tabStartDateOfWeek,
            TextView tvAppLanguage, TextView tvDay, TextView tvFragment) {
        this.root = root;
        this.ivBackPress = ivBackPress;
        this.switchAppNotification = switchAppNotification;
        this.tabLanguage = tabLanguage;
        this.tabLock = tabLock;
        this.tabStartDateOfWeek = tabStartDateOfWeek;
        this.tvAppLanguage = tvAppLanguage;
        this.tvDay = tvDay;
        this.tvFragment = tvFragment;
    }
}
