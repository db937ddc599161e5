/*
 * Plain holder with one public, mutable text field, which is null until it is set.
 */
package database;

/** A text entry that the splash's history code saves. */
public final class MyModel {
    public String text;
}
