// Stands in for Hilt's dagger.hilt.EntryPoints.get (here the type comes first).
package entry;

import generated.ComponentHolder;

public final class EntryPointAccess {
    public static Object get(Class<?> type, Object component) {
        if (component instanceof ComponentHolder) {
            component = ((ComponentHolder) component).generatedComponent();
        }
        return type.cast(component);
    }
}
