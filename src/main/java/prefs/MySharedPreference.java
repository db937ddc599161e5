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
        if (AppPrefs.preferences == null) {
            AppPrefs.getInstance().init(context);
        }
        sharedPreferences = preferences = prefs = AppPrefs.preferences;
    }

    /** The first day of the week chosen in settings: "Sunday", "Monday" or "Saturday". */
    public String weekStart() {
        return sharedPreferences.getString("weekStart", "Monday");
    }

    public boolean isPurchased() {
        return AppPrefs.getInstance().isPurchased();
    }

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
