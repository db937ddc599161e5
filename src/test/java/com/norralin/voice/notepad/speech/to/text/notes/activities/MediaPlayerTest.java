/*
 * Tests the audio player screen against a generated WAV file. start builds ExoPlayerActivity with
 * a path extra and waits for the player to become ready. The tests then press its controls, or
 * send raw touch events to the player view, and check the player state, window brightness, stream
 * volume and seek overlay. The controller field is kept so that release can tear the activity down
 * after each test.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    /**
     * Set by start; every test must call start, or release fails on a null controller.
     */
    private ActivityController<ExoPlayerActivity> controller;

    @After
    public void release() {
        // Moves through pause, stop and destroy in lifecycle order so the activity is fully torn
        // down before the next test.
        controller.pause().stop().destroy();
    }

    /** 20 s of 8 kHz 16-bit mono silence in a WAV file. */
    private File wav() throws Exception {
        // 20 s × 8000 samples × 2 bytes = 320000 bytes of samples, left at zero by allocate, which
        // makes them silent.
        int data = 320000;
        // The header takes 44 bytes. All multi-byte fields are little-endian, as the WAV layout
        // requires.
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data length. Then come format chunk size 16, PCM tag 1, 1
        // channel, 8000 Hz, byte rate 8000 × 2 = 16000, block align 2 and 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        // The file name memo.wav is what the title view is expected to show.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "memo.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /**
     * Starts the screen on the file and lets the player get ready. Under Robolectric the audio output
     * takes the samples at once, so playback may already have run to the end (back at the start, paused).
     * The player's own thread waits on the host's clock between its steps, so the clock moves on as we wait.
     */
    private Player start(File file) throws Exception {
        controller = Robolectric.buildActivity(ExoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class).putExtra("path", file.getPath())).setup();
        // The helper's player field is used through the media3 Player interface.
        Player player = (Player) controller.get().getExoPlayerHelper().player;
        // Up to 500 rounds of 10 ms, about 5 s in all. Each round advances both fake looper time
        // and real time, because the player's own thread runs on real time and posts back to the
        // main looper.
        for (int i = 0; i < 500 && player.getPlaybackState() != Player.STATE_READY; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        return player;
    }

    @Test
    public void playsTheFileWithItsControls() throws Exception {
        Player player = start(wav());
        ExoPlayerActivity activity = controller.get();
        assertEquals("memo.wav", ((TextView) activity.findViewById(R.id.tvAudioTitle)).getText().toString());

        // Playback may already have ended, so each toggle is checked against the state read here
        // rather than assuming the player is paused.
        boolean playing = player.isPlaying();
        activity.findViewById(R.id.playPauseBtn).performClick();
        assertEquals(!playing, player.isPlaying());
        activity.findViewById(R.id.playPauseBtn).performClick();
        assertEquals(playing, player.isPlaying());

        // One click from the default mode gives REPEAT_MODE_ALL.
        activity.findViewById(R.id.repeatBtn).performClick();
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());

        activity.findViewById(R.id.fullScreenBtn).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, ((PlayerView) activity.findViewById(R.id.playerView)).getResizeMode());
        activity.findViewById(R.id.orientationBtn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The lock hides the controls, leaving play/pause invisible.
        activity.findViewById(R.id.lockButton).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.playPauseBtn).getVisibility());
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    private void touch(View view, long time, int action, float x, float y) {
        // Down time and event time are the same value, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    @Test
    public void swipesSetBrightnessAndVolumeAndDoubleTapsSeek() throws Exception {
        Player player = start(wav());
        ExoPlayerActivity activity = controller.get();
        View playerView = activity.findViewById(R.id.playerView);
        // Event times start from the current uptime and step forward 20 ms per event, so the
        // gesture handling sees a plausible sequence.
        long t = SystemClock.uptimeMillis();
        // an upward drag on the left half: two steps of brightness
        touch(playerView, t, MotionEvent.ACTION_DOWN, 130, 300);
        for (int y = 280; y >= 180; y -= 20) {
            touch(playerView, t += 20, MotionEvent.ACTION_MOVE, 130, y);
        }
        touch(playerView, t += 20, MotionEvent.ACTION_UP, 130, 180);
        assertEquals("2", ((TextView) activity.findViewById(R.id.brightnessIcon)).getText().toString());
        assertEquals(2, activity.preferences().sharedPreferences.getInt("KEY_BRIGHTNESS", 0));
        // Brightness level 2 on a scale of 30 gives a window brightness of 2/30.
        assertEquals(2 / 30f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // the same drag on the right half: two steps up from the stream's own volume
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to 10 first, so the two steps can be measured from it: 10 + 2 = 12.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // A 1 s gap keeps the new touch-down separate from the previous gesture.
        t += 1000;
        touch(playerView, t, MotionEvent.ACTION_DOWN, 200, 300);
        for (int y = 280; y >= 180; y -= 20) {
            touch(playerView, t += 20, MotionEvent.ACTION_MOVE, 200, y);
        }
        touch(playerView, t += 20, MotionEvent.ACTION_UP, 200, 180);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // a double tap on the right half: 10 s forward, told by the overlay until it ends
        t += 1000;
        // Paused at 5 s, so the position changes only through the seek.
        player.setPlayWhenReady(false);
        player.seekTo(5_000);
        // Two taps 150 ms apart at x = 250 on the right half make a double tap: 5000 + 10000 =
        // 15000.
        touch(playerView, t, MotionEvent.ACTION_DOWN, 250, 200);
        touch(playerView, t + 50, MotionEvent.ACTION_UP, 250, 200);
        touch(playerView, t + 150, MotionEvent.ACTION_DOWN, 250, 200);
        touch(playerView, t + 200, MotionEvent.ACTION_UP, 250, 200);
        assertEquals(15_000, player.getCurrentPosition());
        View overlay = activity.findViewById(R.id.ytOverlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay is gone after one more second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
