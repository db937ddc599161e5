/*
 * A text watcher for the language search field. Only afterTextChanged acts, once per edit, after
 * the text is final. The variant argument is not stored.
 */
package screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import bindings.ActivityLanguagesSettingBinding;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityLanguagesSetting;

/** Filters the language list as the search text changes; the clear button shows while there is text. */
public final class SearchTextWatcher implements TextWatcher {
    private final ActivityLanguagesSettingBinding binding;
    private final ActivityLanguagesSetting activity;

    public SearchTextWatcher(ActivityLanguagesSettingBinding binding, int variant, ActivityLanguagesSetting activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The adapter is read from the activity on every change, so it must be assigned before
        // typing starts. The whole current text is passed each time.
        activity.languageAdapter.filter(s.toString());
        // For example, deleting the last character makes the length 0 and hides the clear button.
        binding.ivClearText.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
