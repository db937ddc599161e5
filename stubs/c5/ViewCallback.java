// Stands in for androidx.core's SoftwareKeyboardControllerCompat (decompiled name c5.ViewCallback): the
// view whose window the insets controller works on.
package c5;

import android.view.View;

public final class ViewCallback {
    public final View view;

    public ViewCallback(View view, int variant) {
        this.view = view;
    }
}
