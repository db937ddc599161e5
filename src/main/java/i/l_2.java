package i;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ui.BaseActivity;

/** Injects the screen once its context is available (before its onCreate body runs). */
public final class l_2 implements OnContextAvailableListener {
    private final BaseActivity activity;

    public l_2(BaseActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
