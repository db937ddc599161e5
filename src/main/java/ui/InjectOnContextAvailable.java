/*
 * A context-available listener that calls inject on the onboarding base; the code argument is not
 * stored.
 */
package ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the screen once its context is available (before its onCreate body runs). */
public final class InjectOnContextAvailable implements OnContextAvailableListener {
    private final BaseActivity activity;

    public InjectOnContextAvailable(BaseActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // It fires during the activity's super.onCreate, so injected fields are ready once that
        // call returns.
        activity.inject();
    }
}
