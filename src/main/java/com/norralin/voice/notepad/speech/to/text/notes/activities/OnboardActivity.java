/*
 * Runs the onboarding screen. After inject has filled the base-activity fields, onCreate shows the
 * injected binding, fills an OnboardAdapter with three feature pages and attaches it to a slider
 * that does not advance on a timer. The next and skip buttons get their own listener objects, and
 * openHome starts the main drawer screen and closes this one. A native ad fills the bottom
 * container only for non-premium users when consent allows ads and AppState.showNatives is set;
 * otherwise the container is hidden. onCreate needs binding and glideRequest set by inject first,
 * or it throws.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.utils.autoimageslider.SliderView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import ads.AppState;
import databinding.ActivityOnboardBinding;
import di.ActivityComponentImpl;
import di.SingletonComponentImpl;
import injectors.OnboardActivityInjector;
import kotlin.jvm.internal.Intrinsics;
import onboard.OnboardAdapter;
import onboard.OnboardItem;
import onboard.OnboardNextListener;
import onboard.OnboardSkipListener;
import ui.BaseActivity;
import ui.InjectOnContextAvailable;

public final class OnboardActivity extends BaseActivity {

    public int selectedPosition;
    /**
     * Built in onCreate; it holds the three pages and is handed to the slider as its adapter.
     */
    public OnboardAdapter adapter;
    public boolean injected = false;
    /**
     * Set by inject from the activity component; onCreate reads it twice and throws if it is still
     * null.
     */
    public ActivityOnboardBinding binding;
    public static final int DEFAULT_POSITION = 0;


    public OnboardActivity() {
        k(new InjectOnContextAvailable(this, 10));
    }

    @Override
    public final void openHome() {
        // The default navigation flags include the "finish current screen" bit.
        boolean finishCurrent = (6 & 2) != 0;
        startActivity(new Intent(this, MainDrawyerActivity.class));
        // 6 & 2 is 2, so finishCurrent is true and this branch runs on every call.
        if (finishCurrent) {
            finish();
        }
        this.finish();
    }

    @Override
    public final void inject() {
        // The injected flag makes this a one-time step; later calls return without touching any
        // field.
        if (!injected) {
            this.injected = true;
            // The component from b() is cast to the activity component, which also exposes the
            // app-wide singleton component used for most fields below.
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) (OnboardActivityInjector) this.b();
            SingletonComponentImpl singletonComponent = activityComponent.singletonComponent;
            this.adsHelper = singletonComponent.adsHelperProvider.get();
            this.remoteConfigHelper = singletonComponent.remoteConfigHelperProvider.get();
            this.nativeAdsHelper = singletonComponent.nativeAdsHelperProvider.get();
            this.dispatcher = singletonComponent.dispatcherProvider.get();
            this.coroutineScope = singletonComponent.coroutineScopeProvider.get();
            // Some providers, such as this one and the DAO and database ones below, are fetched
            // and their results discarded; only values assigned to fields are kept.
            singletonComponent.applicationScopeProvider.get();
            this.speechHelper = singletonComponent.speechHelperProvider.get();
            this.translator = singletonComponent.translatorProvider.get();
            this.languageRepository = singletonComponent.languageRepositoryProvider.get();
            this.mySharedPreference = singletonComponent.mySharedPreferenceProvider.get();
            singletonComponent.appOpenManagerProvider.get();
            this.inputMethodManager = singletonComponent.inputMethodManagerProvider.get();
            this.consentHelper = singletonComponent.consentHelperProvider.get();
            singletonComponent.noteDaoProvider.get();
            singletonComponent.folderDaoProvider.get();
            singletonComponent.reminderDaoProvider.get();
            singletonComponent.databaseProvider.get();
            singletonComponent.recordingDaoProvider.get();
            singletonComponent.checklistDaoProvider.get();
            this.activityHelper = activityComponent.activityHelper();
            this.glideRequest = singletonComponent.glideRequestProvider.get();
            // The binding comes from the activity component, not the singleton one, so each
            // activity gets its own.
            this.binding = activityComponent.bindingOnboardProvider.get();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null binding means inject has not run; throwUninitializedPropertyAccessException
        // throws, so the throw null after it is never reached.
        ActivityOnboardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingOnboard");
            throw null;
        } else {
            this.setContentView(binding.rootView);
            RequestManager glideRequest = this.glideRequest;
            if (glideRequest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("glideRequest");
                throw null;
            }
            this.adapter = (new OnboardAdapter(this, glideRequest));
            // Each page pairs a drawable with two parsed colours, a title and a description. The
            // adapter is notified after every add, and pages appear in add order: text to speech,
            // translate, then speech to text.
            OnboardItem firstItem = new OnboardItem(R.drawable.onboard_text_to_speech, Color.parseColor("#0085FF"), Color.parseColor("#FF7778"), getString(R.string.text_to_speech), getString(R.string.convert_text_to_spoken_audio));
            this.adapter.items.add(firstItem);
            this.adapter.notifyDataSetChanged();
            OnboardItem secondItem = new OnboardItem(R.drawable.onboard_translate, Color.parseColor("#FA8D64"), Color.parseColor("#7059DE"), getString(R.string.mic_translators), getString(R.string.translate_your_text_into_multiple_languages));
            this.adapter.items.add(secondItem);
            this.adapter.notifyDataSetChanged();
            OnboardItem thirdItem = new OnboardItem(R.drawable.onboard_speech_to_text, Color.parseColor("#7059DE"), Color.parseColor("#61C5FF"), getString(R.string.speech_to_text), getString(R.string.convert_spoken_words_into_text));
            this.adapter.items.add(thirdItem);
            this.adapter.notifyDataSetChanged();
            // The field is read again with the same null check before the slider is configured.
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingOnboard");
                throw null;
            } else {
                SliderView sliderView = binding.sliderView;
                sliderView.setSliderAdapter(this.adapter);
                sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
                sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                sliderView.setAutoCycleDirection(2);
                sliderView.setIndicatorSelectedColor(ContextCompat.getColor(this.getActivityContext(), R.color.app_color_3));
                sliderView.setIndicatorUnselectedColor(Color.GRAY);
                // Scroll time is zero and auto cycling is turned off below, so pages never change
                // on a timer.
                sliderView.setScrollTimeInSec(0);
                sliderView.setIndicatorRadius(8);
                sliderView.setAutoCycle(false);
                OnboardNextListener nextClickListener = new OnboardNextListener(this, 12, binding);
                binding.nextButton.setOnClickListener(nextClickListener);

                OnboardSkipListener skipClickListener = new OnboardSkipListener(this, 10);
                binding.skipButton.setOnClickListener(skipClickListener);

                LinearLayout nativeView = binding.nativeView;
                // The ad path needs all three conditions: a non-premium user, consent that allows
                // ad requests, and AppState.showNatives true. The early return keeps the container
                // visible for the ad.
                if (!this.getMySharedPreference().isPremium() && this.getConsentHelper().canRequestAds()) {
                    boolean showNatives = AppState.showNatives;
                    if (showNatives) {
                        String nativeAdId = this.getString(R.string.native_language_onboard);
                        Intrinsics.checkNotNullExpressionValue(nativeAdId, "getString(...)");
                        String layoutName = "NativeFullLarge0";
                        String screenName = "Onboardingscreen";
                        BaseActivity.showNativeAd(this, "NATIVE_LANGUAGES_KEY", nativeAdId, showNatives, nativeView, layoutName, screenName);
                        return;
                    }
                }

                // Reached when any ad condition fails, so no empty ad space is left on screen.
                nativeView.setVisibility(View.GONE);
            }
        }
    }
}
