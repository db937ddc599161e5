// Stands in for androidx.core.view.WindowInsetsControllerCompat's implementations (Impl20..Impl30) under
// their decompiled names; each hands on to WindowInsetsControllerCompat.
package q0;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import c5.ViewCallback;

public class InsetsControllerApi {
    public Window window;
    public final ViewCallback callback;

    public InsetsControllerApi(Window window, ViewCallback callback) {
        this.window = window;
        this.callback = callback;
    }

    /** The system bars come back for a moment on a swipe from the edge. */
    public void setupInsets() {
        new WindowInsetsControllerCompat(window, callback.view)
                .setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Hides the status and navigation bars. */
    public void refreshInsets() {
        new WindowInsetsControllerCompat(window, callback.view).hide(WindowInsetsCompat.Type.systemBars());
    }
}
