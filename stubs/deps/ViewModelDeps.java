// Stands in for Hilt's ViewModelComponentBuilder under its decompiled name.
package deps;

public interface ViewModelDeps {
}
