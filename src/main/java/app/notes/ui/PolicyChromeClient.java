/*
 * Set as the policy WebView's chrome client, it forwards each progress value (0 to 100) to the
 * policy screen's progressDialog, and does nothing while that dialog is null.
 */
package app.notes.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norralin.voice.notepad.speech.to.text.notes.PolicyActivity;

/** Shows the page's loading progress in the policy screen's progress dialog. */
public class PolicyChromeClient extends WebChromeClient {
    private final PolicyActivity activity;

    public PolicyChromeClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressDialog != null) activity.progressDialog.setProgress(newProgress);
    }
}
