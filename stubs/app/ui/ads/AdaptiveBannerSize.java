// Stands in for the editors' adaptive banner size helper: the banner is as wide as its container
// (in dp; the screen's width while the container is not laid out yet) and 50 dp high.
package app.ui.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class AdaptiveBannerSize {
    public static AdSize getAdSize(Activity activity, FrameLayout container) {
        float density = activity.getResources().getDisplayMetrics().density;
        int width = container.getWidth() > 0 ? container.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        return new AdSize((int) (width / density), 50);
    }
}
