/*
 * One listener class serves two buttons: variant picks the action, and target must be the object
 * that action works on.
 */
package handlers;

import android.view.View;

import bindings.ActivityLanguagesSettingBinding;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityLanguagesSetting;

/** Clicks of the languages screen: 7 clears the search field, 8 acts as back. */
public final class BindingClickListener implements View.OnClickListener {
    private final int variant;
    private final Object target;

    public BindingClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Variant 7 needs a languages binding and variant 8 the languages activity. A mismatched
        // target throws ClassCastException, and any other variant does nothing.
        if (variant == 7) {
            ((ActivityLanguagesSettingBinding) target).etSearch.setText("");
        } else if (variant == 8) {
            ((ActivityLanguagesSetting) target).handleBackPress();
        }
    }
}
