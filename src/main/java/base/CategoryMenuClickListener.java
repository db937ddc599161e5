/*
 * Bound to an item of a category's popup menu. It closes the popup through the screen first, then
 * either opens the shared name dialog prefilled with this category or has the view model delete
 * it.
 */
package base;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.CategoriesActivity;

import model.NoteCategory;

/** A category row's menu: 0 renames the category through the name dialog, 1 deletes it. */
public final class CategoryMenuClickListener implements View.OnClickListener {
    private final CategoriesActivity activity;
    private final NoteCategory category;
    private final int code;

    public CategoryMenuClickListener(CategoriesActivity activity, NoteCategory category, int code) {
        this.activity = activity;
        this.category = category;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        activity.dismissPopup();
        if (code == 0) {
            CategoriesClickListener.showNameDialog(activity, category);
        } else {
            // Deletes straight away; no confirmation is asked here.
            activity.getViewModel().deleteCategory(category);
        }
    }
}
