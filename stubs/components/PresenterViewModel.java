// Stands in for Hilt's ActivityRetainedComponentViewModel under its decompiled name.
package components;

import androidx.lifecycle.ViewModel;

public class PresenterViewModel extends ViewModel {
    public final ActivityPresenter activityPresenter = new ActivityPresenter();
}
