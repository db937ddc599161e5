/*
 * Passes reminders to ReminderRepository. insertReminder adds one, first clearing the note's
 * others when the caller says the note was updated. updateReminder rewrites one in place.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import models.ReminderModel;
import repository.ReminderRepository;
import ui.ReminderCallbacks;

/** Reminders for the note editor. */
public final class RemindersViewModel extends ViewModel {
    private final ReminderRepository reminderRepository;

    public RemindersViewModel(ReminderRepository reminderRepository) {
        this.reminderRepository = reminderRepository;
    }

    /** Stores the reminder; for an updated note it takes the place of the note's earlier reminders. */
    public long insertReminder(ReminderModel reminder, ReminderCallbacks callback) {
        // With NEW_NOTE or null, earlier reminders stay and the new one is added beside them. The
        // delete uses reminder.noteId, so that field must be set before the call.
        if (callback == ReminderCallbacks.UPDATED_NOTE) {
            reminderRepository.deleteReminders(reminder.noteId);
        }
        // Returns the id the repository gives the stored reminder.
        return reminderRepository.insertReminder(reminder);
    }

    public void updateReminder(ReminderModel reminder) {
        reminderRepository.updateReminder(reminder);
    }
}
