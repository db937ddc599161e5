/*
 * Runs the note editor's storage work as coroutine bodies. Each task is invoked with a
 * CoroutineScope and reads or writes the AddNewNoteActivity it was built with. Creating or loading
 * a note sets parentNoteId, noteItem and the block adapter's list. Saving writes every block in
 * that list under a note id, deletes the ids queued in attachedItems and sets isSaved.
 * NewNoteCleanupTask later reads isSaved to decide whether a created note is deleted. The private
 * helpers fetch the note repository from the singleton component on each call instead of keeping
 * it.
 */
package ui

import adapters.NoteContentAdapter
import com.norralin.voice.notepad.speech.to.text.notes.activities.AddNewNoteActivity
import databinding.ActivityBinding
import di.SingletonComponentImpl
import kotlinx.coroutines.CoroutineScope
import models.NoteContentItem
import models.NoteItem

/**
 * Looked up anew on every call, so no task or helper holds a repository reference of its own.
 */
private fun notes(screen: AddNewNoteActivity) = SingletonComponentImpl.get(screen).noteRepository

/** The note's blocks, or one empty text block to type in. */
private fun showBlocks(screen: AddNewNoteActivity, noteId: Long) {
    // ifEmpty gives the editor something to type into. A note with no stored blocks shows a single
    // TEXT block with id 0 under noteId, and storeBlocks later passes it to saveItem with the
    // rest.
    screen.writeNoteAdapter.submitList(notes(screen).getItems(noteId).ifEmpty {
        listOf(NoteContentItem(0, noteId, NoteContentAdapter.TEXT, "", ""))
    })
}

/** Puts a stored note on the screen: title, dates, category, colours, lock, reminder and blocks. */
private fun showNote(screen: AddNewNoteActivity, binding: ActivityBinding) {
    // When the repository has no note for parentNoteId, only the blocks are shown. noteItem and
    // every field set below keep their previous values.
    val note = notes(screen).getNote(screen.parentNoteId) ?: return showBlocks(screen, screen.parentNoteId)
    screen.noteItem = note
    binding.etTitleInputNewD.setText(note.title)
    screen.setNoteDate(note.date)
    screen.setNoteTime(note.time)
    // A category passed in the intent wins, so the stored category is shown only when the screen
    // was opened without categoryName.
    if (screen.intent.getStringExtra("categoryName") == null) binding.tvCategoryName.text = note.category
    // The current index and the selected index both start from the stored background index. The
    // font colour is paired the same way below.
    screen.backgroundColorIndex = note.backgroundColorIndex
    screen.selectedBackgroundColor = note.backgroundColorIndex
    screen.fontColorIndex = note.fontColorIndex
    screen.selectedColorIndex = note.fontColorIndex
    // The lock, password and reminder flags are copied onto the screen fields in the pairing the
    // code gives. isTitleChanged and isDateChanged carry the two reminder flags.
    screen.isLocked = note.protectWithPin
    screen.isPasswordChanged = note.passwordProtected
    // A null stored password becomes an empty string, so notePassword never holds null after a
    // load.
    screen.notePassword = note.password ?: ""
    screen.isTitleChanged = note.isReminderSet
    screen.isDateChanged = note.isReminderChanged
    // The fields and labels change only when a reminder is stored for this note. Otherwise the
    // date and time labels keep what they already showed.
    SingletonComponentImpl.get(screen).reminderRepository.getReminder(note.id)?.let {
        screen.responseRemindersModel = it
        screen.reminderDate = it.reminderDate
        screen.reminderTime = it.reminderTime
        binding.tvReminderDate.text = it.reminderDate
        binding.tvReminderTime.text = it.reminderTime
    }
    showBlocks(screen, note.id)
    // Runs last, after the colour indexes above have been set on the screen it is given.
    applyNoteColors(screen)
}

/** Stores the blocks under the note, deletes the removed ones, then leaves through the save interstitial. */
private fun storeBlocks(screen: AddNewNoteActivity, noteId: Long) {
    // Every block in the adapter, including the blank one from showBlocks, is given the note's id
    // before it is stored. Blocks made before the id was known therefore end up under it.
    for (item in screen.writeNoteAdapter.currentList) {
        item.noteId = noteId
        notes(screen).saveItem(item)
    }
    // These ids are deleted and the list is cleared, so a second save does not try to delete them
    // again.
    for (item in screen.attachedItems) notes(screen).deleteItem(item.id)
    screen.attachedItems.clear()
    // isSaved is set before leaving, which keeps NewNoteCleanupTask from deleting the note just
    // stored.
    screen.isSaved = true
    screen.showSaveInterstitial()
}

/** A new note: stored at once (empty, in the category it was opened for) so it has an id, with one text block. */
class CreateNoteTask(private val screen: AddNewNoteActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The note is inserted before any block exists so that its id can go to showBlocks. For
     * example, if insertNote returns 7, the blank block is made under note 7.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Title and text start empty, and the stamp comes from prefs with the screen's date and
        // time patterns. The remaining arguments are zeros, falses and an empty string.
        val note = NoteItem(0, "", "", screen.prefs.timestamp, screen.dateFormatPattern, screen.timeFormatPattern,
            0, 0, false, false, false, false, false, "")
        note.category = screen.intent.getStringExtra("categoryName") ?: ""
        screen.parentNoteId = screen.notesViewModel.insertNote(note)
        screen.noteItem = note
        // Marks the note as created on this screen rather than loaded from storage.
        screen.isNewNote = true
        showBlocks(screen, screen.parentNoteId)
    }
}

/** A note stored by the opener but not saved yet: shown as stored, still new. */
class LoadNewNoteTask(private val screen: AddNewNoteActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showNote(screen, screen.binding)
}

/**
 * Shows a stored note through showNote using the binding passed in, whereas LoadNewNoteTask uses
 * the screen's own binding. isNewNote is left unchanged.
 */
class LoadNoteTask(private val screen: AddNewNoteActivity, private val binding: ActivityBinding, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showNote(screen, binding)
}

/**
 * Saves the blocks of the note this screen created, under parentNoteId.
 */
class SaveNewNoteTask(private val screen: AddNewNoteActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = storeBlocks(screen, screen.parentNoteId)
}

/**
 * Saves the blocks under the given note's id rather than parentNoteId. The NoteItem itself is not
 * written here.
 */
class UpdateNoteTask(private val screen: AddNewNoteActivity, private val note: NoteItem, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = storeBlocks(screen, note.id)
}

/** A new note left without saving is removed with its blocks. */
class NewNoteCleanupTask(private val screen: AddNewNoteActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both conditions must hold. A saved note is kept, and a parentNoteId of 0 or less is
        // never deleted.
        if (!screen.isSaved && screen.parentNoteId > 0) notes(screen).deleteNote(screen.parentNoteId)
    }
}

/**
 * Redraws one block of the editor list in place. index is an adapter position and must lie within
 * the current list.
 */
class RefreshItemTask(private val screen: AddNewNoteActivity, private val index: Int, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.writeNoteAdapter.notifyItemChanged(index)
}

/** Back presses reach handleBackPressed through the base screen's back callback; nothing more to collect. */
class BackPressHandlingTask(private val screen: AddNewNoteActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
