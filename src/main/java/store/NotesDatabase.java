/*
 * A SQLiteOpenHelper at schema version 1. onCreate builds the four tables the first time the file
 * is opened, and with the version fixed at 1 onUpgrade is not called.
 */
package store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The other version's note store, in its own SQLite file beside the program's NoteStore: notes (category,
 * colours, lock and favourite flags), their content blocks, reminders tied to notes, and categories.
 */
public final class NotesDatabase extends SQLiteOpenHelper {

    public NotesDatabase(Context context) {
        super(context, "NotesStore.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Colours are stored as integers and flags as integer columns, since SQLite has no boolean
        // type. category has a default, so inserts that omit it still store a value rather than
        // null.
        db.execSQL("create table notes (id integer primary key autoincrement, title text, content text, timestamp integer,"
                + " date text, time text, bg_color integer, font_color integer, is_reminder_set integer,"
                + " is_reminder_changed integer, protect_with_pin integer, is_favorite integer, password_protected integer,"
                + " password text, category text default '')");
        // note_items and reminders link to notes only through a plain note_id column. No foreign
        // key is declared, so deleting a note leaves their rows unless the caller removes them
        // too.
        db.execSQL("create table note_items (id integer primary key autoincrement, note_id integer, type integer, path text, text text)");
        db.execSQL("create table reminders (id integer primary key autoincrement, note_id integer, date text, time text,"
                + " reminder_date text, reminder_time text, is_changed integer)");
        db.execSQL("create table categories (id integer primary key autoincrement, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
