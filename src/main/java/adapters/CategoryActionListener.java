/*
 * Implemented by the screen that hosts a CategoriesAdapter, which calls one of these two methods
 * from each row's click handlers.
 */
package adapters;

import android.widget.ImageView;

import model.NoteCategory;

/** What a category row reports: its menu icon tapped, or the row itself tapped (with the list's code). */
public interface CategoryActionListener {
    void onCategoryMenuClick(ImageView ivMenu, NoteCategory category);

    void onCategoryAction(int code, NoteCategory category);
}
