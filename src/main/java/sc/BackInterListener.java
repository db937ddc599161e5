/*
 * A Runnable that holds the reminders activity and ends it with finish when run, so the screen
 * closes only when the caller runs it.
 */
package sc;

import com.norralin.voice.notepad.speech.to.text.notes.activities.RemindersActivity;

/** After the back interstitial: the reminders screen closes. */
public final class BackInterListener implements Runnable {
    private final RemindersActivity activity;

    public BackInterListener(RemindersActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
