package app.notes.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.notes.ui.AppPrefs;
import app.notes.model.CheckListItem;
import app.notes.model.NoteItem;
import web.html.HtmlScraper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for notes, main tasks, sub tasks and alarms in one SQLite file. openDatabase must be
 * called before any other method, because database stays null until then.
 */
public class NoteStore {

    public SQLiteDatabase database;
    public DatabaseHelper helper;

    public NoteStore(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * If the writable open throws, a read-only handle is used instead, so later inserts and
     * updates may fail rather than the open.
     */
    public void openDatabase() {
        try {
            database = helper.getWritableDatabase();
        } catch (Exception e) {
            database = helper.getReadableDatabase();
        }
    }

    /**
     * Single alarms share alarm_table with repeating ones and leave not_id_append and days_checked
     * null.
     */
    public void insertAlarm(int notId, int status, String fullDate, String time, String mDescription, String repeatTxt, int year, int month, int day, int hour, int minute) {
        ContentValues values = new ContentValues();
        values.put("date", fullDate);
        values.put("time", time);
        values.put("status", status);
        values.put("repeat_text", repeatTxt);
        values.put("description", mDescription);
        values.put("not_id", notId);
        values.put("r_year", year);
        values.put("r_month", month);
        values.put("r_day", day);
        values.put("r_hour", hour);
        values.put("r_minute", minute);
        database.insert("alarm_table", null, values);
    }

    public void insertRepeatingAlarm(String notId, String checkedDays, int notificationId, int status, String fullDate, String time, String mDescription, String repeatTxt, int year, int month, int day, int hour, int minute) {
        ContentValues values = new ContentValues();
        values.put("not_id_append", notId);
        values.put("days_checked", checkedDays);
        values.put("date", fullDate);
        values.put("time", time);
        values.put("status", status);
        values.put("repeat_text", repeatTxt);
        values.put("description", mDescription);
        values.put("not_id", notificationId);
        values.put("r_year", year);
        values.put("r_month", month);
        values.put("r_day", day);
        values.put("r_hour", hour);
        values.put("r_minute", minute);
        database.insert("alarm_table", null, values);
    }

    /**
     * Returns a list of all the notes of the specified type, newest first.
     * Unless purchased, banner placeholder entries are interleaved into the list.
     *
     * @param listType
     *         Stored note type; type = 0 marks the notes as text notes
     *
     * @return List of all the notes of the specified type, or null if none were found
     */
    public List<NoteItem> loadNotesByType(int listType, AppPrefs appPrefs) {
        // Returns null, not an empty list, when no row has this type. If a row throws mid-loop,
        // the rows read so far are returned.
        Cursor cursor = null;
        List<NoteItem> notesList = null;
        try {
            cursor = database.query("notes",
                    new String[]{"_id", "title", "body", "date", "password", "color", "language_id", "output_language", "text_color", "title_output_language"}, "type=" + listType, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                notesList = new ArrayList<NoteItem>();
                // Walks from the last row back to the first. The query has no ORDER BY, so "newest
                // first" is the reverse of the order SQLite returns rows in.
                cursor.moveToLast();
                // Starting at 4, a placeholder follows the 2nd, 7th, 12th... note: row k has add =
                // k + 3, which is a multiple of 5 for k = 2, 7, 12.
                int add = 4;
                while (!cursor.isBeforeFirst()) {
                    // Only the list loaders pass body through HtmlScraper.fromHtml; findNote
                    // returns body as stored. The boolean argument is true only for type 0.
                    notesList.add(new NoteItem(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("title")), HtmlScraper.fromHtml(cursor.getString(cursor.getColumnIndex("body"))).toString(), cursor.getString(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("password")), cursor.getInt(cursor.getColumnIndex("color")), listType == 0 ? true : false, cursor.getInt(cursor.getColumnIndex("language_id")), cursor.getInt(cursor.getColumnIndex("output_language")), cursor.getInt(cursor.getColumnIndex("text_color")), cursor.getInt(cursor.getColumnIndex("title_output_language"))));
                    if (!appPrefs.isPurchased()) {
                        if (add % 5 == 0) {
                            // Placeholder id 0 cannot match a stored note, since autoincrement ids
                            // start at 1.
                            notesList.add(new NoteItem(0, "banner_admob", "banner_admob", "", "", 0, true, 0, 0, 0, 0));
                        }
                        add++;
                    }
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notesList;
    }


    /**
     * Insert a new note to the database.
     *
     * @param noteTitle
     *         String containing note title
     * @param noteBody
     *         String containing note body text
     * @param noteDate
     *         String containing note date
     * @param notePass
     *         String containing note password (passcode to open/view note)
     * @param noteColor
     *         Integer value of desired note color
     * @param TYPE
     *         Note type; all types are stored in the same table and are
     *         differentiated by this value.
     *
     * @return The row ID of the inserted note, or 0 on failure.
     */
    public long insertNote(String noteTitle, String noteBody, String noteDate, String notePass, int noteColor, int TYPE, int oldLanguageId, int oldOutputLanguage, int mTextColor, int titleTranslationOutput) {
        try {
            ContentValues noteValues = new ContentValues();
            noteValues.put("title", noteTitle);
            noteValues.put("body", noteBody);
            noteValues.put("date", noteDate);
            noteValues.put("password", notePass);
            noteValues.put("color", noteColor);
            noteValues.put("type", TYPE);
            noteValues.put("output_language", oldOutputLanguage);
            noteValues.put("language_id", oldLanguageId);
            noteValues.put("text_color", mTextColor);
            noteValues.put("title_output_language", titleTranslationOutput);
            // SQLiteDatabase.insert returns -1 when the row is rejected, for example on a null
            // title, body, date or password, which the schema declares not null. So failure can be
            // -1 as well as 0.
            return database.insert("notes", null, noteValues);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Insert a new main task to the database.
     *
     * @param noteTitle
     *         String containing task title
     * @param noteDate
     *         String containing task date
     * @param noteColor
     *         Integer value of desired task color
     *
     * @return The row ID of the inserted task, or 0 on failure.
     */
    public long insertMainTask(String noteTitle, String noteDate, int noteColor) {
        try {
            ContentValues noteValues = new ContentValues();
            noteValues.put("title", noteTitle);
            noteValues.put("date", noteDate);
            noteValues.put("color", noteColor);
            return database.insert("main_tasks", null, noteValues);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Delete the note with the given note id
     *
     * @param noteId
     *         id of note to delete
     */
    public void deleteNote(long noteId) {
        // noteId is a long, so concatenating it cannot break the where clause. No error is raised
        // when no row matches.
        database.delete("notes", "_id=" + noteId, null);
    }

    /**
     * Return a main task object with a given ID.
     *
     * @param noteId
     *         id of the main task to retrieve
     *
     * @return The main task object, or null if not found
     */
    public CheckListItem findMainTask(long noteId) {
        Cursor cursor = null;
        CheckListItem note = null;
        try {
            // Distinct adds nothing here, because _id is the primary key and at most one row can
            // match.
            cursor = database.query(true, "main_tasks", new String[]{
                            "_id", "title",
                            "date", "color"}, "_id=" + noteId, null,
                    null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                note = new CheckListItem(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("color")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("date")));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return note;
    }

    /**
     * Return a list of all main task objects, newest first.
     * Unless purchased, ad placeholder entries are interleaved into the list.
     *
     * @return List of all the main task objects, or null if none were found
     */
    public List<CheckListItem> loadMainTasks(AppPrefs appPrefs) {
        Cursor cursor = null;
        List<CheckListItem> notesList = null;
        try {
            cursor = database.query("main_tasks", new String[]{
                            "_id", "title",
                            "date", "color"}, null, null, null, null,
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                notesList = new ArrayList<CheckListItem>();
                cursor.moveToLast();
                // Same spacing as loadNotesByType: a placeholder follows the 2nd, 7th, 12th...
                // task.
                int add = 4;
                while (!cursor.isBeforeFirst()) {
                    notesList.add(new CheckListItem(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("color")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("date"))));
                    if (!appPrefs.isPurchased()) {
                        if (add % 5 == 0) {
                            // The "MyAdd##" title and date, with id 0, are what mark this entry as
                            // an ad placeholder rather than a task.
                            notesList.add(new CheckListItem(0, 0, "MyAdd##", "MyAdd##"));
                        }
                        add++;
                    }
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notesList;
    }

    /**
     * Updates the note with the given id.
     * <p/>
     * Note: If only a certain attribute is changed (such as title, date, color),
     * always pass in the old values for the other attributes.
     *
     * @param noteId
     *         Unique id of the note to be updated
     *
     * @return True if update is successful, else false
     */
    public boolean updateNote(long noteId, String noteTitle, String noteBody, String noteDate, String notePass, int noteColor, int oldLanguageId, int oldOutputLanguage, int titleTextColor, int titleTranslationOutput) {
        try {
            ContentValues noteValues = new ContentValues();
            noteValues.put("title", noteTitle);
            noteValues.put("body", noteBody);
            noteValues.put("date", noteDate);
            noteValues.put("password", notePass);
            noteValues.put("color", noteColor);
            noteValues.put("language_id", oldLanguageId);
            noteValues.put("output_language", oldOutputLanguage);
            noteValues.put("text_color", titleTextColor);
            noteValues.put("title_output_language", titleTranslationOutput);
            // Every listed column is overwritten, so callers must pass the current values for
            // fields they are not changing. type is never updated, so a note keeps the type it was
            // inserted with.
            return database.update("notes", noteValues, "_id=" + noteId,
                    null) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Updates the title, date and color of the main task with the given id.
     *
     * @param noteId
     *         Unique id of the main task to be updated
     *
     * @return True if update is successful, else false
     */
    public boolean updateMainTask(long noteId, String noteTitle, String noteDate, int noteColor) {
        try {
            ContentValues noteValues = new ContentValues();
            noteValues.put("title", noteTitle);
            noteValues.put("date", noteDate);
            noteValues.put("color", noteColor);
            return database.update("main_tasks", noteValues, "_id=" + noteId, null) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Updates the strike status and the checked state of a sub task.
     *
     * @param subTaskId
     *         Unique id of the sub task to be updated
     *
     * @return True if update is successful, else false
     */
    public boolean updateTask(String subTaskId, boolean subTaskStrike, boolean subTaskChecked) {
        try {
            ContentValues subTaskValues = new ContentValues();
            subTaskValues.put("is_strike", subTaskStrike ? 1 : 0);
            subTaskValues.put("is_checked", subTaskChecked ? 1 : 0);
            // subTaskId is a String, so it is bound as an argument instead of concatenated.
            // is_strike and is_checked are stored as 0 or 1.
            return database.update("tasks", subTaskValues, "_id=?", new String[]{subTaskId}) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Return the note object with a given ID and type.
     *
     * @param noteId
     *         id of note to retrieve
     *
     * @return The note, or null if not found
     */
    public NoteItem findNote(long noteId, int TYPE) {
        Cursor cursor = null;
        NoteItem note = null;
        try {
            // The type must match too, so a note asked for with the wrong type returns null.
            cursor = database.query(true, "notes", new String[]{
                            "_id", "title",
                            "body", "date", "password",
                            "color", "language_id", "output_language", "text_color", "title_output_language"}, "_id=" + noteId + " and type=" + TYPE, null, null,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                note = new NoteItem(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("body")), cursor.getString(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("password")), cursor.getInt(cursor.getColumnIndex("color")), TYPE == 0 ? true : false, cursor.getInt(cursor.getColumnIndex("language_id")), cursor.getInt(cursor.getColumnIndex("output_language")), cursor.getInt(cursor.getColumnIndex("text_color")), cursor.getInt(cursor.getColumnIndex("title_output_language")));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return note;
    }

    /**
     * Return a list of all notes of every type, newest first.
     * Unless purchased, banner placeholder entries are interleaved into the list.
     */
    public List<NoteItem> loadAllNotes(AppPrefs appPrefs) {
        Cursor cursor = null;
        List<NoteItem> notesList = null;
        try {
            cursor = database.query("notes",
                    new String[]{"_id", "title", "body", "date", "password", "color", "type", "language_id", "output_language", "text_color", "title_output_language"}, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                notesList = new ArrayList<NoteItem>();
                cursor.moveToLast();
                int add = 4;
                while (!cursor.isBeforeFirst()) {
                    // Unlike loadNotesByType, each row's own type column decides the boolean flag.
                    notesList.add(new NoteItem(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("title")), HtmlScraper.fromHtml(cursor.getString(cursor.getColumnIndex("body"))).toString(), cursor.getString(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("password")), cursor.getInt(cursor.getColumnIndex("color")), cursor.getInt(cursor.getColumnIndex("type")) == 0 ? true : false, cursor.getInt(cursor.getColumnIndex("language_id")), cursor.getInt(cursor.getColumnIndex("output_language")), cursor.getInt(cursor.getColumnIndex("text_color")), cursor.getInt(cursor.getColumnIndex("title_output_language"))));
                    if (!appPrefs.isPurchased()) {
                        if (add % 5 == 0) {
                            notesList.add(new NoteItem(0, "banner_admob", "banner_admob", "", "", 0, true, 0, 0, 0, 0));
                        }
                        add++;
                    }
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notesList;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // Version 1. Raising this number runs onUpgrade, which drops every table and all
            // stored data.
            super(context, "MobileNotePadDb.db", null, 1);
        }

        /**
         * Called when no database exists in disk and the helper class needs to create a new one.
         */
        @Override
        public void onCreate(SQLiteDatabase database) {
            try {
                // The statements run in order. If one throws, the tables after it are not created
                // and no error reaches the caller.
                database.execSQL("create table alarm_table ( id Integer primary key autoincrement, not_id_append text, days_checked text, date text, time text, description text, not_id integer, status integer, repeat_text text,r_year integer,r_month integer,r_day integer,r_hour integer,r_minute integer)");
                database.execSQL("create table notes (_id integer primary key autoincrement, title text not null, body text not null, date text not null, password text not null, color integer, type integer, language_id integer, output_language integer, text_color integer, title_output_language integer);");
                database.execSQL("create table tasks (_id integer primary key autoincrement, task_name text not null, is_strike integer, is_checked integer, parent_id integer);");
                database.execSQL("create table main_tasks (_id integer primary key autoincrement, title text not null, date text not null,  color integer);");
            } catch (Exception e) {
            }
        }

        /**
         * Called when the database on disk needs to be upgraded;
         * drops all tables and creates them again.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            try {
                // IF EXISTS keeps a missing table from throwing before onCreate rebuilds the
                // schema.
                database.execSQL("DROP TABLE IF EXISTS notes");
                database.execSQL("DROP TABLE IF EXISTS tasks");
                database.execSQL("DROP TABLE IF EXISTS main_tasks");
                database.execSQL("drop table if exists alarm_table");
                onCreate(database);
            } catch (Exception e) {
            }
        }
    }
}
