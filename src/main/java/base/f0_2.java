package base;

import android.view.View;
import android.widget.PopupWindow;

/** A tap on the popup's content closes the popup. */
public final class f0_2 implements View.OnClickListener {
    private final PopupWindow popup;

    public f0_2(PopupWindow popup, int code) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
