/*
 * Each touch on the player screen goes first to the activity's gesture helper and then to the
 * binding's player view. The gesture helper sees every event but cannot consume it. The value
 * returned to the framework comes only from the player view.
 */
package sc;

import android.view.MotionEvent;
import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ExoPlayerActivity;

import databinding.ExoPlayerBinding;

/** Touches on the player feed the screen's brightness/volume swipes, then the player view's own taps. */
public final class TouchListener implements View.OnTouchListener {
    private final ExoPlayerBinding binding;
    private final ExoPlayerActivity activity;

    public TouchListener(ExoPlayerBinding binding, ExoPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.getGestureHelper().onTouchEvent(event);
        return binding.playerView.onTouchEvent(event);
    }
}
