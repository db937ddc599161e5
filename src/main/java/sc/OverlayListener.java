/*
 * Drives the double-tap seek overlay's visibility from its animation callbacks, holding the player
 * binding so it can reach both the overlay and the player view.
 */
package sc;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.dtpv.youtube.YouTubeOverlay;

import databinding.ExoPlayerBinding;

/** The double-tap seek overlay shows over the player, with the controller hidden, until its animation ends. */
public final class OverlayListener implements YouTubeOverlay.PerformListener {
    private final ExoPlayerBinding binding;

    public OverlayListener(ExoPlayerBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onAnimationStart() {
        binding.ytOverlay.setVisibility(View.VISIBLE);
        // Hiding the controller keeps it from drawing over the seek animation.
        binding.playerView.hideController();
    }

    @Override
    public void onAnimationEnd() {
        binding.ytOverlay.setVisibility(View.GONE);
    }
}
