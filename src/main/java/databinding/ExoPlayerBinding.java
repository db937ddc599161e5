/*
 * Holds the player screen's views in final public fields, so callers reach each view without
 * another lookup. Nothing is inflated or checked here: whoever calls the constructor decides which
 * view goes into which field.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.norralin.voice.notepad.speech.to.text.notes.dtpv.DoubleTapPlayerView;
import com.norralin.voice.notepad.speech.to.text.notes.dtpv.youtube.YouTubeOverlay;

/** View binding of activity_exo_player. */
public final class ExoPlayerBinding {
    public final ConstraintLayout root;
    public final MaterialButton brightnessIcon;
    public final FrameLayout frameLayout;
    public final DoubleTapPlayerView playerView;
    public final TextView tvAudioTitle;
    public final MaterialButton volumeIcon;
    public final YouTubeOverlay ytOverlay;

    /**
     * The arguments are positional and some share a type. brightnessIcon and volumeIcon are both
     * MaterialButton, so swapping them still compiles but wires up the wrong button.
     */
    public ExoPlayerBinding(ConstraintLayout root, MaterialButton brightnessIcon, FrameLayout frameLayout,
            DoubleTapPlayerView playerView, TextView tvAudioTitle, MaterialButton volumeIcon, YouTubeOverlay ytOverlay) {
        this.root = root;
        this.brightnessIcon = brightnessIcon;
        this.frameLayout = frameLayout;
        this.playerView = playerView;
        this.tvAudioTitle = tvAudioTitle;
        this.volumeIcon = volumeIcon;
        this.ytOverlay = ytOverlay;
    }
}
