package core;

import android.webkit.WebChromeClient;

/** Chrome client of the policy WebView. */
public final class PolicyChromeClient extends WebChromeClient {
}
