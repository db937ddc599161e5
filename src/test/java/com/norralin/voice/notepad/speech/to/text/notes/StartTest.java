/*
 * Walks the start-up path. After its delay, SplashActivity either opens MainDrawyerActivity when
 * RECORD_AUDIO is granted, or asks for it. On refusal it shows a dialog whose Yes button sends the
 * user to the app's settings and whose No button closes the splash. The tests also check that each
 * home button starts its screen and that the policy page loads in a WebView behind a progress
 * dialog. Static helpers grant the permission, drive a splash to the refusal dialog and press a
 * dialog button.
 */
package com.norralin.voice.notepad.speech.to.text.notes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.norralin.voice.notepad.speech.to.text.notes.checklist.CheckMainActivity;
import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.SImpleMainActivity;
import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static void assertStarted(Class<?> screen, Intent intent) {
        // Compares class names only, so the started intent must be explicit and carry a component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void grantAudio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    static SplashActivity refusedSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Seven seconds of idling lets the splash's delayed step run before the permission request
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, so this replays a refusal of request 200, and
        // the dialog must then appear.
        splash.onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    static void click(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The looper is idled so the click's work runs before the dialog is checked as dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void splashWithAudioPermissionOpensTheHome() {
        grantAudio();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertStarted(MainDrawyerActivity.class, next);
        assertTrue(splash.isFinishing());
        // The started intent is replayed to build the home, which checks that the home starts with
        // that intent.
        Robolectric.buildActivity(MainDrawyerActivity.class, next).setup();
    }

    @Test
    public void refusedThenYesOpensSettingsAndComingBackRechecks() {
        SplashActivity splash = refusedSplash();
        click(R.id.btnYes);
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.intent.getDataString());
        assertEquals(1234, settings.requestCode);
        grantAudio();
        // The result code is RESULT_CANCELED, yet the splash checks the permission again on return
        // and, since it is now granted, opens the home.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(MainDrawyerActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusedThenNoClosesTheApp() {
        SplashActivity splash = refusedSplash();
        click(R.id.btnNo);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachHomeEntryOpensItsScreen() {
        MainDrawyerActivity home = Robolectric.buildActivity(MainDrawyerActivity.class).setup().get();
        int[] entries = {R.id.btnTextNotes, R.id.btnVoiceNotes, R.id.btnCheckLists, R.id.btnPolicy};
        Class<?>[] screens = {SImpleMainActivity.class, VoiceMainActivity.class, CheckMainActivity.class, PolicyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertStarted(screens[i], intent);
            // Each started screen is built from its intent and must not finish straight away.
            assertFalse(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get().isFinishing());
        }
    }

    @Test
    public void policyPageLoadsInTheWebView() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        assertEquals("https://policy.example/home", shadowOf(web).getLastLoadedUrl());
        // The progress dialog shows while the page loads; calling onPageFinished on the client by
        // hand closes it.
        assertTrue(policy.progressDialog.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://policy.example/home");
        assertFalse(policy.progressDialog.isShowing());
    }
}
