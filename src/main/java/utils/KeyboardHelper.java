/*
 * Wraps the InputMethodManager fetched once from the context given to the constructor.
 * hideKeyboard clears the view's focus before hiding the keyboard. showKeyboard requests focus
 * first, because showSoftInput acts on the focused view.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard for a field. */
public final class KeyboardHelper {
    private final InputMethodManager inputMethodManager;

    public KeyboardHelper(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideKeyboard(View view) {
        view.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        view.requestFocus();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clearing a search field only hides the keyboard and drops focus. The field's text is left to
     * the caller.
     */
    public void onSearchCleared(EditText editText) {
        hideKeyboard(editText);
    }
}
