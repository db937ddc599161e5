/*
 * Handles the OK button of the note unlock dialog. It checks the trimmed input against the stored
 * password of the note at a fixed position in the adapter's on-screen list. On a match it closes
 * the dialog and opens the right editor for that note.
 */
package app.notes.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.notes.model.NoteItem;
import web.html.AdUtils;

import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;
import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import java.util.List;

public class PasswordClickListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final AlertDialog dialog;
    public final EditText passwordInput;
    public final int position;

    public PasswordClickListener(NoteListAdapter adapter, EditText passwordInput, int position, AlertDialog dialog) {
        this.adapter = adapter;
        this.passwordInput = passwordInput;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Input that is blank after trimming gets a prompt toast, and the dialog stays open.
        if (TextUtils.isEmpty(this.passwordInput.getText().toString().trim())) {
            AdUtils.showToast(this.adapter.activity, "Please enter password");
            return;
        }
        String str = this.passwordInput.getText().toString().trim();
        List<NoteItem> list = this.adapter.notes;
        int i = this.position;
        // Only the input is trimmed, so typing " 1234 " matches a stored "1234". The comparison is
        // exact and case-sensitive, and a mismatch shows a toast and keeps the dialog open for
        // another try.
        if (!str.equals(list.get(i).password)) {
            AdUtils.showToast(this.adapter.activity, "Please enter valid password");
            return;
        }
        this.dialog.dismiss();
        // Routing matches an unprotected tap: note-pad notes use request code 0, and voice notes
        // also pass language_id and use code 1.
        if (this.adapter.notes.get(i).isNotePad) {
            this.adapter.activity.startActivityForResult(new Intent(this.adapter.activity, NotePadEdit.class).putExtra("_id", this.adapter.notes.get(i).id), 0);
        } else {
            this.adapter.activity.startActivityForResult(new Intent(this.adapter.activity, VoiceNotpadEdit.class).putExtra("_id", this.adapter.notes.get(i).id).putExtra("language_id", this.adapter.notes.get(i).languageId), 1);
        }
    }
}
