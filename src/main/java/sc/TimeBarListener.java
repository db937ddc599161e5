/*
 * A Media3 scrub listener that seeks the activity's player only when a drag finishes. Start and
 * move events are ignored, so playback keeps its position while the thumb moves.
 */
package sc;

import androidx.media3.common.Player;
import androidx.media3.ui.TimeBar;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ExoPlayerActivity;

/** Dragging the time bar moves playback to where the drag stops. */
public final class TimeBarListener implements TimeBar.OnScrubListener {
    private final ExoPlayerActivity activity;

    public TimeBarListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        // The player is read at stop time rather than cached, and it is null-checked. A missing
        // player or a canceled scrub leaves playback as it was.
        Player player = activity.exoPlayerHelper.player;
        if (!canceled && player != null) {
            player.seekTo(position);
        }
    }
}
