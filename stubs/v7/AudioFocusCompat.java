// Stands in for androidx.media's AudioManagerCompat.abandonAudioFocusRequest under its decompiled name.
package v7;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusCompat {
    public static int abandon(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }
}
