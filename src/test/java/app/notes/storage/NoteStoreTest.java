/*
 * Checks NoteStore against a Robolectric application context by inserting notes and checklist main
 * tasks, then reading them back through the list loaders and single-row lookups. Each test opens
 * the database in open() before any store call. The loaders take the AppPrefs instance, whose
 * isPurchased flag decides whether ad placeholder rows are mixed into the lists. The tests pin
 * down the newest-first order, where placeholders fall, that lookups filter by type, and that
 * updates and deletes change only the row whose id they are given.
 */
package app.notes.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.notes.model.CheckListItem;
import app.notes.model.NoteItem;
import app.notes.ui.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class NoteStoreTest {

    private NoteStore store;
    private AppPrefs prefs;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        store = new NoteStore(context);
        store.openDatabase();
        prefs = AppPrefs.getInstance();
    }

    private long addText(String title) {
        // Inserts a text note (type 0) whose body is bold markup, with background 5, description
        // language index 3, text colour 7 and title language 4; findNote later reads these values
        // back from those fields.
        return store.insertNote(title, "<b>" + title + " body</b>", "01/01/2026", "", 5, 0, 0, 3, 7, 4);
    }

    @Test
    public void notesAreListedByTypeNewestFirstWithPlaceholders() {
        for (int i = 1; i <= 7; i++) {
            addText("text " + i);
        }
        store.insertNote("voice", "spoken", "01/01/2026", "", 0, 1, 24, 0, 0, 0);

        List<NoteItem> notes = store.loadNotesByType(0, prefs);
        // newest first, a placeholder after the 2nd and the 7th note
        String[] expected = {"text 7", "text 6", "banner_admob", "text 5", "text 4", "text 3", "text 2", "text 1", "banner_admob"};
        assertEquals(expected.length, notes.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], notes.get(i).title);
        }
        // The markup is stripped for text, so the body "<b>text 7 body</b>" comes back as "text 7
        // body".
        assertEquals("text 7 body", notes.get(0).text);
        assertTrue(notes.get(0).isNotePad);

        List<NoteItem> voice = store.loadNotesByType(1, prefs);
        assertEquals(1, voice.size());
        assertEquals(24, voice.get(0).languageId);
        assertTrue(!voice.get(0).isNotePad);
        // Type 2 has no stored notes and yields null rather than an empty list.
        assertNull(store.loadNotesByType(2, prefs));
    }

    @Test
    public void purchaserGetsNoPlaceholders() {
        // The flag is written straight to the shared preferences and removed in finally, so later
        // tests see the default again; with it set, three notes and two main tasks come back with
        // no extra rows.
        AppPrefs.preferences.edit().putBoolean("isPurchased", true).commit();
        try {
            for (int i = 1; i <= 3; i++) {
                addText("text " + i);
            }
            store.insertMainTask("list", "01/01/2026", 0);
            store.insertMainTask("list 2", "01/01/2026", 0);
            assertEquals(3, store.loadNotesByType(0, prefs).size());
            assertEquals(2, store.loadMainTasks(prefs).size());
        } finally {
            AppPrefs.preferences.edit().remove("isPurchased").commit();
        }
    }

    @Test
    public void findUpdateAndDeleteTouchOnlyTheirRow() {
        long first = addText("first");
        long second = addText("second");

        // findNote filters by type as well as id, so asking for the text note as type 1 gives
        // null.
        assertNull(store.findNote(first, 1));
        NoteItem found = store.findNote(first, 0);
        assertEquals("<b>first body</b>", found.body);
        assertEquals(5, found.backgroundColor);
        assertEquals(7, found.textColor);
        assertEquals(3, found.descriptionLangIndex);
        assertEquals(4, found.titleLang);

        assertTrue(store.updateNote(first, "changed", "new body", "02/01/2026", "pw", 9, 0, 1, 2, 3));
        assertEquals("changed", store.findNote(first, 0).title);
        assertEquals("pw", store.findNote(first, 0).password);
        assertEquals("second", store.findNote(second, 0).title);

        store.deleteNote(first);
        assertNull(store.findNote(first, 0));
        assertEquals("second", store.findNote(second, 0).title);
    }

    @Test
    public void mainTasksLoadFindAndUpdate() {
        long shopping = store.insertMainTask("shopping", "01/01/2026", 11);
        long work = store.insertMainTask("work", "02/01/2026", 12);
        long home = store.insertMainTask("home", "03/01/2026", 13);

        List<CheckListItem> lists = store.loadMainTasks(prefs);
        // Three tasks give four entries: newest first, with the "MyAdd##" placeholder after the
        // second, the same spot as in the note list.
        assertEquals(4, lists.size());
        assertEquals("home", lists.get(0).title);
        assertEquals("work", lists.get(1).title);
        assertEquals("MyAdd##", lists.get(2).title);
        assertEquals("shopping", lists.get(3).title);

        assertTrue(store.updateMainTask(work, "office", "04/01/2026", 14));
        CheckListItem office = store.findMainTask(work);
        assertEquals("office", office.title);
        assertEquals(14, office.color);
        assertEquals("shopping", store.findMainTask(shopping).title);
        assertEquals("home", store.findMainTask(home).title);
        assertNull(store.findMainTask(99));
    }
}
