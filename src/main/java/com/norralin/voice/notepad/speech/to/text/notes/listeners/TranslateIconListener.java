/*
 * Handles the translate dialog's icon by storing the spinner's language on the editor for the
 * title or the description. When online, the dialog then closes and the matching translation task
 * runs; offline, a message shows and the dialog stays open.
 */
package com.norralin.voice.notepad.speech.to.text.notes.listeners;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;

import web.html.AdUtils;

/** Translate dialog, the icon: with a network the dialog closes and translation starts; offline it stays open. */
public class TranslateIconListener implements View.OnClickListener {
    private final NotePadEdit edit;
    private final boolean isTitle;
    private final Spinner spinner;
    private final AlertDialog dialog;

    public TranslateIconListener(NotePadEdit edit, boolean isTitle, Spinner spinner, AlertDialog dialog) {
        this.edit = edit;
        this.isTitle = isTitle;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The choice is saved before the network check, so it is kept even when translation cannot
        // start.
        if (isTitle) {
            edit.titleLangIndex = spinner.getSelectedItemPosition();
            edit.titleLang = spinner.getSelectedItem().toString();
        } else {
            edit.descriptionLangIndex = spinner.getSelectedItemPosition();
            edit.descriptionLang = spinner.getSelectedItem().toString();
        }
        if (AdUtils.isNetworkAvailable(edit.activity)) {
            dialog.dismiss();
            if (isTitle) {
                // The title task gets the trimmed title text as its argument, while the body task
                // takes none.
                edit.new TranslateTitleTask().execute(edit.titleEdit.getText().toString().trim());
            } else {
                edit.new TranslateBodyTask().execute();
            }
        } else {
            AdUtils.showMessage(edit, "No internet connection");
        }
    }
}
