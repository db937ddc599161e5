/*
 * Checks the typed password against the note's, then either opens the note or deletes it. The
 * activity is cast by mode to reach its dialog and its reload path. Deletion uses the shared
 * component's note and reminder repositories, and the list is then refreshed the way each screen
 * normally loads it.
 */
package sc;

import android.app.Activity;
import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.activities.RemindersActivity;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SearchNotesActivity;

import bindings.PasswordDialogBinding;
import di.SingletonComponentImpl;
import models.NoteItem;

/**
 * Confirm in the password dialog (mode 1 reminders, 2 search): with the note's password the dialog closes and
 * the note opens, or in delete mode the note and its reminders are deleted and the list reloads; a wrong
 * password is marked on the field.
 */
public final class PasswordConfirmListener implements View.OnClickListener {
    private final PasswordDialogBinding binding;
    private final NoteItem note;
    private final Activity activity;
    private final boolean delete;
    private final int mode;

    public PasswordConfirmListener(PasswordDialogBinding binding, NoteItem note, Activity activity, boolean delete, int mode) {
        this.binding = binding;
        this.note = note;
        this.activity = activity;
        this.delete = delete;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The comparison is exact and case-sensitive, with no trimming; on a mismatch the dialog
        // stays open.
        if (!String.valueOf(binding.etEnterPass.getText()).equals(note.password)) {
            binding.etEnterPass.setError(activity.getString(R.string.wrong_password));
            return;
        }
        if (mode == 1) {
            ((RemindersActivity) activity).alertDialog.dismiss();
        } else {
            ((SearchNotesActivity) activity).alertDialog.dismiss();
        }
        // The dialog is closed before either action, so it is gone by the time the editor opens.
        if (!delete) {
            AdapterCallback.openNote(activity, note);
            return;
        }
        SingletonComponentImpl component = SingletonComponentImpl.get(activity);
        // deleteNote removes the note and its blocks but not its reminders, so those are deleted
        // next.
        component.noteRepository.deleteNote(note.id);
        component.reminderRepository.deleteReminders(note.id);
        if (mode == 1) {
            // Reminders reload the list directly; search reruns the field's query, whose results
            // reach the grid through the view model.
            new RemindersLoader((RemindersActivity) activity, null).invoke(null, null);
        } else {
            SearchTextWatcher.search((SearchNotesActivity) activity);
        }
    }
}
