// Stands in for kotlin.jvm.internal.Intrinsics under its decompiled name (name argument first).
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
