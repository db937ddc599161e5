/*
 * Screen for picking a language from a searchable list. onCreate inflates the layout, checks that
 * each required child view exists, builds the binding and loads a native ad in one of two ways,
 * depending on the "fromSetting" extra. It then wires the switch, search box, clear, continue and
 * back controls. onStart binds the continue layout on every start, but it reads the saved position
 * and builds the adapter only the first time. Back clears a non-blank search first, and otherwise
 * finishes and relaunches the home activity. viewBinding is shared by all three methods, so
 * onCreate must run before the others.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bindings.ActivityLanguagesSettingBinding;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import toggles.CheckedChangeListener;

import utils.AdConfig;
import common.LanguageItem;
import common.LanguageRepository;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import actions.ContinueClickListener;

import handlers.BindingClickListener;

import screens.BaseActivity;
import screens.SearchTextWatcher;
import screens.SelectionListener;

import adapters.LanguageAdapter;

import ads.AdsHelper;

public final class ActivityLanguagesSetting extends BaseActivity {
    public static final int $stable = 0;
    /**
     * Null until the first onStart; once set, later onStart calls skip rebuilding the list.
     */
    public LanguageAdapter languageAdapter;
    /**
     * Set only in onCreate; every other method throws UninitializedPropertyAccessException if it
     * is still null.
     */
    public ActivityLanguagesSettingBinding viewBinding;
    /**
     * The repository entry at selectedLanguagePos, assigned on the first onStart.
     */
    public LanguageItem selectedLanguage;
    /**
     * Index into LanguageRepository.getLanguages(), read from the "languageSelectedPos"
     * preference, with 0 as the default.
     */
    public int selectedLanguagePos;

    public ActivityLanguagesSetting() {
        super(0);
    }

    /**
     * Back works in two stages: a non-blank search is cleared and the screen stays open; otherwise
     * the screen is left.
     */
    @Override
    public final void handleBackPress() {
        ActivityLanguagesSettingBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText etSearch = binding.etSearch;
        Editable text = etSearch.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // Trimming counts whitespace as empty. For example, "  " trims to length 0, so back leaves
        // the screen, while " fr" trims to length 2, so the box is cleared instead.
        if (StringsKt.trim(text).length() > 0) {
            etSearch.setText("");
            // The keyboard helper is told the search was cleared, and the early return keeps this
            // activity running.
            getKeyboardHelper().onSearchCleared(etSearch);
            return;
        }
        finish();
        // Home starts as the only activity in a new task.
        startActivity(new Intent(activityContext(), MainDrawyerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root becomes the content view only after
        // every required child has been found.
        View inflate = getLayoutInflater().inflate(R.layout.activity_languages_setting, null, false);
        // viewId always holds the id being looked up, so if a lookup returns null, the exception
        // at the end names that view. For example, a missing etSearch leaves viewId as
        // R.id.etSearch.
        int viewId = R.id.SettingsTopText;
        TextView settingsTopText = ViewBindings.findChildViewById(inflate, R.id.SettingsTopText);
        if (settingsTopText != null) {
            viewId = R.id.adFrameLanguages;
            LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.adFrameLanguages);
            if (linearLayout != null) {
                viewId = R.id.btnBackSettings;
                AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(inflate, R.id.btnBackSettings);
                if (appCompatImageView != null) {
                    viewId = R.id.btnSaveLang;
                    TextView btnSaveLang = ViewBindings.findChildViewById(inflate, R.id.btnSaveLang);
                    if (btnSaveLang != null) {
                        viewId = R.id.clAlwaysShowSwitch;
                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflate, R.id.clAlwaysShowSwitch);
                        if (constraintLayout != null) {
                            viewId = R.id.clContinue;
                            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(inflate, R.id.clContinue);
                            if (constraintLayout2 != null) {
                                viewId = R.id.etSearch;
                                EditText editText = ViewBindings.findChildViewById(inflate, R.id.etSearch);
                                if (editText != null) {
                                    viewId = R.id.imageView3;
                                    AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(inflate, R.id.imageView3);
                                    if (appCompatImageView2 != null) {
                                        viewId = R.id.ivBtnSearch;
                                        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.ivBtnSearch);
                                        if (imageView != null) {
                                            viewId = R.id.ivClearText;
                                            ImageView imageView2 = ViewBindings.findChildViewById(inflate, R.id.ivClearText);
                                            if (imageView2 != null) {
                                                viewId = R.id.language_recycler_view;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.language_recycler_view);
                                                if (recyclerView != null) {
                                                    viewId = R.id.switchShowLangScreen;
                                                    SwitchCompat switchCompat = ViewBindings.findChildViewById(inflate, R.id.switchShowLangScreen);
                                                    if (switchCompat != null) {
                                                        viewId = R.id.textView3;
                                                        TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.textView3);
                                                        if (textView3 != null) {
                                                            viewId = R.id.toolbar;
                                                            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                            if (constraintLayout3 != null) {
                                                                // The layout's root must be a ConstraintLayout, or
                                                                // this cast throws ClassCastException.
                                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                                this.viewBinding = new ActivityLanguagesSettingBinding(root, settingsTopText, linearLayout, appCompatImageView, btnSaveLang, constraintLayout, constraintLayout2, editText, appCompatImageView2, imageView, imageView2, recyclerView, switchCompat, textView3, constraintLayout3);
                                                                setContentView(root);
                                                                ArrayList arrayList = AdConfig.adUnits;
                                                                AdConfig.logEvent(activityContext(), "Language_screen_oncreate");
                                                                // The extra defaults to false, so a launch without
                                                                // it takes the else branch, which hides the back
                                                                // button and toolbar.
                                                                boolean booleanExtra = getIntent().getBooleanExtra("fromSetting", false);
                                                                ActivityLanguagesSettingBinding binding = this.viewBinding;
                                                                if (binding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // When opened from settings, the native ad is loaded
                                                                // through AdsHelper with this screen's key, the ad
                                                                // unit id string, the global enabled flag and the ad
                                                                // frame.
                                                                if (booleanExtra) {
                                                                    String string = getString(R.string.native_languages_adId);
                                                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                                    boolean adsEnabled = AdConfig.nativeAdsEnabled;
                                                                    LinearLayout adFrameLanguages = binding.adFrameLanguages;
                                                                    Intrinsics.checkNotNullExpressionValue(adFrameLanguages, "adFrameLanguages");
                                                                    AdsHelper.loadNativeAd(this, "NATIVE_LANGUAGES_KEY", string, adsEnabled, adFrameLanguages, "LocalizationLanguageScreen");
                                                                } else {
                                                                    // Without "fromSetting" there is no back button or
                                                                    // toolbar, so back press is the only way out of the
                                                                    // screen.
                                                                    binding.btnBackSettings.setVisibility(View.GONE);
                                                                    binding.toolbar.setVisibility(View.GONE);
                                                                    boolean adsEnabled2 = AdConfig.nativeAdsEnabled;
                                                                    LinearLayout adFrameLanguages2 = binding.adFrameLanguages;
                                                                    Intrinsics.checkNotNullExpressionValue(adFrameLanguages2, "adFrameLanguages");
                                                                    // These inherited fields carry this screen's ad
                                                                    // settings: the enabled flag, a not-yet-shown state,
                                                                    // the target frame and the layout name. All of them
                                                                    // are assigned before requestNativeAd() is called.
                                                                    nativeAdEnabled = adsEnabled2;
                                                                    nativeAdShown = false;
                                                                    nativeAdFrame = adFrameLanguages2;
                                                                    nativeAdLayout = "NativeSmallCta2";
                                                                    nativeAdOnCreate = true;
                                                                    requestNativeAd();
                                                                }
                                                                SwitchCompat switchCompat2 = binding.switchShowLangScreen;
                                                                // The saved "alwaysShowLangOnStart" value (default
                                                                // false) is applied before the listener is attached,
                                                                // so restoring it does not fire the listener.
                                                                switchCompat2.setChecked(getPrefs().sharedPreferences.getBoolean("alwaysShowLangOnStart", false));
                                                                switchCompat2.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                                                                // The clear icon's listener gets the binding, so it
                                                                // can act on the search box directly.
                                                                binding.ivClearText.setOnClickListener(new BindingClickListener(7, binding));
                                                                EditText editText2 = binding.etSearch;
                                                                // The watcher gets both the binding and this
                                                                // activity, so typing can reach the screen's views
                                                                // and state.
                                                                editText2.addTextChangedListener(new SearchTextWatcher(binding, 0, this));
                                                                // Continue is wired with the binding and this
                                                                // activity; its handling lives in
                                                                // ContinueClickListener.
                                                                binding.clContinue.setOnClickListener(new ContinueClickListener(binding, 1, this));
                                                                // The toolbar back button is wired to this activity
                                                                // with the same listener class as the clear icon,
                                                                // using a different mode value.
                                                                binding.btnBackSettings.setOnClickListener(new BindingClickListener(8, this));
                                                                // Returning here skips the exception below, which is
                                                                // reached only when a required view is missing.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns viewId into its full resource name, so the message names exactly
        // which view is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Runs on every start, including returns from other screens, so the work below the early
     * return must happen only once.
     */
    @Override
    public final void onStart() {
        super.onStart();
        boolean languagesLoaded = LanguageRepository.languagesLoaded;
        ActivityLanguagesSettingBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = binding.clContinue;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "clContinue");
        // The continue layout is rebound on every start because this call comes before the early
        // return.
        LanguageRepository.bindContinueLayout(constraintLayout);
        // A later start keeps the list as it was left, with its search and unsaved pick.
        if (this.languageAdapter != null) return;
        // The saved index must fall within the repository list, or the get below throws
        // IndexOutOfBoundsException. With nothing saved, index 0 selects the first language.
        this.selectedLanguagePos = getPrefs().sharedPreferences.getInt("languageSelectedPos", 0);
        Object obj = LanguageRepository.getLanguages().get(this.selectedLanguagePos);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        this.selectedLanguage = (LanguageItem) obj;
        // The first start makes the adapter and its selection listener.
        LanguageAdapter languageAdapter = new LanguageAdapter(activityContext(), getPrefs());
        this.languageAdapter = languageAdapter;
        ActivityLanguagesSettingBinding currentBinding = this.viewBinding;
        if (currentBinding != null) {
            // The adapter is attached first and filled afterwards, so the list shows the
            // repository's languages as soon as setItems runs.
            currentBinding.languageRecyclerView.setAdapter(languageAdapter);
            languageAdapter.setItems(LanguageRepository.getLanguages());
            // The listener is given this activity and the adapter, so a tap in the list can update
            // both.
            languageAdapter.selectionListener = new SelectionListener(this, languageAdapter, 0);
            return;
        }
        // Reached only if viewBinding is still null, which happens when onCreate did not complete.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
