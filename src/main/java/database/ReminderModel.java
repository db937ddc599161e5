/*
 * Plain holder with one public, mutable description field, which is null until it is set.
 */
package database;

/** A reminder entry that the splash's history code saves. */
public final class ReminderModel {
    public String description;
}
