/*
 * Run as a coroutine body by the categories screen. It subscribes the adapter to the view model's
 * categories LiveData, with the activity as lifecycle owner, then requests a load, so the first
 * result and every later change reach submitList. It returns Unit at once, without suspending.
 */
package base;

import com.norralin.voice.notepad.speech.to.text.notes.activities.CategoriesActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import viewmodels.NotesViewModel;

/** Shows the stored categories in the screen's list, and again after each change. */
public final class CategoriesLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final CategoriesActivity activity;

    public CategoriesLoader(CategoriesActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        NotesViewModel viewModel = activity.getViewModel();
        viewModel.categories.observe(activity, list -> activity.categoriesAdapter.submitList(list));
        viewModel.loadCategories();
        return Unit.INSTANCE;
    }
}
