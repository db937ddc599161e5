/*
 * Two kinds of history entry, recorded alongside each entry in HistoryViewModel.
 */
package screens;

/** Kind of a history entry. */
public enum HistoryType {
    REMINDER, NOTE
}
