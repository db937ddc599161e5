// Stand-in for the adaptive banner size helper (obfuscated): the container's width in dp, banner height.
package c.u.b.a.w0;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class a {
    public static AdSize p(Activity activity, FrameLayout container) {
        float density = activity.getResources().getDisplayMetrics().density;
        int width = container.getWidth() > 0 ? container.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        return new AdSize((int) (width / density), 50);
    }
}
