// Stands in for Hilt's SavedStateHandleHolder under its decompiled name: owner holds the creation extras.
package components;

public class ActivityPresenter {
    public Object owner;
}
