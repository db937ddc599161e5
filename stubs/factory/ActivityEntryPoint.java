// Stands in for Hilt's DefaultViewModelFactories.ActivityEntryPoint under its decompiled name.
package factory;

public interface ActivityEntryPoint {
}
