// Stands in for Hilt's dagger.hilt.internal.GeneratedComponentManager under its decompiled name.
package generated;

public interface ComponentHolder {
    Object generatedComponent();
}
