package adapters;

/** Marks the screen that the note's content blocks call back (the note editor). */
public interface NoteItemListener {
}
