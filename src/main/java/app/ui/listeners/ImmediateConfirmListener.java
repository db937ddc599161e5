/*
 * Confirm button for the translation language dialog. It stores the spinner's selected position
 * and item text as the title or description language and always closes the dialog. With a network
 * connection it starts the matching translate task on the trimmed field text; without one it only
 * shows a toast. Unlike ValidatedConfirmListener, it dismisses the dialog even when offline, so
 * the user must reopen it to retry.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Spinner;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import androidx.appcompat.app.AlertDialog;

import web.html.AdUtils;

public class ImmediateConfirmListener implements View.OnClickListener {
    private final VoiceNotpadEdit edit;
    private final boolean isPrimary;
    private final Spinner spinner;
    private final AlertDialog dialog;

    public ImmediateConfirmListener(VoiceNotpadEdit edit, boolean isPrimary, Spinner spinner, AlertDialog dialog) {
        this.edit = edit;
        this.isPrimary = isPrimary;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (isPrimary) {
            edit.titleLang = spinner.getSelectedItemPosition();
            // If nothing is selected, getSelectedItem() returns null and toString throws here,
            // before the dialog closes.
            edit.titleLangCode = spinner.getSelectedItem().toString();
        } else {
            edit.descriptionLang = spinner.getSelectedItemPosition();
            edit.descriptionLangCode = spinner.getSelectedItem().toString();
        }
        dialog.dismiss();
        if (AdUtils.isNetworkAvailable(edit.activity)) {
            if (isPrimary) {
                // A fresh inner task is created on the editor for each click, with the trimmed
                // title text as its single argument, so "  Hello " is sent as "Hello".
                edit.new TitleTranslateTask().execute(new String[]{edit.titleField.getText().toString().trim()});
            } else {
                edit.new BodyTranslateTask().execute(new String[]{edit.bodyField.getText().toString().trim()});
            }
        } else {
            AdUtils.showToast(edit, "No internet connection");
        }
    }
}
