/*
 * When invoked as a coroutine body, passes the reminder it was built with to
 * RemindersViewModel.updateReminder and returns nothing.
 */
package viewmodels

import kotlinx.coroutines.CoroutineScope
import models.ReminderModel

/** Stores an edited reminder in place (it keeps its id and when it was made). */
class ReminderUpdateTask(private val viewModel: RemindersViewModel, private val reminder: ReminderModel, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateReminder(reminder)
}
