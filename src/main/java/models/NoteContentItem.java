/*
 * All fields are public and mutable, so the id can be written back into the same object once the
 * item is stored.
 */
package models;

/** One content block of a note (text, image, audio 3, file 6); id 0 until it is stored. */
public class NoteContentItem {
    public long id;
    public long noteId;
    public int type;
    public String path;
    public String text;

    public NoteContentItem(long id, long noteId, int type, String path, String text) {
        this.id = id;
        this.noteId = noteId;
        this.type = type;
        this.path = path;
        this.text = text;
    }
}
