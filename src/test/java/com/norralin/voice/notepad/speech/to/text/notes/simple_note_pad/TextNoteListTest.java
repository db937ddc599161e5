/*
 * Tests the text-note list, SImpleMainActivity, reached the way a user reaches it:
 * MainDrawyerActivity's button starts it, and the started intent is built into a real activity.
 * Notes are written straight to the database with add and store, before or while the list is open.
 * row lays the RecyclerView out at a fixed size so view holders exist to inspect and click. idle
 * and waitFor, also used by NotePadEditTest, drain the main looper and poll conditions that depend
 * on background work.
 */
package com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.notes.storage.NoteStore;

/** The text-notes list opened from the home's entry: rows, ad rows, search, opening notes, back. */
@RunWith(RobolectricTestRunner.class)
public class TextNoteListTest {

    /**
     * Every caller opens a new store on the application context, so all helpers here read and
     * write the same database.
     */
    static NoteStore store() {
        NoteStore store = new NoteStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        return store;
    }

    /**
     * The body wraps the title in bold, so "first" gets "<b>first</b> text", which the list shows
     * as "first text". The sixth argument is 0 here; the voice note below sets it to 1 and stays
     * out of this list.
     */
    static long add(String title, String password, int color) {
        return store().insertNote(title, "<b>" + title + "</b> text", "1/2/2026 10:00 AM", password, color, 0, 0, 96, Color.BLACK, 96);
    }

    private static SImpleMainActivity openList() {
        MainDrawyerActivity home = Robolectric.buildActivity(MainDrawyerActivity.class).setup().get();
        home.findViewById(R.id.btnTextNotes).performClick();
        // The home's started intent is reused, so the list gets exactly the extras the home sent.
        SImpleMainActivity list = Robolectric.buildActivity(SImpleMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return list;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and draining the looper each round, for roughly two
     * seconds of real time. The final assert fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View row(SImpleMainActivity list, int position) {
        RecyclerView rv = list.recyclerView;
        // Without a measure and a layout, the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null. 1080 by 4000 pixels fits every row these
        // tests add.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsNotesNewestFirstWithHiddenAdRowsReloadsOnReturnAndLeavesThroughTheInterstitial() {
        SImpleMainActivity list = openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.mainMessage).getVisibility());
        assertEquals(View.GONE, list.oldNotesLabel.getVisibility());

        list.findViewById(R.id.btnFloating).performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        // Notes added while the editor is open appear only through the reload on return.
        add("first", "", 0);
        add("second", "", Color.YELLOW);
        store().insertNote("voice", "spoken", "d", "", 0, 1, 24, 0, 0, 0);
        shadowOf(list).receiveResult(editor, Activity.RESULT_CANCELED, null); // even cancelled: reload
        idle();
        assertEquals(View.GONE, list.findViewById(R.id.mainMessage).getVisibility());
        assertEquals(View.VISIBLE, list.oldNotesLabel.getVisibility());
        assertEquals(3, list.notesAdapter.getItemCount()); // 2 text notes, 1 ad slot
        // Newest first: "second" was inserted last, so it is row 0.
        View newest = row(list, 0);
        assertEquals("second", ((TextView) newest.findViewById(R.id.title)).getText().toString());
        assertEquals("second text", ((TextView) newest.findViewById(R.id.text)).getText().toString());
        assertEquals(Color.YELLOW, ((CardView) newest).getCardBackgroundColor().getDefaultColor());
        // A note stored with colour 0 shows as a white card.
        assertEquals(Color.WHITE, ((CardView) row(list, 1)).getCardBackgroundColor().getDefaultColor());
        View adFrame = row(list, 2).findViewById(R.id.adFrame);
        idle();
        // The ad row is bound, but after idling its frame is hidden.
        assertEquals(View.GONE, adFrame.getVisibility());

        // Finishing is delayed: the list has not finished right after back, but has once the
        // looper advances 100 ms.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchHidesTheLabelFiltersTitlesIgnoringCaseAndClosingShowsAllAgain() throws Exception {
        add("Shopping list", "", 0);
        add("Work plan", "", 0);
        add("Café shop hours", "", 0);
        SImpleMainActivity list = openList();
        SearchView search = list.searchView;
        search.setIconified(false);
        // Expanding the search hides the label.
        assertEquals(View.GONE, list.oldNotesLabel.getVisibility());
        // Case is ignored, so SHOP matches "Shopping list" and "Café shop hours" but not "Work
        // plan", with the newest insert first.
        search.setQuery("SHOP", false);
        waitFor(() -> list.notesAdapter.getItemCount() == 2);
        assertEquals("Café shop hours", list.notesAdapter.notes.get(0).title);
        assertEquals("Shopping list", list.notesAdapter.notes.get(1).title);
        search.setQuery("café", false); // matched as typed, not as HTML
        waitFor(() -> list.notesAdapter.getItemCount() == 1);
        search.setIconified(true); // the close button first clears the query
        // 4 is the three notes plus one ad slot.
        waitFor(() -> list.notesAdapter.getItemCount() == 4);
        search.setIconified(true); // then closes the field
        assertEquals(View.VISIBLE, list.oldNotesLabel.getVisibility());
    }

    @Test
    public void buttonOpensAnEmptyEditorAndRowsOpenTheirNoteALockedOneAfterItsPassword() {
        add("open", "", 0);
        // Added last, the locked note is row 0 and the open one row 1.
        long locked = add("locked", "1234", 0);
        SImpleMainActivity list = openList();
        list.findViewById(R.id.btnFloating).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NotePadEdit.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("_id"));

        row(list, 1).performClick();
        next = shadowOf(list).getNextStartedActivity();
        // Building the editor from the row's intent shows that the intent carries the open note's
        // id.
        NotePadEdit edit = Robolectric.buildActivity(NotePadEdit.class, next).setup().get();
        assertEquals("open", edit.titleEdit.getText().toString());

        row(list, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.enterPass);
        View ok = dialog.findViewById(R.id.btnYes);
        // An empty password and a wrong one both keep the dialog up and start nothing. Only 1234
        // closes it and starts the editor with the note's id.
        ok.performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        password.setText("999");
        ok.performClick();
        assertEquals("Please enter valid password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        password.setText("1234");
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(locked, shadowOf(list).getNextStartedActivity().getIntExtra("_id", -1));
    }
}
