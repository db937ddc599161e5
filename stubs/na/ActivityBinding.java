// Stands in for androidx.core.view.GestureDetectorCompat under its decompiled name na.ActivityBinding.
package na;

import android.content.Context;
import android.view.GestureDetector;

public final class ActivityBinding extends GestureDetector {
    public ActivityBinding(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
