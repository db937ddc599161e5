/*
 * Runs before any activity. AppPrefs gets its context first, then ads start. Only when the running
 * Application is an AppClass are the notification manager, a new MySharedPreference and the
 * AppOpenManager singleton assigned to its public fields.
 */
package base;

import android.app.Application;
import android.app.NotificationManager;

import ads.AppOpenManager;
import app.ads.interstitial.InterstitialManager;
import app.notes.ui.AppPrefs;
import common.LanguageRepository;
import prefs.MySharedPreference;

import com.norralin.voice.notepad.speech.to.text.notes.activities.AppClass;

/**
 * The program's Application base: gives AppPrefs its context before any screen starts and, where a
 * generated injector stood, fills the AppClass fields that AppClass itself never sets.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: isPurchased and setupLocale read AppPrefs.preferences, which stays null
        // until init.
        AppPrefs.getInstance().init(this);
        InterstitialManager.getInstance().initializeAds(this);
        if (this instanceof AppClass) {
            AppClass app = (AppClass) this;
            app.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            app.mySharedPreference = new MySharedPreference(this);
            app.appOpenManager = AppOpenManager.getInstance();
        }
    }

    /** Applies the saved app language (pref languageSelectedPos) to the app's resources. */
    public void setupLocale() {
        // Reads the package-named file that init opened; an unset position gives 0.
        LanguageRepository.applyLocale(this, AppPrefs.preferences.getInt(LanguageRepository.SELECTED_POS, 0));
    }
}
