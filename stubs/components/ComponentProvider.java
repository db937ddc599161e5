// Stands in for Hilt's ActivityRetainedComponentManager: the activity's view model store and the
// application the retained component depends on.
package components;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

public class ComponentProvider {
    public final ViewModelStoreOwner store;
    public final Object dependencies;

    public ComponentProvider(ComponentActivity activity) {
        store = activity::getViewModelStore;
        dependencies = activity.getApplication();
    }
}
