/*
 * Shows checklist entries in a RecyclerView with two row kinds: placeholder entries become
 * native-ad rows, and the rest become titled, dated, colored cards that open CheckListEdit on tap.
 * The items list feeds counts, view types, binding and clicks. allItems keeps the list given at
 * construction, so CheckListFilter can narrow items and later restore them. Ad rows check the
 * AppPrefs purchase flag on every bind.
 */
package app.notes.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui.AppPrefs;
import app.ui.ads.NativeAdHolder;
import app.notes.model.CheckListItem;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.checklist.CheckListEdit;

import java.util.ArrayList;
import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the list on screen. The filter replaces this reference, and getItemCount,
     * getItemViewType and click handling all index into it.
     */
    public List<CheckListItem> items;
    public Activity activity;
    public CheckListFilter filter;
    /**
     * This is the same list object as items until a filter result swaps items out, and an empty
     * query publishes it again.
     */
    public List<CheckListItem> allItems;
    public AppPrefs adHelper;


    public CheckListAdapter(Activity activity, List<CheckListItem> items, AppPrefs adHelper) {
        this.activity = activity;
        this.items = items;
        this.adHelper = adHelper;
        this.allItems = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Placeholder entries mark where a native ad row goes.
    @Override
    public int getItemViewType(final int position) {
        // Both title and date must equal the marker to get type 1, so an entry whose title matches
        // but whose date is normal stays type 2.
        if (items.get(position).title.equals("MyAdd##") && items.get(position).date.equals("MyAdd##")) {
            return 1;
        }
        return 2;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Type 1 rows were created as NativeAdHolder in onCreateViewHolder, so this cast matches
        // the view type. After a purchase the ad frame is hidden and no ad is loaded.
        if (viewHolder.getItemViewType() == 1) {
            NativeAdHolder holder = (NativeAdHolder) viewHolder;
            if (adHelper.isPurchased()) {
                holder.adFrame.setVisibility(View.GONE);
            } else holder.loadNativeAd(holder.adFrame, activity);
        } else {
            CheckListHolder holder = (CheckListHolder) viewHolder;
            try {
                CheckListItem item = items.get(i);
                holder.title.setText(item.title);
                holder.date.setText(item.date);
                // A stored color of 0 means none was chosen, so the card falls back to white; any
                // other int is used directly as the ARGB color. Any error while binding is caught
                // and ignored.
                if (item.color == 0) holder.card.setCardBackgroundColor(Color.WHITE);
                else holder.card.setCardBackgroundColor(item.color);

            } catch (Exception e) {

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 from getItemViewType picks the small native-ad layout, and every other value
        // gets the checklist row.
        if (i == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.native_ad_small_screen, viewGroup, false);
            return new NativeAdHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.check_main_row, viewGroup, false);
            return new CheckListHolder(view);
        }
    }

    public class CheckListHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView date;
        public CardView card;

        public CheckListHolder(View inflate) {
            super(inflate);

            title = inflate.findViewById(R.id.title);
            date = inflate.findViewById(R.id.date_row);
            card = inflate.findViewById(R.id.card_view);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the id matches the row as currently
                    // listed, even after filtering. The editor starts with request code 0. Any
                    // exception is swallowed, such as the -1 position RecyclerView reports for a
                    // row being removed.
                    try {
                        activity.startActivityForResult(new Intent(activity, CheckListEdit.class).putExtra("_id", items.get(getAdapterPosition()).id), 0);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public class CheckListFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            try {
                // A null or empty query returns the full allItems list itself, not a copy.
                if (charSequence == null || charSequence.length() <= 0) {
                    results.values = allItems;
                    results.count = allItems.size();
                } else {
                    List<CheckListItem> list = new ArrayList<CheckListItem>();
                    if (allItems != null && allItems.size() > 0) {
                        int n = allItems.size();
                        for (int i = 0; i < n; i++) {
                            CheckListItem note = allItems.get(i);
                            // Matching is a case-insensitive substring test on the title as
                            // typed.
                            if (note.title.toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                // For example, typing "gro" keeps a title "Grocery list", because
                                // "GROCERY LIST" contains "GRO".
                                list.add(note);
                            }
                        }
                        results.count = list.size();
                        results.values = list;
                    }
                }
            } catch (Exception e) {
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // This runs on the main thread after performFiltering. Swapping the reference and
                // calling notifyDataSetChanged rebinds every row against the new list.
                items = (List<CheckListItem>) filterResults.values;
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
