/*
 * Forwards a tap on a saved reminder row to the host's ReminderActionListener. It resolves the
 * holder's adapter, reads the ReminderModel at the holder's current position and passes it on only
 * when a listener is set.
 */
package app.reminder.editor;

import android.view.View;

import app.reminder.listener.ReminderActionListener;

import com.norralin.voice.notepad.speech.to.text.notes.models.ReminderModel;

public class ReminderClickListener implements View.OnClickListener {

    public final SavedReminderFragment.ReminderAdapter.ReminderViewHolder holder;

    public ReminderClickListener(SavedReminderFragment.ReminderAdapter.ReminderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SavedReminderFragment.ReminderAdapter parent = holder.getAdapter();
        // The position is read at click time, not bind time, so the model matches the row the user
        // tapped.
        ReminderModel obj = parent.reminders.get(holder.getAdapterPosition());

        ReminderActionListener listener = parent.getFragment().listener;
        if (listener != null)
            listener.onReminderSelected(obj);

    }
}
