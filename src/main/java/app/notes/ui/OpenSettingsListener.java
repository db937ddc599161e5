/*
 * Dismisses the dialog, then opens the system details page for this app.
 */
package app.notes.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.SplashActivity;

/** "Yes" of the permission-denied dialog: opens the app's settings; returning (1234) checks again. */
public class OpenSettingsListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final AlertDialog dialog;

    public OpenSettingsListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The details screen is addressed by a package: URI built from the app's own package name,
        // with no fragment.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        // SplashActivity must look for this same request code when the settings screen returns,
        // whatever the user changed there.
        activity.startActivityForResult(intent, 1234);
    }
}
