package app.ui.listeners;

import android.view.View;
import android.widget.Spinner;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import c.b.k.i_2;

import web.html.AdUtils;

public class ImmediateConfirmListener implements View.OnClickListener {
    private final VoiceNotpadEdit edit;
    private final boolean isPrimary;
    private final Spinner spinner;
    private final i_2 dialog;

    public ImmediateConfirmListener(VoiceNotpadEdit edit, boolean isPrimary, Spinner spinner, i_2 dialog) {
        this.edit = edit;
        this.isPrimary = isPrimary;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The selection is saved first, whatever the connectivity.
        if (isPrimary) {
            edit.sourcePosition = spinner.getSelectedItemPosition();
            edit.sourceValue = spinner.getSelectedItem().toString();
        } else {
            edit.targetPosition = spinner.getSelectedItemPosition();
            edit.targetValue = spinner.getSelectedItem().toString();
        }
        // Unlike ValidatedConfirmListener, the dialog closes before the network check, so offline
        // the user sees only the toast.
        dialog.dismiss();
        if (AdUtils.isNetworkAvailable(edit.context)) {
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
