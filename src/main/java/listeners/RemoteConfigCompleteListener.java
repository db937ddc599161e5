/*
 * Passes the end of the fetch task on to the splash screen's static copy step.
 */
package listeners;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

/** When fetch-and-activate finishes, the remote-config values are copied into AdConfig. */
public final class RemoteConfigCompleteListener implements Task.OnCompleteListener<Boolean> {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigCompleteListener(SplashBActivity activity, FirebaseRemoteConfig remoteConfig, int variant) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The task's success is not checked, so the copy also runs after a failed fetch, using
        // whatever values the config already holds.
        SplashBActivity.applyRemoteConfig(remoteConfig);
    }
}
