// Stands in for androidx.lifecycle's lifecycleScope (LifecycleOwnerKt) under its decompiled name.
package l8;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;

public final class d0_2 {
    public static CoroutineScope j(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
