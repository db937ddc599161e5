/*
 * Builds the app-wide object graph once per application context: one database, three repositories
 * that share it, and providers that the screens' injectors call. Providers for fixed objects
 * (database, repositories, coroutine scope) return the same instance every time. The preference
 * wrapper, NoteStore and the Glide request manager are built anew on each get. View models come
 * from a private factory and are kept per owner by ViewModelProvider. get() is the only way to
 * obtain an instance.
 */
package di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import ads.AdsHelper;
import ads.AppOpenManager;
import ads.NativeAdLoader;
import app.notes.storage.NoteStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import common.LanguageRepository;
import consent.ConsentHelper;
import helpers.SpeechHelper;
import helpers.Translator;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import prefs.MySharedPreference;
import repository.NoteRepository;
import repository.ReminderRepository;
import repository.TagRepository;
import store.NotesDatabase;
import viewmodels.NotesViewModel;
import viewmodels.RemindersViewModel;

/**
 * The app-wide objects of the other version's screens, one set per application: the note store with its
 * repositories and view models, and a provider for each service the injectors hand out.
 */
public final class SingletonComponentImpl {
    /**
     * Cached component; get() replaces it when called with a different application context.
     */
    private static SingletonComponentImpl instance;
    public final Context context;
    public final NotesDatabase database;
    public final NoteRepository noteRepository;
    public final ReminderRepository reminderRepository;
    public final TagRepository tagRepository;
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failing child does not
     * cancel the others. Both scope providers hand out this same object.
     */
    private final CoroutineScope applicationScope = CoroutineScopeKt.MainScope();

    public final Provider<AdsHelper> adsHelperProvider = AdsHelper::new;
    public final Provider<FirebaseRemoteConfig> remoteConfigHelperProvider = FirebaseRemoteConfig::getInstance;
    public final Provider<NativeAdLoader> nativeAdsHelperProvider = NativeAdLoader::getInstance;
    public final Provider<CoroutineDispatcher> dispatcherProvider = Dispatchers::getIO;
    public final Provider<CoroutineScope> coroutineScopeProvider = () -> applicationScope;
    public final Provider<CoroutineScope> applicationScopeProvider = () -> applicationScope;
    public final Provider<SpeechHelper> speechHelperProvider = SpeechHelper::new;
    public final Provider<Translator> translatorProvider = Translator::new;
    public final Provider<LanguageRepository> languageRepositoryProvider = LanguageRepository::new;
    public final Provider<MySharedPreference> mySharedPreferenceProvider;
    public final Provider<AppOpenManager> appOpenManagerProvider = AppOpenManager::getInstance;
    public final Provider<InputMethodManager> inputMethodManagerProvider;
    public final Provider<ConsentHelper> consentHelperProvider = ConsentHelper::getInstance;
    /**
     * noteDaoProvider and recordingDaoProvider return the very same NoteRepository, and
     * folderDaoProvider returns the TagRepository.
     */
    public final Provider<NoteRepository> noteDaoProvider;
    public final Provider<TagRepository> folderDaoProvider;
    public final Provider<ReminderRepository> reminderDaoProvider;
    public final Provider<NotesDatabase> databaseProvider;
    public final Provider<NoteRepository> recordingDaoProvider;
    public final Provider<NoteStore> checklistDaoProvider;
    public final Provider<RequestManager> glideRequestProvider;

    /**
     * Builds two kinds only. RemindersViewModel gets the reminder repository, and every other
     * requested class gets a NotesViewModel with the note and tag repositories. The repository
     * fields are read when create runs, which is after the constructor has set them.
     */
    private final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> type) {
            return (T) (type == RemindersViewModel.class ? new RemindersViewModel(reminderRepository)
                    : new NotesViewModel(noteRepository, tagRepository));
        }
    };

    /**
     * Order matters here. The database is created before the three repositories that take it, and
     * the lambdas below capture fields or the context instead of copying state.
     */
    private SingletonComponentImpl(Context context) {
        this.context = context;
        database = new NotesDatabase(context);
        noteRepository = new NoteRepository(database);
        reminderRepository = new ReminderRepository(database);
        tagRepository = new TagRepository(database);
        mySharedPreferenceProvider = () -> new MySharedPreference(context);
        inputMethodManagerProvider = () -> (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        noteDaoProvider = () -> noteRepository;
        folderDaoProvider = () -> tagRepository;
        reminderDaoProvider = () -> reminderRepository;
        databaseProvider = () -> database;
        recordingDaoProvider = () -> noteRepository;
        // Unlike the repository providers, this one builds a new NoteStore on each call.
        checklistDaoProvider = () -> new NoteStore(context);
        glideRequestProvider = () -> Glide.with(context);
    }

    /**
     * Synchronized, so two threads cannot build two components at once. It keys on the application
     * context, not the one passed in. For example, calls from the splash and then from the
     * onboarding screen resolve to the same application object, so both get the first component.
     */
    public static synchronized SingletonComponentImpl get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new SingletonComponentImpl(app);
        }
        return instance;
    }

    /** The screen's view model of that type (NotesViewModel or RemindersViewModel). */
    public <T extends ViewModel> T viewModel(ViewModelStoreOwner owner, Class<T> type) {
        // ViewModelProvider keeps one instance per class in the owner's store. Repeated calls for
        // the same owner and type return the same view model until that store is cleared, and the
        // factory runs only the first time.
        return new ViewModelProvider(owner, viewModelFactory).get(type);
    }
}
