/*
 * Runs the app's splash screen: it binds the layout by hand, animates a percent progress bar over
 * ten seconds, and starts preloading, billing and init tasks. Startup then runs as a chain:
 * checkWebView confirms the system WebView works, checkForAppUpdate queries Play app-update info,
 * requestConsentAndStart gathers ad consent, and startAppFlow loads and shows ads and then calls
 * fetchRemoteConfig. The flags navigationRequested and adsStarted make the last two steps run
 * once, even when several callbacks reach them. adsStarted also tells the lifecycle hooks whether
 * the ads helper is in use. Static companion helpers save history entries, launch the list task
 * and copy remote-config values into AdConfig.
 */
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import billing.ProductsPurchaseHelper
import callbacks.UpdateInfoCallback
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.material.textview.MaterialTextView
import com.norralin.voice.notepad.speech.to.text.notes.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.ump.ConsentInformation
import utils.AdConfig
import common.LanguageRepository
import database.MyModel
import database.ReminderModel
import databinding.ActivitySplashBBinding
import entities.NoteEntity
import helpers.AdHelper
import interstitial.ResumeAdRunnable
import listeners.RemoteConfigCompleteListener
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

class SplashBActivity : BaseActivity(2) {

    /**
     * Set to true when startAppFlow first runs. Until then, onResume, onPause and onDestroy leave
     * the ads helper alone, and any later startAppFlow call returns at once.
     */
    var adsStarted = false

    /**
     * When true, onResume and onPause skip the ads helper even after ads have started.
     */
    var isPaused = false

    val splashCallback = SplashCallback(this)

    lateinit var binding: ActivitySplashBBinding
    lateinit var productsPurchaseHelper: ProductsPurchaseHelper
    lateinit var adHelper: AdHelper

    override fun initViews() {}

    /**
     * Set by the first requestConsentAndStart call. The update check can reach that method up to
     * three ways (complete listener, failure listener, or the catch block), and a failed task
     * fires both the complete and failure listeners, so this flag turns the second call into a
     * no-op.
     */
    var navigationRequested = false
    var hasRetried = false
    var isHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        (AppClass.appContext as AppClass).initializeEmojis()

        super.onCreate(savedInstanceState)

        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO

        // Inflates with no parent. The root must be a ConstraintLayout, or the cast on the next
        // line throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_splash_b, null, false)
        val layout = view as ConstraintLayout
        // Remembers which child view was being looked up, for the error message
        var missingId = R.id.progressBar
        // Each lookup that succeeds moves missingId on to the next required view. For example, if
        // textView is absent, missingId still holds R.id.textView when the nested checks fall
        // through, so the exception below names that view.
        val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
        if (bar != null) {
            missingId = R.id.splash_img
            val splashImage = ViewBindings.findChildViewById<ImageView>(view, R.id.splash_img)
            if (splashImage != null) {
                missingId = R.id.textView
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                if (textView != null) {
                    missingId = R.id.tv_percent_count
                    val percentCount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_percent_count)
                    if (percentCount != null) {
                        binding = ActivitySplashBBinding(layout, layout, bar, splashImage, textView, percentCount, 10)
                        setContentView(binding.root)
                        screenName = "SplashActivity"
                        (binding.progressBar as ProgressBar).max = 100

                        // Runs for 10000 ms. toInt truncates each float, so an animated value of
                        // 42.9 shows as 42.
                        val animator = ValueAnimator.ofFloat(0f, 100f).apply {
                            duration = 10000L
                            addUpdateListener { animation ->
                                val progress = (animation.animatedValue as Float).toInt()
                                (binding.progressBar as ProgressBar).progress = progress
                            }
                        }
                        animator.start()

                        // The preload task runs in a new scope on the IO dispatcher, apart from
                        // the getScope() scope used for SplashInitTask below.
                        CoroutineScope(Dispatchers.IO).launch(block = SplashPreloadTask(this, null))
                        // Sets the stored ad counter back to 0 each time this screen is created.
                        getLocalDataStore().preferences.edit().putInt(AdConfig.adCounterKey, 0).apply()

                        // Clears both billing listeners before products are queried, so no
                        // listener set earlier gets the results. It queries at once when already
                        // connected, and otherwise starts a connection first.
                        productsPurchaseHelper.purchaseListener = null
                        productsPurchaseHelper.productListener = null
                        if (productsPurchaseHelper.isConnected) {
                            productsPurchaseHelper.queryProducts()
                        } else {
                            productsPurchaseHelper.startConnection()
                        }

                        getScope().launch(block = SplashInitTask(this, null))

                        val adsHelper = getAdsHelper()
                        // Resets the ads helper's callback and its paused and showing flags, so
                        // the resume check in onResume starts from a known state.
                        adsHelper.adCallback = null
                        adsHelper.wasPaused = false
                        adsHelper.isShowing = false

                        consentInfo = AppUpdateManager.create(this)
                        // Starts the startup chain. Every later step is reached only through the
                        // callbacks and branches that follow from here.
                        checkWebView(isRetry = false)
                        return
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // A resume is scheduled only when ads have started, the helper was marked paused by
        // onPause, and no ad is showing. ResumeAdRunnable then runs 1000 ms later on the helper's
        // handler.
        if (adsStarted && !isPaused) {
            val helper = getAdsHelper()
            if (helper.wasPaused && !helper.isShowing) {
                helper.handler.postDelayed(ResumeAdRunnable(helper, this, 1), 1000L)
            }
        }
    }

    override fun onPause() {
        // Marks the helper as paused, which the check in onResume depends on, and cancels work the
        // helper has pending.
        if (adsStarted && !isPaused) {
            val helper = getAdsHelper()
            helper.wasPaused = true
            helper.cancelPending()
        }
        super.onPause()
    }


    override fun onDestroy() {
        // The ads helper is touched only once startAppFlow has begun using it.
        if (adsStarted) getAdsHelper().cancelPending()
        super.onDestroy()
    }


    /**
     * First assigned in onCreate, then replaced by the AppUpdateManager that checkForAppUpdate
     * creates.
     */
    lateinit var consentInfo: AppUpdateManager

    /**
     * Outcomes: if the WebView package is installed and CookieManager.getInstance() does not
     * throw, the update check runs. Otherwise, with isRetry false, the dialog gets true when the
     * package is missing and false when it is installed but unusable. With isRetry true, the
     * package check alone is repeated after 1000 ms: installed goes to the update check, missing
     * shows the dialog with true.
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
                // Calling CookieManager.getInstance() serves as a probe that the WebView can load.
                // Any exception here counts as unusable.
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
            showWebViewDialog(!secondRetryInstalled)
        }

    }

    /**
     * The complete and failure listeners both go on to consent. A thrown exception does too, so
     * startup moves on whether or not update info arrives. The success listener receives the
     * update info separately.
     */
    fun checkForAppUpdate() {
        try {
            consentInfo = AppUpdateManager.create(this)
            val updateInfoTask = consentInfo.appUpdateInfo
            val successListener = SuccessListenerAdapter(6, UpdateInfoCallback(3, this))
            val executor = Task.MAIN_THREAD
            updateInfoTask.addOnSuccessListener(executor, successListener)
            updateInfoTask.addOnCompleteListener(executor) { requestConsentAndStart() }
            updateInfoTask.addOnFailureListener(executor) { requestConsentAndStart() }
        } catch (e: Exception) {
            requestConsentAndStart()
        }
    }

    /**
     * true selects the "not installed" message with an "Installed" button, and false selects the
     * "not enabled" message with an "Enable" button. Both buttons hand the click to
     * WebViewDialogAction variants.
     */
    fun showWebViewDialog(isAvailable: Boolean) {
        val builder = AlertDialog.Builder(getActivity())
        val message = getString(
            if (isAvailable) R.string.webview_is_not_installed_please_install_it_to_use_the_app
            else R.string.webview_is_not_enabled_please_enable_it_to_use_the_app
        )
        builder.setMessage(message)
        builder.setCancelable(true)
        builder.setPositiveButton(if (isAvailable) "Installed" else "Enable", WebViewDialogAction(this, 0))
        builder.setNegativeButton("Cancel", WebViewDialogAction(this, 1))
        val alertDialog: Dialog = builder.create()
        alertDialog.show()
    }

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the activity is started. Whatever result comes back, the WebView check runs again
     * with isRetry false.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        checkWebView(isRetry = false)
    }

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * The consent form is gathered only for users who have not purchased or subscribed and who are
     * online. startAppFlow can then be called twice, once from the gather callback and once
     * directly when stored consent already allows ad requests. The adsStarted check makes the
     * second call do nothing.
     */
    fun requestConsentAndStart() {
        if (navigationRequested) return
        navigationRequested = true
        if (!getLocalDataStore().isPurchased() && !getLocalDataStore().isSubscribed() && getNetworkChecker().isConnected()) {
            getConsentManager().gatherConsent(this) { startAppFlow() }
            if (getConsentManager().consentInformation.canRequestAds()) {
                startAppFlow()
            }
        } else {
            startAppFlow()
        }
    }

    /**
     * Any exception skips the remaining steps without being reported, including the remote-config
     * fetch at the end.
     */
    fun startAppFlow() {
        try {
            if (adsStarted) return
            adsStarted = true
            val appClass = AppClass.appContext as AppClass
            appClass.initializeApp()
            appClass.initializeOpenAd()

            val localDataStore = getLocalDataStore()

            // The language-screen native ad is preloaded only for first-time users, and only when
            // none is loaded yet and the ad is enabled.
            if (localDataStore.preferences.getBoolean("isUserFirstTime", true)) {
                val languageRepository = getNativeAdLoader()

                if (languageRepository.nativeAd == null && languageRepository.isEnabled) {
                    val languageRepository2 = getNativeAdLoader()

                    languageRepository2.setListener(null)
                    languageRepository2.load(getActivity(), AdConfig.settingLanguageNative)
                }
            }

            val appOpenManager = getAppOpenManager()
            // Any app-open ad already held is destroyed before a new one is loaded for the splash.
            appOpenManager.currentAd?.destroy()
            appOpenManager.currentAd = null
            appOpenManager.loadAd(getActivity(), isFromSplash = true)

            try {
                getLocalDataStore().preferences.edit().putInt("GLOBAL_AD_COUNTER_BTesting", -1).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // AdConfig.splashInterEnable is read here, before fetchRemoteConfig runs below, so the
            // value used is the one set before this run.
            getAdsHelper().showSplashInterstitial(
                getActivity(),
                AdConfig.splashInterEnable,

                SplashAdCallback(this, 1)
            )
            AdConfig.logEvent(getActivity(), "Splash_Launch")
            fetchRemoteConfig()

        } catch (e: Exception) {
        }
    }

    /**
     * Uses a 5-second fetch timeout and the library's default minimum interval, so repeat fetches
     * inside that interval can be served from the cache. The complete listener handles the fetched
     * result, and ConfigUpdateHandler receives real-time updates after that. Exceptions are
     * ignored.
     */
    fun fetchRemoteConfig() {
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val fetchInterval = FirebaseRemoteConfig.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
            val settingsBuilder = FirebaseRemoteConfig.Settings()
            settingsBuilder.fetchTimeoutInSeconds = 5L
            settingsBuilder.minimumFetchIntervalInSeconds = fetchInterval
            remoteConfig.setConfigSettingsAsync(settingsBuilder)
            remoteConfig.ensureInitialized()
            remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener(this, remoteConfig, 1))
            val updateListener = ConfigUpdateHandler(remoteConfig, this)
            remoteConfig.addOnConfigUpdateListener(updateListener)
        } catch (_: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.action_menu, menu)
        val ump = menu?.findItem(R.id.action_more)
        // The action_more item is shown only while the consent status is REQUIRED.
        ump?.isVisible = getConsentManager().consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item opens a popup menu anchored to the view found by that item's ID.
        // Clicks in the popup go to PopupItemClickListener.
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
            if (isRewarded) {
                val adData = (interstitialAdModel as ReminderModel)
                // For reminders, the description passes through LanguageRepository.convert before
                // it is stored, while note text is stored as is.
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
            languageRepository: FirebaseRemoteConfig
        ) {
            // Runs SplashListTask in the activity's getScope() scope with the given count, list
            // and remote-config instance.
            activity.getScope().launch(
                block = SplashListTask(
                    count,
                    arrayList,
                    activity,
                    languageRepository, null
                )
            )


        }


        @JvmStatic
        fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
            // Without a fetched value the default (0) is used.
            val counter: Long = remoteConfig.getLong("GLOBAL_AD_COUNTER_BTesting")
            AdConfig.globalAdCounter = counter


            AdConfig.saveWriteNoteInterEnable = remoteConfig.getBoolean(
                "SAVE_WRITE_NOTE_INTER_ENABLE",
            )
            AdConfig.openAdEnable = remoteConfig.getBoolean(
                "OPEN_AD_ENABLE",
            )
            AdConfig.saveCheckListNoteInterEnable = remoteConfig.getBoolean(
                "SaveCheckListNoteInterEnable",
            )
            remoteConfig.getBoolean(
                "SettingLanguageInterEnable",
            )
            AdConfig.translateMediumNative = remoteConfig.getBoolean(
                "TranslateMediumNative",
            )
            AdConfig.speechLanguageMediumNative = remoteConfig.getBoolean(
                "SpeechLanguageMediumNative",
            )
            AdConfig.translateInterEnable = remoteConfig.getBoolean(
                "TranslateInterEnable",
            )
            AdConfig.drawingSaveInterAdEnable = remoteConfig.getBoolean(
                "DrawingSaveInterAdEnable",
            )
            AdConfig.settingLanguageNative = remoteConfig.getBoolean(
                "SettingLanguageNative",
            )


            AdConfig.nativeCtaColor = remoteConfig.getString("NATIVE_CTA_COLOR")


            remoteConfig.getBoolean(
                "HomeScreenTopNative",
            )

            AdConfig.homeScreenTopBanner = remoteConfig.getBoolean(
                "HomeScreenTopBanner",
            )
            // Takes effect on the next call to showSplashInterstitial, because startAppFlow has
            // already read this flag when this runs.
            AdConfig.splashInterEnable = remoteConfig.getBoolean(
                "SPLASH_INTER_ENABLE",
            )

            AdConfig.addNoteBackInterEnable = remoteConfig.getBoolean(
                "Add_Note_Back_Inter_Enable",
            )
            AdConfig.noteOpenClickInterEnable = remoteConfig.getBoolean(
                "NoteOpenClickInterEnable",
            )
            AdConfig.remindersBackInterEnable = remoteConfig.getBoolean(
                "RemindersBackInterEnable",
            )


            AdConfig.addNewNoteBanner =
                remoteConfig.getBoolean(
                    "ADD_NEW_NOTE_BANNER",
                )
            remoteConfig.getBoolean(
                "EXIT_BANNER",
            )


            AdConfig.exitNative =
                remoteConfig.getBoolean(
                    "EXIT_NATIVE",
                )
        }



    }
}
