/*
 * Enables the translate button while at least one of the title and description boxes is ticked,
 * and disables it when both are clear.
 */
package common;

import android.widget.CompoundButton;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewdTranslate;

/** The title (0) and description (1) boxes: translating is possible while at least one is ticked. */
public final class TranslateCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivityNewdTranslate activity;

    public TranslateCheckListener(ActivityNewdTranslate activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reads both boxes instead of isChecked, since one box's state alone does not decide the
        // result.
        activity.binding.tvDoTranslate.setEnabled(activity.binding.checkboxTitle.isChecked() || activity.binding.checkboxDesc.isChecked());
    }
}
