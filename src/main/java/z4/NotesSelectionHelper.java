/*
 * Applies actions to the note ids held in the adapter's selectedIds: each note is deleted together
 * with its reminders, or has its favourite flag set, through the repositories. The helper keeps no
 * selection of its own, so clearSelection must come after the actions that read the ids, and
 * refresh redraws the list after the data has changed.
 */
package z4;

import repository.NoteRepository;
import repository.ReminderRepository;
import repository.TagRepository;
import tc.MyNotesHomeRecyclerAdapter;

/** The notes selected in the list: deleted with their reminders, or marked or unmarked as favourites. */
public final class NotesSelectionHelper {
    private final MyNotesHomeRecyclerAdapter adapter;
    private final NoteRepository noteRepository;
    private final ReminderRepository reminderRepository;

    public NotesSelectionHelper(MyNotesHomeRecyclerAdapter adapter, NoteRepository noteRepository,
                                ReminderRepository reminderRepository, TagRepository tagRepository) {
        this.adapter = adapter;
        this.noteRepository = noteRepository;
        this.reminderRepository = reminderRepository;
    }

    public void deleteSelected() {
        // For each id the note row goes first, then every reminder filed under the same id.
        for (long id : adapter.selectedIds) {
            noteRepository.deleteNote(id);
            reminderRepository.deleteReminders(id);
        }
    }

    public void setFavorite(boolean favorite) {
        for (long id : adapter.selectedIds) {
            noteRepository.setFavorite(id, favorite);
        }
    }

    public void clearSelection() {
        adapter.selectedIds.clear();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
