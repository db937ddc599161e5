/*
 * Holds the reminders layout's views in public final fields that the constructor sets once, so the
 * screen reaches the list, the empty state, the ad frame, the toolbar and the selection bar
 * without lookups.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_reminders. */
public final class RemindersBinding {
    public final ConstraintLayout root;
    public final LinearLayout adFrame;
    /**
     * Inside clSelectionOptions, the add-to-favourite and remove-from-favourite actions each come
     * as a container, an AppCompatImageView and a label. Delete has a container and a label only,
     * with no icon field.
     */
    public final ConstraintLayout clAddToFavoriteSelectedNotes;
    public final ConstraintLayout clDeleteSelectedNotes;
    public final ConstraintLayout clRemoveFromFavoriteSelectedNotes;
    public final ConstraintLayout clSelectionOptions;
    public final ConstraintLayout clToolbar;
    public final AppCompatImageView ivAddToFavoriteSelection;
    public final ImageView ivBackPress;
    public final AppCompatImageView ivRemoveFromFavoriteSelectedNotes;
    public final LinearLayout llEmptyNotes;
    /**
     * rvReminders and llEmptyNotes are separate views; this class does not decide which one is
     * visible, the screen must.
     */
    public final RecyclerView rvReminders;
    public final TextView textView28;
    public final TextView tvAddToFavoriteSelection;
    public final TextView tvDeleteNotesSelection;
    public final TextView tvFragment;
    public final TextView tvRemoveFromFavoriteSelectedNotes;

    /**
     * Seventeen views arrive already found and are stored without checks. Because the list has
     * long runs of ConstraintLayout and TextView parameters, a swapped pair still compiles, so the
     * call site must follow this exact order. Any null passed stays null.
     */
    public RemindersBinding(ConstraintLayout root, LinearLayout adFrame, ConstraintLayout clAddToFavoriteSelectedNotes,
                              ConstraintLayout clDeleteSelectedNotes, ConstraintLayout clRemoveFromFavoriteSelectedNotes,
                              ConstraintLayout clSelectionOptions, ConstraintLayout clToolbar, AppCompatImageView ivAddToFavoriteSelection,
                              ImageView ivBackPress, AppCompatImageView ivRemoveFromFavoriteSelectedNotes, LinearLayout llEmptyNotes,
                              RecyclerView rvReminders, TextView textView28, TextView tvAddToFavoriteSelection,
                              TextView tvDeleteNotesSelection, TextView tvFragment, TextView tvRemoveFromFavoriteSelectedNotes) {
        this.root = root;
        this.adFrame = adFrame;
        this.clAddToFavoriteSelectedNotes = clAddToFavoriteSelectedNotes;
        this.clDeleteSelectedNotes = clDeleteSelectedNotes;
        this.clRemoveFromFavoriteSelectedNotes = clRemoveFromFavoriteSelectedNotes;
        this.clSelectionOptions = clSelectionOptions;
        this.clToolbar = clToolbar;
        this.ivAddToFavoriteSelection = ivAddToFavoriteSelection;
        this.ivBackPress = ivBackPress;
        this.ivRemoveFromFavoriteSelectedNotes = ivRemoveFromFavoriteSelectedNotes;
        this.llEmptyNotes = llEmptyNotes;
        this.rvReminders = rvReminders;
        this.textView28 = textView28;
        this.tvAddToFavoriteSelection = tvAddToFavoriteSelection;
        this.tvDeleteNotesSelection = tvDeleteNotesSelection;
        this.tvFragment = tvFragment;
        this.tvRemoveFromFavoriteSelectedNotes = tvRemoveFromFavoriteSelectedNotes;
    }
}
