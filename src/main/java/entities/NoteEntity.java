/*
 * Immutable row value: every field is final and set once by the constructor, in declaration order.
 * Neighbouring parameters often share a type, so passing them out of order compiles without error.
 */
package entities;

/** A history row, in the order the splash's history code builds it. */
public final class NoteEntity {
    public final long id;
    public final long count;
    public final String title;
    public final String text;
    public final int kind;
    public final int languageIndex;
    public final boolean favourite;
    public final int a;
    public final int b;
    public final int c;

    public NoteEntity(long id, long count, String title, String text, int kind, int languageIndex, boolean favourite, int a, int b, int c) {
        this.id = id;
        this.count = count;
        this.title = title;
        this.text = text;
        this.kind = kind;
        this.languageIndex = languageIndex;
        this.favourite = favourite;
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
