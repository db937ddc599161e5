/*
 * A mutable note record; every field is public, and the editor writes its lock state straight into
 * protectWithPin and passwordProtected.
 */
package models;

/** A note of the other version's store. category null keeps the stored category when the note is saved. */
public class NoteItem {
    public long id;
    public String title;
    public String content;
    public long timestamp;
    public String date;
    public String time;
    public int backgroundColorIndex;
    public int fontColorIndex;
    public boolean isReminderSet;
    public boolean isReminderChanged;
    public boolean protectWithPin;
    public boolean isFavorite;
    public boolean passwordProtected;
    public String password;
    public String category;

    /**
     * category is not a parameter, so a note built here has a null category until it is set. The
     * five booleans are positional (reminder set, reminder changed, pin, favourite, password
     * protected), and swapping two of them compiles silently.
     */
    public NoteItem(long id, String title, String content, long timestamp, String date, String time,
                    int backgroundColorIndex, int fontColorIndex, boolean isReminderSet, boolean isReminderChanged,
                    boolean protectWithPin, boolean isFavorite, boolean passwordProtected, String password) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
        this.date = date;
        this.time = time;
        this.backgroundColorIndex = backgroundColorIndex;
        this.fontColorIndex = fontColorIndex;
        this.isReminderSet = isReminderSet;
        this.isReminderChanged = isReminderChanged;
        this.protectWithPin = protectWithPin;
        this.isFavorite = isFavorite;
        this.passwordProtected = passwordProtected;
        this.password = password;
    }
}
