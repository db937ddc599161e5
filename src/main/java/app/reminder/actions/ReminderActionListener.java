/*
 * The editor calls onCloseRequested; the host does the closing.
 */
package app.reminder.actions;

/** Host of the reminder editor: the editor asks it to close after a save or a delete. */
public interface ReminderActionListener {
    void onCloseRequested();
}
