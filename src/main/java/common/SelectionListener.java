/*
 * Handles a tap on a translate language. It stores the language's index in the screen and in the
 * "translateLanguageSelected" preference, keeps the item as the screen's selected language and
 * marks it in the adapter.
 */
package common;

import adapters.SupportedLanguagesAdapter;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewdTranslate;

import utils.AdConfig;

/** A tapped translate language (variant 1) becomes the screen's target, is stored and highlighted. */
public final class SelectionListener {
    private final ActivityNewdTranslate activity;
    private final SupportedLanguagesAdapter adapter;

    public SelectionListener(ActivityNewdTranslate activity, SupportedLanguagesAdapter adapter, int variant) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onSelected(LanguageItem item) {
        // LanguageItem has no equals of its own, so indexOf matches by identity: item must be the
        // very object from AdConfig.getLanguages(), or -1 is stored.
        activity.translateLanguageIndex = AdConfig.getLanguages().indexOf(item);
        activity.selectedLanguage = item;
        // apply writes in the background; the index field is set just above, so the stored value
        // matches it.
        activity.getPrefs().sharedPreferences.edit().putInt("translateLanguageSelected", activity.translateLanguageIndex).apply();
        adapter.setSelected(item);
    }
}
