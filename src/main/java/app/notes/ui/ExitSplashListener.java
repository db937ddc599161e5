/*
 * Bound to the denied dialog's No button: it dismisses the dialog first, then finishAffinity
 * finishes the splash together with every activity below it in the task.
 */
package app.notes.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.SplashActivity;

/** "No" of the permission-denied dialog: closes the dialog and leaves the app. */
public class ExitSplashListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final AlertDialog dialog;

    public ExitSplashListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
