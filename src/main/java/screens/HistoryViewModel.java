/*
 * An in-memory singleton store whose entries disappear when the process ends.
 */
package screens;

import entities.NoteEntity;

import java.util.ArrayList;
import java.util.List;

/** The history entries saved in this process, each with its kind. */
public final class HistoryViewModel {
    static final HistoryViewModel INSTANCE = new HistoryViewModel();
    /**
     * These are parallel lists kept aligned by insert: types.get(i) is the kind of entries.get(i).
     */
    public final List<NoteEntity> entries = new ArrayList<>();
    public final List<HistoryType> types = new ArrayList<>();

    public void insert(NoteEntity entity, HistoryType type) {
        entries.add(entity);
        types.add(type);
    }
}
