/*
 * Application subclass that keeps the global ad flags in AdConfig in step with the activity in
 * front, and runs one-time setup when asked. Once initializeApp has registered it for activity
 * lifecycle callbacks, each start or resume stores the activity in currentActivity and recomputes
 * AdConfig.showAds. Pauses set AdConfig.isPaused, and destroying the tracked activity clears it.
 * initializeApp, initializeEmojis and initializeOpenAd each have their own boolean guard, so
 * repeated calls do nothing. onCreate only stores the application context in the static
 * appContext.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppOpenManager;

import base.BaseApplication;

import com.google.android.gms.ads.AdActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiReplacer;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;
import com.vanniktech.emoji.google.category.ActivitiesCategory;
import com.vanniktech.emoji.google.category.FlagsCategory;
import com.vanniktech.emoji.google.category.FoodAndDrinkCategory;
import com.vanniktech.emoji.google.category.NatureCategory;
import com.vanniktech.emoji.google.category.ObjectsCategory;
import com.vanniktech.emoji.google.category.PeopleCategory;
import com.vanniktech.emoji.google.category.SmileysCategory;
import com.vanniktech.emoji.google.category.TravelAndPlacesCategory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;


import prefs.MySharedPreference;

import startup.AppStartup;

import utils.AdConfig;

public final class AppClass extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static Context appContext;
    public AppOpenManager appOpenManager;
    public MySharedPreference mySharedPreference;

    /**
     * Each of these three flags is set to true before its setup body runs, so a setup that throws
     * part-way is not retried by a later call.
     */
    public boolean emojiInitialized = false;

    public boolean appInitialized = false;

    public boolean openAdInitialized = false;

    public NotificationManager notificationManager;
    /**
     * The last activity started or resumed. It is null before any callback arrives and after that
     * activity is destroyed.
     */
    public Activity currentActivity = null;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // After the current activity's destroy, ads are re-enabled without checking any screen
        // type until the next start or resume recomputes them. An earlier one's destroy changes
        // nothing.
        if (currentActivity != activity) return;
        currentActivity = null;
        AdConfig.showAds = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // This is set on any activity's pause. During a switch between screens the next activity's
        // resume clears it again, so it stays true once the app leaves the foreground.
        AdConfig.isPaused = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        AdConfig.isPaused = false;
        updateAdVisibility();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
        updateAdVisibility();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    // Ads stay hidden while the splash, ad, premium or policy screen is in front.
    public final void updateAdVisibility() {
        Activity activity = currentActivity;
        // A null currentActivity matches none of the instanceof checks, so showAds becomes true.
        AdConfig.showAds = !(activity instanceof SplashBActivity) && !(activity instanceof AdActivity) && !(activity instanceof ActivityPremiumBDesign) && !(activity instanceof PolicyActivity);
    }

    public final void initializeApp() {
        if (!appInitialized) {
            appInitialized = true;
            try {
                // Lifecycle callbacks start only from here. Until initializeApp is called,
                // activity changes do not update currentActivity or the ad flags.
                registerActivityLifecycleCallbacks(this);
            } catch (Exception e) {
            }

            // Apply the new font to monospace by override Typeface
            try {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "poppins_regular.ttf");

                try {
                    // MONOSPACE is a static field, so set is given a null target. After this, code
                    // that reads Typeface.MONOSPACE gets the font loaded from assets. A failure is
                    // printed and the rest of setup still runs.
                    Field field = Typeface.class.getDeclaredField("MONOSPACE");
                    field.setAccessible(true);
                    field.set(null, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }

            // Notification channels exist only from API 26, so older versions skip this step.
            // notificationManager must already be assigned when this runs.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel("notes_channel", "Notes", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(getString(R.string.app_name));
                notificationManager.createNotificationChannel(notificationChannel);
            }
            try {
                AppStartup.initialize(this);
            } catch (Exception e) {
            }
        }
    }

    public final void initializeEmojis() {
        if (!emojiInitialized) {
            emojiInitialized = true;

            GoogleEmojiProvider provider = new GoogleEmojiProvider();

            EmojiManager emojiManager = EmojiManager.INSTANCE;
            EmojiCategory[] emojiCategories = {
                    new FoodAndDrinkCategory(),
                    new PeopleCategory(),
                    new NatureCategory(),
                    new SmileysCategory(),
                    new ActivitiesCategory(),
                    new TravelAndPlacesCategory(),
                    new ObjectsCategory(),
                    new FlagsCategory()
            };
            emojiManager.categories = emojiCategories;
            LinkedHashMap linkedHashMap = emojiManager.emojiMap;
            linkedHashMap.clear();
            // The provider becomes the replacer when it implements EmojiReplacer; otherwise the
            // library's default replacer is used.
            emojiManager.emojiReplacer = (Object) provider instanceof EmojiReplacer ? (EmojiReplacer) (Object) provider : EmojiManager.DEFAULT_EMOJI_REPLACER;
            ArrayList arrayList = new ArrayList(3000);
            int length = emojiManager.categories.length;
            for (int i = 0; i < length; i++) {
                EmojiCategory emojiCategory = emojiManager.categories[i];
                Emoji[] r = emojiCategory.getEmojis();
                // A category with no emoji array aborts setup. Because emojiInitialized is already
                // true, a later call will not try again.
                if (r == null) {
                    throw new IllegalArgumentException("emojies == null");
                }
                for (Emoji emoji : r) {
                    String str = emoji.unicode;
                    // Each emoji and its variants are keyed by their unicode. A repeated key keeps the last
                    // one put, but the list holds that string twice.
                    ArrayList array = new ArrayList(emoji.variants);
                    linkedHashMap.put(str, emoji);
                    arrayList.add(str);
                    for (int i2 = 0; i2 < array.size(); i2++) {
                        Emoji variant = (Emoji) array.get(i2);
                        String str2 = variant.unicode;
                        linkedHashMap.put(str2, variant);
                        arrayList.add(str2);
                    }
                }
            }

            // This check also means the builder below is never empty, so deleteCharAt removes a
            // trailing '|'.
            if (arrayList.isEmpty()) {
                throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
            }

            // Regex alternation takes the first alternative that matches at a position. The order
            // from the library's length comparator therefore decides which of two overlapping
            // sequences is matched.
            Collections.sort(arrayList, EmojiManager.STRING_LENGTH_COMPARATOR);
            StringBuilder sb = new StringBuilder(12000);
            int size = arrayList.size();
            for (int i3 = 0; i3 < size; i3++) {
                // Pattern.quote makes each emoji match literally. For two emojis a and b the built
                // text is \Qa\E|\Qb\E|, and the trailing bar is then removed.
                sb.append(Pattern.quote((String) arrayList.get(i3)));
                sb.append('|');
            }
            String sb2 = sb.deleteCharAt(sb.length() - 1).toString();
            Pattern compile = Pattern.compile(sb2);
            emojiManager.emojiPattern = compile;
            Pattern.compile("(" + sb2 + ")+");
        }
    }

    public final void initializeOpenAd() {

        // All four checks must pass, so a premium or ads-removed user never registers the
        // observer. mySharedPreference and appOpenManager must be assigned before this call,
        // because both are dereferenced here.
        if (!mySharedPreference.isPremiumUser() && !mySharedPreference.isAdsRemoved() && AdConfig.showOpenAd && !openAdInitialized) {
            openAdInitialized = true;

            Log.d("openapp", "initializeOpenAd: debug");
            appOpenManager.application = this;
            try {
                // Observing the process lifecycle gives appOpenManager app-wide foreground and
                // background events rather than per-activity ones.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
