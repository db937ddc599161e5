/*
 * Hooked to the player view's controller, it clears the brightness and volume icons whenever the
 * controller stops being visible.
 */
package sc;

import android.view.View;

import androidx.media3.ui.PlayerView;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ExoPlayerActivity;

/** When the controller hides, the brightness and volume levels shown by a swipe go with it. */
public final class ControllerVisibilityListener implements PlayerView.ControllerVisibilityListener {
    private final ExoPlayerActivity activity;

    public ControllerVisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // INVISIBLE and GONE both count as hidden; showing the controller leaves the icons as they
        // are.
        if (visibility != View.VISIBLE) {
            activity.getBinding().brightnessIcon.setVisibility(View.GONE);
            activity.getBinding().volumeIcon.setVisibility(View.GONE);
        }
    }
}
