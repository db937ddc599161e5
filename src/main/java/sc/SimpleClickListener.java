/*
 * A click listener whose constructor discards its variant and whose onClick body is empty.
 */
package sc;

import android.view.View;

/** The settings lock row: this program has no app-lock screen, so the tap does nothing. */
public final class SimpleClickListener implements View.OnClickListener {
    public SimpleClickListener(int variant) {
    }

    @Override
    public void onClick(View view) {
    }
}
