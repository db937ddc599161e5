// Stand-in for the Google Mobile Ads logger.
package d.d.b.c.f.a;

import android.util.Log;

public class v {
    public static void E2(String message, Throwable t) { Log.e("Ads", message, t); }
    public static void y2(String message, Throwable t) { Log.w("Ads", message, t); }
    public static void J2(String message, Throwable t) { Log.w("Ads", message, t); }
}
