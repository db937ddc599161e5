/*
 * Holds the search screen's views, built by hand from views passed in. Every view except the root
 * is a public final field. The root is private and is read through getRoot.
 */
package t4;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_search_notes. */
public final class SearchNotesBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout clSearch;
    public final ConstraintLayout clToolbar;
    public final EditText etSearchNotes;
    public final ImageView ivBackPress;
    public final ImageView ivBtnSearch;
    public final ImageView ivClearText;
    public final RecyclerView rvSearchNotes;
    public final TextView tvFragment;

    public SearchNotesBinding(ConstraintLayout root, ConstraintLayout clSearch, ConstraintLayout clToolbar, EditText etSearchNotes,
                              ImageView ivBackPress, ImageView ivBtnSearch, ImageView ivClearText, RecyclerView rvSearchNotes,
                              TextView tvFragment, int code) {
        // Arguments are stored as given, with no null checks or findViewById lookups, so the
        // caller must supply the views from the inflated layout. The trailing code argument is not
        // stored.
        this.root = root;
        this.clSearch = clSearch;
        this.clToolbar = clToolbar;
        this.etSearchNotes = etSearchNotes;
        this.ivBackPress = ivBackPress;
        this.ivBtnSearch = ivBtnSearch;
        this.ivClearText = ivClearText;
        this.rvSearchNotes = rvSearchNotes;
        this.tvFragment = tvFragment;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
