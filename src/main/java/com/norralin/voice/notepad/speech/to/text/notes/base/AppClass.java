/*
 * Application class that injects its own dependencies on create, installs multidex support when
 * the runtime lacks it, and tracks the front activity through lifecycle callbacks to decide
 * whether app-open ads may show. Started and resumed activities become currentActivity and drive
 * AppState.canShowAppOpenAd, while pause and resume toggle AppState.isPaused. Guarded entry points
 * set up the font and notification channel, build the emoji lookup map and regex, start ad startup
 * tasks after consent, and register the app-open manager. Each guarded entry point does its main
 * work at most once, and all of them throw if a field they need was never injected.
 */
package com.norralin.voice.notepad.speech.to.text.notes.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.J_2;

import com.google.android.gms.ads.AdActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityPremiumBDesign;
import com.norralin.voice.notepad.speech.to.text.notes.activities.PolicyActivity;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import G7.f_2;
import I7.b_2;
import Z7.g_2;
import i8.D_2;
import i8.w_2;
import n3.H_2;

import ads.AppState;
import appopen.AppOpenManager;
import consent.ConsentHelper;
import di.AppClassInjector;
import di.SingletonComponentImpl;
import prefs.MySharedPreference;

public final class AppClass extends Application implements Application.ActivityLifecycleCallbacks, b_2 {

    /**
     * Holds the singleton component; both inject and b() read it through componentHolder.b().
     */
    public final f_2 componentHolder = new f_2(new u6.c_2(this, 7));
    public boolean injected = false;

    /**
     * Static copy of the application context, stored in onCreate after injection.
     */
    public static Context appContext;
    /**
     * Set on start and resume and cleared only when that same activity is destroyed; a pause
     * leaves it in place.
     */
    public Activity currentActivity;
    public NotificationManager notificationManager;
    public MySharedPreference mySharedPreference;
    public AppOpenManager appOpenManager;
    /**
     * Each of these guard flags is set before its method's work begins, so a failure partway
     * through is not retried.
     */
    public boolean appOpenRegistered;
    public boolean startupTasksStarted;
    public boolean emojisInitialized;
    public boolean librariesInitialized;

    public AppClass() {
    }

    @Override
    public final void onActivityCreated(Activity p0, Bundle p1) {
        g_2.e("p0", p0);
    }

    @Override
    public final void onActivityStarted(Activity p0) {
        g_2.e("p0", p0);
        // Start and resume both record the activity and recompute the ad flag, so either callback
        // alone keeps the flag current.
        this.currentActivity = p0;
        this.updateCurrentScreen();
    }

    @Override
    public final void onActivityResumed(Activity p0) {
        g_2.e("p0", p0);
        this.currentActivity = p0;
        ArrayList screens = AppState.screens;
        AppState.isPaused = false;
        this.updateCurrentScreen();
    }

    @Override
    public final void onActivityPaused(Activity p0) {
        g_2.e("p0", p0);
        ArrayList screens = AppState.screens;
        // Only the paused state is recorded here; currentActivity and canShowAppOpenAd keep their
        // values.
        AppState.isPaused = true;
    }

    @Override
    public final void onActivityStopped(Activity p0) {
        g_2.e("p0", p0);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity p0, Bundle p1) {
        g_2.e("p0", p0);
        g_2.e("p1", p1);
    }

    @Override
    public final void onActivityDestroyed(Activity p0) {
        g_2.e("p0", p0);
        // Only the current activity's destroy clears the reference and allows app-open ads again;
        // an earlier one's leaves the front screen's setting.
        if (this.currentActivity != p0) return;
        this.currentActivity = null;
        ArrayList screens = AppState.screens;
        AppState.canShowAppOpenAd = true;
    }

    /**
     * For example, when an AdActivity resumes, canShowAppOpenAd becomes false. When a later
     * activity of none of the four listed types starts, it becomes true again. A null
     * currentActivity fails every instanceof test, so it also gives true.
     */
    public final void updateCurrentScreen() {
        ArrayList screens = AppState.screens;
        AppState.canShowAppOpenAd = (!(this.currentActivity instanceof SplashBActivity)
                && !(this.currentActivity instanceof AdActivity)
                && !(this.currentActivity instanceof ActivityPremiumBDesign)
                && !(this.currentActivity instanceof PolicyActivity));
    }

    @Override
    public final void attachBaseContext(Context p0) {
        super.attachBaseContext(p0);
        HashSet installedApk = z1.a_2.a;
        Log.i("MultiDex", "Installing application");
        // When the z1.a_2.b flag is set, only a log line is written and no patching happens.
        if (z1.a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = this.getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                z1.a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    public final void initLibraries() {
        if (!this.librariesInitialized) {
            this.librariesInitialized = true;

            try {
                // Registration failures are swallowed without logging.
                this.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)this);
            } catch (Exception ignored) {
            }

            try {
                Typeface regular = Typeface.createFromAsset(this.getAssets(), "poppins_regular.ttf");

                // Replaces the system monospace typeface with the bundled font.
                try {
                    // Reflection sets the static MONOSPACE field, so later reads of
                    // Typeface.MONOSPACE return the bundled regular font. Failures here are
                    // printed, while a failure to load the asset is ignored silently.
                    Field fontField = Typeface.class.getDeclaredField("MONOSPACE");
                    fontField.setAccessible(true);
                    fontField.set((Object)null, regular);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ignored) {
            }

            // The channel is created only on API 26 and newer. It needs notificationManager from
            // inject; otherwise g_2.h is called and the method throws.
            if (Build.VERSION.SDK_INT >= 26) {
                H_2.m();
                NotificationChannel channel = H_2.s();
                channel.setDescription(this.getString(R.string.default_app_name_1));
                NotificationManager manager = this.notificationManager;
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                } else {
                    g_2.h("notificationManager");
                    throw null;
                }
            }

            try {
                S4.g_2.f(this);
            } catch (Exception ignored) {
            }
        }
    }

    public final void initEmojis() {
        if (!this.emojisInitialized) {
            this.emojisInitialized = true;
            new l7.d_2(11);
            // Registers all emoji categories and builds the lookup map and matching pattern.
            y7.c_2[] categories = new y7.c_2[]{new A7.f_2(), new A7.b_2(), new A7.d_2(), new A7.a_2(), new A7.h_2(), new A7.e_2(), new A7.g_2(), new A7.c_2()};
            // The eight categories are stored on the instance read from x7.f_2.e, and its map is
            // cleared so each build starts from empty.
            x7.f_2 emojiManager = x7.f_2.e;
            emojiManager.b = categories;
            LinkedHashMap emojiMap = emojiManager.a;
            emojiMap.clear();
            emojiManager.d = x7.f_2.g;
            // 3000 and 12000 are only starting capacities; the list and the builder grow as
            // needed.
            ArrayList<String> list = new ArrayList<>(3000);
            int length = emojiManager.b.length;

            int categoryIndex;
            for(categoryIndex = 0; categoryIndex < length; ++categoryIndex) {
                y7.c_2 category = emojiManager.b[categoryIndex];
                y7.b_2[] emojis = category.a();
                // A category that returns null aborts setup with an exception; emojisInitialized
                // stays set, so setup is not retried.
                if (emojis == null) {
                    throw new IllegalArgumentException("emojies == null");
                }

                for (y7.b_2 emoji : emojis) {
                    String unicode = emoji.B;
                    // Each base emoji and every entry of its E list go into both the map and the
                    // list. A unicode string seen twice replaces the earlier map value but appears
                    // twice in the list.
                    ArrayList variants = new ArrayList<>(emoji.E);
                    emojiMap.put(unicode, emoji);
                    list.add(unicode);

                    for (int variantIndex = 0; variantIndex < variants.size(); ++variantIndex) {
                        y7.b_2 variant = (y7.b_2) variants.get(variantIndex);
                        String variantUnicode = variant.B;
                        emojiMap.put(variantUnicode, variant);
                        list.add(variantUnicode);
                    }
                }
            }

            if (list.isEmpty()) {
                throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
            } else {
                // The list is sorted with the comparator in x7.f_2.f before joining, so the
                // alternation tries entries in that order. For example, entries a and b become
                // \Qa\E|\Qb\E after quoting and joining.
                Collections.sort(list, x7.f_2.f);
                StringBuilder stringBuilder = new StringBuilder(12000);

                for (String str : list) {
                    stringBuilder.append(Pattern.quote(str));
                    stringBuilder.append('|');
                }

                // Removes the trailing '|' left by the loop; the list is non-empty here, so the
                // builder always has at least one character to delete.
                String regex = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                emojiManager.c = Pattern.compile(regex);
                Pattern.compile("(" + regex + ")+");
            }
        }
    }

    /**
     * Starts the startup tasks only for non-premium users whose consent allows ad requests. The
     * flag is set only on that path, so a call made before consent is granted leaves a later call
     * free to start them. A null mySharedPreference throws.
     */
    public final void onConsentUpdated(ConsentHelper consent) {
        if (!this.startupTasksStarted) {
            MySharedPreference preference = this.mySharedPreference;
            if (preference != null) {
                if (!preference.isPremium() && consent.consentInformation.canRequestAds()) {
                    this.startupTasksStarted = true;
                    w_2.l(w_2.a(D_2.b), null, 0, new w6.a_2(this, null), 3);
                }

            } else {
                g_2.h("mySharedPreference");
                throw null;
            }
        }
    }


    /**
     * Registers the app-open manager only when the user is not premium, app-open ads are not
     * blocked in preferences, AppState.isOpenAdEnabled is true and no earlier call has registered.
     * A null injected field throws.
     */
    public final void registerAppOpenAds() {
        MySharedPreference preference = this.mySharedPreference;
        if (preference != null) {
            if (!preference.isPremium()) {
                preference = this.mySharedPreference;
                if (preference != null) {
                    if (!preference.isAppOpenBlocked() && AppState.isOpenAdEnabled && !this.appOpenRegistered) {
                        this.appOpenRegistered = true;
                        AppOpenManager manager = this.appOpenManager;
                        if (manager != null) {
                            // The manager receives this application before it is passed to
                            // J_2.J.G.a. An exception there is only printed, and appOpenRegistered
                            // stays true, so registration is not attempted again.
                            manager.application = this;

                            try {
                                J_2.J.G.a(manager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            g_2.h("appOpenManager");
                            throw null;
                        }
                    }
                } else {
                    g_2.h("mySharedPreference");
                    throw null;
                }
            }
        } else {
            g_2.h("mySharedPreference");
            throw null;
        }
    }


    /**
     * Field assignment happens only once, but super.onCreate() sits outside the guard and runs on
     * every call.
     */
    public final void inject() {
        if (!injected) {
            this.injected = true;
            // The component is cast to SingletonComponentImpl; the ads helper is fetched and its
            // result discarded.
            Object obj = this.componentHolder.b();
            SingletonComponentImpl component = (SingletonComponentImpl) (AppClassInjector) obj;
            AppClass.this.mySharedPreference = component.mySharedPreferenceProvider.get();
            component.adsHelperProvider.get();
            AppClass.this.notificationManager = component.notificationManagerProvider.get();
            AppClass.this.appOpenManager = component.appOpenManagerProvider.get();
        }

        super.onCreate();
    }

    @Override
    public final void onCreate() {
        // inject runs first, so the injected fields and super.onCreate() are in place before
        // appContext is stored.
        this.inject();
        Context context = this.getApplicationContext();
        appContext = context;
    }

    @Override
    public final Object b() {
        return this.componentHolder.b();
    }
}
