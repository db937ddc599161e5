/*
 * Handles every player control with one class, with the code fixed at construction choosing the
 * action. Toggle state lives in the activity for orientation, repeat and full screen, and in the
 * button's selected state for the lock. Each branch reads the new value back after flipping it, so
 * the view and the player follow the same value.
 */
package sc;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.media3.common.Player;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ExoPlayerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

/** The player controller's buttons: 0 orientation, 1 back, 2 play/pause, 3 repeat, 4 full screen, 5 lock. */
public final class ControlClickListener implements View.OnClickListener {
    private final ExoPlayerActivity activity;
    private final int code;

    public ControlClickListener(ExoPlayerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The helper or its player may not exist yet; each branch that uses the player checks for
        // null.
        Player player = activity.exoPlayerHelper == null ? null : activity.exoPlayerHelper.player;
        switch (code) {
            case 0:
                // Locks the screen in landscape; a second click goes back to portrait.
                activity.setOrientationLocked(!activity.isOrientationLocked());
                activity.setRequestedOrientation(activity.isOrientationLocked()
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 2:
                // With no player, or while paused, the click resumes.
                if (player != null && player.isPlaying()) {
                    activity.pausePlayback();
                } else {
                    activity.resumePlayback();
                }
                break;
            case 3:
                activity.setRepeatAll(!activity.getRepeatAll());
                ((ImageButton) view).setImageResource(activity.getRepeatAll() ? R.drawable.ic_repeat_all : R.drawable.ic_repeat_off);
                if (player != null) {
                    player.setRepeatMode(activity.getRepeatAll() ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
                }
                break;
            case 4:
                activity.setFullScreen(!activity.isFullScreen());
                if (player != null) {
                    // The resize mode follows the new full-screen flag.
                    activity.applyResizeMode(player, activity.isFullScreen());
                }
                break;
            default:
                // Locked: every other control is hidden until the lock is clicked again.
                boolean locked = !view.isSelected();
                // The lock's own selected state records whether it is locked; any code other than
                // 0 to 4, not only 5, lands here.
                view.setSelected(locked);
                ViewGroup controls = (ViewGroup) view.getParent();
                for (int i = 0; i < controls.getChildCount(); i++) {
                    if (controls.getChildAt(i) != view) {
                        // INVISIBLE rather than GONE keeps the other controls' layout space.
                        controls.getChildAt(i).setVisibility(locked ? View.INVISIBLE : View.VISIBLE);
                    }
                }
                break;
        }
    }
}
