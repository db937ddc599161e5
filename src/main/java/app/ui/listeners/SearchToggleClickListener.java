/*
 * Click on the search toggle. With at least one note it hides the old-notes label, which
 * SearchCloseListener shows again later. With a null or empty list it only shows a toast asking
 * the user to add a note.
 */
package app.ui.listeners;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceMainActivity;

import web.html.AdUtils;

public class SearchToggleClickListener implements View.OnClickListener {
    private final VoiceMainActivity activity;

    public SearchToggleClickListener(VoiceMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.notes != null && activity.notes.size() > 0){
            activity.oldNotesLabel.setVisibility(View.GONE);
        }else {
            AdUtils.showToast(activity, "Please add note first.");
        }
    }
}
