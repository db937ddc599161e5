/*
 * Covers the smaller note screens, namely categories, search, reminders and onboarding. Notes are
 * seeded straight into the repositories, then each activity is started with Robolectric and driven
 * through clicks, popups and dialogs. row forces a layout so view holders exist before rows are
 * read or clicked, and idle drains the main looper after each action so list updates and dialog
 * dismissals are visible. Checks read back both the views and the repositories behind them.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import di.SingletonComponentImpl;
import models.NoteItem;
import models.ReminderModel;
import sc.AdapterCallback;

@RunWith(RobolectricTestRunner.class)
public class OtherNoteScreensTest {
    /**
     * The same component the activities use, so seeded notes appear in their lists.
     */
    private final SingletonComponentImpl store = SingletonComponentImpl.get(RuntimeEnvironment.getApplication());

    /**
     * An empty password leaves the note unprotected, and any other password turns protection on.
     * With reminder set, a reminder row is also stored under the note's new id, so the reminders
     * screen lists that note.
     */
    private long note(String title, String content, String password, boolean reminder) {
        NoteItem note = new NoteItem(0, title, content, 1L, "01/01/2024", "10:00 AM", 0, 0, reminder, false,
                !password.isEmpty(), false, false, password);
        long id = store.noteRepository.insertNote(note);
        if (reminder) {
            store.reminderRepository.insertReminder(new ReminderModel(0, id, "01/01/2024", "10:00 AM", "02/01/2024", "09:00 AM", true));
        }
        return id;
    }

    /**
     * Runs create through resume, then drains the looper so the first data load has reached the
     * views.
     */
    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task that is due now, with no fixed time window.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // Measure and layout at 1080 × 1920 make the RecyclerView bind holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Joins the adapter's current titles with ';', for example "Shopping;" when there is one
     * match.
     */
    private static String titles(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (NoteItem n : ((tc.MyNotesHomeRecyclerAdapter) rv.getAdapter()).notes) s.append(n.title).append(';');
        return s.toString();
    }

    @Test
    public void categoriesAreAddedThroughTheDialogRenamedAndDeletedFromTheRowMenu() {
        CategoriesActivity activity = start(CategoriesActivity.class);
        // Saving with an empty name sets an error on the field and keeps the dialog open.
        click(activity, R.id.btnAddCategoriesActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSave).performClick();
        assertNotNull(activity.dialogBinding.etNewCategory.getError());
        assertTrue(dialog.isShowing());
        // Spaces around the name are trimmed, so " Work " shows as "Work".
        activity.dialogBinding.etNewCategory.setText(" Work ");
        dialog.findViewById(R.id.tvSave).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Work", ((TextView) row(activity, R.id.rvCategoriesActivity, 0).findViewById(R.id.tvCategoryName)).getText().toString());

        row(activity, R.id.rvCategoriesActivity, 0).findViewById(R.id.ivMenu).performClick();
        PopupWindow popup = activity.popupWindow;
        // Rename closes the popup and reopens the dialog filled with the current name.
        popup.getContentView().findViewById(R.id.clRenameCategory).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("Work", activity.dialogBinding.etNewCategory.getText().toString());
        activity.dialogBinding.etNewCategory.setText("Office");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        idle();
        assertEquals("Office", store.tagRepository.getCategories().get(0).name);

        row(activity, R.id.rvCategoriesActivity, 0).findViewById(R.id.ivMenu).performClick();
        // Delete removes the category from the store and from the list.
        activity.popupWindow.getContentView().findViewById(R.id.clDeleteCategory).performClick();
        idle();
        assertTrue(store.tagRepository.getCategories().isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvCategoriesActivity)).getAdapter().getItemCount());
        click(activity, R.id.ivBackPress);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsMatchingNotesAndBackClearsTheQueryFirst() {
        note("Shopping", "milk and bread", "", false);
        note("Call mum", "", "", false);
        SearchNotesActivity activity = start(SearchNotesActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvSearchNotes);
        assertEquals(2, grid.getAdapter().getItemCount());
        EditText field = activity.findViewById(R.id.etSearchNotes);
        // The match ignores case and surrounding spaces, so " MILK " finds only the note whose
        // content is "milk and bread".
        field.setText(" MILK ");
        idle();
        assertEquals("Shopping;", titles(grid));
        // The clear icon shows once text is entered, and clearing it restores both notes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivClearText).getVisibility());
        click(activity, R.id.ivClearText);
        assertEquals("", field.getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        field.setText("call");
        // Back with a query present only empties the field; the back icon then leaves the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("", field.getText().toString());
        assertFalse(activity.isFinishing());
        click(activity, R.id.ivBackPress);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLockedNoteAsksItsPasswordBeforeItOpens() {
        long id = note("Secret", "pin 1234", "abc", false);
        SearchNotesActivity activity = start(SearchNotesActivity.class);
        // A locked note's content is hidden in the list.
        assertEquals("", ((TextView) row(activity, R.id.rvSearchNotes, 0).findViewById(R.id.tvNoteContent)).getText().toString());
        row(activity, R.id.rvSearchNotes, 0).performClick();
        Dialog dialog = activity.alertDialog;
        EditText pass = dialog.findViewById(R.id.etEnterPass);
        pass.setText("x");
        // A wrong password sets an error and starts no activity.
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertNotNull(pass.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
        pass.setText("abc");
        // The right password closes the dialog and opens the editor named by
        // AdapterCallback.EDITOR, passing the note's id.
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdapterCallback.EDITOR, opened.getComponent().getClassName());
        assertEquals(id, opened.getLongExtra("id", -1));
    }

    @Test
    public void remindersListSelectsRowsForFavouritesAndDeleteThenBackLeaves() {
        // Three of the four notes have reminders, so the list shows three rows.
        long a = note("Dentist", "", "", true);
        long b = note("Bills", "", "", true);
        note("No reminder", "", "", false);
        long locked = note("Locked", "", "pw", true);
        RemindersActivity activity = start(RemindersActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvReminders);
        assertEquals(3, list.getAdapter().getItemCount());
        // A plain click with nothing selected shows a dialog, which is dismissed here with cancel.
        row(activity, R.id.rvReminders, 0).performClick();
        assertTrue(activity.alertDialog.isShowing());
        activity.alertDialog.findViewById(R.id.tvCancel).performClick();
        idle();

        // A long press enters selection mode, which swaps the toolbar for the selection bar.
        row(activity, R.id.rvReminders, 1).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clSelectionOptions).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clToolbar).getVisibility());
        // Add to favourites marks only the selected note and ends selection.
        click(activity, R.id.clAddToFavoriteSelectedNotes);
        assertTrue(store.noteRepository.getNote(b).isFavorite);
        assertFalse(store.noteRepository.getNote(a).isFavorite);
        assertEquals(View.GONE, activity.findViewById(R.id.clSelectionOptions).getVisibility());

        // A long press starts a new selection and a plain click adds a second row to it. Delete
        // removes both notes and their reminders, leaving the locked note.
        row(activity, R.id.rvReminders, 1).performLongClick();
        row(activity, R.id.rvReminders, 2).performClick();
        click(activity, R.id.clDeleteSelectedNotes);
        assertNull(store.noteRepository.getNote(a));
        assertNull(store.reminderRepository.getReminder(b));
        assertEquals("Locked;", titles(list));
        assertNotNull(store.noteRepository.getNote(locked));

        // Back while selecting leaves selection mode but keeps the screen and its list.
        row(activity, R.id.rvReminders, 0).performLongClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clToolbar).getVisibility());
        assertTrue(activity.notesSelectionHelper != null && list.getAdapter().getItemCount() == 1);
        assertFalse(activity.isFinishing());
        click(activity, R.id.ivBackPress);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onboardingShowsThreeSlidesAndNextOrSkipLeadHome() {
        OnboardActivity activity = start(OnboardActivity.class);
        // There are three slides, and the native view stays hidden.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.binding.nativeView.getVisibility());
        // Two presses of Next reach the last slide, index 2, without leaving. The third press
        // starts the home screen and finishes the activity.
        click(activity, R.id.nextButton);
        click(activity, R.id.nextButton);
        assertEquals(2, activity.binding.sliderView.getCurrentPagePosition());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.nextButton);
        assertEquals(MainDrawyerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Skip leads to the home screen directly from the first slide.
        OnboardActivity skipped = start(OnboardActivity.class);
        click(skipped, R.id.skipButton);
        assertEquals(MainDrawyerActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }
}
