/*
 * The host calls onActionSelected with one of the three codes.
 */
package app.reminder.actions;

/** The reminder editor's actions, driven by its host: 1 add, 2 update, 3 delete. */
public interface FragmentActionHandler {
    void onActionSelected(int action);
}
