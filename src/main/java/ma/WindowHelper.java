/*
 * Sets the window background to one ColorDrawable of the given ARGB colour; the alpha byte decides
 * how opaque it is.
 */
package ma;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Gives a dialog window a plain colour background (0: transparent). */
public final class WindowHelper {
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
