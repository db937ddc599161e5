/*
 * Switches the translate toolbar into search mode: the search field appears, and the search
 * button, title and back button are hidden. The bar turns white, the activity's flag is raised and
 * the keyboard opens on the field.
 */
package clicklisteners;

import android.view.View;

import androidx.core.content.ContextCompat;

import bindings.TranslateBinding;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewdTranslate;

/** The translate screen's search button (4): the toolbar turns into the search field, with the keyboard. */
public final class TranslateSearchClickListener implements View.OnClickListener {
    private final TranslateBinding binding;
    private final ActivityNewdTranslate activity;

    public TranslateSearchClickListener(TranslateBinding binding, int variant, ActivityNewdTranslate activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        binding.etSearch.setVisibility(View.VISIBLE);
        binding.ivBtnSearch.setVisibility(View.GONE);
        binding.tvFragment.setVisibility(View.GONE);
        binding.ivBackPress.setVisibility(View.GONE);
        binding.clToolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
        // This listener raises the flag but never clears it or brings the hidden views back, so
        // undoing search mode is left to the activity.
        activity.isSearchVisible = true;
        activity.getKeyboardHelper().showKeyboard(binding.etSearch);
    }
}
