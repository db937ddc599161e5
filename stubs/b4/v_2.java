// Stands in for androidx.viewbinding.ViewBindings.findChildViewById.
package b4;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class v_2 {
    public static <T extends View> T n(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
