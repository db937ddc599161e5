/*
 * Filters the main checklist list live as the search text changes. The adapter's CheckListFilter
 * is created on first use and reused afterwards. Submitting does nothing extra, and both callbacks
 * return false so SearchView keeps its default handling.
 */
package app.checklist.listener;

import androidx.appcompat.widget.SearchView;

import app.notes.list.CheckListAdapter;

import com.norralin.voice.notepad.speech.to.text.notes.checklist.CheckMainActivity;

public class CheckMainQueryListener implements SearchView.OnQueryTextListener {

    public final CheckMainActivity activity;

    public CheckMainQueryListener(CheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // Filtering is skipped while the adapter or notes are missing or empty. Any exception
            // thrown while filtering is swallowed, so it does not leave the callback.
            if (activity.adapter != null && activity.notes != null && activity.notes.size() > 0) {
                CheckListAdapter adapter = activity.adapter;
                if (adapter.filter == null)
                    adapter.filter = adapter.new CheckListFilter();
                adapter.filter.filter(newText);
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
