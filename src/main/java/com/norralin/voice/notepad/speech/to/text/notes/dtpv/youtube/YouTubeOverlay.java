/*
 * Seeks a player ten seconds per double tap and shows a running total on the tapped side. Taps
 * closer together than 750 ms form one run, and the optional listener is told when a run starts
 * and ends.
 */
package com.norralin.voice.notepad.speech.to.text.notes.dtpv.youtube;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.norralin.voice.notepad.speech.to.text.notes.R;

/**
 * The YouTube-style double-tap seek: each double tap moves the player 10 s forward or back (within the
 * media) and shows the seconds skipped so far on that side; shortly after the last tap it ends.
 */
public class YouTubeOverlay extends FrameLayout {
    /** Told when the overlay's showing starts and ends. */
    public interface PerformListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public PerformListener overlayListener;
    public Player player;
    private final TextView secondsView;
    private int seconds;
    private boolean forward;
    /**
     * Runs 750 ms after the latest tap; zeroing seconds makes the next tap start a fresh run.
     */
    private final Runnable end = () -> {
        seconds = 0;
        if (overlayListener != null) {
            overlayListener.onAnimationEnd();
        }
    };

    public YouTubeOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        secondsView = new TextView(context);
        secondsView.setTextColor(Color.WHITE);
        addView(secondsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void seek(boolean forward) {
        if (player == null) {
            // With no player set, nothing happens, not even the counter.
            return;
        }
        // Example: a back tap at 5 s clamps -5 s to 0. A forward tap at 95 s of a 100 s clip
        // clamps to 100 s, and C.TIME_UNSET skips that upper clamp.
        long target = Math.max(0, player.getCurrentPosition() + (forward ? 10_000 : -10_000));
        if (player.getDuration() != C.TIME_UNSET) {
            target = Math.min(target, player.getDuration());
        }
        player.seekTo(target);
        boolean started = seconds > 0;
        // started is read before seconds changes: three forward taps show 10, 20 and 30, and a
        // back tap then restarts at 10 on the other side.
        seconds = started && this.forward == forward ? seconds + 10 : 10;
        this.forward = forward;
        secondsView.setText(getResources().getString(forward ? R.string.yt_seek_forward : R.string.yt_seek_back, seconds));
        ((LayoutParams) secondsView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | (forward ? Gravity.END : Gravity.START);
        secondsView.requestLayout();
        if (!started && overlayListener != null) {
            overlayListener.onAnimationStart();
        }
        // Removing the pending end before reposting it restarts the 750 ms wait on every tap.
        removeCallbacks(end);
        postDelayed(end, 750);
    }
}
