package rc;

import android.widget.PopupWindow;

/** A note row's popup menu. */
public class CustomPopupMenu extends PopupWindow {
}
