// Stands in for androidx.core's WindowInsetsControllerCompat.Impl26 under its decompiled name.
package q0;

import android.view.Window;

import c5.ViewCallback;

public class InsetsControllerApi26 extends InsetsControllerApi {
    public InsetsControllerApi26(Window window, ViewCallback callback) {
        super(window, callback);
    }
}
