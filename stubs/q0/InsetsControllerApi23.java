// Stands in for androidx.core's WindowInsetsControllerCompat.Impl23 under its decompiled name.
package q0;

import android.view.Window;

import c5.ViewCallback;

public class InsetsControllerApi23 extends InsetsControllerApi {
    public InsetsControllerApi23(Window window, ViewCallback callback) {
        super(window, callback);
    }
}
