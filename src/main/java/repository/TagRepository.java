/*
 * Keeps the categories table in step with the category names stored on notes. Notes name their
 * category by text, not by id, so rename and delete rewrite the matching notes as well as the
 * category row.
 */
package repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import model.NoteCategory;
import store.NotesDatabase;

/** The categories notes are filed under; a rename or delete carries over to the notes' category. */
public final class TagRepository {
    private final NotesDatabase database;

    public TagRepository(NotesDatabase database) {
        this.database = database;
    }

    public List<NoteCategory> getCategories() {
        List<NoteCategory> categories = new ArrayList<>();
        try (Cursor c = database.getReadableDatabase().rawQuery("select id, name from categories order by id", null)) {
            while (c.moveToNext()) {
                categories.add(new NoteCategory(c.getLong(0), c.getString(1)));
            }
        }
        return categories;
    }

    public long addCategory(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Gives the new row id, or -1 if the insert fails.
        return database.getWritableDatabase().insert("categories", null, values);
    }

    public void renameCategory(NoteCategory category, String name) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.update("categories", values, "id = ?", NoteRepository.args(category.id));
        ContentValues notes = new ContentValues();
        notes.put("category", name);
        // Matches on the old name, which is why category.name changes only after this: renaming
        // "Work" to "Office" moves every note filed under "Work".
        db.update("notes", notes, "category = ?", new String[]{category.name});
        // Keeps the caller's object in step with the stored row.
        category.name = name;
    }

    /** Deletes the category; its notes stay, without a category. */
    public void deleteCategory(NoteCategory category) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.delete("categories", "id = ?", NoteRepository.args(category.id));
        ContentValues notes = new ContentValues();
        notes.put("category", "");
        // Uses the same old-name match as renameCategory; the notes' category is blanked, and the
        // notes themselves stay.
        db.update("notes", notes, "category = ?", new String[]{category.name});
    }
}
