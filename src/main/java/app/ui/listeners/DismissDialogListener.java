/*
 * View click handler that dismisses the AlertDialog it was built with, whichever view is clicked,
 * and changes nothing on the editor.
 */
package app.ui.listeners;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogListener implements View.OnClickListener {
    private final VoiceNotpadEdit edit;
    private final AlertDialog dialog;

    public DismissDialogListener(VoiceNotpadEdit edit, AlertDialog dialog) {
        this.edit = edit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
