// Stands in for Hilt's ActivityRetainedComponentViewModel.
package components;

import androidx.lifecycle.ViewModel;

public class PresenterViewModel extends ViewModel {
    public final ActivityPresenter activityPresenter = new ActivityPresenter();
}
