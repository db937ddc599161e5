/*
 * A RecyclerView adapter over a list it owns. submitList copies the given items into notes and
 * redraws everything. Binding reads each note and selectedIds, and routes clicks and long clicks
 * to the callback along with this adapter. Selection is kept by note id rather than by position,
 * so it survives a resubmitted or reordered list. Changes to selectedIds only show after a notify
 * call.
 */
package tc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import models.NoteItem;
import sc.AdapterCallback;

/**
 * The notes list of the reminders and search screens: title, content (hidden for a locked note), date and
 * time, lock and favourite marks; selected rows are highlighted. Taps go to the callback.
 */
public final class MyNotesHomeRecyclerAdapter extends RecyclerView.Adapter<MyNotesHomeRecyclerAdapter.Holder> {
    public AdapterCallback callback;
    public boolean isRemindersActivity;
    public boolean isSearchActivity;
    public final List<NoteItem> notes = new ArrayList<>();
    /**
     * An insertion-ordered set of note ids; callers change it and must notify the adapter
     * themselves.
     */
    public final Set<Long> selectedIds = new LinkedHashSet<>();

    public void submitList(List<NoteItem> list) {
        // The caller's list is copied rather than kept, so later changes to it have no effect
        // until submitList is called again.
        notes.clear();
        notes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NoteItem note = notes.get(position);
        holder.title.setText(note.title);
        // A locked note shows an empty body, so its content never reaches the row.
        holder.content.setText(note.protectWithPin ? "" : note.content);
        holder.date.setText(note.date + " " + note.time);
        holder.lock.setVisibility(note.protectWithPin ? View.VISIBLE : View.GONE);
        holder.favorite.setVisibility(note.isFavorite ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(selectedIds.contains(note.id) ? R.color.colorToolbar : R.color.colorWhite);
        // Listeners are set on every bind because holders are recycled. callback must be assigned
        // before the first row is tapped, or the tap dereferences null.
        holder.itemView.setOnClickListener(v -> callback.onNoteClick(this, note));
        // The callback's return value decides whether the long press is consumed.
        holder.itemView.setOnLongClickListener(v -> callback.onNoteLongClick(this, note));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView date;
        final View lock;
        final View favorite;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvNoteTitle);
            content = view.findViewById(R.id.tvNoteContent);
            date = view.findViewById(R.id.tvNoteDate);
            lock = view.findViewById(R.id.ivLock);
            favorite = view.findViewById(R.id.ivFavorite);
        }
    }
}
