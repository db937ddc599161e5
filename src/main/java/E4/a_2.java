package E4;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.OnboardActivity;

/** Onboarding "skip": goes on to the home. */
public final class a_2 implements View.OnClickListener {
    private final OnboardActivity activity;

    public a_2(OnboardActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openHome();
    }
}
