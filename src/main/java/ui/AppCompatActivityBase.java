/*
 * The editor base extends the shared screen base with fields filled by inject, its own coroutine
 * scope and a toast helper. inject takes the two view models and the Glide manager from the
 * singleton component and creates an ads manager. It also gives the note editor an alarm poster.
 * inject runs once; later calls return early.
 */
package ui;

import android.widget.Toast;

import ads.AdsManager;
import alarm.AlarmNotificationPost;
import com.bumptech.glide.RequestManager;
import com.norralin.voice.notepad.speech.to.text.notes.activities.AddNewNoteActivity;
import di.SingletonComponentImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import viewmodels.NotesViewModel;
import viewmodels.RemindersViewModel;

/** Base of the note editor: the shared base plus what its injector filled (store view models, Glide, ads, alarms). */
public class AppCompatActivityBase extends screens.BaseActivity {
    public boolean injected;
    public NotesViewModel notesViewModel;
    public RemindersViewModel remindersViewModel;
    public RequestManager glideRequest;
    public AdsManager adsManager;
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Main.immediate runs work at
     * once when the caller is already on the main thread instead of posting it.
     */
    private final CoroutineScope activityScope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));

    public void inject() {
        // The guard makes repeated calls keep the first injected objects instead of building new
        // ones.
        if (injected) {
            return;
        }
        injected = true;
        SingletonComponentImpl component = SingletonComponentImpl.get(this);
        notesViewModel = component.viewModel(this, NotesViewModel.class);
        remindersViewModel = component.viewModel(this, RemindersViewModel.class);
        glideRequest = component.glideRequestProvider.get();
        adsManager = new AdsManager();
        if (this instanceof AddNewNoteActivity) {
            ((AddNewNoteActivity) this).alarmNotificationPost = new AlarmNotificationPost();
        }
    }

    /** The screen's scope on the main thread; it outlives onDestroy, so work started there (the cleanup) runs. */
    public CoroutineScope getActivityScope() {
        return activityScope;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
