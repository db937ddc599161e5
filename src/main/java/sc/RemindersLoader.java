/*
 * Loads the notes that have reminders into the screen's adapter and switches between the list and
 * the empty view. It is shaped as a coroutine block, but invoke reads neither argument. Callers
 * here call it directly with nulls, so it runs on the calling thread and is done before it
 * returns.
 */
package sc;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.RemindersActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import models.NoteItem;

/** Lists the notes that have reminders; with none the empty message shows instead. */
public final class RemindersLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RemindersActivity activity;

    public RemindersLoader(RemindersActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        List<NoteItem> notes = activity.getNoteRepository().getNotesWithReminders();
        activity.getMyNotesHomeRecyclerAdapter().submitList(notes);
        // The empty view and the list always take opposite visibility.
        activity.binding.llEmptyNotes.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        activity.binding.rvReminders.setVisibility(notes.isEmpty() ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
