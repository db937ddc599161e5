/*
 * Tests VoiceNotpadEdit, the voice-note editor: speech input for title and body, the language
 * list, colours, lock, delete, copy and translation. recogniser registers a recognition service,
 * optionally a voice-typing activity, and a receiver that answers the language-details broadcast
 * with tags; which of these exist decides what the screen offers. open builds the activity with
 * window focus and drains the looper. The dialog helpers press a button in the latest dialog and
 * drain again. stored reads the first voice note back from the database, so saves and deletes are
 * checked against storage.
 */
package com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.*;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.LineEditText;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.*;

import app.notes.model.NoteItem;
import app.notes.storage.NoteStore;
import app.notes.ui.AppPrefs;
import translate.TranslatePageServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceEditTest {
    /**
     * Package name the screen looks for among recognisers; the tests expect it in the link opened
     * when it is missing and in the settings intent after an audio error.
     */
    static final String GOOGLE = "com.google.android.googlequicksearchbox";
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The receiver returns this list, and the spinner shows one entry per tag. Tests select
     * languages by index, for example fr-FR at 21.
     */
    final ArrayList<String> tags = new ArrayList<>(Arrays.asList(("af-ZA am-ET ar-EG bg-BG bn-BD ca-ES cs-CZ da-DK de-DE el-GR en-AU en-GB "
            + "en-IN en-US es-ES es-US et-EE eu-ES fa-IR fi-FI fr-CA fr-FR gl-ES gu-IN he-IL hi-IN hr-HR hu-HU hy-AM id-ID").split(" ")));

    // a device's recogniser: its service, voice-typing activity if asked, language-details receiver
    void recogniser(String pkg, boolean voiceActivity) {
        // Adds a Recogniser service filtered for RecognitionService.SERVICE_INTERFACE and, when
        // asked, a Voice activity for ACTION_RECOGNIZE_SPEECH. The IfNotPresent calls keep a
        // repeated package from adding a component twice.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName service = new ComponentName(pkg, pkg + ".Recogniser"), voice = new ComponentName(pkg, pkg + ".Voice");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        if (voiceActivity) {
            pm.addActivityIfNotPresent(voice);
            pm.addIntentFilterForActivity(voice, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        }
        // The receiver is registered on the application, so it answers every later
        // language-details broadcast in the test. setResultExtras hands the tags back through the
        // ordered broadcast's result.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle details = new Bundle();
                details.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, tags);
                setResultExtras(details);
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS));
    }

    static VoiceNotpadEdit open(Intent intent) {
        // Focus is delivered as on a device, and idle(0) runs what the activity posted during
        // setup.
        VoiceNotpadEdit edit = Robolectric.buildActivity(VoiceNotpadEdit.class, intent).setup().windowFocusChanged(true).get();
        idle(0);
        return edit;
    }

    static void idle(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }
    /**
     * Draining after the click makes any dialog it opened the latest one.
     */
    static void click(Dialog d, int id) { d.findViewById(id).performClick(); idle(0); }
    static void ok(Dialog d) { ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle(0); }
    static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }
    /**
     * The most recently created SpeechRecognizer; the body tests compare identities to see whether
     * the screen built a new one.
     */
    static SpeechRecognizer recogniser() { return ShadowSpeechRecognizer.getLatestSpeechRecognizer(); }
    /**
     * Builds a result bundle the way onResults receives it, with one hypothesis under
     * RESULTS_RECOGNITION.
     */
    static Bundle heard(String text) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return b;
    }

    NoteItem stored() {
        NoteStore store = new NoteStore(app);
        store.openDatabase();
        List<NoteItem> notes = store.loadNotesByType(1, AppPrefs.getInstance());
        // Null when no voice note exists, otherwise the first note returned.
        return notes == null ? null : notes.get(0);
    }

    /**
     * btnCP opens the chooser and button selects text or background. The swatch with the given
     * content description is then pressed and confirmed.
     */
    static void pickColour(VoiceNotpadEdit edit, int button, String colour) {
        edit.findViewById(R.id.btnCP).performClick();
        click(dialog(), button);
        ArrayList<View> found = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(found, colour, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        ok(dialog());
    }

    /**
     * No on the lock offer saves without a password.
     */
    static void saveUnlocked(VoiceNotpadEdit edit, String title) {
        edit.titleField.setText(title);
        edit.findViewById(R.id.save).performClick();
        click(dialog(), R.id.btnNo);
    }

    @Test
    public void titleMicStartsRecogniserAndSetsTitleElseCodesOwnMessages() {
        // With no recogniser registered, the title mic shows the not-active message.
        open(null).findViewById(R.id.titleMic).performClick();
        assertEquals("Voice Recognition Engine on Your Device is Not Active", text(dialog(), android.R.id.message));
        recogniser("org.example.speech", false);
        // With only another package's recogniser, opening shows the No_Speech_Recognizer alert at
        // once. OK opens a link whose data ends in id= and the expected package.
        VoiceNotpadEdit other = open(null);
        assertEquals(other.getString(R.string.No_Speech_Recognizer), text(dialog(), androidx.appcompat.R.id.alertTitle));
        ok(dialog());
        assertTrue(shadowOf(other).getNextStartedActivity().getDataString().endsWith("id=" + GOOGLE));

        recogniser(GOOGLE, true);
        // With the expected package and its voice activity, the title mic starts that activity for
        // a result, with request code 222 and the tag at position 24.
        VoiceNotpadEdit edit = open(null);
        edit.findViewById(R.id.titleMic).performClick();
        IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(222, asked.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(tags.get(24), asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Shopping list")));
        // The first entry of EXTRA_RESULTS replaces the title.
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals("Shopping list", edit.titleField.getText().toString());
    }

    @Test
    public void bodyMicAppendsResultsKeepsListeningInChosenLanguageAndShowsErrorDialogs() {
        recogniser(GOOGLE, false);
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<VoiceNotpadEdit> screen = Robolectric.buildActivity(VoiceNotpadEdit.class).setup().windowFocusChanged(true);
        VoiceNotpadEdit edit = screen.get();
        edit.languageSpinner.setSelection(tags.indexOf("fr-FR"));
        idle(0);
        edit.findViewById(R.id.bodyTextMic).performClick();
        // Advancing 1 ms runs the posted start of listening before the recogniser is read.
        idle(1);
        SpeechRecognizer first = recogniser();
        assertEquals("fr-FR", shadowOf(first).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // A result or an ERROR_NO_MATCH each lead to a new recogniser within 175 ms, so listening
        // continues. Results append on new lines, so "buy milk" then "and bread" gives "buy
        // milk\nand bread".
        shadowOf(first).triggerOnResults(heard("buy milk"));
        idle(175);
        SpeechRecognizer second = recogniser();
        assertNotSame(first, second);
        shadowOf(second).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle(175);
        assertNotSame(second, recogniser());
        shadowOf(recogniser()).triggerOnResults(heard("and bread"));
        assertEquals("buy milk\nand bread", edit.bodyField.getText().toString());
        // ERROR_AUDIO shows its own message, and OK opens the app-details settings of the
        // recogniser's package.
        shadowOf(recogniser()).triggerOnError(SpeechRecognizer.ERROR_AUDIO);
        assertEquals(edit.getString(R.string.ERROR_AUDIO_Content), text(dialog(), android.R.id.message));
        ok(dialog());
        Intent settings = shadowOf(edit).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + GOOGLE, settings.getDataString());

        SpeechRecognizer last = recogniser();
        // Tapping while listening stops: within 500 ms the last recogniser is destroyed and a
        // toast confirms it.
        edit.findViewById(R.id.bodyTextMic).performClick();
        idle(500);
        assertTrue(shadowOf(last).isDestroyed());
        assertEquals("Speech recognizer stop.", ShadowToast.getTextOfLatestToast());

        // a restart still queued when the screen is destroyed starts no recogniser
        edit.findViewById(R.id.bodyTextMic).performClick();
        idle(1);
        shadowOf(recogniser()).triggerOnResults(heard("eggs"));
        SpeechRecognizer stopped = recogniser();
        // Destroying the screen before the 175 ms restart runs must leave the latest recogniser
        // unchanged.
        screen.destroy();
        idle(175);
        assertSame(stopped, recogniser());
    }

    @Test
    public void languagesComeFromTheRecogniserAndStayWithTheNote() {
        recogniser(GOOGLE, false);
        VoiceNotpadEdit edit = open(null);
        Spinner spinner = edit.languageSpinner;
        // The spinner is filled from the receiver's tags and starts at position 24.
        assertEquals(tags.size(), spinner.getCount());
        assertEquals(24, spinner.getSelectedItemPosition());
        int french = tags.indexOf("fr-FR");
        // Entries show display names, so fr-FR appears as "French (France)".
        assertEquals("French (France)", spinner.getItemAtPosition(french));
        spinner.setSelection(french);
        saveUnlocked(edit, "Lecture");
        // The selected index, 21 for fr-FR, is stored as languageId.
        assertEquals(french, stored().languageId);

        VoiceMainActivity list = Robolectric.buildActivity(VoiceMainActivity.class).setup().get();
        // Opening the note from the voice list passes its id and language, so the spinner comes
        // back at index 21.
        VoiceListTest.row(list, 0).performClick();
        VoiceNotpadEdit reopened = open(shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("Lecture", reopened.titleField.getText().toString());
        assertEquals(french, reopened.languageSpinner.getSelectedItemPosition());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textColourRulesTheLinesAndBackgroundColourFillsTheBody() {
        VoiceNotpadEdit edit = open(null);
        // The banner, and later the colour dialog's ad container, stay hidden.
        assertEquals(View.GONE, edit.bannerContainer.getVisibility());
        pickColour(edit, R.id.btnText, "#FFFF0000");
        assertEquals(View.GONE, edit.colorDialogView.findViewById(R.id.ad_container).getVisibility());
        pickColour(edit, R.id.btnBackground, "#FF0000FF");
        LineEditText body = edit.bodyField;
        assertEquals(Color.RED, body.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) edit.bodyLayout.getBackground()).getColor());
        // Native graphics mode makes body.draw render real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888);
        body.draw(new Canvas(bitmap));
        // Samples two pixels in from the right edge and one below the first line's baseline, where
        // the ruled line is drawn in the text colour. ORing in 0xFF000000 ignores alpha from
        // blending. Five pixels lower, the body's own pixels are fully transparent, because the
        // blue fill belongs to bodyLayout behind it.
        int x = bitmap.getWidth() - 2, line = body.getLineBounds(0, null) + 1;
        assertEquals(Color.RED, bitmap.getPixel(x, line) | 0xFF000000);
        assertEquals(0, bitmap.getPixel(x, line + 5));
        saveUnlocked(edit, "Colours");
        // The text colour is stored as textColor and the background as color.
        assertEquals(Color.RED, stored().textColor);
        assertEquals(Color.BLUE, stored().color);
    }

    @Test
    public void saveOffersLockAndStoresPasswordThenDeleteAsksFirst() {
        VoiceNotpadEdit edit = open(null);
        edit.titleField.setText("Diary");
        edit.bodyField.setText("secret plans");
        edit.findViewById(R.id.save).performClick();
        // Yes on the lock offer opens a password dialog, which refuses an empty entry.
        click(dialog(), R.id.btnYes);
        Dialog pass = dialog();
        click(pass, R.id.btnYes);
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.enterPass)).setText("4321");
        click(pass, R.id.btnYes);
        assertTrue(edit.isFinishing());
        NoteItem note = stored();
        assertEquals("Diary|secret plans|4321", note.title + "|" + note.text + "|" + note.password);

        // Reopening by id with language_id 24. Saving an existing note skips the lock offer,
        // finishes at once and keeps the password.
        Intent reopen = new Intent().putExtra("_id", note.id).putExtra("language_id", 24);
        VoiceNotpadEdit opened = open(reopen);
        assertEquals("secret plans", opened.bodyField.getText().toString());
        opened.bodyField.setText("new plans");
        opened.findViewById(R.id.save).performClick();
        assertTrue(opened.isFinishing());
        assertEquals("new plans|4321", stored().text + "|" + stored().password);
        opened = open(reopen);
        // delete1 and delete both ask first. No keeps the note, and Yes removes it and finishes.
        opened.findViewById(R.id.delete1).performClick();
        click(dialog(), R.id.btnNo);
        assertNotNull(stored());
        opened.findViewById(R.id.delete).performClick();
        click(dialog(), R.id.btnYes);
        assertNull(stored());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void backWithTextAsksBeforeLeavingAndCopyPutsBodyOnClipboard() {
        VoiceNotpadEdit edit = open(null);
        // The trailing newline is dropped on copy, giving "call mum".
        edit.bodyField.setText("call mum\n");
        edit.findViewById(R.id.copy1).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("call mum", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With text in the body, back asks first, and Yes leaves without saving.
        edit.onBackPressed();
        assertEquals("Do you want to exit without save?", text(dialog(), R.id.Message));
        assertFalse(edit.isFinishing());
        click(dialog(), R.id.btnYes);
        assertTrue(edit.isFinishing());
        assertNull(stored());
    }

    @Test
    public void translatesTitleAndBodyThroughThePage() throws Exception {
        try {
            TranslatePageServer.start();
        } catch (java.net.BindException alreadyServed) {
            // another sandbox of this run started the same stand-in on this port
        }
        // AsyncTask work runs inline, so translations are done before the asserts with no polling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        VoiceNotpadEdit edit = open(null);
        edit.titleField.setText("hello");
        edit.bodyField.setText("good morning");
        // Title translation runs through ivTranslate, btnText and ivtranslate, and the result is
        // prefixed with the language code.
        translate(edit, R.id.ivTranslate, R.id.btnText, "French", R.id.ivtranslate);
        assertEquals("[fr] hello", edit.titleField.getText().toString());
        // Body translation uses the other controls: tvTranslate, btnBackground and tvtranslate.
        translate(edit, R.id.tvTranslate, R.id.btnBackground, "German", R.id.tvtranslate);
        assertEquals("[de] good morning", edit.bodyField.getText().toString());
    }

    /**
     * Selects the language by its index in R.array.lang_array, so the name must match an entry
     * exactly.
     */
    static void translate(VoiceNotpadEdit edit, int open, int which, String language, int go) {
        edit.findViewById(open).performClick();
        click(dialog(), which);
        Spinner languages = dialog().findViewById(R.id.outSpinner);
        languages.setSelection(Arrays.asList(edit.getResources().getStringArray(R.array.lang_array)).indexOf(language));
        click(dialog(), go);
    }
}
