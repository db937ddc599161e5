/*
 * Drives the voice-note list through its real entry path under Robolectric: notes go straight into
 * the NoteStore database, then the home screen is set up and its voice-notes button clicked, and
 * the list is built from the intent that click started. Tests then check the list's adapter, its
 * laid-out rows and the intents and dialogs the shadows recorded.
 */
package com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.notes.model.NoteItem;
import app.notes.storage.NoteStore;

@RunWith(RobolectricTestRunner.class)
public class VoiceListTest {

    /**
     * Each call opens its own NoteStore on the test application; the body is the title plus "
     * body", and the new row id is narrowed to int to match the int _id extra the list sends.
     */
    static int note(String title, String password, int languageId, int type) {
        NoteStore store = new NoteStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        return (int) store.insertNote(title, title + " body", "1/1/2025 10:00 AM", password, 0, type, languageId, 96, 0, 96);
    }

    static VoiceMainActivity openFromHome() {
        MainDrawyerActivity home = Robolectric.buildActivity(MainDrawyerActivity.class).setup().get();
        home.findViewById(R.id.btnVoiceNotes).performClick();
        // Reading the started intent consumes it and clearing drops anything else home queued, so
        // later lookups see only the list's own starts.
        Intent next = shadowOf(home).getNextStartedActivity();
        shadowOf(home).clearNextStartedActivities();
        return Robolectric.buildActivity(VoiceMainActivity.class, next).setup().get();
    }

    static String titles(VoiceMainActivity list) {
        StringBuilder s = new StringBuilder();
        for (NoteItem n : list.notesAdapter.notes) s.append(n.title).append(',');
        return s.toString();
    }

    static View row(VoiceMainActivity list, int position) {
        RecyclerView rv = list.recyclerView;
        // Rows exist only after a measure and layout pass, here at 1080 by 1800 pixels; a position
        // outside that area has no view holder and the call below then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void emptyMessageThenReloadOnReturnNewestFirstWithPlaceholders() {
        note("text note", "", 0, 0);
        VoiceMainActivity list = openFromHome();
        // A type-0 note alone must still leave the empty message up and no adapter set.
        assertEquals(View.VISIBLE, list.findViewById(R.id.mainMessage).getVisibility());
        assertNull(list.recyclerView.getAdapter());

        for (String title : new String[]{"groceries", "meeting", "shopping"}) note(title, "", 0, 1);
        list.findViewById(R.id.btnFloating).performClick();
        IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(VoiceNotpadEdit.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, list.findViewById(R.id.mainMessage).getVisibility());
        assertEquals(View.VISIBLE, list.oldNotesLabel.getVisibility());
        // Inserted as groceries, meeting, shopping, the notes come back newest first, with the
        // banner_admob placeholder at position 2.
        assertEquals("shopping,meeting,banner_admob,groceries,", titles(list));
        View ad = row(list, 2).findViewById(R.id.adFrame);
        // The ad frame is only expected hidden after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void searchFiltersByTitleAndBackLeavesThroughInterstitial() throws Exception {
        note("groceries", "", 0, 1);
        note("Shopping list", "", 0, 1);
        VoiceMainActivity list = openFromHome();
        list.findViewById(androidx.appcompat.R.id.search_button).performClick();
        assertEquals(View.GONE, list.oldNotesLabel.getVisibility());
        // The query is set without submitting, and "shop" must find "Shopping list", so the filter
        // ignores case.
        list.searchView.setQuery("shop", false);
        // Up to 300 rounds of 10 ms, about 3 seconds, each idling the main looper so the filter
        // result posted back gets delivered.
        for (int i = 0; i < 300 && list.notesAdapter.getItemCount() != 1; i++) { // the filter runs on its own thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Shopping list,", titles(list));

        list.onBackPressed();
        // Back must not finish at once; the finish is expected once 100 ms of main-looper time has
        // run.
        assertFalse(list.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(list.isFinishing());
    }

    @Test
    public void rowOpensItsNoteWithLanguageAndLockedNoteAsksPassword() {
        // Diary goes in first, so newest-first order puts ideas at row 0 and the locked diary at
        // row 1.
        int locked = note("diary", "1234", 7, 1), open = note("ideas", "", 5, 1);
        VoiceMainActivity list = openFromHome();
        row(list, 0).performClick();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(open, started.intent.getIntExtra("_id", -1));
        assertEquals(5, started.intent.getIntExtra("language_id", -1));

        row(list, 1).performClick();
        assertNull(shadowOf(list).getNextStartedActivityForResult());
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.enterPass)).setText("1234");
        prompt.findViewById(R.id.btnYes).performClick();
        started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(locked, started.intent.getIntExtra("_id", -1));
        assertEquals(7, started.intent.getIntExtra("language_id", -1));
        assertFalse(prompt.isShowing());
    }
}
