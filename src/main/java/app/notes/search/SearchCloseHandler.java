/*
 * Shows the notes screen's oldNotesLabel again when its SearchView closes, undoing what
 * SearchOpenHandler hides on open.
 */
package app.notes.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.SImpleMainActivity;

public class SearchCloseHandler implements SearchView.OnCloseListener {
    private final SImpleMainActivity activity;

    public SearchCloseHandler(SImpleMainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.oldNotesLabel.setVisibility(View.VISIBLE);
        // Returning false lets the SearchView run its default close handling too.
        return false;
    }

}
