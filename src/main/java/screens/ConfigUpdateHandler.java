/*
 * A listener for realtime remote-config updates. Each update activates the fetched values and,
 * once activation completes, hands the config to SplashBActivity.applyRemoteConfig. The activity
 * argument is not kept, and errors are ignored.
 */
package screens;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

import java.util.Set;

/** A realtime remote-config update is activated and copied into AdConfig. */
public final class ConfigUpdateHandler implements FirebaseRemoteConfig.ConfigUpdateListener {
    private final FirebaseRemoteConfig remoteConfig;

    public ConfigUpdateHandler(FirebaseRemoteConfig remoteConfig, SplashBActivity activity) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onUpdate(Set<String> updatedKeys) {
        // The completion callback runs whether activation succeeded or failed.
        remoteConfig.activate().addOnCompleteListener(task -> SplashBActivity.applyRemoteConfig(remoteConfig));
    }

    @Override
    public void onError(Exception error) {
    }
}
