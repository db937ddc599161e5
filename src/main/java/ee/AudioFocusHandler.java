/*
 * Pairs the player's AudioManager with a focus-request slot that stays null until a request is
 * built and stored.
 */
package ee;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** The player's audio manager and the focus request it holds (API 26+), abandoned on destroy. */
public final class AudioFocusHandler {
    public final AudioManager audioManager;
    public AudioFocusRequest focusRequest;

    public AudioFocusHandler(AudioManager audioManager) {
        this.audioManager = audioManager;
    }
}
