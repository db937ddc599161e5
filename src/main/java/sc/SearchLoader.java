/*
 * A coroutine-shaped block that only starts a search for the field's current text. It reads
 * neither argument and returns at once; the results reach the grid through SearchObserver, not
 * through this block.
 */
package sc;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SearchNotesActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The first load of the search screen: the notes matching the field's text (all notes while it is empty). */
public final class SearchLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final SearchNotesActivity activity;

    public SearchLoader(SearchNotesActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        SearchTextWatcher.search(activity);
        return Unit.INSTANCE;
    }
}
