/*
 * Inflates dialog_lock_note and looks up, once by id, the dialog's confirm and cancel labels, both
 * password fields, the hint row, the lock switch and the container of the password fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.norralin.voice.notepad.speech.to.text.notes.R;

/** View binding of the note editor's lock dialog (dialog_lock_note). */
public final class DialogLockNoteBinding {
    public final ConstraintLayout root;
    public final TextView tvLockConfirm;
    public final TextView tvLockCancel;
    public final TextInputEditText etConfirmNotePassword;
    public final TextInputEditText etNotePassword;
    public final LinearLayout llPasswordHint;
    public final SwitchCompat swLockNote;
    public final ConstraintLayout clPasswordFields;

    /**
     * Every id is searched under root; an id missing from the layout leaves its field null.
     */
    private DialogLockNoteBinding(ConstraintLayout root) {
        this.root = root;
        tvLockConfirm = root.findViewById(R.id.tvLockConfirm);
        tvLockCancel = root.findViewById(R.id.tvLockCancel);
        etConfirmNotePassword = root.findViewById(R.id.etConfirmNotePassword);
        etNotePassword = root.findViewById(R.id.etNotePassword);
        llPasswordHint = root.findViewById(R.id.llPasswordHint);
        swLockNote = root.findViewById(R.id.swLockNote);
        clPasswordFields = root.findViewById(R.id.clPasswordFields);
    }

    public static DialogLockNoteBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout; otherwise inflate
        // throws ClassCastException. With no parent, the root's layout_ attributes are dropped,
        // and the caller attaches the view.
        return new DialogLockNoteBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_lock_note, null, false));
    }
}
