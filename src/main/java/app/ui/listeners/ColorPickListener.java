/*
 * Color picker handler for the note editor. Depending on isTextColor, it applies the chosen color
 * either to the body field's text and line color or to the body layout's background, records the
 * color on the editor, and then dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

public class ColorPickListener implements ColorPickerClickListener {
    private final VoiceNotpadEdit edit;
    private final boolean isTextColor;

    public ColorPickListener(VoiceNotpadEdit edit, boolean isTextColor){
        this.edit = edit;
        this.isTextColor = isTextColor;
    }

    @Override
    public void onClick(DialogInterface p1, int color, Integer[] paramArrayOfInteger){
        if (isTextColor) {
            edit.bodyField.setTextColor(color);
            edit.bodyField.setLineColor(color);
            edit.textColor = color;

        } else {
            edit.bodyLayout.setBackgroundColor(color);
            edit.backgroundColor = color;

        }
        p1.dismiss();
    }
}
