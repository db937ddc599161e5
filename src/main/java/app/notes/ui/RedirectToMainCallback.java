/*
 * Takes its activity from the SplashActivity.PermissionCallback it wraps. Once the ad flow reports
 * completion, it starts the home and finishes the splash, so Back from the home doesn't reach the
 * splash.
 */
package app.notes.ui;

import android.content.Intent;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.SplashActivity;

import app.ads.interstitial.AdCallback;

/** After the splash interstitial: starts the home and ends the splash. */
public class RedirectToMainCallback implements AdCallback {
    private final SplashActivity.PermissionCallback callback;

    public RedirectToMainCallback(SplashActivity.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        SplashActivity activity = callback.activity;
        activity.startActivity(new Intent(activity, MainDrawyerActivity.class));
        activity.finish();
    }
}
