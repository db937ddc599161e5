/*
 * Reopens a screen's password dialog for the same note with the flag set to true, after closing
 * the dialog that is showing.
 */
package p9;

import android.app.Activity;
import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.RemindersActivity;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SearchNotesActivity;

import models.NoteItem;

/** "Forgot password" (7 reminders, 8 search): the dialog is asked again in its delete mode. */
public final class DialogActionListener implements View.OnClickListener {
    private final Activity activity;
    private final int code;
    private final NoteItem note;

    public DialogActionListener(Activity activity, int code, NoteItem note) {
        this.activity = activity;
        this.code = code;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        // Only code 7 selects the reminders screen; any other code treats the activity as the
        // search screen, and the cast throws if it is not. The current dialog is dismissed first
        // so the two do not stack.
        if (code == 7) {
            ((RemindersActivity) activity).alertDialog.dismiss();
            ((RemindersActivity) activity).showPasswordDialog(note, true);
        } else {
            ((SearchNotesActivity) activity).alertDialog.dismiss();
            ((SearchNotesActivity) activity).showPasswordDialog(note, true);
        }
    }
}
