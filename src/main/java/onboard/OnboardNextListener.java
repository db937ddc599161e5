/*
 * Moves the slider through the binding and keeps the activity's selected position in step with it.
 */
package onboard;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.OnboardActivity;

import databinding.ActivityOnboardBinding;

/** Onboarding "next": shows the next slide; on the last slide it goes on to the home. */
public final class OnboardNextListener implements View.OnClickListener {
    private final OnboardActivity activity;
    private final ActivityOnboardBinding binding;

    public OnboardNextListener(OnboardActivity activity, int code, ActivityOnboardBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // The slider's own position is read, so swipes count too. With three slides, position 1
        // moves to 2; position 2 gives next 3, which is not below 3, so home opens.
        int next = binding.sliderView.getCurrentPagePosition() + 1;
        if (next < activity.adapter.getItemCount()) {
            // The activity's record is updated before the pager moves.
            activity.selectedPosition = next;
            binding.sliderView.setCurrentPagePosition(next);
        } else {
            activity.openHome();
        }
    }
}
