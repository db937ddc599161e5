// Stands in for kotlin.jvm.internal.Intrinsics, name argument first; only base/AppClass (left out of the build) still calls it.
package Z7;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static void h(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
