/*
 * Gives the reminders screen one AdManager, created with the activity, and the three repositories.
 * The repositories are looked up from SingletonComponentImpl on each call instead of being stored
 * here.
 */
package sc;

import ads.AdManager;
import di.SingletonComponentImpl;
import repository.NoteRepository;
import repository.ReminderRepository;
import repository.TagRepository;

/** Base of the reminders screen: the shared base with the interstitial manager and the store's repositories. */
public class RepositoryActivity extends screens.BaseActivity {
    private final AdManager adManager = new AdManager();

    public RepositoryActivity(int mode) {
        super(mode);
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public NoteRepository getNoteRepository() {
        return SingletonComponentImpl.get(this).noteRepository;
    }

    public ReminderRepository getReminderRepository() {
        return SingletonComponentImpl.get(this).reminderRepository;
    }

    public TagRepository getTagRepository() {
        return SingletonComponentImpl.get(this).tagRepository;
    }
}
