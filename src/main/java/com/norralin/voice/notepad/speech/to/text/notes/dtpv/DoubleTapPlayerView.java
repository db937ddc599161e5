/*
 * Feeds every touch to a gesture detector. A single tap triggers the view's click handling only
 * after the double-tap wait has passed, and a double tap goes to any YouTubeOverlay that shares
 * this view's parent.
 */
package com.norralin.voice.notepad.speech.to.text.notes.dtpv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;

import com.norralin.voice.notepad.speech.to.text.notes.dtpv.youtube.YouTubeOverlay;

/**
 * A PlayerView that tells single taps from double taps: a single tap shows or hides the controller, a
 * double tap on the right or left half seeks forward or back through the YouTubeOverlay beside it.
 */
public class DoubleTapPlayerView extends PlayerView {
    private final GestureDetector detector;

    public DoubleTapPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ViewGroup parent = (ViewGroup) getParent();
                // Every YouTubeOverlay sibling is told to seek, and the parent must be a ViewGroup
                // for the cast. A tap past the middle, such as x 700 on a view 1080 wide, seeks
                // forward.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) instanceof YouTubeOverlay) {
                        ((YouTubeOverlay) parent.getChildAt(i)).seek(e.getX() > getWidth() / 2f);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This method always returns true and never calls super, so this view consumes every touch
        // and PlayerView's own touch handling is bypassed.
        detector.onTouchEvent(event);
        return true;
    }
}
