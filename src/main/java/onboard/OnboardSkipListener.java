/*
 * Leaves onboarding from any slide without touching the slider or the selected position.
 */
package onboard;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.OnboardActivity;

/** Onboarding "skip": goes on to the home. */
public final class OnboardSkipListener implements View.OnClickListener {
    private final OnboardActivity activity;

    public OnboardSkipListener(OnboardActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openHome();
    }
}
