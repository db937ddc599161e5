/*
 * Filters the notes list live as the search text changes, but only when the adapter exists and the
 * notes list is non-empty. Submitting adds nothing extra.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceMainActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final VoiceMainActivity activity;

    public SearchQueryListener(VoiceMainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query){
        try {
            if (activity.notesAdapter != null && activity.notes != null && activity.notes.size() > 0) {
                activity.notesAdapter.getFilter().filter(query);
            }
        } catch (Exception e) {
        }
        // Returning false leaves the SearchView's default text handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query){
        return false;
    }
}
