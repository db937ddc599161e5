/*
 * Closes the password dialog when tapped; no note is saved and the editor stays open, so the user
 * can keep editing or try again.
 */
package com.norralin.voice.notepad.speech.to.text.notes.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;

/** No of the password dialog: closes it, nothing is saved. */
public class PasswordCancelListener implements View.OnClickListener {
    private final NotePadEdit edit;
    private final AlertDialog dialog;

    public PasswordCancelListener(NotePadEdit edit, AlertDialog dialog) {
        this.edit = edit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
