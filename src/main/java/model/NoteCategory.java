/*
 * A mutable pair of id and name; both fields can be changed in place.
 */
package model;

/** A category that notes are filed under by name. */
public class NoteCategory {
    public long id;
    public String name;

    public NoteCategory(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
