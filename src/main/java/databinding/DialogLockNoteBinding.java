package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.norralin.voice.notepad.speech.to.text.notes.R;

/**
 * View binding of the note editor's lock dialog (dialog_lock_note): a root, d
 * confirm, e cancel, f confirm field, g password field, i app-password hint, l lock switch, m password fields.
 */
public final class DialogLockNoteBinding {
    public final ConstraintLayout a;
    public final TextView d;
    public final TextView e;
    public final TextInputEditText f;
    public final TextInputEditText g;
    public final LinearLayout i;
    public final SwitchCompat l;
    public final ConstraintLayout m;

    private DialogLockNoteBinding(ConstraintLayout root) {
        a = root;
        d = root.findViewById(R.id.tvLockConfirm);
        e = root.findViewById(R.id.tvLockCancel);
        f = root.findViewById(R.id.etConfirmNotePassword);
        g = root.findViewById(R.id.etNotePassword);
        i = root.findViewById(R.id.llPasswordHint);
        l = root.findViewById(R.id.swLockNote);
        m = root.findViewById(R.id.clPasswordFields);
    }

    public static DialogLockNoteBinding a(LayoutInflater inflater) {
        return new DialogLockNoteBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_lock_note, null, false));
    }
}
