/*
 * A dialog button listener for the splash's WebView check, where the variant fixed at construction
 * decides the behaviour. Variant 1 finishes the splash whichever button is pressed. Any other
 * variant branches on the clicked button's label.
 */
package screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

/**
 * Buttons of the WebView dialog: 0 = "Installed" checks again, "Enable" opens WebView's app settings
 * (coming back checks again); 1 = "Cancel" closes the app's splash.
 */
public final class WebViewDialogAction implements DialogInterface.OnClickListener {
    private final SplashBActivity activity;
    private final int variant;

    public WebViewDialogAction(SplashBActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (variant == 1) {
            activity.finish();
        } else if ("Installed".contentEquals(((AlertDialog) dialog).getButton(which).getText())) {
            activity.checkWebView(true);
        } else {
            // This opens the system app-details screen through the activity's result launcher
            // rather than startActivity, so the activity gets a callback when the user returns.
            activity.getSettingsLauncher().launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:com.google.android.webview")));
        }
    }
}
