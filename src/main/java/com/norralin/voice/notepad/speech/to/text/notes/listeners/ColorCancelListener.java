/*
 * Dialog button listener that only closes the dialog; none of the editor's colour fields is
 * touched, so the note keeps its previous colours.
 */
package com.norralin.voice.notepad.speech.to.text.notes.listeners;

import android.content.DialogInterface;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;

/** Cancel of the note colour picker: closes it unchanged. */
public class ColorCancelListener implements DialogInterface.OnClickListener {
    private final NotePadEdit edit;

    public ColorCancelListener(NotePadEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
