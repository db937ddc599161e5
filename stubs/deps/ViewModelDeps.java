// Stands in for Hilt's ViewModelComponentBuilder.
package deps;

public interface ViewModelDeps {
}
