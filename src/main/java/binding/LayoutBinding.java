/*
 * Holds a layout's root and its single content view; dependency is a mutable field that callers
 * set after construction, not through the constructor.
 */
package binding;

import android.view.View;

/** View binding of a layout that is a root with one content view (variant: which layout). */
public final class LayoutBinding {
    public final View root;
    public final View content;

    public LayoutBinding(View root, int variant, View content) {
        this.root = root;
        this.content = content;
    }

    /** What the view-model factories depend on, when the binding carries them (OpenFdfActivity). */
    public Object dependency;

    /**
     * Returns the root field, the same view as reading it directly.
     */
    public View getRoot() {
        return root;
    }
}
