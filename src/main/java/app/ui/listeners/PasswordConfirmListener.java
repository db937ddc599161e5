/*
 * Confirm button of the password dialog. An empty or whitespace-only entry only shows a toast and
 * keeps the dialog open. Otherwise the trimmed password goes to the editor's saveDraft, and the
 * editor activity finishes.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import androidx.appcompat.app.AlertDialog;

import web.html.AdUtils;

public class PasswordConfirmListener implements View.OnClickListener {
    private final VoiceNotpadEdit edit;
    private final EditText passwordField;
    private final AlertDialog dialog;

    public PasswordConfirmListener(VoiceNotpadEdit edit, EditText passwordField, AlertDialog dialog) {
        this.edit = edit;
        this.passwordField = passwordField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(passwordField.getText().toString().trim())) {
            AdUtils.showToast(edit.activity, "Please enter password");
        } else {
            // The text is trimmed again here, so an entry of "  ab " is saved as "ab".
            String password = passwordField.getText().toString().trim();
            dialog.dismiss();
            VoiceNotpadEdit.saveDraft(edit, password);
            edit.finish();
        }
    }
}
