/*
 * Holds the speech-language sheet's views, passed in already found, so sheet code reads them as
 * fields. getRoot supplies the top-level layout to set as the sheet's content.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of the speech-language sheet (audio_bottom_sheet). */
public final class AudioBottomSheetBinding {
    public final ConstraintLayout root;
    public final TextView btnSaveLang;
    public final MaterialButton btnStartListening;
    public final ConstraintLayout clChooseLangActivity;
    public final AppCompatImageView imageView3;
    public final ImageView ivRecordAudio;
    public final TextView tvSelectedLanguage;
    public final TextView tvxvxv;

    /**
     * The parameters are positional, and several share a type (three TextViews, two
     * ConstraintLayouts), so the order of the arguments must match the fields they fill.
     */
    public AudioBottomSheetBinding(ConstraintLayout root, TextView btnSaveLang, MaterialButton btnStartListening,
                                   ConstraintLayout clChooseLangActivity, ConstraintLayout rootId, AppCompatImageView imageView3,
                                   ImageView ivRecordAudio, TextView tvSelectedLanguage, TextView tvxvxv, int mergeId) {
        this.root = root;
        this.btnSaveLang = btnSaveLang;
        this.btnStartListening = btnStartListening;
        this.clChooseLangActivity = clChooseLangActivity;
        this.imageView3 = imageView3;
        this.ivRecordAudio = ivRecordAudio;
        this.tvSelectedLanguage = tvSelectedLanguage;
        this.tvxvxv = tvxvxv;
    }

    /**
     * Returns the same root that was passed in, so changes made through the fields show up in it.
     */
    public View getRoot() {
        return root;
    }
}
