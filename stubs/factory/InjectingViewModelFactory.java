// Stands in for Hilt's HiltViewModelFactory: view models whose class is among the keys would be
// injected; the screen has none, so every class goes to the default factory.
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import deps.ViewModelDeps;

public class InjectingViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory delegate;

    /**
     * Unlike HiltViewModelFactory, which injects classes found among the keys, this stub ignores
     * the keys and builder and sends every class to the delegate.
     */
    public InjectingViewModelFactory(Map<?, ?> keys, ViewModelProvider.Factory delegate, ViewModelDeps builder) {
        this.delegate = delegate;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return delegate.create(modelClass);
    }
}
