// Stands in for the activity component Hilt generates: the screen has no Hilt view models, so its
// view-model factories hold no keys.
package core;

import android.app.Activity;

import binding.LayoutBinding;
import factory.ActivityEntryPoint;

public class ActivityComponentImpl implements ActivityEntryPoint {
    public ActivityComponentImpl(Activity activity) {
    }

    public LayoutBinding viewModelFactories() {
        return new LayoutBinding(null, 0, null);
    }
}
