// Stands in for Hilt's DefaultViewModelFactories.ActivityEntryPoint.
package factory;

public interface ActivityEntryPoint {
}
