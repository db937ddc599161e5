/*
 * Keeps the clear button and the results in step with the search field after every edit. The
 * static search is also the entry point for the first load and for refreshing after a delete.
 */
package sc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SearchNotesActivity;

import di.SingletonComponentImpl;
import kotlin.text.StringsKt;
import t4.SearchNotesBinding;
import viewmodels.NotesViewModel;

/** Typing in the search field: the clear button shows while there is text, and the results follow the text. */
public final class SearchTextWatcher implements TextWatcher {
    private final SearchNotesBinding binding;
    private final SearchNotesActivity activity;

    public SearchTextWatcher(SearchNotesBinding binding, int code, SearchNotesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /** Searches the notes for the field's trimmed text. */
    static void search(SearchNotesActivity activity) {
        // Reads the field through the activity's binding, so callers need only the activity; "
        // milk " is searched as "milk".
        String text = StringsKt.trim(activity.binding.etSearchNotes.getText()).toString();
        SingletonComponentImpl.get(activity).viewModel(activity, NotesViewModel.class).search(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Visibility uses the untrimmed length, so a field holding only spaces still shows the
        // clear button while the search gets the trimmed text.
        binding.ivClearText.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        search(activity);
    }
}
