/*
 * Shows the main checklist screen's empty-state text again when the search view closes, undoing
 * what the search click listener hid. Returning false lets SearchView handle the close as usual.
 */
package app.checklist.listener;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.norralin.voice.notepad.speech.to.text.notes.checklist.CheckMainActivity;

public class CheckMainCloseListener implements SearchView.OnCloseListener {

    public final CheckMainActivity activity;

    public CheckMainCloseListener(CheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.emptyText.setVisibility(View.VISIBLE);
        return false;
    }
}
