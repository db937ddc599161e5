/*
 * Works like the icon listener except that the dialog is dismissed first, so it closes even when
 * offline. The parent's own dismiss then acts on a dialog that is already closed, which has no
 * further effect.
 */
package com.norralin.voice.notepad.speech.to.text.notes.listeners;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;

/** Translate dialog, the label: the dialog closes, then translation starts when a network is available. */
public class TranslateTextListener extends TranslateIconListener {
    private final AlertDialog dialog;

    public TranslateTextListener(NotePadEdit edit, boolean isTitle, Spinner spinner, AlertDialog dialog) {
        super(edit, isTitle, spinner, dialog);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        super.onClick(view);
    }
}
