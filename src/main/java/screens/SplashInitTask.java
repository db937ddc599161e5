package screens;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

/** Splash work in the screen's scope: asks for the notification permission (Android 13+) once it is missing. */
public final class SplashInitTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final SplashBActivity activity;

    public SplashInitTask(SplashBActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.getPermissionLauncher().launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        return Unit.INSTANCE;
    }
}
