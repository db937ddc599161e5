/*
 * A coroutine task whose only effect is recording in LanguageRepository.languagesLoaded whether
 * getLanguages returned a non-empty list.
 */
package screens

import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity
import common.LanguageRepository
import kotlinx.coroutines.CoroutineScope

/** Splash work off the main thread: loads the language list. */
class SplashPreloadTask(activity: SplashBActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty list leaves the flag false.
        LanguageRepository.languagesLoaded = LanguageRepository.getLanguages().isNotEmpty()
    }
}
