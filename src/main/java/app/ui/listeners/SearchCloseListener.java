/*
 * Closing the search view shows the old-notes label again, undoing what SearchToggleClickListener
 * hides. Returning false keeps the SearchView's default close handling.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceMainActivity;

public class SearchCloseListener implements SearchView.OnCloseListener {
    private final VoiceMainActivity activity;

    public SearchCloseListener(VoiceMainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.oldNotesLabel.setVisibility(View.VISIBLE);
        return false;
    }

}
