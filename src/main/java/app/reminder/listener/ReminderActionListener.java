/*
 * List rows call onReminderSelected with their own ReminderModel when tapped.
 */
package app.reminder.listener;

import com.norralin.voice.notepad.speech.to.text.notes.models.ReminderModel;

/** Host of the saved-reminder lists: a tapped reminder is handed to it. */
public interface ReminderActionListener {
    void onReminderSelected(ReminderModel model);
}
