/*
 * Drives NotePadEdit through its toolbar, save, lock, delete, colour, copy and translate flows.
 * start opens it with an optional note id and fires the page-loaded callback. type sends the
 * page's re-callback URL, which carries the current HTML into body. script reads the last
 * JavaScript the activity evaluated. click and pick press a control, drain the looper and work the
 * latest dialog. stored re-reads a note through TextNoteListTest's shared NoteStore helper, so
 * every save or delete is checked against the database and not only the screen.
 */
package com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad;

import static com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.TextNoteListTest.add;
import static com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.TextNoteListTest.idle;
import static com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.TextNoteListTest.store;
import static com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.TextNoteListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.util.ArrayList;

import app.notes.model.NoteItem;
import app.notes.ui.AppPrefs;
import translate.TranslatePageServer;

/** The rich-text editor started as the list starts it; the editor page's callbacks are played by hand. */
@RunWith(RobolectricTestRunner.class)
public class NotePadEditTest {

    /**
     * Only positive ids are passed, as an int "_id" extra; -1 opens an empty editor for a new
     * note.
     */
    private static NotePadEdit start(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotePadEdit.class);
        if (id > 0) intent.putExtra("_id", (int) id);
        NotePadEdit edit = Robolectric.buildActivity(NotePadEdit.class, intent).setup().get();
        // Tests format and type only after this call, in the same order as a device where the page
        // finishes loading first.
        shadowOf(edit.editor).getWebViewClient().onPageFinished(edit.editor, "file:///android_asset/editor.html");
        return edit;
    }

    /** What the editor page reports as the user types. */
    private static void type(NotePadEdit edit, String html) {
        shadowOf(edit.editor).getWebViewClient().shouldOverrideUrlLoading(edit.editor, "re-callback://" + html);
    }

    private static String script(NotePadEdit edit) {
        return shadowOf(edit.editor).getLastEvaluatedJavascript();
    }

    /**
     * Returns the latest dialog even when the click opened none, which may be an older one; the
     * save test relies on this with assertSame.
     */
    private static Dialog click(NotePadEdit edit, int id) {
        edit.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Finds the swatch whose content description is the ARGB string, for example "#FFFF0000",
     * presses it and confirms the picker with its positive button. With no matching swatch,
     * found.get(0) throws.
     */
    private static void pick(View button, String argb) {
        button.performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, argb, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static NoteItem stored(long id) {
        // Returns null once the note is deleted, which the delete test checks.
        return store().findNote(id, 0);
    }

    @Test
    public void formattingButtonsReachTheEditorAndTypedTextReachesBody() {
        NotePadEdit edit = start(-1);
        // ids and calls are parallel arrays: the i-th button must emit a script starting with the
        // i-th call. The checkbox call is left open at setTodo( so its arguments are not checked.
        int[] ids = {R.id.undo, R.id.redo, R.id.bold, R.id.italic, R.id.subscript, R.id.superscript, R.id.strikethrough,
                R.id.underline, R.id.heading1, R.id.heading6, R.id.align_left, R.id.align_center, R.id.align_right,
                R.id.indent, R.id.outdent, R.id.insert_bullets, R.id.insert_numbers, R.id.blockquote, R.id.insert_checkbox};
        String[] calls = ("undo() redo() setBold() setItalic() setSubscript() setSuperscript() setStrikeThrough() setUnderline() "
                + "setHeading('1') setHeading('6') setJustifyLeft() setJustifyCenter() setJustifyRight() setIndent() setOutdent() "
                + "setBullets() setNumbers() setBlockquote() setTodo(").split(" ");
        for (int i = 0; i < ids.length; i++) {
            edit.findViewById(ids[i]).performClick();
            // The message argument prints the actual script when the prefix does not match.
            assertTrue(script(edit), script(edit).startsWith("javascript:RE." + calls[i]));
        }
        pick(edit.findViewById(R.id.txt_color), "#FFFF0000");
        // The picked #FFFF0000 reaches the page as #FF0000, with the alpha byte dropped.
        assertEquals("javascript:RE.setTextColor('#FF0000');", script(edit));
        pick(edit.findViewById(R.id.bg_color), "#FF0000FF");
        assertEquals("javascript:RE.setTextBackgroundColor('#0000FF');", script(edit));
        type(edit, "<b>milk</b>");
        assertEquals("<b>milk</b>", edit.body);
    }

    @Test
    public void saveNeedsATitleOffersTheLockForANewNoteAndUpdatesAStoredOne() {
        NotePadEdit edit = start(-1);
        // With no title, save only toasts and opens no lock offer.
        click(edit, R.id.save);
        assertEquals("Please enter title first.", ShadowToast.getTextOfLatestToast());
        edit.titleEdit.setText("Locked");
        type(edit, "secret");
        // Yes on the lock offer opens the password dialog, and an empty password is refused first.
        click(edit, R.id.save).findViewById(R.id.btnYes).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        password.findViewById(R.id.btnYes).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.enterPass)).setText(" 1234 ");
        // Surrounding spaces are trimmed, so " 1234 " is stored as 1234.
        password.findViewById(R.id.btnYes).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("secret", stored(edit.noteId).body);
        assertEquals("1234", stored(edit.noteId).password);
        long locked = edit.noteId;
        // Reopening the locked note by id and saving asks nothing more; it renames the note and
        // keeps the stored password.
        edit = start(locked);
        edit.titleEdit.setText("Still locked");
        click(edit, R.id.save);
        assertEquals("Still locked|1234", stored(locked).title + "|" + stored(locked).password);

        edit = start(-1);
        edit.titleEdit.setText("Open");
        // save1 opens the same kind of offer, and No stores the note with an empty password.
        click(edit, R.id.save1).findViewById(R.id.btnNo).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("", stored(edit.noteId).password);

        edit = start(edit.noteId);
        edit.titleEdit.setText("Renamed");
        assertSame(ShadowDialog.getLatestDialog(), click(edit, R.id.save)); // no lock offer
        assertTrue(edit.isFinishing());
        assertEquals("Renamed", stored(edit.noteId).title);
        assertEquals(3, store().loadNotesByType(0, AppPrefs.getInstance()).size()); // 2 notes, 1 ad slot
    }

    @Test
    public void deleteAsksFirstAndBackWithContentAsksBeforeLeaving() {
        long id = add("Old", "", 0);
        NotePadEdit edit = start(id);
        // delete and delete1 both ask first. No leaves the editor open, and Yes removes the row
        // and finishes.
        Dialog confirm = click(edit, R.id.delete);
        assertEquals(edit.getString(R.string.delete_message), ((TextView) confirm.findViewById(R.id.Message)).getText().toString());
        confirm.findViewById(R.id.btnNo).performClick();
        assertFalse(edit.isFinishing());
        click(edit, R.id.delete1).findViewById(R.id.btnYes).performClick();
        assertTrue(edit.isFinishing());
        assertNull(stored(id));

        edit = start(-1);
        edit.titleEdit.setText("Draft");
        // A title alone counts as content, so back asks first. Yes leaves without storing, and
        // loadNotesByType then returns null rather than an empty list.
        edit.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit without save?", ((TextView) ask.findViewById(R.id.Message)).getText().toString());
        ask.findViewById(R.id.btnYes).performClick();
        assertTrue(edit.isFinishing());
        assertNull(store().loadNotesByType(0, AppPrefs.getInstance()));
    }

    @Test
    public void noteColoursAreStoredAndShownAgain() {
        NotePadEdit edit = start(-1);
        edit.titleEdit.setText("Colours");
        // btnCP and btnCP1 open the colour chooser; its btnBackground and btnText buttons each
        // open a colour picker.
        pick(click(edit, R.id.btnCP).findViewById(R.id.btnBackground), "#FFFFFF00");
        pick(click(edit, R.id.btnCP1).findViewById(R.id.btnText), "#FF0000FF");
        assertEquals("javascript:RE.setTextColor('#0000FF');", script(edit));
        // Both colours are saved with the note, and reopening must apply them again.
        click(edit, R.id.save).findViewById(R.id.btnNo).performClick();

        edit = start(edit.noteId);
        // Color.YELLOW is #FFFFFF00 and Color.BLUE is #FF0000FF, so the stored values are exactly
        // the picked ARGB ints.
        assertEquals(Color.YELLOW, edit.backgroundColor);
        assertEquals(Color.BLUE, edit.textColor);
        assertEquals(Color.YELLOW, ((ColorDrawable) edit.scrollView.getBackground()).getColor());
    }

    @Test
    public void copyPutsThePlainTextOnTheClipboard() {
        NotePadEdit edit = start(-1);
        click(edit, R.id.copy);
        // With an empty body, copy only warns.
        assertEquals("No text copied", ShadowToast.getTextOfLatestToast());
        type(edit, "<b>Buy</b> milk");
        // copy1 copies the body with its tags stripped, so "<b>Buy</b> milk" becomes "Buy milk".
        click(edit, R.id.copy1);
        ClipboardManager clipboard = (ClipboardManager) edit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Buy milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ArrayList<View> snackbar = new ArrayList<>();
        // The snackbar is found by its text in the decor view, and exactly one must be showing.
        edit.getWindow().getDecorView().findViewsWithText(snackbar, "Text Copied", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, snackbar.size());
    }

    @Test
    public void translateReplacesTitleOrTextWithThePageTranslationAndTellsWhenOffline() throws Exception {
        // TranslatePageServer answers translation requests on a local port. A BindException means
        // a server is already listening there, and the test uses that one.
        try {
            TranslatePageServer.start();
        } catch (BindException alreadyServed) {
            // another copy of the stand-in answers on this port
        }
        NotePadEdit edit = start(-1);
        edit.titleEdit.setText("Hello");
        type(edit, "<i>Good</i> day");
        click(edit, R.id.ivTranslate).findViewById(R.id.btnText).performClick();
        Dialog languages = ShadowDialog.getLatestDialog();
        // The language dialog starts with Thai selected.
        assertEquals("Thai", ((Spinner) languages.findViewById(R.id.outSpinner)).getSelectedItem());
        languages.findViewById(R.id.tvtranslate).performClick();
        // Translation finishes off the main thread, so waitFor polls. The answer prefixes the
        // language code, giving "[th] Hello".
        waitFor(() -> edit.titleEdit.getText().toString().equals("[th] Hello"));

        // tvTranslate with btnBackground targets the body instead of the title, and ivtranslate
        // starts it.
        click(edit, R.id.tvTranslate).findViewById(R.id.btnBackground).performClick();
        languages = ShadowDialog.getLatestDialog();
        ((Spinner) languages.findViewById(R.id.outSpinner)).setSelection(26); // French
        languages.findViewById(R.id.ivtranslate).performClick();
        waitFor(() -> edit.body.equals("[fr] Good day"));
        // The tags are dropped, so "<i>Good</i> day" becomes "[fr] Good day", and the result
        // replaces the editor's HTML as well as body.
        assertEquals("[fr] Good day", edit.editor.getHtml());

        // With no active network, translating toasts instead of sending a request.
        shadowOf((ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(edit, R.id.ivTranslate).findViewById(R.id.btnText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivtranslate).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
