// Stands in for Hilt's ActivityComponentManager: makes the activity's component once.
package components;

import androidx.activity.ComponentActivity;

import core.ActivityComponentImpl;

public class ActivityComponents {
    public final ComponentProvider componentProvider;
    private final ComponentActivity activity;
    private Object component;

    public ActivityComponents(ComponentActivity activity) {
        this.activity = activity;
        componentProvider = new ComponentProvider(activity);
    }

    public Object generatedComponent() {
        // Built without a lock or retained component, unlike Hilt's.
        if (component == null) {
            component = new ActivityComponentImpl(activity);
        }
        return component;
    }
}
