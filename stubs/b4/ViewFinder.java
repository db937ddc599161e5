// Stands in for androidx.viewbinding.ViewBindings under its decompiled name b4.ViewFinder.
package b4;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewFinder {
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
