/*
 * Reads the password from the dialog field. When it is non-empty after trimming, it closes the
 * dialog, saves the note with that password and finishes the editor.
 */
package com.norralin.voice.notepad.speech.to.text.notes.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;

import web.html.AdUtils;

/** Yes of the password dialog: saves the new note locked with the trimmed password and closes. */
public class PasswordConfirmListener implements View.OnClickListener {
    private final NotePadEdit edit;
    private final EditText passwordField;
    private final AlertDialog dialog;

    public PasswordConfirmListener(NotePadEdit edit, EditText passwordField, AlertDialog dialog) {
        this.edit = edit;
        this.passwordField = passwordField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String password = passwordField.getText().toString().trim();
        // Input of only spaces trims to empty, so a message is shown and the dialog stays open for
        // another try.
        if (TextUtils.isEmpty(password)) {
            AdUtils.showMessage(edit.activity, "Please enter password");
        } else {
            // The dialog is dismissed before finish, so it is not left attached to the window of a
            // finishing activity.
            dialog.dismiss();
            NotePadEdit.saveNoteWith(edit, password);
            edit.finish();
        }
    }
}
