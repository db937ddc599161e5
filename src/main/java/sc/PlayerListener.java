/*
 * Registered on the activity's player, it resets the play/pause icon to play whenever playback
 * ends or fails.
 */
package sc;

import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ExoPlayerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

/** At the end of the media the player goes back to its start, paused; an error is told in a toast. */
public final class PlayerListener implements Player.Listener {
    private final ExoPlayerActivity activity;

    public PlayerListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player player = activity.exoPlayerHelper.player;
        // The player is read from the helper each time; when there is none, nothing is reset.
        if (state == Player.STATE_ENDED && player != null) {
            activity.getPlayPauseBtn().setImageResource(R.drawable.play_arrow);
            // Play-when-ready is cleared before seeking, so the seek back to the start leaves the
            // player paused rather than playing again.
            player.setPlayWhenReady(false);
            player.seekTo(0);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        activity.getPlayPauseBtn().setImageResource(R.drawable.play_arrow);
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
