/*
 * Click handler that only closes the dialog it was built with; the adapter argument is accepted
 * but not stored.
 */
package app.notes.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(NoteListAdapter noteListAdapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
