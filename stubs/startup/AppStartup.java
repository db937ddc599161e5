// Stands in for the ads SDK's start-up call: there is no SDK to start.
package startup;

import android.content.Context;

public final class AppStartup {
    public static void initialize(Context context) {
    }
}
