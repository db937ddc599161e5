/*
 * Works in one of two modes fixed by the constructor. With a ColorSelectedListener it is a
 * five-column grid of colour swatches from submitList; otherwise it is a list of LanguageItem
 * labels backed by all and a filtered shown. Every RecyclerView callback branches on colorListener
 * != null, so colors and selectedPosition serve only the grid, and all, shown and selected serve
 * only the languages. Choices are reported outward, and the owner pushes them back through
 * setSelected or setSelectedPosition to redraw.
 */
package adapters;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import common.LanguageItem;
import common.LanguageRepository;
import common.SelectionListener;

import java.util.ArrayList;
import java.util.List;

import ui.ColorSelectedListener;

/**
 * The translate languages, filtered by a search text, with the chosen one highlighted; made with a
 * ColorSelectedListener, the note editor's grid of colours with the chosen one outlined.
 */
public final class SupportedLanguagesAdapter extends RecyclerView.Adapter<SupportedLanguagesAdapter.Holder> {
    private final Activity activity;
    /**
     * Index, into the list later given to setLanguages, of the language first highlighted; -1 from
     * the colour constructor, or any out-of-range value, means none.
     */
    private final int selectedIndex;
    private final List<LanguageItem> all = new ArrayList<>();
    private final List<LanguageItem> shown = new ArrayList<>();
    private LanguageItem selected;
    public SelectionListener onItemClickListener;
    /**
     * Set only by the colour constructor; every callback reads it as the mode switch.
     */
    private ColorSelectedListener colorListener;
    private final List<Integer> colors = new ArrayList<>();
    /**
     * Swatch drawn with the thick outline; it is 0 until set, so the first swatch starts outlined.
     */
    private int selectedPosition;

    public SupportedLanguagesAdapter(Activity activity, int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    public SupportedLanguagesAdapter(Activity activity, ColorSelectedListener colorListener) {
        this(activity, -1);
        this.colorListener = colorListener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void submitList(List<Integer> list) {
        colors.clear();
        colors.addAll(list);
        notifyDataSetChanged();
    }

    public void setLanguages(List<LanguageItem> languages) {
        all.clear();
        all.addAll(languages);
        // Resolved here rather than in the constructor because the list only exists now:
        // selectedIndex 2 with five languages highlights the third.
        selected = selectedIndex >= 0 && selectedIndex < all.size() ? all.get(selectedIndex) : null;
        filter("");
    }

    public void filter(String query) {
        LanguageRepository.filter(all, query, shown);
        notifyDataSetChanged();
    }

    public void setSelected(LanguageItem item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Must agree with the mode that onCreateViewHolder and getItemCount choose.
        recyclerView.setLayoutManager(colorListener != null ? new GridLayoutManager(activity, 5) : new LinearLayoutManager(activity));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (colorListener != null) {
            return new Holder(activity.getLayoutInflater().inflate(R.layout.item_note_color, parent, false));
        }
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (colorListener != null) {
            int color = colors.get(position);
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(color);
            // Outline width 6 marks the chosen swatch and 1 the others, in the same outline
            // colour.
            swatch.setStroke(position == selectedPosition ? 6 : 1, 0xFF424242);
            holder.itemView.setBackground(swatch);
            // Gives the colour as eight hex digits with alpha first; opaque red reads #FFFF0000.
            holder.itemView.setContentDescription(String.format("#%08X", color));
            // The listener gets the position captured at bind; submitList and setSelectedPosition
            // rebind every row, which keeps it current.
            holder.itemView.setOnClickListener(v -> colorListener.onColorSelected(position));
            return;
        }
        LanguageItem item = shown.get(position);
        TextView label = (TextView) holder.itemView;
        label.setText(item.label);
        label.setActivated(item == selected);
        // Matched by identity, so the item given to setSelected must come from the list passed to
        // setLanguages.
        label.setBackgroundColor(item == selected ? 0xFFE8EAF6 : 0);
        // onItemClickListener is read at tap time and must be set by then.
        label.setOnClickListener(v -> onItemClickListener.onSelected(item));
    }

    @Override
    public int getItemCount() {
        // Counts the colours in grid mode and the filtered languages otherwise.
        return colorListener != null ? colors.size() : shown.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
