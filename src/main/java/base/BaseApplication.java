package base;

import android.app.Application;

import app.ads.interstitial.InterstitialManager;
import app.notes.ui.AppPrefs;

/** The program's Application: gives AppPrefs its context before any screen starts. */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.getInstance().init(this);
        InterstitialManager.getInstance().initializeAds(this);
    }
}
