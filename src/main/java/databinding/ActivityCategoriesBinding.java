/*
 * Holds the categories screen's views as they are handed in. Nothing is inflated or looked up
 * here, so the caller must find each view and pass it in parameter order.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/** The views of activity_categories. */
public final class ActivityCategoriesBinding {
    public final ConstraintLayout root;
    public final LinearLayout adFrameCategory;
    public final MaterialButton btnAddCategoriesActivity;
    public final ConstraintLayout clToolbar;
    public final ImageView ivBackPress;
    public final RecyclerView rvCategoriesActivity;
    public final TextView tvFragment;

    /**
     * root and clToolbar share a type, so passing them swapped compiles and goes unnoticed; the
     * order here must match the caller's.
     */
    public ActivityCategoriesBinding(ConstraintLayout root, LinearLayout adFrameCategory, MaterialButton btnAddCategoriesActivity,
                                     ConstraintLayout clToolbar, ImageView ivBackPress, RecyclerView rvCategoriesActivity, TextView tvFragment) {
        this.root = root;
        this.adFrameCategory = adFrameCategory;
        this.btnAddCategoriesActivity = btnAddCategoriesActivity;
        this.clToolbar = clToolbar;
        this.ivBackPress = ivBackPress;
        this.rvCategoriesActivity = rvCategoriesActivity;
        this.tvFragment = tvFragment;
    }
}
