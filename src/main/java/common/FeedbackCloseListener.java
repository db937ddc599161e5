/*
 * Closes the feedback screen on any click; the variant does not change what happens, so cancel and
 * back act the same.
 */
package common;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewDFeedback;

/** Cancel (0) and back (1) of the feedback screen: both close it. */
public final class FeedbackCloseListener implements View.OnClickListener {
    private final ActivityNewDFeedback activity;

    public FeedbackCloseListener(ActivityNewDFeedback activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ends the activity, which returns to the screen below it.
        activity.finish();
    }
}
