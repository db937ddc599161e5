/*
 * Holds the feedback layout's views in public final fields that the constructor sets once; the
 * screen reads them directly and nothing is looked up here.
 */
package bindings;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the feedback layout. */
public final class ActivityFeedbackBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout cardView6;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final ConstraintLayout clToolbar;
    public final EditText etWriteOtherIssues;
    public final AppCompatImageView ivBack;
    public final TextView tvHead;
    public final TextView tvSettingsDumi;
    public final TextView txtCancel;
    public final TextView txtSubmit;

    /**
     * The caller must pass views that are already found, in this exact order. Many neighbours
     * share a type (three CheckBoxes, and four TextViews at the end), so a swapped pair compiles
     * and only shows up at runtime. A null argument simply stays null in its field.
     */
    public ActivityFeedbackBinding(ConstraintLayout root, ConstraintLayout cardView6, CheckBox checkBox2,
            CheckBox checkBox3, CheckBox checkBox4, ConstraintLayout clToolbar, EditText etWriteOtherIssues,
            AppCompatImageView ivBack, TextView tvHead, TextView tvSettingsDumi, TextView txtCancel,
            TextView txtSubmit, int variant) {
        this.root = root;
        this.cardView6 = cardView6;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.clToolbar = clToolbar;
        this.etWriteOtherIssues = etWriteOtherIssues;
        this.ivBack = ivBack;
        this.tvHead = tvHead;
        this.tvSettingsDumi = tvSettingsDumi;
        this.txtCancel = txtCancel;
        this.txtSubmit = txtSubmit;
    }
}
