/*
 * Holds the translate layout's views in public final fields. TranslateSearchClickListener switches
 * the toolbar into search mode through etSearch, ivBtnSearch, tvFragment, ivBackPress and
 * clToolbar, so renaming, retyping or removing those fields breaks it.
 */
package bindings;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/** The views of the translate layout. */
public final class TranslateBinding {
    public final ConstraintLayout root;
    public final LinearLayout adFrameTranslate;
    public final CheckBox checkboxDesc;
    public final CheckBox checkboxTitle;
    public final ConstraintLayout clToolbar;
    public final EditText etSearch;
    public final AppCompatImageView ivBackPress;
    public final AppCompatImageView ivBtnSearch;
    public final ImageView ivClearText;
    public final RecyclerView rvTranslate;
    /**
     * tvDoTranslate is a MaterialButton despite its prefix; code that treats it as a TextView
     * still compiles, because MaterialButton extends TextView.
     */
    public final MaterialButton tvDoTranslate;
    public final TextView tvFragment;

    /**
     * Views arrive already found in this order and are stored as given; the two adjacent
     * CheckBoxes can be swapped without a compile error, and so can ivBackPress and ivBtnSearch.
     */
    public TranslateBinding(ConstraintLayout root, LinearLayout adFrameTranslate, CheckBox checkboxDesc,
            CheckBox checkboxTitle, ConstraintLayout clToolbar, EditText etSearch, AppCompatImageView ivBackPress,
            AppCompatImageView ivBtnSearch, ImageView ivClearText, RecyclerView rvTranslate,
            MaterialButton tvDoTranslate, TextView tvFragment, int variant) {
        this.root = root;
        this.adFrameTranslate = adFrameTranslate;
        this.checkboxDesc = checkboxDesc;
        this.checkboxTitle = checkboxTitle;
        this.clToolbar = clToolbar;
        this.etSearch = etSearch;
        this.ivBackPress = ivBackPress;
        this.ivBtnSearch = ivBtnSearch;
        this.ivClearText = ivClearText;
        this.rvTranslate = rvTranslate;
        this.tvDoTranslate = tvDoTranslate;
        this.tvFragment = tvFragment;
    }
}
