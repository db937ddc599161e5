// Stands in for the context-available hook Hilt generates for OpenFdfActivity: it marks the screen
// injected; the screen has no injected fields.
package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norralin.voice.notepad.speech.to.text.notes.activities.OpenFdfActivity;

public final class ContextListener implements OnContextAvailableListener {
    private final OpenFdfActivity activity;

    public ContextListener(OpenFdfActivity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injected = true;
    }
}
