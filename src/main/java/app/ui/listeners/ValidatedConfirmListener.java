package app.ui.listeners;

import android.view.View;
import android.widget.Spinner;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import c.b.k.i_2;

import web.html.AdUtils;

public class ValidatedConfirmListener implements View.OnClickListener {
    private final VoiceNotpadEdit edit;
    private final boolean isPrimary;
    private final Spinner spinner;
    private final i_2 dialog;

    public ValidatedConfirmListener(VoiceNotpadEdit edit, boolean isPrimary, Spinner spinner, i_2 dialog) {
        this.edit = edit;
        this.isPrimary = isPrimary;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The spinner choice is saved before the network check, so it is kept even when no task
        // starts.
        if (isPrimary) {
            edit.sourcePosition = spinner.getSelectedItemPosition();
            edit.sourceValue = spinner.getSelectedItem().toString();
        } else {
            edit.targetPosition = spinner.getSelectedItemPosition();
            edit.targetValue = spinner.getSelectedItem().toString();
        }
        // The dialog closes only when a network is available; offline it stays open so the user
        // can try again.
        if (AdUtils.isNetworkAvailable(edit.context)) {
            dialog.dismiss();
            if (isPrimary) {
                // Each task receives the trimmed text of its own input field.
                edit.new SourceTask().execute(new String[]{edit.sourceInput.getText().toString().trim()});
            } else {
                edit.new TargetTask().execute(new String[]{edit.targetInput.getText().toString().trim()});
            }
        } else {
            AdUtils.showToast(edit, "No internet connection");
        }
    }
}
