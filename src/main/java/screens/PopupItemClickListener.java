/*
 * Opens the consent privacy options for whichever item is clicked, since the item is never
 * checked. host is not kept, and returning true marks the click as consumed.
 */
package screens;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

/** The splash's privacy item opens the consent privacy options. */
public final class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final BaseActivity activity;

    public PopupItemClickListener(BaseActivity activity, Activity host) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.getConsentManager().showPrivacyOptionsForm(activity);
        return true;
    }
}
