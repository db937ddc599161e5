/*
 * A runnable that picks the next screen from two stored flags, starts it, and finishes the splash
 * so back does not return to it.
 */
package screens;

import android.content.Intent;
import android.content.SharedPreferences;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityLanguagesSetting;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

/**
 * After the splash interstitial: the languages screen on first run or while its 'always show on start'
 * switch is on, else the home; the splash then closes.
 */
public final class SplashAdCallback implements Runnable {
    private final SplashBActivity activity;

    public SplashAdCallback(SplashBActivity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences prefs = activity.getLocalDataStore().preferences;
        // A missing isUserFirstTime counts as true, so a fresh install sees the languages screen;
        // a missing alwaysShowLangOnStart counts as false. For example, first-time false with the
        // switch off opens the home screen.
        boolean showLanguages = prefs.getBoolean("isUserFirstTime", true) || prefs.getBoolean("alwaysShowLangOnStart", false);
        activity.startActivity(new Intent(activity, showLanguages ? ActivityLanguagesSetting.class : MainDrawyerActivity.class));
        activity.finish();
    }
}
