/*
 * Confirm button for the translation language dialog that keeps the dialog open when offline. It
 * always stores the spinner's selected position and item text as the title or description
 * language. Only with a network connection does it dismiss the dialog and start the title or body
 * translate task on the trimmed text; offline it shows a toast, and the user can retry from the
 * same dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Spinner;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import androidx.appcompat.app.AlertDialog;

import web.html.AdUtils;

public class ValidatedConfirmListener implements View.OnClickListener {
    private final VoiceNotpadEdit edit;
    private final boolean isPrimary;
    private final Spinner spinner;
    private final AlertDialog dialog;

    public ValidatedConfirmListener(VoiceNotpadEdit edit, boolean isPrimary, Spinner spinner, AlertDialog dialog) {
        this.edit = edit;
        this.isPrimary = isPrimary;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (isPrimary) {
            edit.titleLang = spinner.getSelectedItemPosition();
            edit.titleLangCode = spinner.getSelectedItem().toString();
        } else {
            edit.descriptionLang = spinner.getSelectedItemPosition();
            edit.descriptionLangCode = spinner.getSelectedItem().toString();
        }
        // The language is stored before this check, so the choice is kept even when the dialog
        // stays open for lack of a connection.
        if (AdUtils.isNetworkAvailable(edit.activity)) {
            dialog.dismiss();
            if (isPrimary) {
                edit.new TitleTranslateTask().execute(new String[]{edit.titleField.getText().toString().trim()});
            } else {
                // A fresh inner task is created on the editor for each click, and the trimmed body
                // text is its only argument.
                edit.new BodyTranslateTask().execute(new String[]{edit.bodyField.getText().toString().trim()});
            }
        } else {
            AdUtils.showToast(edit, "No internet connection");
        }
    }
}
