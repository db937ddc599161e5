/*
 * Lazily creates a single AppPrefs, though the preferences themselves live in a static field that
 * init fills from the application context, under a file named after the package. isPurchased
 * returns false until init has run, and also when the flag is absent.
 */
package app.notes.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences and purchase flag, one object for the whole process. The
 * Application gives it its context through init before any screen reads it.
 */
public class AppPrefs {

    private static final String PURCHASED = "isPurchased";
    private static AppPrefs appPrefs;
    public static SharedPreferences preferences;

    public static AppPrefs getInstance() {
        if (appPrefs == null) {
            appPrefs = new AppPrefs();
        }
        return appPrefs;
    }

    public static AppPrefs instance() {
        return getInstance();
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean isPurchased() {
        return preferences != null && preferences.getBoolean(PURCHASED, false);
    }
}
