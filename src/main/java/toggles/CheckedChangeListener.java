/*
 * A switch listener that writes the new checked state straight to shared preferences.
 */
package toggles;

import android.content.Context;
import android.widget.CompoundButton;

import prefs.MySharedPreference;

/** Saves a switch into its pref: 1 = alwaysShowLangOnStart (languages), 2 = notificationInSetting (settings). */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Context context;
    private final int variant;

    public CheckedChangeListener(Context context, int variant) {
        this.context = context;
        this.variant = variant;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Any variant other than 1 writes notificationInSetting, not only variant 2.
        String key = variant == 1 ? "alwaysShowLangOnStart" : "notificationInSetting";
        // A new MySharedPreference is made on every change. apply writes to disk asynchronously,
        // while the in-memory value updates at once.
        new MySharedPreference(context).sharedPreferences.edit().putBoolean(key, isChecked).apply();
    }
}
