/*
 * Replaces the window's background with one ColorDrawable of the given ARGB colour; for example,
 * 0xFFFFFFFF gives opaque white.
 */
package helpers;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Gives a dialog window a plain colour background (0: transparent). */
public final class WindowStyler {
    public static void applyBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
