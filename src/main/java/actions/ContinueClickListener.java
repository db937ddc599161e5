/*
 * Acts on the languages screen's selectedLanguagePos when Continue is tapped. The position is
 * stored under LanguageRepository.SELECTED_POS, then handed straight to LanguageRepository to set
 * the locale and recreate the screens it has registered. The fromSetting extra on the screen's own
 * intent decides whether a new home task starts before the screen finishes.
 */
package actions;

import android.content.Intent;
import android.view.View;

import bindings.ActivityLanguagesSettingBinding;
import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityLanguagesSetting;

import common.LanguageRepository;

/**
 * Continue on the languages screen: saves the choice (and that the first run is done), applies it as
 * the app locale, then opens the home, or goes back when the screen was opened from settings.
 */
public final class ContinueClickListener implements View.OnClickListener {
    private final ActivityLanguagesSetting activity;

    public ContinueClickListener(ActivityLanguagesSettingBinding binding, int variant, ActivityLanguagesSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = activity.selectedLanguagePos;
        // apply() writes in the background, so the next line passes position directly instead of
        // reading the stored value back.
        activity.getPrefs().sharedPreferences.edit().putInt(LanguageRepository.SELECTED_POS, position)
                .putBoolean("isUserFirstTime", false).apply();
        LanguageRepository.applyLocale(activity, position);
        LanguageRepository.recreateRegistered();
        // A missing extra defaults to false and the home starts; from settings, finish() alone
        // returns to the caller.
        if (!activity.getIntent().getBooleanExtra("fromSetting", false)) {
            // NEW_TASK with CLEAR_TASK drops the languages screen and everything beneath it, so
            // Back from the home can't come here.
            activity.startActivity(new Intent(activity, MainDrawyerActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        activity.finish();
    }
}
