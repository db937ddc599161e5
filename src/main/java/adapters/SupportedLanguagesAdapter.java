package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import common.LanguageItem;
import common.SelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The translate languages, filtered by a search text, with the chosen one highlighted. */
public final class SupportedLanguagesAdapter extends RecyclerView.Adapter<SupportedLanguagesAdapter.Holder> {
    private final Activity activity;
    private final int selectedIndex;
    private final List<LanguageItem> all = new ArrayList<>();
    private final List<LanguageItem> shown = new ArrayList<>();
    private LanguageItem selected;
    public SelectionListener onItemClickListener;

    public SupportedLanguagesAdapter(Activity activity, int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    public void setLanguages(List<LanguageItem> languages) {
        all.clear();
        all.addAll(languages);
        selected = selectedIndex >= 0 && selectedIndex < all.size() ? all.get(selectedIndex) : null;
        filter("");
    }

    public void filter(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (LanguageItem item : all) {
            if (item.label.toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelected(LanguageItem item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LanguageItem item = shown.get(position);
        TextView label = (TextView) holder.itemView;
        label.setText(item.label);
        label.setActivated(item == selected);
        label.setBackgroundColor(item == selected ? 0xFFE8EAF6 : 0);
        label.setOnClickListener(v -> onItemClickListener.onSelected(item));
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
