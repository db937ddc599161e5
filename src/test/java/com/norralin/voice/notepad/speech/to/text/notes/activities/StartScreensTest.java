/*
 * Covers the screens on the way into the app. The splash routes to the language picker or home
 * depending on the first-run and always-show flags, and asks for a WebView if none is installed.
 * The language picker handles search, selection and locale change, and the tests also cover the
 * premium screen's purchase attempt and the policy page's WebView lifecycle. nextScreen() reads
 * the application-level queue of started activities and skips intents for other packages.
 * startSplash() builds the splash and drains the main looper so its navigation runs.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.notes.ui.AppPrefs;
import utils.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return AppPrefs.preferences;
    }

    /**
     * Registers a package under the WebView provider's name in the shadow package manager. The
     * splash checks for it before moving on; without it, the dialog in
     * splashWithoutWebViewAsksAndRetries appears.
     */
    private void installWebView() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.webview";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The next screen of this app that was started (the permission request is skipped). */
    private String nextScreen() {
        Intent intent;
        // Each call removes one recorded intent. The loop drains the queue up to the first intent
        // aimed at this app and skips implicit intents with no component. It returns null once the
        // queue is empty.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    private SplashBActivity startSplash() {
        SplashBActivity splash = Robolectric.buildActivity(SplashBActivity.class).setup().get();
        // Idles so navigation the splash posts to the main looper actually runs.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void splashLeadsToLanguagesOnFirstRunAndHomeAfter() {
        installWebView();
        // Keeps the current face so the check below can see that the splash replaced it.
        Typeface monospace = Typeface.MONOSPACE;
        SplashBActivity splash = startSplash();
        // With no stored flags, the first run goes to the language picker.
        assertEquals(ActivityLanguagesSetting.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
        // The Application is AppClass, its injected fields are filled and the emoji pattern is built.
        AppClass appClass = (AppClass) app;
        assertTrue(appClass.notificationManager != null && appClass.mySharedPreference != null && appClass.appOpenManager != null);
        // The two surrogate pairs must be matched together as one group, so the pattern covers
        // modifier sequences and not just single code points.
        java.util.regex.Matcher emoji = com.vanniktech.emoji.EmojiManager.INSTANCE.emojiPattern.matcher("ok \uD83D\uDC4D\uD83C\uDFFD");
        assertTrue(emoji.find());
        assertEquals("\uD83D\uDC4D\uD83C\uDFFD", emoji.group());
        // The app's font from the assets replaces the monospace face.
        assertNotSame(monospace, Typeface.MONOSPACE);
        // Consent is not required, so the privacy item stays hidden.
        assertFalse(shadowOf(splash).getOptionsMenu().findItem(R.id.action_more).isVisible());

        // Once the first-run flag is false, the splash goes to home.
        prefs().edit().putBoolean("isUserFirstTime", false).commit();
        startSplash();
        assertEquals(MainDrawyerActivity.class.getName(), nextScreen());

        // The always-show flag sends the user to the language picker again, even after the first
        // run.
        prefs().edit().putBoolean("alwaysShowLangOnStart", true).commit();
        startSplash();
        assertEquals(ActivityLanguagesSetting.class.getName(), nextScreen());
    }

    @Test
    public void splashWithoutWebViewAsksAndRetries() {
        // No WebView package is installed, so the dialog appears and nothing is started.
        SplashBActivity splash = startSplash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Installed", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertNull(nextScreen());
        installWebView();
        // After the package exists, the positive button rechecks and continues to the language
        // picker.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityLanguagesSetting.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());

        SplashBActivity other = startSplash();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button on a fresh splash's dialog finishes it without moving on.
        assertTrue(other.isFinishing());
    }

    @Test
    public void languagesFilterSelectAndContinueToHome() {
        ActivityLanguagesSetting screen = Robolectric.buildActivity(ActivityLanguagesSetting.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.language_recycler_view);
        EditText search = screen.findViewById(R.id.etSearch);
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.adFrameLanguages).getVisibility());
        // Thirteen languages are offered on first run; "deu" narrows them to a single row.
        assertEquals(13, list.getAdapter().getItemCount());

        search.setText("deu");
        assertEquals(1, list.getAdapter().getItemCount());
        // The clear icon appears while the search has text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivClearText).getVisibility());
        // Back clears the search first and leaves the screen open.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("", search.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(13, list.getAdapter().getItemCount());

        search.setText("deu");
        // Measured and laid out by hand so the filtered row has a view to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        list.getChildAt(0).performClick();
        ((SwitchCompat) screen.findViewById(R.id.switchShowLangScreen)).setChecked(true);
        screen.findViewById(R.id.clContinue).performClick();

        // The clicked row was at filtered position 0, but the stored value is 3, so the screen
        // maps it back to its index in the full list.
        assertEquals(3, prefs().getInt("languageSelectedPos", 0));
        assertTrue(prefs().getBoolean("alwaysShowLangOnStart", false));
        // Continuing ends the first run, so later splashes go home unless the always-show flag is
        // set.
        assertFalse(prefs().getBoolean("isUserFirstTime", true));
        // The chosen language becomes the default locale at once.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals(MainDrawyerActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languagesFromSettingsShowToolbarAndGoBack() {
        // Position 2 is preselected when the screen opens, shown by the Français label below.
        prefs().edit().putInt("languageSelectedPos", 2).commit();
        Intent intent = new Intent(app, ActivityLanguagesSetting.class).putExtra("fromSetting", true);
        ActivityLanguagesSetting screen = Robolectric.buildActivity(ActivityLanguagesSetting.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals("Français", screen.selectedLanguage.label);
        screen.findViewById(R.id.clContinue).performClick();
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(screen.isFinishing());
        // Opened from settings, continue only applies the language and finishes; it starts
        // nothing.
        assertNull(nextScreen());
    }

    @Test
    public void premiumBuyAnswersUnpaidAndCloseLeaves() {
        ((AppClass) app).initializeApp();
        ActivityPremiumBDesign screen = Robolectric.buildActivity(ActivityPremiumBDesign.class).setup().get();
        // No ads while the premium screen is in front.
        assertFalse(AdConfig.showAds);
        screen.findViewById(R.id.cvPremium).performClick();
        // The buy card reports the billing outcome in a toast. Here nothing is purchased, so the
        // flag stays false and the screen stays open.
        assertEquals("Billing unavailable: not purchased", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.getInstance().isPurchased());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.ivClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void policyLoadsPageAndPassesLifecycleOn() {
        // Keeping the controller lets the test drive the later lifecycle steps itself.
        ActivityController<PolicyActivity> controller = Robolectric.buildActivity(PolicyActivity.class).setup();
        WebView webView = controller.get().findViewById(R.id.mWebView);
        // The page is loaded during creation, with JavaScript enabled.
        assertEquals("https://privacy-policy.example/home", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Each lifecycle step is passed on to the WebView: pause, then resume, then destroy.
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        // The controller needs pause and stop before destroy. Destroy is what releases the
        // WebView.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
