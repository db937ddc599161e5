/*
 * Drives the checklist editor against a real database opened through NoteStore. The tests cover
 * title checks, adding items through a dialog, colour picking, toggling strike and check, edit
 * versus preview mode, deletion and the back confirmation. Tests insert rows into the tasks table
 * directly, start CheckListEdit with or without an "_id", and lay out the window through
 * CheckListListTest.layout so RecyclerView holders exist. count() queries the database to prove
 * each action is stored immediately, not only shown.
 */
package com.norralin.voice.notepad.speech.to.text.notes.checklist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.notes.storage.NoteStore;

@RunWith(RobolectricTestRunner.class)
public class CheckListEditTest {

    /**
     * Opened on the same application context as the activity, so both see the same rows.
     */
    private NoteStore store;

    @Before
    public void open() {
        store = new NoteStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
    }

    /**
     * Items are rows of "tasks" tied to a checklist by parent_id. The row id returned by insert is
     * what later queries match on.
     */
    private long addItem(long parent, String name) {
        ContentValues values = new ContentValues();
        values.put("task_name", name);
        values.put("parent_id", parent);
        return store.database.insert("tasks", null, values);
    }

    private CheckListEdit start(Long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckListEdit.class);
        // The activity reads "_id" as an int, so the long is narrowed. With null, no extra is set
        // and the editor starts a new checklist.
        if (id != null) intent.putExtra("_id", id.intValue());
        CheckListEdit edit = Robolectric.buildActivity(CheckListEdit.class, intent).setup().get();
        CheckListListTest.layout(edit);
        return edit;
    }

    private static View row(CheckListEdit edit, int position, int id) {
        // Lays out again before every lookup because clicks change the adapter. Rows that have not
        // been laid out have no holder, so the lookup would fail.
        CheckListListTest.layout(edit);
        return edit.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The argument is appended raw after "select count(*) from ", so callers pass the table name
     * plus any where clause.
     */
    private int count(String where) {
        Cursor c = store.database.rawQuery("select count(*) from " + where, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idles so work a click posts has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void titleIsRequiredToSaveOrAddAndAddedItemsAreStoredUnderTheChecklist() {
        CheckListEdit edit = start(null);
        // Both Save and Add refuse while the title is empty, each with its own toast.
        click(edit.findViewById(R.id.save));
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.btnAdd));
        assertEquals("Please enter check list title first.", ShadowToast.getTextOfLatestToast());

        edit.titleEdit.setText("Groceries");
        click(edit.findViewById(R.id.btnAdd));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty task keeps the dialog open; only a non-empty one closes it.
        click(dialog.findViewById(R.id.btnAdd));
        assertEquals("Please enter task.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et)).setText("Milk");
        click(dialog.findViewById(R.id.btnAdd));
        assertFalse(dialog.isShowing());
        assertEquals("Milk", text(row(edit, 0, R.id.task_title)));
        // The item is already stored before Save is pressed, under the checklist's noteId.
        assertEquals(1, count("tasks where task_name = 'Milk' and parent_id = " + edit.noteId));

        click(edit.findViewById(R.id.save));
        assertTrue(edit.isFinishing());
        assertEquals("Groceries", store.findMainTask(edit.noteId).title);
    }

    @Test
    public void backgroundColourIsStoredAndShownAgain() {
        CheckListEdit edit = start(null);
        edit.titleEdit.setText("Red list");
        click(edit.findViewById(R.id.btnCP));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> swatches = new ArrayList<>();
        // Swatches are found by their content description. The one described as opaque red is
        // clicked, and it is saved as Color.RED.
        picker.getWindow().getDecorView().findViewsWithText(swatches, "#FFFF0000", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(swatches.get(0));
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        click(edit.findViewById(R.id.save));
        assertEquals(Color.RED, store.findMainTask(edit.noteId).color);

        CheckListEdit again = start((long) edit.noteId);
        // Reopening by id applies the stored colour as a ColorDrawable background on the root
        // layout.
        assertEquals(Color.RED, ((ColorDrawable) again.rootLayout.getBackground()).getColor());
    }

    @Test
    public void tappingAnItemOrItsIconsTogglesStrikeAndCheckAndStoresAtOnce() {
        long id = store.insertMainTask("Chores", "1/2/2026", 0);
        long item = addItem(id, "Dishes");
        CheckListEdit edit = start(id);
        boolean on = false;
        // Three taps in a row each flip the state: the title turns it on, the checked icon turns
        // it off, and the unchecked icon turns it on again.
        for (int tap : new int[]{R.id.task_title, R.id.ivChecked, R.id.ivUnchecked}) {
            click(row(edit, 0, tap));
            on = !on;
            int flags = ((TextView) row(edit, 0, R.id.task_title)).getPaintFlags();
            assertEquals(on, (flags & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertEquals(on ? View.VISIBLE : View.INVISIBLE, row(edit, 0, R.id.ivChecked).getVisibility());
            int flag = on ? 1 : 0;
            // Both columns must hold the same 1 or 0 right after each tap, so every toggle is
            // written at once.
            assertEquals(1, count("tasks where _id = " + item + " and is_strike = " + flag + " and is_checked = " + flag));
        }
    }

    @Test
    public void editModeShowsControlsAndDeletesItemsPreviewHidesThem() {
        long id = store.insertMainTask("Trip", "1/2/2026", 0);
        long passport = addItem(id, "Passport");
        addItem(id, "Tickets");
        CheckListEdit edit = start(id);
        assertEquals(View.GONE, edit.findViewById(R.id.editLayout).getVisibility());
        // Preview is the default. There the edit bar is GONE, but row delete buttons are only
        // INVISIBLE and keep their space.
        assertEquals(View.INVISIBLE, row(edit, 0, R.id.btnDelete).getVisibility());

        click(edit.findViewById(R.id.ivEdit));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.editLayout).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btnAdd).getVisibility());
        assertEquals(View.VISIBLE, row(edit, 0, R.id.btnDelete).getVisibility());
        // Deleting removes the row from the adapter and the database together, so "Tickets" moves
        // up to position 0.
        click(row(edit, 0, R.id.btnDelete));
        assertEquals(1, edit.recyclerView.getAdapter().getItemCount());
        assertEquals("Tickets", text(row(edit, 0, R.id.task_title)));
        assertEquals(0, count("tasks where _id = " + passport));

        click(edit.findViewById(R.id.ivPreview));
        assertEquals(View.GONE, edit.findViewById(R.id.editLayout).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.btnAdd).getVisibility());
        assertEquals(View.INVISIBLE, row(edit, 0, R.id.btnDelete).getVisibility());
    }

    @Test
    public void deleteAsksThenRemovesTheChecklistWithItsItems() {
        long id = store.insertMainTask("Old", "1/2/2026", 0);
        addItem(id, "Milk");
        CheckListEdit edit = start(id);
        // Either delete control opens the confirmation. No leaves the screen open; Yes finishes
        // it.
        click(edit.findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        assertFalse(edit.isFinishing());
        click(edit.findViewById(R.id.delete1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        assertTrue(edit.isFinishing());
        assertNull(store.findMainTask(id));
        // Deleting the checklist also removes every item stored under its id.
        assertEquals(0, count("tasks where parent_id = " + id));
    }

    @Test
    public void backWithATitleAsksBeforeLeaving() {
        CheckListEdit edit = start(null);
        // With an empty title, back finishes at once with no dialog.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());

        edit = start(null);
        edit.titleEdit.setText("Unsaved");
        // With an unsaved title, back shows the exit dialog and waits for Yes.
        edit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit without save?", text(dialog.findViewById(R.id.Message)));
        assertFalse(edit.isFinishing());
        click(dialog.findViewById(R.id.btnYes));
        assertTrue(edit.isFinishing());
    }
}
