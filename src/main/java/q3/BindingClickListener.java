/*
 * Click listener that clears the search screen's text field through the binding it was given.
 */
package q3;

import android.view.View;

import t4.SearchNotesBinding;

/** The search screen's clear button empties the search field. */
public final class BindingClickListener implements View.OnClickListener {
    private final SearchNotesBinding binding;

    public BindingClickListener(int code, SearchNotesBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // Any TextWatcher on the field sees this as an ordinary edit.
        binding.etSearchNotes.setText("");
    }
}
