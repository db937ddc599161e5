/*
 * Tests the checklist list screen opened the way home opens it. The tests cover newest-first
 * ordering with an ad row, the empty message, search filtering, the floating button opening a new
 * checklist, reloading on return and back after the interstitial delay. add() inserts checklists
 * straight through NoteStore. openFromHome() reuses the intent the home button starts, so the
 * extras match real use. layout() is shared with CheckListEditTest.
 */
package com.norralin.voice.notepad.speech.to.text.notes.checklist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.notes.storage.NoteStore;

@RunWith(RobolectricTestRunner.class)
public class CheckListListTest {

    private long add(String title) {
        // Each call opens its own store on the application context; the activity later reads the
        // same rows.
        NoteStore store = new NoteStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        return store.insertMainTask(title, "1/2/2026", 0);
    }

    /** Opens the list the way the home's Checklists button does. */
    private CheckMainActivity openFromHome() {
        MainDrawyerActivity home = Robolectric.buildActivity(MainDrawyerActivity.class).setup().get();
        home.findViewById(R.id.btnCheckLists).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Built from the intent home recorded, not from a hand-made one.
        CheckMainActivity list = Robolectric.buildActivity(CheckMainActivity.class, intent).setup().get();
        layout(list);
        return list;
    }

    static void layout(Activity activity) {
        // Idles first so posted adapter updates are in place before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 layout makes RecyclerView create holders for the visible rows. Without
        // it, findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listShowsNewestFirstWithAdRowsAndARowOpensItsChecklist() {
        add("Groceries");
        add("Work");
        long newest = add("Trip");
        CheckMainActivity list = openFromHome();
        RecyclerView rv = list.recyclerView;
        assertEquals(View.GONE, list.findViewById(R.id.mainMessage).getVisibility());
        // Three checklists plus one ad row make 4. The ad has view type 1 at position 2, so it
        // sits after the second checklist and Groceries moves to 3.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("Trip", title(rv, 0));
        assertEquals("Work", title(rv, 1));
        assertEquals(1, rv.getAdapter().getItemViewType(2));
        assertEquals("Groceries", title(rv, 3));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckListEdit.class.getName(), open.getComponent().getClassName());
        // The row's id is passed as an int extra.
        assertEquals((int) newest, open.getIntExtra("_id", -1));
    }

    @Test
    public void noChecklistsShowsMessageAndSearchAsksToAddOne() {
        CheckMainActivity list = openFromHome();
        assertEquals(View.VISIBLE, list.findViewById(R.id.mainMessage).getVisibility());
        // With no checklists the adapter is never set, not just left empty.
        assertNull(list.recyclerView.getAdapter());
        list.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        assertEquals("Please add check list first.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersByTitleAsTyped() throws Exception {
        add("Groceries");
        add("Work list");
        CheckMainActivity list = openFromHome();
        list.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        // Opening search while checklists exist keeps the empty text hidden.
        assertEquals(View.GONE, list.emptyText.getVisibility());
        // Uppercase "GRO" still finds "Groceries", so matching ignores case. false means the query
        // is typed, not submitted.
        list.searchView.setQuery("GRO", false);
        // Waits at most about three seconds, 150 steps of 20 ms, for the filtered count to reach
        // 1.
        for (int i = 0; i < 150 && list.adapter.getItemCount() != 1; i++) { // the filter runs on its own thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(list);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Groceries", title(list.recyclerView, 0));
    }

    @Test
    public void fabOpensANewChecklistAndTheListReloadsOnReturn() {
        CheckMainActivity list = openFromHome();
        list.findViewById(R.id.btnFloating).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckListEdit.class.getName(), intent.getComponent().getClassName());
        // No "_id" is passed, so the editor creates a new checklist.
        assertFalse(intent.hasExtra("_id"));

        CheckListEdit edit = Robolectric.buildActivity(CheckListEdit.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.my_title)).setText("Packing");
        edit.findViewById(R.id.save).performClick();
        assertTrue(edit.isFinishing());

        // Even a cancelled result makes the list reload, so "Packing" appears first.
        shadowOf(list).receiveResult(intent, Activity.RESULT_CANCELED, null);
        layout(list);
        assertEquals("Packing", title(list.recyclerView, 0));
    }

    @Test
    public void backFinishesAfterTheInterstitial() {
        CheckMainActivity list = openFromHome();
        // Back does not finish at once; the screen finishes within 100 ms of main-looper time.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(list.isFinishing());
    }
}
