/*
 * Exposes the single SharedPreferences object of AppPrefs under three field names, with typed
 * access to a few keys and several names for the purchase flag.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.notes.ui.AppPrefs;

/**
 * The app's preferences as the screens of the other versions read them: the same file and purchase
 * flag as AppPrefs, under each field name those screens use.
 */
public final class MySharedPreference {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    public MySharedPreference(Context context) {
        // AppPrefs is initialised with this context only when nothing has loaded it yet, so later
        // wrappers reuse the preferences already loaded.
        if (AppPrefs.preferences == null) {
            AppPrefs.getInstance().init(context);
        }
        // All three fields refer to the same object, so a write through one is seen through the
        // others.
        sharedPreferences = preferences = prefs = AppPrefs.preferences;
    }

    /** The first day of the week chosen in settings: "Sunday", "Monday" or "Saturday". */
    public String weekStart() {
        // Falls back to "Monday" when nothing has been saved.
        return sharedPreferences.getString("weekStart", "Monday");
    }

    public void setLastSaveTime(long time) {
        // apply() writes to disk in the background, while the in-memory value changes at once.
        sharedPreferences.edit().putLong("lastSaveTime", time).apply();
    }

    /** The time a note is stamped with when it is saved: now. */
    public long getTimestamp() {
        // Reads the clock rather than a stored value, so each call gives a new time.
        return System.currentTimeMillis();
    }

    /** The app password (set with the first locked note of the editor), "" while none. */
    public String getPassword() {
        return sharedPreferences.getString("appPassword", "");
    }

    public void setPassword(String password) {
        sharedPreferences.edit().putString("appPassword", password).apply();
    }

    public void setEditorActive(boolean active) {
        sharedPreferences.edit().putBoolean("editorActive", active).apply();
    }

    public boolean isPurchased() {
        return AppPrefs.getInstance().isPurchased();
    }

    /**
     * This and the three methods below all return the same purchase flag from AppPrefs.
     */
    public boolean isPremium() {
        return isPurchased();
    }

    public boolean isPremiumUser() {
        return isPurchased();
    }

    public boolean isSubscribed() {
        return isPurchased();
    }

    public boolean isAdsRemoved() {
        return isPurchased();
    }
}
