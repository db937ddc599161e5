/*
 * Applies the colour picked in the dialog to the note editor, as the text colour or as the
 * background, then closes the dialog.
 */
package com.norralin.voice.notepad.speech.to.text.notes.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;

/** Ok of the note colour picker: applies the chosen text or background colour as onCreate does. */
public class ColorPickListener implements ColorPickerClickListener {
    private final NotePadEdit edit;
    private final boolean isTextColor;

    public ColorPickListener(NotePadEdit edit, boolean isTextColor) {
        this.edit = edit;
        this.isTextColor = isTextColor;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        if (isTextColor) {
            edit.textColor = color;
            edit.editor.setTextColor(color);
        } else {
            edit.backgroundColor = color;
            // The background goes to both the scroll view and the editor, so the area around the
            // text matches the area behind it.
            edit.scrollView.setBackgroundColor(color);
            edit.editor.setBackgroundColor(color);
        }
        dialog.dismiss();
    }
}
