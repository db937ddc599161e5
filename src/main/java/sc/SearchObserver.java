/*
 * Subscribes the search screen's adapter to NotesViewModel.searchResults, which calls to search
 * fill; each emitted list replaces the grid's contents.
 */
package sc;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SearchNotesActivity;

import di.SingletonComponentImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import viewmodels.NotesViewModel;

/** Shows each new set of search results in the screen's grid. */
public final class SearchObserver implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final SearchNotesActivity activity;

    public SearchObserver(SearchNotesActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The activity is passed as the owner, so updates are tied to its lifecycle, and every
        // list posted after this point reaches submitList.
        SingletonComponentImpl.get(activity).viewModel(activity, NotesViewModel.class).searchResults
                .observe(activity, notes -> activity.getMyNotesHomeRecyclerAdapter().submitList(notes));
        return Unit.INSTANCE;
    }
}
