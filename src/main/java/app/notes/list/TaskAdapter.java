/*
 * Shows checklist tasks as rows. Tapping a row's title or icons toggles the task between checked
 * and unchecked, and its delete icon removes it. Each toggle flips isChecked and showCheckedIcon
 * together on the in-memory CheckItem, writes both through NoteStore.updateTask, and rebinds only
 * that row. A delete removes the database row from the tasks table, then the list entry, then
 * notifies the RecyclerView. Binding reads the flags to set icon visibility and strike-through, so
 * the list objects and the database stay in step only through these handlers.
 */
package app.notes.list;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notes.model.CheckItem;
import app.notes.storage.NoteStore;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, so removals here also change the list object the caller
     * passed in.
     */
    public List<CheckItem> tasks;
    public Activity activity;
    public NoteStore dbHelper;

    public TaskAdapter(Activity activity, List<CheckItem> tasks, NoteStore dbHelper) {
        this.tasks = tasks;
        this.activity = activity;
        this.dbHelper = dbHelper;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every row is a TaskHolder, because onCreateViewHolder makes only one view type. Binding
        // errors are caught and ignored.
        TaskHolder holder = (TaskHolder) viewHolder;
        try {
            CheckItem task = tasks.get(i);
            holder.title.setText(task.title);
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // as tasks toggle.
            if (task.showCheckedIcon) {
                holder.checkedButton.setVisibility(View.VISIBLE);
            } else {
                holder.checkedButton.setVisibility(View.INVISIBLE);
            }
            // Only editable tasks show a delete icon.
            if (task.editable){
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.INVISIBLE);
            }

            // Checked tasks are shown struck through.
            if (task.isChecked) {
                // The flag is set with OR and cleared with AND of its complement, so other paint
                // flags survive. Clearing matters because a recycled view may still carry
                // strike-through from a checked task it showed before.
                holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.title.setPaintFlags(holder.title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

        } catch (Exception e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row, viewGroup, false);
        return new TaskHolder(view);
    }

    public class TaskHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ImageView deleteButton;
        public ImageView uncheckedButton;
        public ImageView checkedButton;

        public TaskHolder(View inflate) {
            super(inflate);

            title = inflate.findViewById(R.id.task_title);
            deleteButton = inflate.findViewById(R.id.btnDelete);
            uncheckedButton = inflate.findViewById(R.id.ivUnchecked);
            checkedButton = inflate.findViewById(R.id.ivChecked);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (tasks != null && tasks.size() > 0) {
                            // The position is read at tap time. While a row is being removed it is
                            // -1, so get throws and the catch ignores the tap.
                            int adapterPosition = getAdapterPosition();
                            CheckItem _task = tasks.get(adapterPosition);
                            // Both flags flip together, so unchecked with icon hidden becomes
                            // checked with icon shown. updateTask saves the new pair by id, and
                            // notifyItemChanged rebinds only this row.
                            _task.isChecked = !_task.isChecked;
                            _task.showCheckedIcon = !_task.showCheckedIcon;
                            dbHelper.updateTask(String.valueOf(_task.id), _task.isChecked, _task.showCheckedIcon);
                            notifyItemChanged(adapterPosition);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Uses the same toggle as the title, so tapping the checked icon unchecks the task.
            checkedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (tasks != null && tasks.size() > 0) {
                            int adapterPosition = getAdapterPosition();
                            CheckItem _task = tasks.get(adapterPosition);
                            _task.isChecked = !_task.isChecked;
                            _task.showCheckedIcon = !_task.showCheckedIcon;
                            dbHelper.updateTask(String.valueOf(_task.id), _task.isChecked, _task.showCheckedIcon);
                            notifyItemChanged(adapterPosition);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Uses the same toggle from the unchecked icon. Binding never changes this icon's
            // visibility.
            uncheckedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (tasks != null && tasks.size() > 0) {
                            int adapterPosition = getAdapterPosition();
                            CheckItem _task = tasks.get(adapterPosition);
                            _task.isChecked = !_task.isChecked;
                            _task.showCheckedIcon = !_task.showCheckedIcon;
                            dbHelper.updateTask(String.valueOf(_task.id), _task.isChecked, _task.showCheckedIcon);
                            notifyItemChanged(adapterPosition);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (tasks != null && tasks.size() > 0) {
                            int adapterPosition = getAdapterPosition();
                            NoteStore store = dbHelper;
                            // The id is read before tasks.remove, because the entry is gone
                            // afterwards. The delete matches the _id column with a bound argument.
                            String id = String.valueOf(tasks.get(adapterPosition).id);
                            store.database.delete("tasks", "_id = ?", new String[]{id});
                            // The entry is removed from the list before notifyItemRemoved, so
                            // getItemCount already agrees with what the RecyclerView is told. For
                            // example, deleting position 2 of 5 leaves 4 items and shifts the
                            // later rows up.
                            tasks.remove(adapterPosition);
                            notifyItemRemoved(adapterPosition);
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    }
}
