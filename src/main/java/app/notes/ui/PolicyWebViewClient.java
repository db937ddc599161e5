/*
 * Set as the policy WebView's client: each onPageFinished dismisses the screen's progressDialog
 * only while it still shows, so later page finishes do nothing.
 */
package app.notes.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norralin.voice.notepad.speech.to.text.notes.PolicyActivity;

/** Closes the progress dialog when the page has loaded. */
public class PolicyWebViewClient extends WebViewClient {
    private final PolicyActivity activity;

    public PolicyWebViewClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
    }
}
