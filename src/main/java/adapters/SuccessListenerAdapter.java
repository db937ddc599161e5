/*
 * Bridges a Task success callback to a Kotlin lambda: the function's parameter type is erased to
 * Object, and whatever result the task yields is passed straight to invoke.
 */
package adapters;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

/** Hands a task's result to a Kotlin function. */
public final class SuccessListenerAdapter implements Task.OnSuccessListener<Object> {
    private final Function1<Object, ?> function;

    @SuppressWarnings("unchecked")
    public SuccessListenerAdapter(int variant, Function1<?, ?> function) {
        this.function = (Function1<Object, ?>) function;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
