/*
 * Exercises the settings, feedback and translate screens through their views and the stored
 * preferences. Each test writes the preferences first, then builds the activity with Robolectric's
 * setup(). It then checks labels, dialogs, started intents, toasts, results and whether the screen
 * finishes. The last test also starts a local translation page server, then idles the main looper
 * repeatedly until the screen finishes, because the translation answer arrives on another thread.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;

import prefs.MySharedPreference;
import translate.TranslatePageServer;
import utils.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackTranslateTest {

    /**
     * Same preferences the screens read. Tests write with commit() before building an activity, so
     * the values are stored when setup() reads them.
     */
    private final SharedPreferences prefs = new MySharedPreference(RuntimeEnvironment.getApplication()).prefs;

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setup() drives the activity through create, start and resume. A null intent lets Robolectric
     * supply a default one.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void settingsShowStoredChoicesAndChangeThem() {
        // Position 2 of the language list is the one labelled Français, as the label assertion
        // below shows.
        prefs.edit().putString("weekStart", "Saturday").putInt("languageSelectedPos", 2).putBoolean("notificationInSetting", true).commit();
        ActivityNewDSettings screen = start(ActivityNewDSettings.class, null);
        assertEquals("Settings", text(screen, R.id.tvFragment));
        assertEquals("Saturday", text(screen, R.id.tvDay));
        assertEquals("Français", text(screen, R.id.tvAppLanguage));

        screen.findViewById(R.id.tabStartDateOfWeek).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 2 of the week-start dialog is Sunday. Clicking it stores the choice, updates the
        // label and dismisses the dialog.
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals("Sunday", prefs.getString("weekStart", null));
        assertEquals("Sunday", text(screen, R.id.tvDay));
        assertFalse(dialog.isShowing());

        SwitchCompat notification = screen.findViewById(R.id.switchAppNotification);
        assertTrue(notification.isChecked());
        // The default of true in the check below means it only passes if false was actually
        // written by the switch.
        notification.performClick();
        assertFalse(prefs.getBoolean("notificationInSetting", true));

        screen.findViewById(R.id.tabLanguage).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityLanguagesSetting.class.getName(), next.getComponent().getClassName());
        // fromSetting tells the language screen it was opened from settings. StartScreensTest
        // shows that this makes its toolbar visible and skips the home screen.
        assertTrue(next.getBooleanExtra("fromSetting", false));

        screen.findViewById(R.id.ivBackPress).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsShowMondayForAnyOtherWeekStart() {
        // Friday is not one of the dialog choices checked here, and it is displayed as Monday.
        prefs.edit().putString("weekStart", "Friday").commit();
        ActivityNewDSettings screen = start(ActivityNewDSettings.class, null);
        assertEquals("Monday", text(screen, R.id.tvDay));
        // Back through the dispatcher finishes settings with no confirmation step.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackMailsTheTickedIssuesWithAppOsAndDevice() {
        ActivityNewDFeedback screen = start(ActivityNewDFeedback.class, null);
        EditText other = screen.findViewById(R.id.etWriteOtherIssues);
        // Nothing ticked: no message, a hint instead of the mail.
        screen.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please choose an issue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((CheckBox) screen.findViewById(R.id.checkBox3)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.checkBox2)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.checkBox3)).setChecked(false);
        // checkBox3 was ticked and then unticked, so only checkBox2's issue should reach the mail
        // body. The other-issues field stays hidden until checkBox4 is ticked.
        assertEquals(View.GONE, other.getVisibility());
        ((CheckBox) screen.findViewById(R.id.checkBox4)).setChecked(true);
        assertEquals(View.VISIBLE, other.getVisibility());
        // The surrounding spaces check trimming. The ampersand checks that the body is encoded, so
        // a raw "&" cannot split the mailto query.
        other.setText("  Lost a note & more ");
        screen.findViewById(R.id.txtSubmit).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SENDTO intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String uri = mail.getData().toString();
        assertTrue(uri.startsWith("mailto:support@notes.example?subject="));
        // The body starts 6 characters after "&body=". It decodes to one line per ticked issue,
        // then "Other: " plus the trimmed text. The "&" typed by the user is encoded, so indexOf
        // finds only the real separator.
        assertEquals("The app crashes or freezes\nOther: Lost a note & more", Uri.decode(uri.substring(uri.indexOf("&body=") + 6)));
        // The subject sits between "subject=" (8 characters) and "&body=".
        String subject = Uri.decode(uri.substring(uri.indexOf("subject=") + 8, uri.indexOf("&body=")));
        // The expected values are built from Build fields, so the check holds on whatever device
        // Robolectric simulates.
        assertTrue(subject, subject.startsWith("Feedback: Voice Notepad") && subject.contains("OS Version- " + Build.VERSION.SDK_INT)
                && subject.contains("Device Model-" + Build.MANUFACTURER + " " + Build.MODEL));
    }

    @Test
    public void feedbackCancelAndBackClose() {
        // Each way out finishes the screen, so a fresh instance is started for cancel, the back
        // icon and the system back.
        ActivityNewDFeedback screen = start(ActivityNewDFeedback.class, null);
        screen.findViewById(R.id.txtCancel).performClick();
        assertTrue(screen.isFinishing());
        screen = start(ActivityNewDFeedback.class, null);
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
        screen = start(ActivityNewDFeedback.class, null);
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void translateSearchesLanguagesAndBackLeavesSearchFirst() {
        // Looks German up by its code instead of a fixed index, so the test holds if the list is
        // reordered. Its position is what the screen stores.
        int german = AdConfig.getLanguages().indexOf(AdConfig.getLanguages().stream().filter(l -> l.code.equals("de")).findFirst().get());
        prefs.edit().putInt("translateLanguageSelected", german).commit();
        ActivityNewdTranslate screen = start(ActivityNewdTranslate.class, null);
        RecyclerView list = screen.findViewById(R.id.rvTranslate);
        EditText search = screen.findViewById(R.id.etSearch);
        assertEquals("German", screen.selectedLanguage.label);
        assertEquals(AdConfig.getLanguages().size(), list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.adFrameTranslate).getVisibility());

        screen.findViewById(R.id.ivBtnSearch).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvFragment).getVisibility());
        // "ench" appears in one language label only, so a single row remains.
        search.setText("ench");
        assertEquals(1, list.getAdapter().getItemCount());

        // The first back only closes search, restoring the title and the full list. Only the
        // second back finishes the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvFragment).getVisibility());
        assertEquals(AdConfig.getLanguages().size(), list.getAdapter().getItemCount());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void translateReturnsTheTickedTextsInTheChosenLanguage() throws Exception {
        // A BindException means the port is already bound in this JVM. The test then uses the
        // server that is already listening.
        try {
            TranslatePageServer.start();
        } catch (BindException alreadyServed) {
            // another copy of the stand-in answers on this port
        }
        // The intent has no component; Robolectric fills it in for the activity class being built.
        Intent intent = new Intent().putExtra("title", "Hello").putExtra("description", "Good day");
        ActivityNewdTranslate screen = start(ActivityNewdTranslate.class, intent);
        RecyclerView list = screen.findViewById(R.id.rvTranslate);
        screen.findViewById(R.id.ivBtnSearch).performClick();
        ((EditText) screen.findViewById(R.id.etSearch)).setText("french");
        // Lowercase "french" still finds the row. The list is measured and laid out by hand
        // because RecyclerView creates no child views without a layout pass, and getChildAt(0)
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        list.getChildAt(0).performClick();
        // Picking a row stores that language's index in the full AdConfig list.
        assertEquals(AdConfig.getLanguages().indexOf(screen.selectedLanguage), prefs.getInt("translateLanguageSelected", -1));

        CheckBox title = screen.findViewById(R.id.checkboxTitle);
        ((CheckBox) screen.findViewById(R.id.checkboxDesc)).setChecked(false);
        title.setChecked(false);
        // With both boxes unticked there is nothing to translate, so the button is disabled.
        assertFalse(screen.findViewById(R.id.tvDoTranslate).isEnabled());
        title.setChecked(true);
        screen.findViewById(R.id.tvDoTranslate).performClick();
        // Polls up to 300 times at 10 ms, about three seconds. Each idle lets the reply posted
        // from the network thread run, until the screen finishes with its result.
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("fr", result.getStringExtra("language"));
        // The server's reply puts the language code in brackets before the text.
        assertEquals("[fr] Hello", result.getStringExtra("title"));
        // The unticked description is left out of the result entirely.
        assertFalse(result.hasExtra("description"));
    }
}
