// Stands in for R8's API-outline helpers under the name io (not an ads class): the audio focus request
// calls of API 26.
package com.google.android.gms.internal.ads;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class io {
    public static AudioFocusRequest.Builder g() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static int x(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.requestAudioFocus(request);
    }
}
