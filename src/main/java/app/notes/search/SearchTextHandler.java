/*
 * Passes each change of the search text to the notes adapter's Filter, but only when the adapter
 * exists and there are notes to filter.
 */
package app.notes.search;

import androidx.appcompat.widget.SearchView;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.SImpleMainActivity;

public class SearchTextHandler implements SearchView.OnQueryTextListener {
    private final SImpleMainActivity activity;

    public SearchTextHandler(SImpleMainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query){
        try {
            if (activity.notesAdapter != null && activity.notes != null && activity.notes.size() > 0) {
                // Filter work runs in the background; any exception thrown while starting it is
                // caught and dropped.
                activity.notesAdapter.getFilter().filter(query);
            }
        } catch (Exception e) {
        }
        // false leaves the SearchView's default handling in place; submit adds nothing, since
        // filtering already follows each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query){
        return false;
    }
}
