/*
 * Decides for each link whether the policy WebView loads it or the system opens it.
 */
package core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norralin.voice.notepad.speech.to.text.notes.activities.PolicyActivity;

/** Keeps web links of the policy page in its WebView and hands other links (mail, phone) to the system. */
public final class PolicyWebViewClient extends WebViewClient {
    private final PolicyActivity activity;

    public PolicyWebViewClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Other schemes go to whatever app handles them; if none does, the exception is dropped
        // and the link does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        // Returning true tells the WebView not to load the link itself, even when no app took it.
        return true;
    }
}
