// Stands in for Hilt's retained-component view-model factory.
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentProvider;
import components.PresenterViewModel;

public class FactoryBuilder implements ViewModelProvider.Factory {
    /**
     * Ignores its arguments; Hilt's builds a retained component here.
     */
    public FactoryBuilder(ComponentProvider provider, int variant, Object dependencies) {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new PresenterViewModel());
    }
}
