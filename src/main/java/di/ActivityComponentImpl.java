/*
 * Builds one screen's objects on top of the app-wide component, which it looks up through the
 * activity when it is constructed.
 */
package di;

import android.app.Activity;

import databinding.ActivityOnboardBinding;
import helpers.ActivityHelper;
import injectors.OnboardActivityInjector;

/** The objects of one screen: the app-wide component and the onboarding binding inflated for the screen. */
public final class ActivityComponentImpl implements OnboardActivityInjector {
    public final SingletonComponentImpl singletonComponent;
    public final Provider<ActivityOnboardBinding> bindingOnboardProvider;

    public ActivityComponentImpl(Activity activity) {
        singletonComponent = SingletonComponentImpl.get(activity);
        // Every get() inflates a fresh binding with the activity's inflater, so two calls give two
        // separate view trees.
        bindingOnboardProvider = () -> ActivityOnboardBinding.inflate(activity.getLayoutInflater());
    }

    /**
     * Returns a new helper on every call; nothing is cached.
     */
    public ActivityHelper activityHelper() {
        return new ActivityHelper();
    }
}
