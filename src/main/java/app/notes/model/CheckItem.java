/*
 * A plain mutable holder: all five fields are public, set by the constructor as given, and nothing
 * checks the id or title.
 */
package app.notes.model;

/** One item of a checklist: isChecked is stored as is_strike, showCheckedIcon as is_checked. */
public class CheckItem {

    public int id;
    public String title;
    public boolean isChecked;
    public boolean showCheckedIcon;
    public boolean editable;

    public CheckItem(int id, String title, boolean isChecked, boolean showCheckedIcon, boolean editable) {
        this.id = id;
        this.title = title;
        this.isChecked = isChecked;
        this.showCheckedIcon = showCheckedIcon;
        this.editable = editable;
    }
}
