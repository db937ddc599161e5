/*
 * Serves both the categories screen's add and close buttons, with the code choosing the action;
 * CategoryMenuClickListener also calls showNameDialog for renames. The dialog reuses the screen's
 * single inflated CategoryDialogBinding, and saving goes through the screen's view model: add when
 * no category was passed, rename otherwise.
 */
package base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.activities.CategoriesActivity;

import dialog.CategoryDialogBinding;
import model.NoteCategory;

/** Categories screen buttons: 0 adds a category through the name dialog, 1 closes the screen. */
public final class CategoriesClickListener implements View.OnClickListener {
    private final CategoriesActivity activity;
    private final int code;

    public CategoriesClickListener(CategoriesActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            showNameDialog(activity, null);
        } else {
            activity.finish();
        }
    }

    /** The name dialog: adds a category, or renames the given one; an empty name is refused. */
    static void showNameDialog(CategoriesActivity activity, NoteCategory category) {
        CategoryDialogBinding binding = activity.dialogBinding;
        // The same root serves every dialog, and a view can't have two parents, so it is detached
        // from the previous one first.
        if (binding.root.getParent() != null) {
            ((ViewGroup) binding.root.getParent()).removeView(binding.root);
        }
        EditText field = binding.etNewCategory;
        // Prefills the current name for a rename and clears any text or error left from the last
        // use.
        field.setText(category == null ? "" : category.name);
        field.setError(null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.root).create();
        binding.tvSave.setOnClickListener(v -> {
            // Trimmed first, so "  Work " saves as "Work" and whitespace alone counts as empty.
            String name = field.getText().toString().trim();
            // Returns with the dialog still open and the error shown on the field.
            if (name.isEmpty()) {
                field.setError(activity.getString(R.string.enter_category_name));
                return;
            }
            if (category == null) {
                activity.getViewModel().addCategory(name);
            } else {
                activity.getViewModel().renameCategory(category, name);
            }
            dialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
