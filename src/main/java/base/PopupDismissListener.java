/*
 * Click listener that closes the popup window it was built with, whatever view the tap lands on.
 */
package base;

import android.view.View;
import android.widget.PopupWindow;

/** A tap on the popup's content closes the popup. */
public final class PopupDismissListener implements View.OnClickListener {
    private final PopupWindow popup;

    public PopupDismissListener(PopupWindow popup, int code) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
