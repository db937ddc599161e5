/*
 * A suspend function object that takes a count, a string list, the splash activity and the remote
 * config. None of the arguments are stored.
 */
package screens

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity
import kotlinx.coroutines.CoroutineScope

/** The splash's list task; nothing in the tree launches it and what it did is not visible, so it does nothing. */
class SplashListTask(count: Int, list: List<String>, activity: SplashBActivity, config: FirebaseRemoteConfig, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
