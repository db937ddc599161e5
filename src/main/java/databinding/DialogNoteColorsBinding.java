/*
 * Inflates dialog_note_colors and looks up its close icon, colour list and title once by id;
 * getRoot returns the tree for the dialog to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

/** View binding of the note editor's colour dialog (dialog_note_colors). */
public final class DialogNoteColorsBinding {
    public final View root;
    public final ImageView ivClose;
    public final RecyclerView rvColors;
    public final TextView tvTitle;

    private DialogNoteColorsBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.ivClose);
        rvColors = root.findViewById(R.id.rvColors);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static DialogNoteColorsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches root, and the root's layout_
        // attributes are not applied.
        return new DialogNoteColorsBinding(inflater.inflate(R.layout.dialog_note_colors, null, false));
    }

    public View getRoot() {
        return root;
    }
}
