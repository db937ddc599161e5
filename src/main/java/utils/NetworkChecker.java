/*
 * Wraps the ConnectivityManager fetched once at construction and answers from the active network's
 * state.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device is online. */
public final class NetworkChecker {
    private final ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        // No active network gives null, which counts as offline.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
