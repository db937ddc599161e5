/*
 * A common AppCompat base for the app's screens. onCreate sets the purchase helper on the two
 * screens that hold one, then calls super.onCreate. It then registers a back callback that routes
 * to handleBackPressed and on to handleBackPress, and ends with the initViews hook. The prefs,
 * keyboard helper, main-thread handler and ads helper are built lazily and cached per activity.
 * The native ad loader, app-open manager and consent helper are process-wide singletons, and every
 * network-checker call builds a new object. The many alias getters return either this activity or
 * the same preferences object.
 */
package screens;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import ads.AdsHelper;
import ads.AppOpenManager;
import ads.NativeAdLoader;
import billing.ProductsPurchaseHelper;
import consent.ConsentHelper;
import kotlinx.coroutines.CoroutineScope;
import prefs.MySharedPreference;
import utils.KeyboardHelper;
import utils.NetworkChecker;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityPremiumBDesign;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

/**
 * The one base of the screens under activities/: it hands each screen its services (prefs, keyboard,
 * ads, consent, billing, network), fills the fields a generated injector filled, and sends back
 * presses to handleBackPressed / handleBackPress.
 */
public class BaseActivity extends AppCompatActivity {
    public String screenName;
    /**
     * nativeAdEnabled and nativeAdFrame are inputs to requestNativeAd, which writes nativeAdShown.
     * This class never assigns them itself.
     */
    public boolean nativeAdEnabled;
    public boolean nativeAdShown;
    public LinearLayout nativeAdFrame;
    public String nativeAdLayout;
    public boolean nativeAdOnCreate;
    /**
     * loadBannerAd sets bannerRequested and hides bannerContainer when one is present.
     */
    public boolean showBannerAd;
    public boolean bannerRequested;
    public boolean bannerAllowed;
    public FrameLayout bannerContainer;
    /**
     * Each is built on the first call of its getter and then kept for this activity's lifetime.
     */
    private MySharedPreference prefs;
    private KeyboardHelper keyboardHelper;
    private AdsHelper adsHelper;
    private Handler handler;

    public BaseActivity() {
    }

    /**
     * The int argument is ignored; both constructors leave every field at its default.
     */
    public BaseActivity(int mode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate, so the helper exists before restored
        // fragments are created and before a subclass's onCreate continues past its super call.
        // Only these two screen classes receive it.
        if (this instanceof ActivityPremiumBDesign) {
            ((ActivityPremiumBDesign) this).productsPurchaseHelper = ProductsPurchaseHelper.getInstance();
        } else if (this instanceof SplashBActivity) {
            ((SplashBActivity) this).productsPurchaseHelper = ProductsPurchaseHelper.getInstance();
        }
        super.onCreate(savedInstanceState);
        // The callback is registered with this activity as lifecycle owner, so it is active only
        // while the activity is started and is removed on destroy. Because it is enabled from the
        // start, it replaces the default back behaviour.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Subclasses override handleBackPressed or handleBackPress; the default chain ends
                // in finish().
                handleBackPressed();
            }
        });
        // initViews runs last, after super.onCreate and the back registration, so an override can
        // rely on both.
        initViews();
    }

    public void initViews() {
    }

    /**
     * The two hooks run in sequence. Overriding handleBackPressed can bypass handleBackPress
     * entirely, while overriding only handleBackPress changes what the default back does.
     */
    public void handleBackPressed() {
        handleBackPress();
    }

    public void handleBackPress() {
        finish();
    }

    /**
     * These five accessors all return this same activity under different names.
     */
    public Activity activityContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Activity activity() {
        return this;
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    /**
     * This is the single preferences instance; the four accessors below delegate here, so they all
     * share its state.
     */
    public MySharedPreference getPrefs() {
        if (prefs == null) {
            prefs = new MySharedPreference(this);
        }
        return prefs;
    }

    public MySharedPreference preferences() {
        return getPrefs();
    }

    public MySharedPreference settings() {
        return getPrefs();
    }

    public MySharedPreference getLocalDataStore() {
        return getPrefs();
    }

    public MySharedPreference getMySharedPreference() {
        return getPrefs();
    }

    public KeyboardHelper getKeyboardHelper() {
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardHelper(this);
        }
        return keyboardHelper;
    }

    /**
     * This is the androidx lifecycle scope, which is cancelled when the activity is destroyed.
     */
    public CoroutineScope getScope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public AdsHelper getAdsHelper() {
        if (adsHelper == null) {
            adsHelper = new AdsHelper();
        }
        return adsHelper;
    }

    /**
     * These are process-wide singletons shared by every screen, unlike the per-activity helpers
     * above.
     */
    public NativeAdLoader getNativeAdLoader() {
        return NativeAdLoader.getInstance();
    }

    public AppOpenManager getAppOpenManager() {
        return AppOpenManager.getInstance();
    }

    public ConsentHelper getConsentManager() {
        return ConsentHelper.getInstance();
    }

    public ConsentHelper getConsentHelper() {
        return ConsentHelper.getInstance();
    }

    /**
     * A new checker is built on every call; nothing is cached.
     */
    public NetworkChecker getNetworkChecker() {
        return new NetworkChecker(this);
    }

    /**
     * Every screen in the process gets the same object, so entries inserted from one screen are
     * visible from all.
     */
    public HistoryViewModel getHistoryViewModel() {
        return HistoryViewModel.INSTANCE;
    }

    /** Shows the preloaded native ad in nativeAdFrame; with none loaded the frame is hidden. */
    public void requestNativeAd() {
        // nativeAdShown is true only when the screen enables native ads and the loader already
        // holds one. For example, enabled with no ad yields false and hides the frame, while with
        // an ad the frame's visibility is left untouched. Nothing is loaded here.
        Object ad = getNativeAdLoader().nativeAd;
        nativeAdShown = nativeAdEnabled && ad != null;
        if (!nativeAdShown && nativeAdFrame != null) {
            nativeAdFrame.setVisibility(View.GONE);
        }
    }

    /** The banner slot: no banner loads, so the container is hidden. */
    public void loadBannerAd() {
        bannerRequested = true;
        // A screen that never assigns bannerContainer only gets bannerRequested set.
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /** The creation extras a retained presenter keeps (OpenFdfActivity): the intent's extras. */
    public Object getPresenterOwner() {
        // This returns null when there is no intent; getExtras itself returns null when the intent
        // carries no extras.
        return getIntent() == null ? null : getIntent().getExtras();
    }
}
