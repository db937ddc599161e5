/*
 * One listener class for the reminders screen's buttons, with the code choosing the action. Every
 * code other than 0 and 4 acts on the notes chosen in the activity's selection helper.
 */
package sc;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.RemindersActivity;

import z4.NotesSelectionHelper;

/**
 * Reminders screen taps: 0 back; 1 deletes the selected notes, 2 adds them to favourites, 3 removes them
 * (each then leaves selection mode and reloads the list); 4 closes the password dialog.
 */
public final class ReminderClickListener implements View.OnClickListener {
    private final RemindersActivity activity;
    private final int code;

    public ReminderClickListener(RemindersActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else if (code == 4) {
            activity.alertDialog.dismiss();
        } else {
            NotesSelectionHelper helper = activity.notesSelectionHelper;
            if (code == 1) {
                helper.deleteSelected();
            } else {
                // Code 2 passes true and code 3 passes false.
                helper.setFavorite(code == 2);
            }
            // The selection is cleared only after the action has used it; then selection mode ends
            // and the list reloads.
            helper.clearSelection();
            activity.setSelectionMode(false);
            new RemindersLoader(activity, null).invoke(null, null);
        }
    }
}
