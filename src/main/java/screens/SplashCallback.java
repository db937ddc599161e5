/*
 * Holds the splash activity in a public final field and has no behaviour.
 */
package screens;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

/** Held by the splash screen as splashCallback; nothing in the tree calls it. */
public final class SplashCallback {
    public final SplashBActivity activity;

    public SplashCallback(SplashBActivity activity) {
        this.activity = activity;
    }
}
