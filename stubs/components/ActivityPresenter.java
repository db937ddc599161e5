// Stands in for Hilt's SavedStateHandleHolder: owner holds the creation extras.
package components;

public class ActivityPresenter {
    public Object owner;
}
