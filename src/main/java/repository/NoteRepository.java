/*
 * Maps notes and their content blocks between model objects and the notes and note_items tables.
 * Every list read goes through query, which builds a NoteItem from each row by column position.
 * Writes build ContentValues and choose insert or update from the item's id. The database is
 * opened on each call, and args builds the one-id selection that the reminder and tag repositories
 * also use.
 */
package repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import models.NoteContentItem;
import models.NoteItem;
import store.NotesDatabase;

/** Notes and their content blocks in the other version's store. */
public final class NoteRepository {
    /**
     * Every note read selects all columns, so query's positional reads depend on the table's
     * column order.
     */
    private static final String NOTES = "select * from notes";
    /**
     * Newest timestamp first; equal timestamps fall back to the higher id first.
     */
    private static final String ORDER = " order by timestamp desc, id desc";
    private final NotesDatabase database;

    public NoteRepository(NotesDatabase database) {
        this.database = database;
    }

    /**
     * Stores a new note (id 0 or less, or not stored yet) or updates the stored one; gives its id. An
     * update keeps the stored favourite flag, which only setFavorite changes.
     */
    public long insertNote(NoteItem note) {
        ContentValues values = new ContentValues();
        values.put("title", note.title);
        values.put("content", note.content);
        values.put("timestamp", note.timestamp);
        values.put("date", note.date);
        values.put("time", note.time);
        values.put("bg_color", note.backgroundColorIndex);
        values.put("font_color", note.fontColorIndex);
        values.put("is_reminder_set", note.isReminderSet);
        values.put("is_reminder_changed", note.isReminderChanged);
        values.put("protect_with_pin", note.protectWithPin);
        values.put("password_protected", note.passwordProtected);
        values.put("password", note.password);
        // A null category is left out, so an update keeps the stored one.
        if (note.category != null) {
            values.put("category", note.category);
        }
        SQLiteDatabase db = database.getWritableDatabase();
        // Update first; if no row changed, for example id 7 with no stored row 7, it falls through
        // to an insert.
        if (note.id > 0 && db.update("notes", values, "id = ?", args(note.id)) > 0) {
            return note.id;
        }
        if (note.id > 0) {
            // Keeps the caller's id on the new row, so note 7 comes back as 7 instead of getting a
            // fresh id.
            values.put("id", note.id);
        }
        values.put("is_favorite", note.isFavorite);
        // The id db.insert gives, or -1 if the insert fails, is written back into the note.
        note.id = db.insert("notes", null, values);
        return note.id;
    }

    public NoteItem getNote(long id) {
        List<NoteItem> notes = query(NOTES + " where id = ?", args(id));
        return notes.isEmpty() ? null : notes.get(0);
    }

    /** The notes whose title or content holds the text, newest first. */
    public List<NoteItem> searchNotes(String text) {
        // Wraps the text for a substring match: "milk" becomes "%milk%".
        String like = "%" + text + "%";
        return query(NOTES + " where title like ? or content like ?" + ORDER, new String[]{like, like});
    }

    /** The notes that have a reminder, newest first. */
    public List<NoteItem> getNotesWithReminders() {
        // The subquery makes a note with several reminders appear only once.
        return query(NOTES + " where id in (select note_id from reminders)" + ORDER, null);
    }

    public void setFavorite(long id, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("is_favorite", favorite);
        database.getWritableDatabase().update("notes", values, "id = ?", args(id));
    }

    /** Deletes the note and its content blocks. */
    public void deleteNote(long id) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Blocks go first, then the note; the reminders table is not touched here.
        db.delete("note_items", "note_id = ?", args(id));
        db.delete("notes", "id = ?", args(id));
    }

    /** Stores a new block (id 0) or updates the stored one; gives its id. */
    public long saveItem(NoteContentItem item) {
        ContentValues values = new ContentValues();
        values.put("note_id", item.noteId);
        values.put("type", item.type);
        values.put("path", item.path);
        values.put("text", item.text);
        SQLiteDatabase db = database.getWritableDatabase();
        // Unlike insertNote, a block whose row is gone is not re-inserted: the update changes
        // nothing and the id is still returned.
        if (item.id > 0) {
            db.update("note_items", values, "id = ?", args(item.id));
        } else {
            item.id = db.insert("note_items", null, values);
        }
        return item.id;
    }

    public List<NoteContentItem> getItems(long noteId) {
        List<NoteContentItem> items = new ArrayList<>();
        // Ascending id order; columns are read by position into NoteContentItem's constructor.
        try (Cursor c = database.getReadableDatabase().rawQuery("select * from note_items where note_id = ? order by id", args(noteId))) {
            while (c.moveToNext()) {
                items.add(new NoteContentItem(c.getLong(0), c.getLong(1), c.getInt(2), c.getString(3), c.getString(4)));
            }
        }
        return items;
    }

    public void deleteItem(long id) {
        database.getWritableDatabase().delete("note_items", "id = ?", args(id));
    }

    private List<NoteItem> query(String sql, String[] selection) {
        List<NoteItem> notes = new ArrayList<>();
        try (Cursor c = database.getReadableDatabase().rawQuery(sql, selection)) {
            while (c.moveToNext()) {
                // Columns 8 to 12 hold booleans stored as 1 or 0 and are read back as != 0.
                NoteItem note = new NoteItem(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3), c.getString(4),
                        c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8) != 0, c.getInt(9) != 0, c.getInt(10) != 0,
                        c.getInt(11) != 0, c.getInt(12) != 0, c.getString(13));
                // Category, column 14, is set after construction because the constructor takes
                // none.
                note.category = c.getString(14);
                notes.add(note);
            }
        }
        return notes;
    }

    /**
     * One id as a selection argument, shared by the other repositories.
     */
    static String[] args(long id) {
        return new String[]{String.valueOf(id)};
    }
}
