/*
 * Forwards note and category work to NoteRepository and TagRepository, and publishes results
 * through two MutableLiveData fields for screens to observe. Every category change is followed by
 * loadCategories, so observers get the whole list again rather than a change. setValue must run on
 * the main thread, so search and the category methods have to be called there, and the repository
 * work runs on that thread too.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.NoteCategory;
import models.NoteItem;
import repository.NoteRepository;
import repository.TagRepository;

/** Notes and categories for the screens: the category list and the search results as live data. */
public final class NotesViewModel extends ViewModel {
    public final MutableLiveData<List<NoteCategory>> categories = new MutableLiveData<>();
    public final MutableLiveData<List<NoteItem>> searchResults = new MutableLiveData<>();
    private final NoteRepository noteRepository;
    private final TagRepository tagRepository;

    public NotesViewModel(NoteRepository noteRepository, TagRepository tagRepository) {
        this.noteRepository = noteRepository;
        this.tagRepository = tagRepository;
    }

    /**
     * Returns the id the repository gives the note; CreateNoteTask stores it as parentNoteId.
     */
    public long insertNote(NoteItem note) {
        return noteRepository.insertNote(note);
    }

    public void search(String text) {
        // Each search replaces the previous value, so observers see only the latest query's
        // results.
        searchResults.setValue(noteRepository.searchNotes(text));
    }

    public void loadCategories() {
        categories.setValue(tagRepository.getCategories());
    }

    public void addCategory(String name) {
        tagRepository.addCategory(name);
        loadCategories();
    }

    public void renameCategory(NoteCategory category, String name) {
        tagRepository.renameCategory(category, name);
        loadCategories();
    }

    public void deleteCategory(NoteCategory category) {
        tagRepository.deleteCategory(category);
        loadCategories();
    }
}
