/*
 * Mutable reminder record. The date and time values are kept as strings, so any parsing or
 * ordering is left to the code that reads them.
 */
package models;

/** A reminder tied to a note: when it was made (date, time) and when it is due. */
public class ReminderModel {
    public long id;
    public long noteId;
    public String date;
    public String time;
    public String reminderDate;
    public String reminderTime;
    public boolean isReminderChanged;

    public ReminderModel(long id, long noteId, String date, String time, String reminderDate, String reminderTime,
                         boolean isReminderChanged) {
        this.id = id;
        this.noteId = noteId;
        this.date = date;
        this.time = time;
        this.reminderDate = reminderDate;
        this.reminderTime = reminderTime;
        this.isReminderChanged = isReminderChanged;
    }
}
