/*
 * Inflates the password dialog layout detached from any parent and finds its input field and three
 * text actions once, so the dialog code reads them as fields instead of repeating lookups.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.norralin.voice.notepad.speech.to.text.notes.R;

/** The views of dialog_password, the enter-password dialog of a locked note. */
public final class PasswordDialogBinding {
    private final View root;
    public final TextView tvForgotPassword;
    public final TextInputEditText etEnterPass;
    public final TextView tvConfirm;
    public final TextView tvCancel;

    private PasswordDialogBinding(View root) {
        this.root = root;
        tvForgotPassword = root.findViewById(R.id.tvForgotPassword);
        etEnterPass = root.findViewById(R.id.etEnterPass);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        tvCancel = root.findViewById(R.id.tvCancel);
    }

    public static PasswordDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout parameters from the XML are
        // not applied, and whoever shows the view must add it to a dialog or window.
        return new PasswordDialogBinding(inflater.inflate(R.layout.dialog_password, null, false));
    }

    public View getRoot() {
        return root;
    }
}
