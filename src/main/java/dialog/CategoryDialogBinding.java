/*
 * Inflates the category dialog's layout and looks up its text field and two buttons once, so
 * dialog code reads them as fields.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

/** The views of dialog_category, the add / rename category dialog. */
public final class CategoryDialogBinding {
    public final View root;
    public final EditText etNewCategory;
    public final TextView tvSave;
    public final TextView tvCancel;

    private CategoryDialogBinding(View root) {
        this.root = root;
        etNewCategory = root.findViewById(R.id.etNewCategory);
        tvSave = root.findViewById(R.id.tvSave);
        tvCancel = root.findViewById(R.id.tvCancel);
    }

    public static CategoryDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, because the dialog attaches it. Without a
        // parent, the root's layout parameters from the XML are not applied.
        return new CategoryDialogBinding(inflater.inflate(R.layout.dialog_category, null, false));
    }
}
