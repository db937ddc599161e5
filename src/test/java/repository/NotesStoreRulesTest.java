/*
 * Checks note and category rules of the note and tag repositories. JUnit creates a fresh instance
 * per test, so each test gets its own NotesDatabase, shared by both repositories and closed after
 * the test.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.NoteCategory;
import models.NoteItem;
import store.NotesDatabase;

@RunWith(RobolectricTestRunner.class)
public class NotesStoreRulesTest {
    private final NotesDatabase db = new NotesDatabase(RuntimeEnvironment.getApplication());
    private final NoteRepository notes = new NoteRepository(db);
    private final TagRepository tags = new TagRepository(db);

    @After
    public void close() {
        db.close();
    }

    static NoteItem note(String title, String content, String category) {
        // Id 0 marks a new note, so insertNote adds a row; every such note has timestamp 1.
        NoteItem note = new NoteItem(0, title, content, 1L, "01/01/2024", "10:00 AM", 0, 0, false, false, false, false, false, "");
        note.category = category;
        return note;
    }

    @Test
    public void renamingOrDeletingACategoryCarriesOverToItsNotes() {
        tags.addCategory("Work");
        tags.addCategory("Home");
        long id = notes.insertNote(note("Plan", "", "Work"));
        NoteCategory work = tags.getCategories().get(0);
        // Renaming must reach notes filed under the old name; deleting must then clear their
        // category to an empty string and drop only that category.
        tags.renameCategory(work, "Office");
        assertEquals("Office", notes.getNote(id).category);
        assertEquals("Office", tags.getCategories().get(0).name);
        tags.deleteCategory(work);
        assertEquals(1, tags.getCategories().size());
        assertEquals("", notes.getNote(id).category);
    }

    @Test
    public void searchMatchesTitleOrContentNewestFirst() {
        notes.insertNote(note("Shopping", "milk", ""));
        NoteItem later = note("Call", "buy MILK later", "");
        // Timestamp 5 beats the default 1, so "Call" comes first; it matches through "MILK" in its
        // content, so case is ignored, and an empty query returns all three.
        later.timestamp = 5L;
        notes.insertNote(later);
        notes.insertNote(note("Other", "nothing", ""));
        assertEquals(2, notes.searchNotes("milk").size());
        assertEquals("Call", notes.searchNotes("milk").get(0).title);
        assertEquals(3, notes.searchNotes("").size());
    }

    @Test
    public void savingKeepsCategoryAndFavourite() {
        long id = notes.insertNote(note("A", "a", "Work"));
        notes.setFavorite(id, true);
        assertTrue(notes.getNote(id).isFavorite);
        NoteItem edited = note("B", "b", null);
        edited.id = id;
        // Saving an item that carries an existing id updates that row and returns the same id; the
        // null category and unset favourite must not overwrite the stored ones.
        assertEquals(id, notes.insertNote(edited));
        assertEquals("Work", notes.getNote(id).category);
        assertTrue(notes.getNote(id).isFavorite);
        notes.deleteNote(id);
        assertNull(notes.getNote(id));
    }
}
