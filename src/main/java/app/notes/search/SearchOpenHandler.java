/*
 * Runs when search is opened on the notes screen: with at least one note it hides oldNotesLabel,
 * and otherwise it only shows a toast.
 */
package app.notes.search;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.SImpleMainActivity;

import web.html.AdUtils;

public class SearchOpenHandler implements View.OnClickListener {
    private final SImpleMainActivity activity;

    public SearchOpenHandler(SImpleMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty notes list leaves the label visible.
        if(activity.notes != null && activity.notes.size() > 0){
            activity.oldNotesLabel.setVisibility(View.GONE);
        }else {
            AdUtils.showToast(activity, "Please add note first.");
        }
    }
}
