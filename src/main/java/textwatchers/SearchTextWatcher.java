/*
 * A text watcher that passes the full search text to the supported-languages adapter after each
 * edit; the variant argument is not stored.
 */
package textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

import adapters.SupportedLanguagesAdapter;

/** Filters the translate languages (variant 2) as the search text changes. */
public final class SearchTextWatcher implements TextWatcher {
    private final SupportedLanguagesAdapter adapter;

    public SearchTextWatcher(int variant, SupportedLanguagesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field passes an empty string, and the adapter decides what that shows.
        adapter.filter(s.toString());
    }
}
