package screens;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/** The splash's list task; nothing in the tree launches it and what it did is not visible, so it does nothing. */
public final class SplashListTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public SplashListTask(int count, List<String> list, SplashBActivity activity, FirebaseRemoteConfig config, Continuation<?> continuation) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
