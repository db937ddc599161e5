/*
 * Drives the note editor screen end to end under Robolectric. Each test opens AddNewNoteActivity
 * with an intent, acts on its views, popups and dialogs through the small helpers, then checks the
 * result in the shared repositories, the alarm manager or the intents the screen started. Every
 * helper click idles the main looper afterwards, so posted work, new dialogs and adapter updates
 * have landed before the next line runs. Dialogs are always taken as the latest one shown, so
 * steps must open them in the order the test expects.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import di.SingletonComponentImpl;
import models.NoteContentItem;
import models.NoteItem;
import models.ReminderModel;

@RunWith(RobolectricTestRunner.class)
public class AddNewNoteTest {
    /**
     * The test application, shared with every activity these tests build.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same component the activities get from this application, so the repositories read here
     * hold what the screen wrote.
     */
    final SingletonComponentImpl store = SingletonComponentImpl.get(app);

    /**
     * Runs the main-looper tasks due within the next 50 ms of fake time, which is enough for the
     * work a click posts.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }
    /**
     * The most recently shown dialog in the process; callers rely on their previous click having
     * opened the one they mean.
     */
    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }
    static void click(View v) { v.performClick(); idle(); }
    static void click(Dialog d, int id) { click(d.findViewById(id)); }
    /**
     * Casts to the platform AlertDialog, which DatePickerDialog and TimePickerDialog extend; the
     * appcompat AlertDialog used in the mic test would not pass this cast.
     */
    static void ok(Dialog d) { click(((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)); }

    /**
     * Builds the activity through create, start, resume and visible, then idles so the first
     * adapter pass has run. A null intent is accepted and opens a blank new note.
     */
    static AddNewNoteActivity open(Intent intent) {
        AddNewNoteActivity screen = Robolectric.buildActivity(AddNewNoteActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Only works for rows the RecyclerView has laid out, because findViewHolderForAdapterPosition
     * returns null otherwise; position 0 is the first text block.
     */
    static EditText block(AddNewNoteActivity screen, int position) {
        return screen.binding.rvWriteNote.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.etBlockText);
    }

    /**
     * Clicks the anchor to open the screen's popupWindow, collects the views whose text matches
     * the row label, and clicks the first match.
     */
    static void popup(AddNewNoteActivity screen, View anchor, String row) {
        click(anchor);
        ArrayList<View> found = new ArrayList<>();
        screen.popupWindow.getContentView().findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /**
     * Lets the screen's microphone checks pass without a runtime permission prompt.
     */
    void grantMic() { shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO); }

    @Test
    public void newNoteSavedWithReminderThenReopenedShowsItAndSavesTheEdit() {
        // The categoryName extra starts a new note in that category, and getParentNoteId gives the
        // id the note will be stored under.
        AddNewNoteActivity screen = open(new Intent().putExtra("categoryName", "Work"));
        long id = screen.getParentNoteId();
        screen.binding.etTitleInputNewD.setText("Trip");
        block(screen, 0).setText("Pack bags");
        // Tomorrow, so the reminder lies in the future; the current time of day is carried along
        // until the fields are overwritten below.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Each picker is moved and then confirmed with its positive button, as a user would do it.
        click(screen.binding.tvReminderDate);
        ((DatePickerDialog) dialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ok(dialog());
        click(screen.binding.tvReminderTime);
        ((TimePickerDialog) dialog()).updateTime(14, 30);
        ok(dialog());
        // Saving starts the home screen with isRefresh set; that intent is read first, and the
        // stored rows are checked after it.
        click(screen.binding.btnSave);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainDrawyerActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isRefresh", false));
        NoteItem note = store.noteRepository.getNote(id);
        assertEquals("Trip", note.title);
        assertEquals("Pack bags", note.content);
        assertEquals("Work", note.category);
        // The expected date uses the same dd/MM/yyyy pattern with a fixed English locale, so the
        // comparison does not depend on the device locale.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(day.getTime());
        ReminderModel reminder = store.reminderRepository.getReminder(id);
        assertEquals(date, reminder.reminderDate);
        assertEquals("02:30 PM", reminder.reminderTime);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm should fire tomorrow at 14:30:00. MILLISECOND is not reset, so it still holds
        // the value from Calendar.getInstance; dividing both sides by 1000 drops it.
        day.set(Calendar.HOUR_OF_DAY, 14);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        assertEquals(day.getTimeInMillis() / 1000, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() / 1000);

        // An id extra loads the saved note instead of creating a new one, and the save button then
        // reads as update.
        AddNewNoteActivity edit = open(new Intent().putExtra("id", id));
        assertEquals("Trip", edit.binding.etTitleInputNewD.getText().toString());
        assertEquals("Pack bags", block(edit, 0).getText().toString());
        assertEquals("Work", edit.binding.tvCategoryName.getText().toString());
        assertEquals(date, edit.binding.tvReminderDate.getText().toString());
        assertEquals(edit.getString(R.string.update), edit.binding.btnSave.getText().toString());
        edit.binding.etTitleInputNewD.setText("Trip to Rome");
        // The reminder is cleared before saving. The count of 1 afterwards shows that saving the
        // edit kept a single text block rather than adding a second one.
        click(edit.binding.ivClearReminder);
        click(edit.binding.btnSave);
        assertEquals("Trip to Rome", store.noteRepository.getNote(id).title);
        assertEquals(1, store.noteRepository.getItems(id).size());
    }

    @Test
    public void coloursBoldAndEyeComforterAreKept() {
        AddNewNoteActivity screen = open(null);
        // The colour dialog's swatches are found by content description, not by the text they
        // show.
        click(screen.binding.ivFontColor);
        ArrayList<View> swatch = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(swatch, "#FFE53935", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(swatch.get(0));
        // Picking a swatch closes the dialog and recolours the title straight away.
        assertFalse(dialog().isShowing());
        assertEquals(0xFFE53935, screen.binding.etTitleInputNewD.getCurrentTextColor());

        click(screen.binding.ivBackgroundColor);
        assertEquals(View.VISIBLE, screen.binding.backgroundsPanel.getVisibility());
        // Passing false skips the scroll animation, and the idle lets the pager attach page 3
        // before its views are searched.
        screen.binding.vpBackgrounds.setCurrentItem(3, false);
        idle();
        ArrayList<View> page = new ArrayList<>();
        screen.binding.vpBackgrounds.findViewsWithText(page, "background 3", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(page.get(0));
        assertEquals(View.GONE, screen.binding.backgroundsPanel.getVisibility());

        click(screen.binding.ivBold);
        assertEquals(Typeface.BOLD, screen.binding.etTitleInputNewD.getTypeface().getStyle());
        click(screen.binding.ivEyeComforter);
        assertEquals(View.VISIBLE, screen.binding.eyeComforterOverlay.getVisibility());
        // A second screen opened afterwards starts with the overlay already showing, so the eye
        // comforter choice is kept outside this activity instance.
        assertTrue(open(null).binding.eyeComforterOverlay.getVisibility() == View.VISIBLE);

        // Saving stores indexes rather than colour values: background page 3, and font colour
        // index 2 for the swatch picked above.
        click(screen.binding.btnSave);
        NoteItem note = store.noteRepository.getNote(screen.getParentNoteId());
        assertEquals(3, note.backgroundColorIndex);
        assertEquals(2, note.fontColorIndex);
    }

    @Test
    public void lockNeedsMatchingPasswordsAndIsStored() {
        AddNewNoteActivity screen = open(null);
        click(screen.binding.ivLock);
        Dialog lock = dialog();
        // The hint row is showing while no password has been set.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.llPasswordHint).getVisibility());
        ((EditText) lock.findViewById(R.id.etNotePassword)).setText("1234");
        ((EditText) lock.findViewById(R.id.etConfirmNotePassword)).setText("12");
        // A confirmation of "12" against "1234" does not match, so the dialog stays open.
        click(lock, R.id.tvLockConfirm);
        assertTrue(lock.isShowing());
        ((EditText) lock.findViewById(R.id.etConfirmNotePassword)).setText("1234");
        click(lock, R.id.tvLockConfirm);
        assertFalse(lock.isShowing());
        // Once saved, the password is on the note and also in the screen's preferences.
        click(screen.binding.btnSave);
        NoteItem note = store.noteRepository.getNote(screen.getParentNoteId());
        assertTrue(note.protectWithPin);
        assertEquals("1234", note.password);
        assertEquals("1234", screen.getPrefs().getPassword());
    }

    @Test
    public void shareSendsTitleAndText() {
        AddNewNoteActivity screen = open(null);
        screen.binding.etTitleInputNewD.setText("Milk");
        block(screen, 0).setText("two litres");
        // Share starts a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT. Its
        // text is the title, a newline, then the first block.
        click(screen.binding.ivShare);
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Milk\ntwo litres", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesThePanelThenLeavesAndDropsTheUnsavedNote() {
        // Built without the open helper so the controller is kept and the activity can be
        // destroyed later in the test.
        ActivityController<AddNewNoteActivity> controller = Robolectric.buildActivity(AddNewNoteActivity.class).setup();
        AddNewNoteActivity screen = controller.get();
        long id = screen.getParentNoteId();
        click(screen.binding.ivBackgroundColor);
        // The first back press only hides the open background panel and does not finish the
        // screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, screen.binding.backgroundsPanel.getVisibility());
        assertFalse(screen.isFinishing());
        click(screen.binding.ivBack);
        assertTrue(screen.isFinishing());
        // Destroying the activity after leaving without saving removes the note row that was
        // created when the screen opened.
        controller.destroy();
        idle();
        assertNull(store.noteRepository.getNote(id));
    }

    @Test
    public void micTypesIntoTheFocusedTitleElseListensInTheChosenLanguage() {
        grantMic();
        // Registers an activity for ACTION_RECOGNIZE_SPEECH so the system speech prompt resolves
        // to something.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example", "org.example.Voice"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.example", "org.example.Voice"),
                new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        AddNewNoteActivity screen = open(null);
        // With the title focused, the mic starts the speech activity for a result, and the first
        // returned phrase is written into the title.
        screen.binding.etTitleInputNewD.requestFocus();
        click(screen.binding.ivMic);
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("Groceries")));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals("Groceries", screen.binding.etTitleInputNewD.getText().toString());

        // Registers a RecognitionService so the in-app SpeechRecognizer path has a service to bind
        // to.
        ComponentName service = new ComponentName("org.example", "org.example.Recogniser");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // With the title not focused, the mic opens a sheet instead; its language row opens a
        // list, and item 1 is chosen from it.
        screen.binding.etTitleInputNewD.clearFocus();
        click(screen.binding.ivMic);
        click(dialog(), R.id.clChooseLangActivity);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // The language list is the newest dialog, so the listening sheet is the one shown just
        // before it.
        Dialog sheet = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        // The language saved in preferences by that choice must be the one passed to the
        // recogniser.
        String language = screen.getPrefs().sharedPreferences.getString("speechLanguageCode", "");
        click(sheet, R.id.btnStartListening);
        SpeechRecognizer recogniser = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals(language, shadowOf(recogniser).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("eggs")));
        // Results delivered by the recogniser are written into the first block.
        shadowOf(recogniser).triggerOnResults(results);
        idle();
        assertEquals("eggs", screen.getWriteNoteAdapter().getCurrentList().get(0).text);
    }

    @Test
    public void recordSheetRecordsStopsAndSavesAnAudioBlockThatOpensThePlayer() {
        grantMic();
        AddNewNoteActivity screen = open(null);
        // The attach audio row opens a sheet with record, save and pick-from-files actions.
        popup(screen, screen.binding.ivAttach, screen.getString(R.string.attach_audio));
        Dialog sheet = dialog();
        // The first click starts recording and changes the row label to Stop; the second click
        // stops it.
        click(sheet, R.id.clRecordAudio);
        assertTrue(screen.isRecording());
        assertEquals("Stop", ((TextView) sheet.findViewById(R.id.tvRecordAudio)).getText().toString());
        click(sheet, R.id.clRecordAudio);
        assertFalse(screen.isRecording());
        // Saving closes the sheet and inserts the recording as block 1, right after the first text
        // block, with type 3 and a path ending in .amr.
        click(sheet, R.id.clSaveRecording);
        assertFalse(sheet.isShowing());
        List<NoteContentItem> blocks = screen.getWriteNoteAdapter().getCurrentList();
        assertEquals(3, blocks.get(1).type);
        assertTrue(blocks.get(1).path.endsWith(".amr"));

        // Tapping the block's file label opens ExoPlayerActivity with that block's path.
        click(screen.binding.rvWriteNote.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvBlockFile));
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(blocks.get(1).path, player.getStringExtra("path"));
    }

    @Test
    public void pickedPdfAndAudioAreCopiedIntoBlocksThatOpenTheViewerAndPlayer() throws Exception {
        // The document picker answers content URIs; the name comes from the provider.
        Uri pdf = Uri.parse("content://docs/document/42"), audio = Uri.parse("content://docs/document/43");
        // A one-row cursor answers the DISPLAY_NAME query for the PDF, so its copy is named
        // plan.pdf. The audio URI has no cursor, and its copy ends up named after the last path
        // segment, "43".
        RoboCursor name = new RoboCursor();
        name.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        name.setResults(new Object[][] {{"plan.pdf"}});
        shadowOf(app.getContentResolver()).setCursor(pdf, name);
        // PdfViewerTest.pdf() supplies a real file for the viewer to render; the "1 / 2" label
        // below shows it has two pages.
        shadowOf(app.getContentResolver()).registerInputStream(pdf, new FileInputStream(PdfViewerTest.pdf()));
        // Two bytes are enough to prove the content was copied, by checking the file length.
        shadowOf(app.getContentResolver()).registerInputStream(audio, new ByteArrayInputStream(new byte[] {1, 2}));
        AddNewNoteActivity screen = open(null);
        popup(screen, screen.binding.ivAttach, screen.getString(R.string.attach_file));
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picked document is copied under the app files directory before its block is added at
        // position 1.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pdf));
        idle();
        click(screen.binding.rvWriteNote.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvBlockFile));
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        // The viewer class is matched by its name inside the activities package.
        assertEquals(AddNewNoteActivity.class.getPackage().getName() + ".OpenFdfActivity", viewer.getComponent().getClassName());
        File copy = new File(viewer.getStringExtra("uri"));
        assertEquals("plan.pdf", copy.getName());
        assertTrue(copy.getPath().startsWith(app.getFilesDir().getPath()));
        // Runs AsyncTask work inline so the viewer has finished loading before its page label is
        // read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity shown = Robolectric.buildActivity(OpenFdfActivity.class, viewer).setup().get();
        idle();
        // The first child of pdfView shows the page counter, here page 1 of 2.
        assertEquals("1 / 2", ((TextView) ((ViewGroup) shown.findViewById(R.id.pdfView)).getChildAt(0)).getText().toString());

        // The permission is granted before the audio sheet is opened, the same order as in the
        // recording test.
        grantMic();
        popup(screen, screen.binding.ivAttach, screen.getString(R.string.attach_audio));
        click(dialog(), R.id.clPickAudioFromFiles);
        picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(audio));
        idle();
        // The picked audio becomes block 2, after the PDF block.
        click(screen.binding.rvWriteNote.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvBlockFile));
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals("43", new File(player.getStringExtra("path")).getName());
        // A length of 2 matches the two bytes registered for the audio URI.
        assertEquals(2, new File(player.getStringExtra("path")).length());

        click(screen.binding.btnSave);
        List<NoteContentItem> stored = store.noteRepository.getItems(screen.getParentNoteId());
        // After saving, the PDF block is stored with type 6 and the path of the copied file.
        assertEquals(6, stored.get(1).type);
        assertEquals(copy.getPath(), stored.get(1).path);
    }
}
