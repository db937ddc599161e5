/*
 * Renders NoteCategory rows from its own copy of the submitted list. Each row's tap and each
 * menu-icon tap go to the CategoryActionListener, and the row tap carries the code fixed at
 * construction so one listener can tell several lists apart. submitList replaces the whole copy
 * and rebinds every row, so callers pass the full current list each time.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import java.util.ArrayList;
import java.util.List;

import model.NoteCategory;
import viewmodels.NotesViewModel;

/** The category rows: the name and a menu icon; a row tap reports the list's code. */
public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {
    /**
     * Passed back unchanged with every row tap; the adapter gives it no meaning of its own.
     */
    private final int code;
    private final CategoryActionListener listener;
    private final Context context;
    /**
     * An owned copy: changes to the list handed to submitList show only once it is submitted
     * again.
     */
    private final List<NoteCategory> categories = new ArrayList<>();

    public CategoriesAdapter(int code, NotesViewModel viewModel, CategoryActionListener listener, Context context) {
        this.code = code;
        this.listener = listener;
        this.context = context;
    }

    public void submitList(List<NoteCategory> list) {
        categories.clear();
        categories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NoteCategory category = categories.get(position);
        holder.name.setText(category.name);
        // Both lambdas capture the category bound here, so a recycled holder gets fresh listeners
        // on every bind and never reports a previous row's category.
        holder.itemView.setOnClickListener(v -> listener.onCategoryAction(code, category));
        holder.menu.setOnClickListener(v -> listener.onCategoryMenuClick(holder.menu, category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView menu;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvCategoryName);
            menu = view.findViewById(R.id.ivMenu);
        }
    }
}
