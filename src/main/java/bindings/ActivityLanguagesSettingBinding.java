/*
 * Holds the language-setting layout's views, which the constructor sets once, so the screen
 * reaches its search row, list, switch and toolbar as public final fields without any lookups.
 */
package bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_languages_setting. */
public final class ActivityLanguagesSettingBinding {
    public final ConstraintLayout root;
    public final TextView settingsTopText;
    public final LinearLayout adFrameLanguages;
    public final AppCompatImageView btnBackSettings;
    public final TextView btnSaveLang;
    public final ConstraintLayout clAlwaysShowSwitch;
    public final ConstraintLayout clContinue;
    public final EditText etSearch;
    public final AppCompatImageView imageView3;
    public final ImageView ivBtnSearch;
    public final ImageView ivClearText;
    /**
     * The binding only keeps the reference, so the caller must attach an adapter and a layout
     * manager before the list shows anything.
     */
    public final RecyclerView languageRecyclerView;
    public final SwitchCompat switchShowLangScreen;
    public final TextView textView3;
    public final ConstraintLayout toolbar;

    /**
     * Fifteen views arrive already found, in this order. Adjacent parameters of one type, such as
     * clAlwaysShowSwitch and clContinue or ivBtnSearch and ivClearText, can be swapped without a
     * compile error. Keep the argument order in step with the field order when a view is added or
     * removed.
     */
    public ActivityLanguagesSettingBinding(ConstraintLayout root, TextView settingsTopText, LinearLayout adFrameLanguages,
            AppCompatImageView btnBackSettings, TextView btnSaveLang, ConstraintLayout clAlwaysShowSwitch,
            ConstraintLayout clContinue, EditText etSearch, AppCompatImageView imageView3, ImageView ivBtnSearch,
            ImageView ivClearText, RecyclerView languageRecyclerView, SwitchCompat switchShowLangScreen,
            TextView textView3, ConstraintLayout toolbar) {
        this.root = root;
        this.settingsTopText = settingsTopText;
        this.adFrameLanguages = adFrameLanguages;
        this.btnBackSettings = btnBackSettings;
        this.btnSaveLang = btnSaveLang;
        this.clAlwaysShowSwitch = clAlwaysShowSwitch;
        this.clContinue = clContinue;
        this.etSearch = etSearch;
        this.imageView3 = imageView3;
        this.ivBtnSearch = ivBtnSearch;
        this.ivClearText = ivClearText;
        this.languageRecyclerView = languageRecyclerView;
        this.switchShowLangScreen = switchShowLangScreen;
        this.textView3 = textView3;
        this.toolbar = toolbar;
    }
}
