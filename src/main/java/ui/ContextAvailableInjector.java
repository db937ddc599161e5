/*
 * A context-available listener that calls inject on an editor base. Because inject returns early
 * after its first run, repeated notifications change nothing.
 */
package ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the note editor's services once its context exists. */
public final class ContextAvailableInjector implements OnContextAvailableListener {
    private final AppCompatActivityBase target;

    public ContextAvailableInjector(AppCompatActivityBase target) {
        this.target = target;
    }

    @Override
    public void onContextAvailable(Context context) {
        target.inject();
    }
}
