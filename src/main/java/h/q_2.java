package h;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ui.AppCompatActivityBase;

/** R8-merged context-available hooks; code 6 injects the note editor's services once its context exists. */
public final class q_2 implements OnContextAvailableListener {
    private final Object target;
    private final int code;

    public q_2(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (code == 6) {
            ((AppCompatActivityBase) target).inject();
        }
    }
}
