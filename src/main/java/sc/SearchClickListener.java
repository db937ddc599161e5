/*
 * Back and dialog close on the search screen share one class, and the code picks the action.
 */
package sc;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.SearchNotesActivity;

/** Search screen taps: 0 back, 1 closes the password dialog. */
public final class SearchClickListener implements View.OnClickListener {
    private final SearchNotesActivity activity;
    private final int code;

    public SearchClickListener(SearchNotesActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            // Any code other than 0 dismisses the password dialog, which must already have been
            // shown.
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.alertDialog.dismiss();
        }
    }
}
