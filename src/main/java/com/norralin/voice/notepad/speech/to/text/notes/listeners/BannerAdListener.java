/*
 * Listens to the note editor's banner load: a loaded banner is placed in the editor's container,
 * and a failure empties and hides that container.
 */
package com.norralin.voice.notepad.speech.to.text.notes.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.NotePadEdit;

/** The note editor's banner: shown in its container once loaded, the container hidden on failure. */
public class BannerAdListener extends AdListener {
    private final NotePadEdit edit;

    public BannerAdListener(NotePadEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        edit.bannerContainer.removeAllViews();
        edit.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Clearing first keeps the banner from being added twice if it loads again, since addView
        // rejects a child that already has a parent.
        edit.bannerContainer.removeAllViews();
        edit.bannerContainer.addView(edit.adBanner);
    }
}
