/*
 * Plays a single media file named by the "path" intent extra in an edge-to-edge screen with the
 * system bars hidden. onCreate binds the views by hand, restores the saved brightness level and
 * calls initPlayer. initPlayer builds an ExoPlayer through ExoPlayerHelper, attaches the overlay,
 * touch and time-bar listeners, and starts playback through resumePlayback. Lifecycle callbacks
 * and audio-focus losses pause or resume the one player held in exoPlayerHelper.player, and
 * onDestroy releases it along with the loudness enhancer and the audio-focus request made in
 * onResume. Vertical swipes away from the screen edges step the brightness on the left half and
 * the music stream volume on the right half.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.norralin.voice.notepad.speech.to.text.notes.R
import com.norralin.voice.notepad.speech.to.text.notes.dtpv.DoubleTapPlayerView
import com.norralin.voice.notepad.speech.to.text.notes.dtpv.youtube.YouTubeOverlay

import ee.AudioFocusHandler

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector as TrackSelector

import java.io.File

import kotlin.math.abs

import md.ExoPlayerHelper

import databinding.ExoPlayerBinding

import androidx.media3.common.MediaItem

import androidx.media3.common.C

import screens.BaseActivity
import sc.ControlClickListener
import sc.ControllerVisibilityListener
import sc.OverlayListener
import sc.PlayerListener
import sc.TimeBarListener
import sc.TouchListener

import androidx.media3.exoplayer.ExoPlayer.Builder as ExoPlayerBuilder
import androidx.media3.exoplayer.ExoPlayer as ExoPlayerImpl
import androidx.media3.common.Player

/**
 * Acts as its own audio-focus listener and its own gesture listener; of the gesture callbacks,
 * only onDown and onScroll carry behaviour.
 */
class ExoPlayerActivity : BaseActivity(2), AudioManager.OnAudioFocusChangeListener, GestureDetector.OnGestureListener {
    /**
     * Sum of distanceY since the last step or the last onDown; a step is taken once its magnitude
     * passes 50 pixels.
     */
    var scrollDistance: Float = 0f
    var repeatAll: Boolean = false
    var isFullScreen: Boolean = false
    var isOrientationLocked: Boolean = false
    /**
     * Brightness step, kept between 0 and 30 by onScroll and saved under KEY_BRIGHTNESS; onResume
     * reapplies it only when it is non-zero.
     */
    var brightnessLevel: Int = 0
    /**
     * Last music stream volume set by a swipe; it is refreshed from the AudioManager before every
     * step rather than carried across swipes.
     */
    var volumeLevel: Int = 0
    /**
     * Start index handed to setMediaItems; -1 is the value of C.INDEX_UNSET.
     */
    var mediaIndex: Int = -1
    var mediaPath: String = ""
    var loudnessEnhancer: LoudnessEnhancer? = null
    lateinit var gestureHelper: GestureDetectorCompat
    lateinit var videoTitle: TextView
    lateinit var binding: ExoPlayerBinding
    lateinit var exoPlayerHelper: ExoPlayerHelper
    lateinit var audioFocusHandler: AudioFocusHandler
    lateinit var defaultTrackSelector: TrackSelector
    lateinit var playPauseBtn: ImageButton
    lateinit var fullScreenBtn: ImageButton

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Window features have to be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated without a parent, so the root ConstraintLayout can be handed to
        // ExoPlayerBinding and then to setContentView.
        val view = layoutInflater.inflate(R.layout.activity_exo_player, null, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up by ID, and the first one that is absent aborts onCreate
        // with a NullPointerException naming that resource.
        val brightnessIcon = ViewBindings.findChildViewById<MaterialButton>(view, R.id.brightnessIcon)
            ?: throw missingView(R.id.brightnessIcon)
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout)
            ?: throw missingView(R.id.frameLayout)
        val playerView = ViewBindings.findChildViewById<DoubleTapPlayerView>(view, R.id.playerView)
            ?: throw missingView(R.id.playerView)
        val tvAudioTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvAudioTitle)
            ?: throw missingView(R.id.tvAudioTitle)
        val volumeIcon = ViewBindings.findChildViewById<MaterialButton>(view, R.id.volumeIcon)
            ?: throw missingView(R.id.volumeIcon)
        val ytOverlay = ViewBindings.findChildViewById<YouTubeOverlay>(view, R.id.ytOverlay)
            ?: throw missingView(R.id.ytOverlay)
        binding = ExoPlayerBinding(
            view as ConstraintLayout,
            brightnessIcon,
            frameLayout,
            playerView,
            tvAudioTitle,
            volumeIcon,
            ytOverlay
        )
        setContentView(binding.root as ConstraintLayout)

        try {
            // Read as the first step of the same try as the insets setup, so a failure here also
            // skips hiding the system bars.
            brightnessLevel = preferences().sharedPreferences.getInt("KEY_BRIGHTNESS", 0)
            WindowCompat.setDecorFitsSystemWindows(this.window, false)
            val insetsController = WindowInsetsControllerCompat(this.window, binding.playerView)
            // The system bars come back for a moment on a swipe from the edge.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } catch (e: Exception) {
        }
        // Built before initPlayer because onResume and onDestroy read it without an initialization
        // check.
        audioFocusHandler = AudioFocusHandler(activity().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // These lookups search the hierarchy installed by setContentView above, so they must stay
        // after it.
        videoTitle = findViewById(R.id.videoTitle)
        playPauseBtn = findViewById(R.id.playPauseBtn)
        fullScreenBtn = findViewById(R.id.fullScreenBtn)
        // The detector calls back into this activity's OnGestureListener methods below.
        gestureHelper = GestureDetectorCompat(this, this)

        try {
            initPlayer()
        } catch (e: Exception) {
        }
        // The controls are wired even when making the player failed partway.
        setupClickListeners()
    }

    /**
     * Gives each control its own ControlClickListener tagged with an integer. The post-increments
     * hand out 0 for orientation, 1 for back, 2 for play/pause, 3 for repeat, 4 for full screen
     * and 5 for lock, so reordering these lines changes which number a button receives.
     */
    fun setupClickListeners() {
        var lock = 0
        findViewById<ImageButton>(R.id.orientationBtn).setOnClickListener(ControlClickListener(this, lock++))
        var back = 1
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(ControlClickListener(this, back++))
        playPauseBtn.setOnClickListener(ControlClickListener(this, back++))
        findViewById<ImageButton>(R.id.repeatBtn).setOnClickListener(ControlClickListener(this, back++))
        fullScreenBtn.setOnClickListener(ControlClickListener(this, back++))
        findViewById<ImageView>(R.id.lockButton).setOnClickListener(ControlClickListener(this, back++))

        val playerView = binding.playerView as DoubleTapPlayerView
        playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
    }

    /**
     * Reads the path, then builds and starts a player once a non-empty path is present; with no
     * extras or an empty path, only the repeat icon is updated.
     */
    fun initPlayer() {
        val extras = intent.extras
        if (extras != null) {
            mediaPath = extras.getString("path").toString()
        }
        if (extras != null && mediaPath != "") {
            // The helper and track selector are made only on the first call, so a later call
            // reuses them and replaces only helper.player.
            if (!::exoPlayerHelper.isInitialized) {
                defaultTrackSelector = TrackSelector(activity())
                exoPlayerHelper = ExoPlayerHelper(activity(), defaultTrackSelector)
            }
            showMediaTitle()
            // The playlist holds exactly this one item.
            val mediaItems = ArrayList<MediaItem>()
            mediaItems.add(MediaItem.fromUri(mediaPath))
            val helper = exoPlayerHelper

            val listener = PlayerListener(this)
            try {
                val builder = ExoPlayerBuilder(helper.context as Context)

                val trackSelector = helper.trackSelector as TrackSelector
                // The builder is single-use: build() may be called once.
                builder.setTrackSelector(trackSelector)

                val exoPlayer = builder.build()

                helper.player = exoPlayer
                exoPlayer.setMediaItems(mediaItems, mediaIndex, C.TIME_UNSET)
                exoPlayer.addListener(listener)
                // Prepared while paused; resumePlayback at the end of this method is what sets
                // playWhenReady to true.
                exoPlayer.setPlayWhenReady(false)
                exoPlayer.prepare()

            } catch (e: Exception) {
                // Any failure while building or preparing leaves helper.player null, which skips
                // all view wiring below; pausePlayback and resumePlayback check for null and still
                // run.
                helper.player = null
            } catch (e: OutOfMemoryError) {
                helper.player = null
            }

            // The overlay, touch listener, resize mode, enhancer and time bar are wired only when
            // a player exists.
            val player = helper.player as Player?
            if (player != null) {
                (binding.playerView as DoubleTapPlayerView).setPlayer(player)
                val ytOverlay = binding.ytOverlay as YouTubeOverlay

                val overlayListener = OverlayListener(binding)
                ytOverlay.overlayListener = overlayListener

                val ytOverlay2 = binding.ytOverlay as YouTubeOverlay
                ytOverlay2.player = player

                (binding.playerView as DoubleTapPlayerView).setOnTouchListener(TouchListener(binding, this))
                // Applies the current isFullScreen choice, which is false on a fresh start, so the
                // video is first fitted inside the view.
                applyResizeMode(player, isFullScreen)

                val exoPlayer = player as ExoPlayerImpl
                // The enhancer attaches to the player's audio session, so it affects only this
                // player's output; onDestroy releases it.
                loudnessEnhancer = LoudnessEnhancer(exoPlayer.audioSessionId)
                loudnessEnhancer?.setEnabled(true)

                val progressBar = findViewById<DefaultTimeBar>(R.id.exo_progress)

                val timeBarListener = TimeBarListener(this)
                progressBar.addListener(timeBarListener)

                playPauseBtn.setImageResource(R.drawable.pause)
            }
            // Called even when building the player failed, in which case it only switches the
            // button icon.
            resumePlayback()
        }
        // A fresh screen has repeatAll false and shows the repeat-off icon.
        if (repeatAll) {
            findViewById<ImageButton>(R.id.repeatBtn).setImageResource(R.drawable.ic_repeat_all)
        } else {
            findViewById<ImageButton>(R.id.repeatBtn).setImageResource(R.drawable.ic_repeat_off)
        }
    }

    /**
     * Does nothing unless the helper exists and the player is playing. It mutes the player before
     * clearing playWhenReady, and resumePlayback restores volume 1 when playback restarts.
     */
    fun pausePlayback() {
        if (::exoPlayerHelper.isInitialized) {
            if (exoPlayerHelper.player != null && (exoPlayerHelper.player as Player?)?.isPlaying() == true) {
                playPauseBtn.setImageResource(R.drawable.play_arrow)
                exoPlayerHelper.player?.let { player ->
                    val exoPlayer = player as ExoPlayerImpl
                    exoPlayer.setVolume(0.0f)
                    val playbackState = player as Player
                    if (playbackState.isPlaying()) {
                        exoPlayer.setPlayWhenReady(false)
                    }
                }
            }
        }
    }


    /**
     * Full screen fills the view and crops the video to cover it; otherwise the whole frame is
     * fitted inside the view.
     */
    fun applyResizeMode(player: Player, fullScreen: Boolean) {

        if (fullScreen) {
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            val exoPlayer = player as ExoPlayerImpl

            exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            fullScreenBtn.setImageResource(R.drawable.fullscreen_icon)
            return
        }
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        val exoPlayer = player as ExoPlayerImpl

        exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT

        fullScreenBtn.setImageResource(R.drawable.fullscreen_icon)

    }

    /**
     * Acts when the helper exists and nothing is playing, including when the player is null. The
     * button shows pause afterwards, and playback starts only if a player exists.
     */
    fun resumePlayback() {
        if (::exoPlayerHelper.isInitialized && (exoPlayerHelper.player == null || (exoPlayerHelper.player as Player?)?.isPlaying() != true)) {
            playPauseBtn.setImageResource(R.drawable.pause)
            exoPlayerHelper.player?.let {

                val playbackState = it as Player
                if (!playbackState.isPlaying()) {
                    val exoPlayer = it as ExoPlayerImpl
                    // Undoes the mute applied by pausePlayback.
                    exoPlayer.setPlayWhenReady(true)
                    exoPlayer.setVolume(1.0f)
                }
            }
        }
    }

    // Brightness levels 0..30 map onto the window brightness range 0..1
    fun setScreenBrightness(i: Int) {
        val attributes = window.attributes
        // For example, level 15 gives 0.5 and level 30 gives about 1.0; level 0 gives 0, the
        // darkest value.
        attributes.screenBrightness = i.toFloat() * 0.033333335f
        this.window.attributes = attributes
        // Saved on every call, so the level read back in onCreate is the last one applied.
        preferences().sharedPreferences.edit().putInt("KEY_BRIGHTNESS", i).apply()
    }

    /**
     * Uses only the file name as the title and shows it in both title views; isSelected is what
     * starts a marquee scroll when a TextView is set up for one.
     */
    fun showMediaTitle() {
        if (mediaPath != "") {
            val file = File(mediaPath)
            videoTitle.text = file.name
            videoTitle.isSelected = true
            (binding.tvAudioTitle as TextView).text = file.name
            (binding.tvAudioTitle as TextView).isSelected = true
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Focus-change codes at or below zero are the loss variants: loss, transient loss, and
        // transient loss that allows ducking. All of them pause, and regaining focus does not
        // resume playback.
        if (focusChange <= 0) {
            pausePlayback()
        }
    }

    /**
     * Starts each gesture from zero, so leftover distance from the previous swipe cannot trigger
     * an immediate step.
     */
    override fun onDown(e: MotionEvent): Boolean {
        scrollDistance = 0.0f
        return false
    }

    override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onLongPress(p0: MotionEvent) {
    }

    /**
     * distanceY is the previous position minus the current one, so an upward drag gives positive
     * values and raises the level. Each call adds to scrollDistance; once the motion is more
     * vertical than horizontal and the sum exceeds 50 pixels, one step is taken and the sum is
     * reset, so about every 50 pixels of drag moves the level by one.
     */
    override fun onScroll(
        e1: MotionEvent?,
        event: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {

        scrollDistance += distanceY
        val binding = binding

        try {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            val fixedHeightInDp = 100
            val displayMetrics = Resources.getSystem().displayMetrics
            // The density is truncated first: at density 2.75 the band is 2 * 100 = 200 pixels,
            // not 275.
            val fixedHeightInPx = displayMetrics.density.toInt() * fixedHeightInDp

            // Ignore scrolls close to the screen edges
            if (event.x < fixedHeightInPx || event.y < fixedHeightInPx || event.x > screenWidth - fixedHeightInPx || event.y > screenHeight - fixedHeightInPx) {
                return false
            }

            val scrollThreshold = 50f

            if (abs(distanceX) < abs(distanceY) && abs(scrollDistance) > scrollThreshold) {
                // Left half adjusts brightness, right half adjusts volume
                if (event.x < screenWidth / 2) {

                    (binding.brightnessIcon as MaterialButton).visibility = View.VISIBLE
                    (binding.volumeIcon as MaterialButton).visibility = View.GONE

                    // One step per qualifying call regardless of speed. A step outside 0..30 is
                    // dropped, but the level is still shown and reapplied, so at 30 an upward drag
                    // keeps it at 30.
                    var newBrightnessLevel = brightnessLevel
                    if (distanceY > 0) {
                        newBrightnessLevel += 1
                    } else {
                        newBrightnessLevel -= 1
                    }
                    if (newBrightnessLevel >= 0 && newBrightnessLevel < 31) {
                        brightnessLevel = newBrightnessLevel
                    }
                    (binding.brightnessIcon as MaterialButton).text = brightnessLevel.toString()
                    setScreenBrightness(brightnessLevel)
                } else {
                    (binding.brightnessIcon as MaterialButton).visibility = View.GONE
                    (binding.volumeIcon as MaterialButton).visibility = View.VISIBLE

                    val audioManager = audioFocusHandler.audioManager
                    val maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

                    // Steps count from the stream's current volume.
                    volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // For example, at volume 7 of a maximum of 15, an upward step sets 8; at 15 it
                    // stays 15.
                    var newVolumeLevel = volumeLevel
                    if (distanceY > 0) {
                        newVolumeLevel += 1
                    } else {
                        newVolumeLevel -= 1
                    }
                    if (newVolumeLevel >= 0 && newVolumeLevel <= maxStreamVolume) {
                        volumeLevel = newVolumeLevel
                    }
                    (binding.volumeIcon as MaterialButton).text = volumeLevel.toString()
                    // Flags 0 change the volume without showing the system volume panel.
                    audioFocusHandler.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0)
                }
                // Reset only after a step, so small motions keep adding up until the threshold is
                // reached.
                scrollDistance = 0.0f
                return true
            }
        } catch (e: Exception) {
        }
        // Swallowed exceptions and sub-threshold motions still report the scroll as handled; only
        // touches in the edge band return false.
        return true
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        return false
    }


    /**
     * Releases the player, then the enhancer, and drops the reference so the helper no longer
     * holds the released player. Focus is then abandoned using the request built in onResume on
     * API 26 and later, or by listener on older versions.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::exoPlayerHelper.isInitialized) {
            val helper = exoPlayerHelper

            try {
                val player = helper.player as Player?
                (player as ExoPlayerImpl?)?.release()
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
            }
            loudnessEnhancer?.release()

            helper.player = null
        }
        val audioFocusHandler = audioFocusHandler
        if (Build.VERSION.SDK_INT >= 26) {
            audioFocusHandler.focusRequest?.let {
                audioFocusHandler.audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            audioFocusHandler.audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * Pauses whenever the activity leaves the foreground, before the superclass handles onPause.
     */
    override fun onPause() {
        this.pausePlayback()
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        // The superclass overload that takes a Configuration exists only from API 26, so it is
        // called only there; leaving picture-in-picture pauses playback.
        if (Build.VERSION.SDK_INT >= 26) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        }
        if (!isInPictureInPictureMode) {
            this.pausePlayback()
        }
    }

    /**
     * Resumes when coming back from the stopped state; onResume follows and calls resumePlayback
     * again, which does nothing while the player is already playing.
     */
    override fun onRestart() {
        resumePlayback()
        super.onRestart()
    }

    /**
     * Focus is requested again on every resume, and on API 26 and later the new request replaces
     * the stored one that onDestroy abandons.
     */
    override fun onResume() {
        super.onResume()
        resumePlayback()
        val audioFocusHandler = audioFocusHandler
        if (Build.VERSION.SDK_INT >= 26) {
            audioFocusHandler.focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setOnAudioFocusChangeListener(this)
                    .setAudioAttributes(
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    ).build()
            audioFocusHandler.audioManager.requestAudioFocus(audioFocusHandler.focusRequest!!)
        } else {
            audioFocusHandler.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // A saved brightness of 0 is left unapplied, so the window keeps its current brightness
        // until the user swipes.
        val i = brightnessLevel
        if (i != 0) {
            this.setScreenBrightness(i)
        }
    }

}
