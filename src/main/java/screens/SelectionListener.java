/*
 * A plain callback object holding the languages screen and its adapter; onSelected writes each
 * pick into both.
 */
package screens;

import common.LanguageItem;
import common.LanguageRepository;

import adapters.LanguageAdapter;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityLanguagesSetting;

/** A tapped language row becomes the screen's choice and the list's highlighted row. */
public final class SelectionListener {
    private final ActivityLanguagesSetting activity;
    private final LanguageAdapter adapter;

    public SelectionListener(ActivityLanguagesSetting activity, LanguageAdapter adapter, int variant) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onSelected(LanguageItem item) {
        activity.selectedLanguage = item;
        // This is the position in the full repository list, not in a filtered adapter list.
        // indexOf matches with equals and gives -1 for an item that is not in the list.
        activity.selectedLanguagePos = LanguageRepository.getLanguages().indexOf(item);
        adapter.setSelected(item);
    }
}
