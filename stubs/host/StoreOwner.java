// Stands in for androidx.lifecycle.ViewModelStoreOwner under its decompiled name.
package host;

import androidx.lifecycle.ViewModelStoreOwner;

public interface StoreOwner extends ViewModelStoreOwner {
}
