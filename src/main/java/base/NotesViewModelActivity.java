/*
 * Gives a screen base whose getViewModel fetches the notes view model from the singleton
 * component, scoped to this activity, while the mode goes unchanged to BaseActivity.
 */
package base;

import di.SingletonComponentImpl;
import viewmodels.NotesViewModel;

/** Base of the categories screen: the shared base with the notes view model. */
public class NotesViewModelActivity extends screens.BaseActivity {

    public NotesViewModelActivity(int mode) {
        super(mode);
    }

    public NotesViewModel getViewModel() {
        return SingletonComponentImpl.get(this).viewModel(this, NotesViewModel.class);
    }
}
