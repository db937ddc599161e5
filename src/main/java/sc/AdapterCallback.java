/*
 * Decides what a tap or a long press on a note row does. The adapter's selectedIds is the shared
 * selection state, and the hosting activity is reached through a cast chosen by mode. Notes open
 * through the static openNote, which PasswordConfirmListener also calls after a correct password.
 */
package sc;

import android.app.Activity;
import android.content.Intent;

import com.norralin.voice.notepad.speech.to.text.notes.activities.RemindersActivity;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SearchNotesActivity;

import models.NoteItem;
import tc.MyNotesHomeRecyclerAdapter;

/**
 * A note row tapped (mode 0 reminders, 1 search): while rows are selected it toggles the row; otherwise a
 * locked note asks its password and any other note opens in the editor. A long press (reminders) selects.
 */
public final class AdapterCallback {
    /**
     * The editor is started by class name, so this class needs no compile-time reference to it.
     */
    public static final String EDITOR = "com.norralin.voice.notepad.speech.to.text.notes.activities.AddNewNoteActivity";
    private final int mode;
    private final Activity activity;

    public AdapterCallback(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onNoteClick(MyNotesHomeRecyclerAdapter adapter, NoteItem note) {
        // Selection is checked first, so during selection a locked note toggles without asking for
        // its password.
        if (!adapter.selectedIds.isEmpty()) {
            select(adapter, note);
        } else if (!note.protectWithPin) {
            openNote(activity, note);
        } else if (mode == 0) {
            ((RemindersActivity) activity).showPasswordDialog(note, false);
        } else {
            ((SearchNotesActivity) activity).showPasswordDialog(note, false);
        }
    }

    public boolean onNoteLongClick(MyNotesHomeRecyclerAdapter adapter, NoteItem note) {
        // Returning false in search mode leaves the long press unconsumed.
        if (mode != 0) {
            return false;
        }
        select(adapter, note);
        return true;
    }

    private void select(MyNotesHomeRecyclerAdapter adapter, NoteItem note) {
        // Toggle: remove reports whether the id was there, and if it was not, the id is added.
        // Tapping the last selected row empties the set and turns selection mode off.
        if (!adapter.selectedIds.remove(note.id)) {
            adapter.selectedIds.add(note.id);
        }
        adapter.notifyDataSetChanged();
        ((RemindersActivity) activity).setSelectionMode(!adapter.selectedIds.isEmpty());
    }

    /** Opens the note in the editor. */
    public static void openNote(Activity activity, NoteItem note) {
        activity.startActivity(new Intent().setClassName(activity, EDITOR).putExtra("id", note.id)
                .putExtra("isNewNote", false).putExtra("categoryName", note.category));
    }
}
