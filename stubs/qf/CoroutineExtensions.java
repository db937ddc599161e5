// Stands in for kotlinx.coroutines.BuildersKt.launch$default under its decompiled name.
package qf;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineExtensions {
    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        return z_2.G(scope, context, start, block, defaults);
    }
}
