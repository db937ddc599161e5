/*
 * Holds the splash screen's views as they are handed in; the caller looks them up and passes them
 * in parameter order. The trailing variant argument does not affect any stored field.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/** View binding of activity_splash_b (variant 10). */
public final class ActivitySplashBBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressBar;
    public final ImageView splashImg;
    public final TextView textView;
    public final MaterialTextView tvPercentCount;

    /**
     * root and mainLayout share a type, so passing them swapped compiles and goes unnoticed.
     */
    public ActivitySplashBBinding(ConstraintLayout root, ConstraintLayout mainLayout, ProgressBar progressBar, ImageView splashImg,
                             TextView textView, MaterialTextView tvPercentCount, int variant) {
        this.root = root;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.splashImg = splashImg;
        this.textView = textView;
        this.tvPercentCount = tvPercentCount;
    }
}
