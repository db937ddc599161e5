/*
 * One listener class serves three settings controls and picks its branch on every click from the
 * variant fixed at construction. The week-start branch builds a fresh single-choice dialog from
 * two parallel arrays, keeps it in the activity's dialog field and shows it. Choosing a day writes
 * the preference, updates the shown day and closes the dialog through the activity.
 */
package sc;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityLanguagesSetting;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewDSettings;

/**
 * Clicks of the settings screen: 0 back, 1 the week-start chooser (stores weekStart and shows the
 * day), 2 the app-language screen opened from settings.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /** The stored week-start values, the ones MySharedPreference.weekStart() answers. */
    private static final String[] DAYS = {"Monday", "Saturday", "Sunday"};
    /**
     * Same order as DAYS: index i is the label for DAYS[i].
     */
    private static final int[] LABELS = {R.string.monday, R.string.saturday, R.string.sunday};
    private final ActivityNewDSettings activity;
    private final int variant;

    public ActivityClickListener(ActivityNewDSettings activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        if (variant == 0) {
            activity.handleBackPress();
        } else if (variant == 1) {
            String[] labels = new String[DAYS.length];
            for (int i = 0; i < DAYS.length; i++) {
                labels[i] = activity.getString(LABELS[i]);
            }
            // Finds the stored day's index; for example "Sunday" gives 2. An unknown stored value
            // gives -1, which Math.max turns into 0, Monday.
            int checked = java.util.Arrays.asList(DAYS).indexOf(activity.settings().weekStart());
            activity.dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.start_day_of_week)
                    .setSingleChoiceItems(labels, Math.max(checked, 0), (dialog, which) -> {
                        // Stores the untranslated day rather than the shown label, so the stored
                        // value is the same in every app language.
                        activity.settings().prefs.edit().putString("weekStart", DAYS[which]).apply();
                        activity.binding.tvDay.setText(labels[which]);
                        activity.dismissDialog();
                    })
                    .create();
            activity.dialog.show();
        } else if (variant == 2) {
            activity.startActivity(new Intent(activity, ActivityLanguagesSetting.class).putExtra("fromSetting", true));
        }
    }
}
