/*
 * Builds the screen for choosing a translation language. onCreate inflates the layout, checks that
 * every required child view exists, and wraps the views in a TranslateBinding that the rest of the
 * class reads through the binding field. It then creates a SupportedLanguagesAdapter from
 * AdConfig.getLanguages() and the saved "translateLanguageSelected" index, and attaches a
 * SearchTextWatcher that feeds search text to that same adapter. It also requests a native ad into
 * adFrameTranslate and attaches listeners to the checkboxes, the back icon, the search icon and
 * the translate button. handleBackPress needs the binding created in onCreate, and it either
 * leaves search mode or finishes the activity.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bindings.TranslateBinding;

import clicklisteners.TranslateSearchClickListener;

import com.google.android.material.button.MaterialButton;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import screens.BaseActivity;
import common.SelectionListener;
import common.TranslateCheckListener;
import common.TranslateClickListener;

import kotlin.jvm.internal.Intrinsics;

import common.LanguageItem;

import textwatchers.SearchTextWatcher;

import utils.AdConfig;
import utils.KeyboardHelper;

import adapters.SupportedLanguagesAdapter;

import ads.AdsHelper;

public final class ActivityNewdTranslate extends BaseActivity {
    /**
     * Fallback for both preference reads in onCreate when "translateLanguageSelected" has never
     * been stored, so the first entry of AdConfig.getLanguages() becomes the default choice.
     */
    public static final int DEFAULT_LANGUAGE_INDEX = 0;
    public boolean isLanguageSwapped;
    /**
     * Read from preferences in onCreate and then used to index the list from
     * AdConfig.getLanguages(), so the stored value must lie within that list's range.
     */
    public int translateLanguageIndex;
    /**
     * Null until onCreate has found every view; each reader checks it first and throws an
     * uninitialized-property exception instead of dereferencing null.
     */
    public TranslateBinding binding;
    public boolean isSearchVisible;
    /**
     * The language at translateLanguageIndex, taken once in onCreate from the same list the
     * adapter is given.
     */
    public LanguageItem selectedLanguage;

    public ActivityNewdTranslate() {
        super(1);
    }

    // Closes the open search field; otherwise leaves the screen.
    @Override
    public final void handleBackPress() {
        TranslateBinding binding = this.binding;
        if (binding == null) {
            // The helper always throws, so the throw that follows is never reached; it only ends
            // this branch.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Search mode is recognised only by the field's visibility, not by isSearchVisible. In
        // that mode a back press restores the toolbar and hides the field; a later back press
        // finishes. The text is cleared before the field is hidden, so the SearchTextWatcher
        // attached in onCreate receives an empty query.
        if (binding.etSearch.getVisibility() == View.VISIBLE) {
            ((EditText) binding.etSearch).setText("");
            binding.ivBtnSearch.setVisibility(View.VISIBLE);
            binding.tvFragment.setVisibility(View.VISIBLE);
            binding.ivBackPress.setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.clToolbar).setBackgroundColor(ContextCompat.getColor(getCurrentActivity(), com.norralin.voice.notepad.speech.to.text.notes.R.color.app_primary_bg));
            binding.etSearch.setVisibility(View.GONE);
            KeyboardHelper keyboardHelper = getKeyboardHelper();

            // The search field is checked for null before being handed to hideKeyboard, so a
            // missing view fails here with the name "etSearch".
            EditText search = (EditText) binding.etSearch;
            Intrinsics.checkNotNullExpressionValue(search, "etSearch");
            keyboardHelper.hideKeyboard(search);
            // Returning here keeps a back press that leaves search mode from also closing the
            // screen.
            return;
        }
        // Reached whenever the search field is INVISIBLE or GONE, because only VISIBLE counts as
        // search mode.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id;
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, which is later cast to ConstraintLayout and set as the content.
        View view = getLayoutInflater().inflate(R.layout.activity_newd_translate, null, false);
        // id is updated before each lookup, so when a lookup returns null it still holds that
        // view's ID for the error thrown at the end of the method.
        id = R.id.adFrameTranslate;
        // Each lookup sits inside the previous one's null check, so the first missing view skips
        // all later lookups and falls through to the throw.
        LinearLayout adFrameTranslate = ViewBindings.findChildViewById(view, R.id.adFrameTranslate);
        if (adFrameTranslate != null) {
            id = R.id.checkboxDesc;
            CheckBox checkboxDesc = ViewBindings.findChildViewById(view, R.id.checkboxDesc);
            if (checkboxDesc != null) {
                id = R.id.checkboxTitle;
                CheckBox checkboxTitle = ViewBindings.findChildViewById(view, R.id.checkboxTitle);
                if (checkboxTitle != null) {
                    id = R.id.clToolbar;
                    ConstraintLayout clToolbar = ViewBindings.findChildViewById(view, R.id.clToolbar);
                    if (clToolbar != null) {
                        id = R.id.etSearch;
                        EditText etSearch = ViewBindings.findChildViewById(view, R.id.etSearch);
                        if (etSearch != null) {
                            id = R.id.ivBackPress;
                            AppCompatImageView ivBackPress = ViewBindings.findChildViewById(view, R.id.ivBackPress);
                            if (ivBackPress != null) {
                                id = R.id.ivBtnSearch;
                                AppCompatImageView ivBtnSearch = ViewBindings.findChildViewById(view, R.id.ivBtnSearch);
                                if (ivBtnSearch != null) {
                                    id = R.id.ivClearText;
                                    ImageView ivClearText = ViewBindings.findChildViewById(view, R.id.ivClearText);
                                    if (ivClearText != null) {
                                        id = R.id.rvTranslate;
                                        RecyclerView rvTranslate = ViewBindings.findChildViewById(view, R.id.rvTranslate);
                                        if (rvTranslate != null) {
                                            id = R.id.tvDoTranslate;
                                            MaterialButton tvDoTranslate = ViewBindings.findChildViewById(view, R.id.tvDoTranslate);
                                            if (tvDoTranslate != null) {
                                                id = R.id.tvFragment;
                                                TextView tvFragment = ViewBindings.findChildViewById(view, R.id.tvFragment);
                                                if (tvFragment != null) {
                                                    // The layout root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                    // 6 selects this screen's layout variant of the shared binding class
                                                    this.binding = new TranslateBinding(constraintLayout, adFrameTranslate, checkboxDesc, checkboxTitle, clToolbar, etSearch, ivBackPress, ivBtnSearch, ivClearText, rvTranslate, tvDoTranslate, tvFragment, 6);
                                                    setContentView(constraintLayout);
                                                    Activity activity = getCurrentActivity();
                                                    // Defaults to 0 when nothing is stored; the same key
                                                    // is read again below for translateLanguageIndex, so
                                                    // the adapter and the field start from the same
                                                    // stored value.
                                                    int selectedIndex = getPrefs().sharedPreferences.getInt("translateLanguageSelected", DEFAULT_LANGUAGE_INDEX);
                                                    SupportedLanguagesAdapter adapter = new SupportedLanguagesAdapter(activity, selectedIndex);
                                                    TranslateBinding binding = this.binding;
                                                    if (binding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((RecyclerView) binding.rvTranslate).setAdapter(adapter);
                                                    adapter.setLanguages(AdConfig.getLanguages());
                                                    // The adapter's item-click handler receives both
                                                    // this activity and the adapter, built with mode 1.
                                                    adapter.onItemClickListener = new SelectionListener(this, adapter, 1);
                                                    TranslateBinding binding2 = this.binding;
                                                    if (binding2 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((EditText) binding2.etSearch).addTextChangedListener(new SearchTextWatcher(2, adapter));
                                                    TranslateBinding binding3 = this.binding;
                                                    if (binding3 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    String string = getString(R.string.native_translation_adId);
                                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                    boolean isEnabled = AdConfig.isEnabled;
                                                    LinearLayout linearLayout = (LinearLayout) binding3.adFrameTranslate;
                                                    Intrinsics.checkNotNullExpressionValue(linearLayout, "adFrameTranslate");
                                                    // AdConfig.isEnabled is read once into a local and
                                                    // passed by value, so a later change to the flag
                                                    // does not affect this request.
                                                    AdsHelper.showNativeAd(this, "NATIVE_TRANSLATION_KEY", string, isEnabled, linearLayout, "TranslationLangScreen");
                                                    this.translateLanguageIndex = getPrefs().sharedPreferences.getInt("translateLanguageSelected", DEFAULT_LANGUAGE_INDEX);
                                                    // For example, a stored value of 3 selects the
                                                    // fourth entry of AdConfig.getLanguages(), and with
                                                    // nothing stored, index 0 selects the first.
                                                    this.selectedLanguage = (LanguageItem) AdConfig.getLanguages().get(translateLanguageIndex);
                                                    ((CheckBox) binding3.checkboxTitle).setOnCheckedChangeListener(new TranslateCheckListener(this, 0));
                                                    ((CheckBox) binding3.checkboxDesc).setOnCheckedChangeListener(new TranslateCheckListener(this, 1));
                                                    ((AppCompatImageView) binding3.ivBackPress).setOnClickListener(new TranslateClickListener(this, 0));
                                                    // Unlike the other listeners, this one is given
                                                    // binding3 and mode 4 in addition to the activity.
                                                    binding3.ivBtnSearch.setOnClickListener(new TranslateSearchClickListener(binding3, 4, this));
                                                    ((MaterialButton) binding3.tvDoTranslate).setOnClickListener(new TranslateClickListener(this, 1));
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
        // Reached only when a lookup returned null. getResourceName yields "package:type/entry",
        // e.g. "com.norralin.voice.notepad.speech.to.text.notes:id/etSearch".
        String concat = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(concat);
    }
}
