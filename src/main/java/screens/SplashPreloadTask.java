package screens;

import common.LanguageRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

/** Splash work off the main thread: loads the language list. */
public final class SplashPreloadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public SplashPreloadTask(SplashBActivity activity, Continuation<?> continuation) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        LanguageRepository.languagesLoaded = !LanguageRepository.getLanguages().isEmpty();
        return Unit.INSTANCE;
    }
}
