/*
 * Dialog button handler that dismisses whichever dialog calls it, regardless of the button
 * pressed, and leaves the editor unchanged.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

public class DismissOnClickListener implements DialogInterface.OnClickListener {
    private final VoiceNotpadEdit edit;

    public DismissOnClickListener(VoiceNotpadEdit edit){
        this.edit = edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
