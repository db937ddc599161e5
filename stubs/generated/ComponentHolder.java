// Stands in for Hilt's dagger.hilt.internal.GeneratedComponentManager.
package generated;

public interface ComponentHolder {
    Object generatedComponent();
}
