// Stands in for androidx.core's WindowInsetsControllerCompat.Impl30 under its decompiled name; the
// caller sets the window after construction.
package q0;

import android.view.WindowInsetsController;

import c5.ViewCallback;

public class InsetsControllerApi30 extends InsetsControllerApi {
    public InsetsControllerApi30(WindowInsetsController controller, ViewCallback callback) {
        super(null, callback);
    }
}
