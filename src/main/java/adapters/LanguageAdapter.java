/*
 * Keeps the full language list and a filtered view of it. setItems replaces the full list and
 * re-filters with an empty query, filter lets LanguageRepository rebuild shown from all, and only
 * shown is bound. The highlight compares each row to selected by identity, seeded from the saved
 * preference position. Taps go out through selectionListener, and the owner calls setSelected to
 * move the highlight.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import common.LanguageItem;
import common.LanguageRepository;
import prefs.MySharedPreference;
import screens.SelectionListener;

import java.util.ArrayList;
import java.util.List;

/** The language rows, filtered by a search text, with the chosen language highlighted. */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    private final Context context;
    private final List<LanguageItem> all = new ArrayList<>();
    private final List<LanguageItem> shown = new ArrayList<>();
    private LanguageItem selected;
    public SelectionListener selectionListener;

    public LanguageAdapter(Context context, MySharedPreference prefs) {
        this.context = context;
        // The saved position indexes LanguageRepository.getLanguages() and is 0 when unset; it
        // must lie within that list, and rows highlight only if setItems receives those same
        // objects, since matching uses ==.
        selected = LanguageRepository.getLanguages().get(prefs.sharedPreferences.getInt(LanguageRepository.SELECTED_POS, 0));
    }

    public void setItems(List<LanguageItem> items) {
        all.clear();
        all.addAll(items);
        // Starts from an empty query so shown is rebuilt from the new list at once.
        filter("");
    }

    public void filter(String query) {
        // shown is passed as the output list and rebuilt there, then every row rebinds.
        LanguageRepository.filter(all, query, shown);
        notifyDataSetChanged();
    }

    public void setSelected(LanguageItem item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LanguageItem item = shown.get(position);
        // The inflated item_language root is cast to TextView, so that layout's root must be a
        // TextView.
        TextView label = (TextView) holder.itemView;
        label.setText(item.label);
        label.setActivated(item == selected);
        label.setBackgroundColor(item == selected ? 0xFFE8EAF6 : 0);
        // selectionListener is read at tap time, not at bind, and must be set before any row is
        // tapped.
        label.setOnClickListener(v -> selectionListener.onSelected(item));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
