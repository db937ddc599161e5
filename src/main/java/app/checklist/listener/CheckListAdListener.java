/*
 * Manages the checklist editor's ad slot from banner load results. A successful load makes the
 * editor's adView the only child of adContainer, and a failure empties the container and collapses
 * it.
 */
package app.checklist.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.norralin.voice.notepad.speech.to.text.notes.checklist.CheckListEdit;

public class CheckListAdListener extends AdListener {

    public final CheckListEdit editor;

    public CheckListAdListener(CheckListEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
        editor.adContainer.removeAllViews();
        editor.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Clearing first leaves adView as the container's only child, even when this callback
        // fires more than once.
        editor.adContainer.removeAllViews();
        editor.adContainer.addView(editor.adView);
        // A container hidden by an earlier failure shows again.
        editor.adContainer.setVisibility(View.VISIBLE);
    }
}
