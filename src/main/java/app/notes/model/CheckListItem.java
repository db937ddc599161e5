/*
 * A plain mutable holder with public fields set by the constructor; date is kept as the string
 * given, not parsed.
 */
package app.notes.model;

/** A row of main_tasks: one checklist. */
public class CheckListItem {

    public int id;
    public int color;
    public String title;
    public String date;

    public CheckListItem(int id, int color, String title, String date) {
        this.id = id;
        this.color = color;
        this.title = title;
        this.date = date;
    }
}
