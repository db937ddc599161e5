/*
 * Passed to RemindersViewModel.insertReminder, where UPDATED_NOTE first clears the note's stored
 * reminders.
 */
package ui;

/** Whether a reminder is stored for a new note or for an updated one. */
public enum ReminderCallbacks {
    NEW_NOTE, UPDATED_NOTE
}
