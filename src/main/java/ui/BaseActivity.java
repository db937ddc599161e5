/*
 * A base for the onboarding screen. It exposes public service fields for its inject step, with
 * inject and openHome as hooks for subclasses. b builds the screen's component lazily, and k
 * registers a context-available listener.
 */
package ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.activity.contextaware.OnContextAvailableListener;

import ads.AdsHelper;
import ads.NativeAdLoader;
import com.bumptech.glide.RequestManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import common.LanguageRepository;
import consent.ConsentHelper;
import di.ActivityComponentImpl;
import helpers.ActivityHelper;
import helpers.SpeechHelper;
import helpers.Translator;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import prefs.MySharedPreference;

/** Base of the onboarding screen: the services its inject() takes from the screen's component. */
public class BaseActivity extends screens.BaseActivity {
    public AdsHelper adsHelper;
    public FirebaseRemoteConfig remoteConfigHelper;
    public NativeAdLoader nativeAdsHelper;
    public CoroutineDispatcher dispatcher;
    public CoroutineScope coroutineScope;
    public SpeechHelper speechHelper;
    public Translator translator;
    public LanguageRepository languageRepository;
    public MySharedPreference mySharedPreference;
    public InputMethodManager inputMethodManager;
    public ConsentHelper consentHelper;
    public ActivityHelper activityHelper;
    public RequestManager glideRequest;
    private ActivityComponentImpl component;

    public final void k(OnContextAvailableListener listener) {
        // Listeners added here run when the context becomes available, inside the activity's
        // super.onCreate; InjectOnContextAvailable is such a listener.
        addOnContextAvailableListener(listener);
    }

    /** The screen's component, made on first use. */
    public final Object b() {
        if (component == null) {
            component = new ActivityComponentImpl(this);
        }
        return component;
    }

    public void inject() {
    }

    public void openHome() {
    }

    @Override
    public MySharedPreference getMySharedPreference() {
        return mySharedPreference;
    }

    @Override
    public ConsentHelper getConsentHelper() {
        return consentHelper;
    }

    public static void showNativeAd(BaseActivity activity, String key, String adUnitId, boolean enabled,
                                    LinearLayout container, String layoutName, String screenName) {
        // layoutName is accepted but not passed on; the remaining arguments go to
        // AdsHelper.showNativeAd in the same order.
        AdsHelper.showNativeAd(activity, key, adUnitId, enabled, container, screenName);
    }
}
