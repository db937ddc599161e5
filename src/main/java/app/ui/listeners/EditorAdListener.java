/*
 * Banner ad callbacks for the editor screen. A failed load empties and hides the editor's banner
 * container, and a successful load makes the editor's bannerAd view the container's only child.
 */
package app.ui.listeners;

import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceNotpadEdit;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class EditorAdListener extends AdListener {
    private final VoiceNotpadEdit edit;

    public EditorAdListener(VoiceNotpadEdit edit){
        super();
        this.edit = edit;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        edit.bannerContainer.removeAllViews();
        edit.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Clearing first detaches bannerAd if an earlier load already added it, because adding a
        // view that still has a parent throws IllegalStateException.
        edit.bannerContainer.removeAllViews();
        edit.bannerContainer.addView(edit.bannerAd);
        // A container hidden by an earlier failure shows again.
        edit.bannerContainer.setVisibility(View.VISIBLE);
    }
}
