/*
 * Keeps the player screen's context and track selector fixed. The player field is reassigned as
 * the player is built and released, so callers must check it for null.
 */
package md;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Holds the player screen's context, track selector and player (null until built, after release). */
public final class ExoPlayerHelper {
    public final Context context;
    public final DefaultTrackSelector trackSelector;
    public ExoPlayer player;

    public ExoPlayerHelper(Context context, DefaultTrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
    }
}
