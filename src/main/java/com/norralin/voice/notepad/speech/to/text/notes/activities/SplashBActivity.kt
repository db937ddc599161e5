package com.norralin.voice.notepad.speech.to.text.notes.activities

import adapters.SuccessListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import b4.v_2
import billing.ProductsPurchaseHelper
import callbacks.UpdateInfoCallback
import com.google.android.gms.internal.ads.eq0
import com.google.android.material.textview.MaterialTextView
import com.norralin.voice.notepad.speech.to.text.notes.R
import config.AdConfig
import config.LanguageRepository
import database.MyModel
import database.ReminderModel
import databinding.MainScreenBinding
import ec.h_2
import entities.NoteEntity
import f1.x_2
import fc.f_2
import fc.n_2
import helpers.AdHelper
import interstitial.ResumeAdRunnable
import listeners.RemoteConfigCompleteListener
import org.json.JSONException
import qf.h0_2
import qf.z_2
import screens.BaseActivity
import screens.ConfigUpdateHandler
import screens.HistoryType
import screens.PopupItemClickListener
import screens.SplashAdCallback
import screens.SplashCallback
import screens.SplashInitTask
import screens.SplashListTask
import screens.SplashPreloadTask
import screens.WebViewDialogAction

/**
 * Splash screen that builds its views, resets ad and billing state, checks WebView, then runs
 * consent and the ad flow at most once.
 */
class SplashBActivity : BaseActivity(2) {

    var adsStarted = false

    var isPaused = false

    val splashCallback = SplashCallback(this)

    lateinit var binding: MainScreenBinding
    lateinit var productsPurchaseHelper: ProductsPurchaseHelper
    lateinit var adHelper: AdHelper

    override fun initViews() {}

    var navigationRequested = false
    var hasRetried = false
    var isHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        (AppClass.appContext as AppClass).onSplashStart()

        super.onCreate(savedInstanceState)

        s().f(AppCompatDelegate.MODE_NIGHT_NO)

        // Views are bound by hand; the first missing child makes onCreate throw with that view's
        // resource name.
        val view = layoutInflater.inflate(R.layout.activity_splash_b, null, false)
        val layout = view as ConstraintLayout
        // Remembers which child view was being looked up, for the error message
        var missingId = R.id.progressBar
        val bar = v_2.n(view, R.id.progressBar) as ProgressBar?
        if (bar != null) {
            missingId = R.id.splash_img
            val splashImage = v_2.n(view, R.id.splash_img) as ImageView?
            if (splashImage != null) {
                missingId = R.id.textView
                val textView = v_2.n(view, R.id.textView) as TextView?
                if (textView != null) {
                    missingId = R.id.tv_percent_count
                    val percentCount = v_2.n(view, R.id.tv_percent_count) as MaterialTextView?
                    if (percentCount != null) {
                        binding = MainScreenBinding(layout, layout, bar, splashImage, textView, percentCount, 10)
                        setContentView(binding.root)
                        screenName = "SplashActivity"
                        (binding.progressBar as ProgressBar).max = 100

                        // The bar's max is 100, so the animated value is a percentage: after 2.5 s
                        // of the 10 s run it reads 25.
                        val animator = ValueAnimator.ofFloat(0f, 100f).apply {
                            duration = 10000L
                            addUpdateListener { animation ->
                                val progress = (animation.animatedValue as Float).toInt()
                                (binding.progressBar as ProgressBar).progress = progress
                            }
                        }
                        animator.start()

                        z_2.G(com.bumptech.glide.c_2.a(h0_2.b), null, 0, SplashPreloadTask(this, null), 3)
                        // The ad counter restarts from 0 on every splash launch.
                        getLocalDataStore().preferences.edit().putInt(AdConfig.adCounterKey, 0).apply()

                        // Listeners are cleared before connecting or querying, so no listener set
                        // earlier receives these results.
                        productsPurchaseHelper.purchaseListener = null
                        productsPurchaseHelper.productListener = null
                        if (productsPurchaseHelper.isConnected) {
                            productsPurchaseHelper.queryProducts()
                        } else {
                            productsPurchaseHelper.startConnection()
                        }

                        z_2.G(getScope(), null, 0, SplashInitTask(this, null), 3)

                        val adsHelper = getAdsHelper()
                        // Ad helper flags are reset so onPause and onResume start from a
                        // not-paused, not-showing state.
                        adsHelper.adCallback = null
                        adsHelper.wasPaused = false
                        adsHelper.isShowing = false

                        // Read here so consentInfo is initialised before checkWebView runs;
                        // checkForAppUpdate reassigns it.
                        consentInfo = t9.b_2.a(this)
                        checkWebView(isRetry = false)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Only reacts once the ad flow has started; an ad is re-shown 1 s later only if the screen
        // was paused while none was showing.
        if (adsStarted && !isPaused) {
            val helper = getAdsHelper()
            if (helper.wasPaused && !helper.isShowing) {
                helper.handler.postDelayed(ResumeAdRunnable(helper, this, 1), 1000L)
            }
        }
    }

    override fun onPause() {
        if (adsStarted && !isPaused) {
            val helper = getAdsHelper()
            // wasPaused is what lets onResume schedule the delayed resume.
            helper.wasPaused = true
            helper.cancelPending()
        }
        super.onPause()
    }


    override fun onDestroy() {
        // Pending ad work is cancelled so nothing runs against a destroyed activity.
        if (adsStarted) getAdsHelper().cancelPending()
        super.onDestroy()
    }


    lateinit var consentInfo: t9.d_2

    /**
     * The app proceeds only if the WebView package is installed and CookieManager can be created;
     * otherwise a dialog is shown, or on a retry the package is checked once more after 1 s.
     */
    fun checkWebView(isRetry: Boolean) {
        val isWebViewInstalled = try {
            getActivity().packageManager.getPackageInfo("com.google.android.webview", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        if (isWebViewInstalled) {
            val isWebViewUsable = try {
                CookieManager.getInstance()
                true
            } catch (e: Exception) {
                false
            }
            if (isWebViewUsable) {
                checkForAppUpdate()
                return
            }
        }

        if (isRetry) {
            getHandler().postDelayed({
                val secondRetryInstalled = try {
                    getActivity().packageManager.getPackageInfo("com.google.android.webview", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                if (secondRetryInstalled) {
                    checkForAppUpdate()
                } else {
                    showWebViewDialog(true)
                }
            }, 1000L)
        } else {
            val secondRetryInstalled = try {
                getActivity().packageManager.getPackageInfo("com.google.android.webview", PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            // True picks the "not installed" message and the "Installed" button; false means the
            // package exists but WebView could not be used.
            showWebViewDialog(!secondRetryInstalled)
        }

    }

    /**
     * Success goes to UpdateInfoCallback, while failure, completion and any thrown exception all
     * fall through to requestConsentAndStart. That method may run more than once; its guard makes
     * the extra calls no-ops.
     */
    fun checkForAppUpdate() {
        try {
            consentInfo = t9.b_2.a(this)
            val updateInfoTask = consentInfo.a()
            val successListener = SuccessListenerAdapter(6, UpdateInfoCallback(3, this))
            val executor = s8.i_2.a
            updateInfoTask.d(executor, successListener)
            updateInfoTask.a(executor) { requestConsentAndStart() }
            updateInfoTask.c(executor) { requestConsentAndStart() }
        } catch (e: Exception) {
            requestConsentAndStart()
        }
    }

    /**
     * The dialog stays cancelable, and each button gets its own WebViewDialogAction.
     */
    fun showWebViewDialog(isAvailable: Boolean) {
        val builder = h.n_2(getActivity())
        val message = getString(
            if (isAvailable) R.string.webview_is_not_installed_please_install_it_to_use_the_app
            else R.string.webview_is_not_enabled_please_enable_it_to_use_the_app
        )
        val params = builder.a
        params.f = message
        params.k = true
        params.g = if (isAvailable) "Installed" else "Enable"
        params.h = WebViewDialogAction(this, 0)
        params.i = "Cancel"
        params.j = WebViewDialogAction(this, 1)
        val alertDialog: Dialog = builder.create()
        alertDialog.show()
    }

    /**
     * Returning from settings re-runs the WebView check as a first attempt.
     */
    val settingsLauncher = q({
        checkWebView(isRetry = false)
    }, f.j_2())

    val permissionLauncher = q({}, f.i_2())

    fun requestConsentAndStart() {
        // Guard so consent and navigation are requested once per activity.
        if (navigationRequested) return
        navigationRequested = true
        // Consent is only gathered for users who have neither purchased nor subscribed and are
        // online; everyone else goes straight in.
        if (!getLocalDataStore().isPurchased() && !getLocalDataStore().isSubscribed() && getNetworkChecker().isConnected()) {
            getConsentManager().gatherConsent(this) { startAppFlow() }
            // If consent can already be acted on, the flow starts now instead of waiting for the
            // callback. Both paths may call startAppFlow, which ignores repeats.
            if (getConsentManager().consentInformation.a()) {
                startAppFlow()
            }
        } else {
            startAppFlow()
        }
    }

    fun startAppFlow() {
        try {
            // Set before any work, so a second caller returns even if this attempt throws later.
            if (adsStarted) return
            adsStarted = true
            val appClass = AppClass.appContext as AppClass
            appClass.initServices()
            appClass.initLifecycle()

            val localDataStore = getLocalDataStore()

            // The language native ad is only preloaded on first launch, and only if it is enabled
            // and not already loaded.
            if (localDataStore.preferences.getBoolean("isUserFirstTime", true)) {
                val languageRepository = getNativeAdLoader()

                if (languageRepository.nativeAd == null && languageRepository.isEnabled) {
                    val languageRepository2 = getNativeAdLoader()

                    languageRepository2.setListener(null)
                    languageRepository2.load(getActivity(), AdConfig.settingLanguageNative)
                }
            }

            val appOpenManager = getAppOpenManager()
            // Any held app-open ad is destroyed and cleared before a fresh splash load.
            appOpenManager.currentAd?.destroy()
            appOpenManager.currentAd = null
            appOpenManager.loadAd(getActivity(), isFromSplash = true)

            try {
                getLocalDataStore().preferences.edit().putInt("GLOBAL_AD_COUNTER_BTesting", -1).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            getAdsHelper().showSplashInterstitial(
                getActivity(),
                AdConfig.splashInterEnable,

                SplashAdCallback(this, 1)
            )
            AdConfig.logEvent(getActivity(), "Splash_Launch")
            // Remote config is fetched after the splash interstitial is requested, so that request
            // uses the value already in AdConfig.
            fetchRemoteConfig()

        } catch (e: Exception) {
        }
    }

    fun fetchRemoteConfig() {
        try {
            val remoteConfig = ea.g_2.c().b(h_2::class.java).b("firebase")
            val fetchInterval = f_2.i
            val settingsBuilder = x_2()
            settingsBuilder.a = 5L
            settingsBuilder.b = fetchInterval
            eq0.c(sa.o_2(remoteConfig, 2, settingsBuilder), remoteConfig.c)
            remoteConfig.g()
            remoteConfig.b().l(RemoteConfigCompleteListener(this, remoteConfig, 1))
            val updateListener = ConfigUpdateHandler(remoteConfig, this)
            val realtimeHandler = remoteConfig.j
            // The realtime listener set is changed and the handler started under its own lock.
            synchronized(realtimeHandler) {
                (realtimeHandler.M as MutableSet<Any>).add(updateListener)
                realtimeHandler.a()
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.action_menu, menu)
        val ump = menu?.findItem(R.id.action_more)
        // The extra menu item is shown only while consent status is REQUIRED.
        ump?.isVisible = getConsentManager().consentInformation.b() == x9.d_2.REQUIRED
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The popup is anchored to the view whose id matches the tapped item.
        val view = findViewById<View>(item.itemId)
        PopupMenu(this, view).apply {
            menuInflater.inflate(R.menu.popup_menu, this.menu)
            show()
            setOnMenuItemClickListener(PopupItemClickListener(this@SplashBActivity, this@SplashBActivity))
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun saveHistory(activity: SplashBActivity, isRewarded: Boolean, interstitialAdModel: Any, adCount: Long) {
            // isRewarded decides the model type: true needs a ReminderModel, false a MyModel, and
            // any other type throws ClassCastException. Both records are saved with id 0 and the
            // language index in effect at call time.
            if (isRewarded) {
                val adData = (interstitialAdModel as ReminderModel)
                val currentLang =
                    LanguageRepository.convert(
                        1,
                        adData.description
                    )
                val adModel =
                    NoteEntity(
                        0,
                        adCount,
                        "",
                        currentLang,
                        1,
                        LanguageRepository.languageIndex,
                        false,
                        0, 1, 0
                    )
                activity.getHistoryViewModel().insert(adModel, HistoryType.REMINDER)
            } else {
                val adData = (interstitialAdModel as MyModel)
                val adModel = NoteEntity(
                    0,
                    adCount,
                    "",
                    adData.text,
                    1,
                    LanguageRepository.languageIndex,
                    false,
                    0, 1, 0
                )
                activity.getHistoryViewModel().insert(adModel, HistoryType.NOTE)
            }
        }

        @JvmStatic
        fun launchListTask(
            activity: SplashBActivity,
            count: Int,
            arrayList: MutableList<String>,
            languageRepository: n_2
        ) {
            // Runs in the activity's scope, so the task is tied to that activity.
            z_2.G(activity.getScope(), null, 0,
                SplashListTask(
                    count,
                    arrayList,
                    activity,
                    languageRepository, null
                ), 3)


        }


        @JvmStatic
        fun applyRemoteConfig(remoteConfig: ec.d_2) {
            // Counter precedence is active, then default, then 0. For example, no active value and
            // a default of 3 gives 3.
            val handler = remoteConfig.h
            val activeCache = handler.c
            // The active value wins; otherwise the default value, otherwise 0
            val activeConfig = activeCache.c()
            val activeCounter: Long? = if (activeConfig != null) {
                try {
                    activeConfig.b.getLong("GLOBAL_AD_COUNTER_BTesting")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            val counter: Long
            if (activeCounter != null) {
                // Only an active value is passed to handler.b; default and fallback values are
                // not.
                handler.b(activeCache.c(), "GLOBAL_AD_COUNTER_BTesting")
                counter = activeCounter
            } else {
                var defaultCounter: Long? = null
                val defaultConfig = handler.d.c()
                if (defaultConfig != null) {
                    try {
                        defaultCounter = defaultConfig.b.getLong("GLOBAL_AD_COUNTER_BTesting")
                    } catch (e: JSONException) {
                    }
                }
                if (defaultCounter != null) {
                    counter = defaultCounter
                } else {
                    // Reached when neither cache has a readable long; the type is logged and 0 is
                    // used.
                    fc.g_2.e("GLOBAL_AD_COUNTER_BTesting", "Long")
                    counter = 0L
                }
            }
            AdConfig.globalAdCounter = counter


            AdConfig.saveWriteNoteInterEnable = remoteConfig.d(
                "SAVE_WRITE_NOTE_INTER_ENABLE",
            )
            AdConfig.openAdEnable = remoteConfig.d(
                "OPEN_AD_ENABLE",
            )
            AdConfig.saveCheckListNoteInterEnable = remoteConfig.d(
                "SaveCheckListNoteInterEnable",
            )
            // The result is read but not stored.
            remoteConfig.d(
                "SettingLanguageInterEnable",
            )
            AdConfig.translateMediumNative = remoteConfig.d(
                "TranslateMediumNative",
            )
            AdConfig.speechLanguageMediumNative = remoteConfig.d(
                "SpeechLanguageMediumNative",
            )
            AdConfig.translateInterEnable = remoteConfig.d(
                "TranslateInterEnable",
            )
            AdConfig.drawingSaveInterAdEnable = remoteConfig.d(
                "DrawingSaveInterAdEnable",
            )
            AdConfig.settingLanguageNative = remoteConfig.d(
                "SettingLanguageNative",
            )


            val ctaCache = handler.c
            // Same precedence as the counter. Only an active hit is passed to handler.b, and an
            // empty string is the last fallback.
            AdConfig.nativeCtaColor = fc.g_2.d(
                ctaCache,
                "NATIVE_CTA_COLOR"
            )?.also {
                handler.b(ctaCache.c(), "NATIVE_CTA_COLOR")
            } ?: fc.g_2.d(handler.d, "NATIVE_CTA_COLOR")
                ?: run {
                    fc.g_2.e("NATIVE_CTA_COLOR", "String")
                    ""
                }


            // The result is read but not stored.
            remoteConfig.d(
                "HomeScreenTopNative",
            )

            AdConfig.homeScreenTopBanner = remoteConfig.d(
                "HomeScreenTopBanner",
            )
            AdConfig.splashInterEnable = remoteConfig.d(
                "SPLASH_INTER_ENABLE",
            )

            AdConfig.addNoteBackInterEnable = remoteConfig.d(
                "Add_Note_Back_Inter_Enable",
            )
            AdConfig.noteOpenClickInterEnable = remoteConfig.d(
                "NoteOpenClickInterEnable",
            )
            AdConfig.remindersBackInterEnable = remoteConfig.d(
                "RemindersBackInterEnable",
            )


            AdConfig.addNewNoteBanner =
                remoteConfig.d(
                    "ADD_NEW_NOTE_BANNER",
                )
            // The result is read but not stored.
            remoteConfig.d(
                "EXIT_BANNER",
            )


            AdConfig.exitNative =
                remoteConfig.d(
                    "EXIT_NATIVE",
                )
        }



    }
}
