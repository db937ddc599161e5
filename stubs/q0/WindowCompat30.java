// Stands in for androidx.core.view.WindowCompat's API 30 implementation under its decompiled name.
package q0;

import android.view.Window;

public final class WindowCompat30 {
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
