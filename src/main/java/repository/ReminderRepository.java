/*
 * Reads and writes rows of the reminders table, each tied to a note by note_id. The values helper
 * builds the same columns for both insert and update and leaves id to the database.
 */
package repository;

import android.content.ContentValues;
import android.database.Cursor;

import models.ReminderModel;
import store.NotesDatabase;

/** Reminders tied to notes in the other version's store. */
public final class ReminderRepository {
    private final NotesDatabase database;

    public ReminderRepository(NotesDatabase database) {
        this.database = database;
    }

    public long insertReminder(ReminderModel reminder) {
        // The new row id, or -1 on failure, is written back into the model.
        reminder.id = database.getWritableDatabase().insert("reminders", null, values(reminder));
        return reminder.id;
    }

    public void updateReminder(ReminderModel reminder) {
        // Matches by the reminder's own id, so the model must come from insertReminder or
        // getReminder first.
        database.getWritableDatabase().update("reminders", values(reminder), "id = ?", NoteRepository.args(reminder.id));
    }

    /** The note's reminder, or null. */
    public ReminderModel getReminder(long noteId) {
        // When one note has several reminders, the row with the highest id is returned.
        try (Cursor c = database.getReadableDatabase().rawQuery("select * from reminders where note_id = ? order by id desc",
                NoteRepository.args(noteId))) {
            return c.moveToFirst() ? new ReminderModel(c.getLong(0), c.getLong(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getInt(6) != 0) : null;
        }
    }

    public void deleteReminders(long noteId) {
        // Removes every reminder of the note at once.
        database.getWritableDatabase().delete("reminders", "note_id = ?", NoteRepository.args(noteId));
    }

    private static ContentValues values(ReminderModel reminder) {
        ContentValues values = new ContentValues();
        values.put("note_id", reminder.noteId);
        values.put("date", reminder.date);
        values.put("time", reminder.time);
        values.put("reminder_date", reminder.reminderDate);
        values.put("reminder_time", reminder.reminderTime);
        values.put("is_changed", reminder.isReminderChanged);
        return values;
    }
}
