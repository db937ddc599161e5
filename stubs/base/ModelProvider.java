// Stands in for androidx.lifecycle.ViewModelProvider under its decompiled name.
package base;

import androidx.lifecycle.ViewModelProvider;

import host.StoreOwner;

public class ModelProvider extends ViewModelProvider {
    public ModelProvider(StoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }
}
