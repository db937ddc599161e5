/*
 * A suspend function object run in a coroutine scope during the splash; its continuation argument
 * is ignored.
 */
package screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity
import kotlinx.coroutines.CoroutineScope

/** Splash work in the screen's scope: asks for the notification permission (Android 13+) once it is missing. */
class SplashInitTask(private val activity: SplashBActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request. The result arrives in the activity's launcher callback, not here.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
