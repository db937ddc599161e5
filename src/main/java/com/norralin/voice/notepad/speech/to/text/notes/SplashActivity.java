/*
 * Runs a splash screen that waits, checks the record-audio permission, then hands off to an
 * interstitial with a RedirectToMainCallback. Users without a purchase also get a full-screen
 * native ad in the ad container, and their delay rises from 2500 ms to 6000 ms. The delayed check
 * is a single Runnable on a Handler. It is posted in onResume and removed in onStop and onDestroy.
 * If the permission is granted, the flow goes to InterstitialManager; if denied, a non-cancelable
 * dialog with yes and no buttons is shown.
 */
package com.norralin.voice.notepad.speech.to.text.notes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import app.notes.ui.AppPrefs;
import app.notes.ui.ExitSplashListener;
import app.notes.ui.OpenSettingsListener;
import app.notes.ui.RedirectToMainCallback;
import web.html.AdUtils;
import app.ads.interstitial.InterstitialManager;

import java.util.ArrayList;

public class SplashActivity extends j.a.a.a.a {

    public Handler handler;
    public Runnable splashRunnable;

    public View adView;
    public UnifiedNativeAd nativeAd;

    public boolean exitOnBack = false;

    /**
     * Sets how long the splash waits before the permission check. A purchaser reaches the check
     * after 2.5 s; anyone else waits 6 s, because onCreate raises the value to 6000.
     */
    public int delayMillis = 2500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        handler = new Handler();

        splashRunnable = new Runnable() {
            public void run() {
                runPermissionCheck(SplashActivity.this);
            }
        };

        // The ad is requested only for users without a purchase. An exception while building the
        // request is caught, so the splash still proceeds on its timer.
        if(! AppPrefs.getInstance().isPurchased()) {

            delayMillis = 6000;

            try {
                loadNativeAd();
            }
            catch(Exception e) {}
        }

    }

    public final void loadNativeAd() {

        final FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_container);

        String adUnitId = getString(R.string.splash_nat_ad_unit_id);

        // Build the native ad loader step by step
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                // A repeat load destroys the ad already held before replacing it, so at most one
                // native ad is kept and onDestroy has only that one to release.
                if(nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = ad;

                // Each load inflates a fresh full-screen layout and replaces everything in the
                // container, so only the latest ad is visible.
                adView = getLayoutInflater().inflate(R.layout.native_ad_full_screen, null);
                AdUtils.populateNativeAdView(ad, (UnifiedNativeAdView) adView.findViewById(R.id.ad_view));

                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        };
        adLoaderBuilder.forUnifiedNativeAd(loadedListener);

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);

        // Container visibility follows the load outcome. The adFrame inside adView is toggled only
        // once a layout exists, since adView stays null until the first ad arrives.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adContainer.setVisibility(View.GONE);

                if(adView != null) {
                    adView.findViewById(R.id.adFrame).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);

                if(adView != null) {
                    adView.findViewById(R.id.adFrame).setVisibility(View.VISIBLE);
                }
            }
        };
        adLoaderBuilder.withAdListener(adListener);
        AdLoader adLoader = adLoaderBuilder.build();

        // The privacy icon size of 15 travels as network extras for the MoPub adapter inside the
        // ad request.
        Bundle bundle = new MoPubAdapter.BundleBuilder()
                .setPrivacyIconSize(15) // change the icon size
                .build();

        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(MoPubAdapter.class, bundle).build());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the pending runnable keeps the permission check from running on a destroyed
        // activity; destroying the held native ad releases it.
        if (handler != null && splashRunnable != null) {
            handler.removeCallbacks(splashRunnable);
        }

        if(nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runnable is posted on every resume and removed in onStop, so the full delay restarts
        // after returning and never fires while stopped. A resume after a pause alone replaces
        // the pending post instead of adding a second.
        if (handler != null && splashRunnable != null) {
            handler.removeCallbacks(splashRunnable);
            handler.postDelayed(splashRunnable, delayMillis);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null && splashRunnable != null) {
            handler.removeCallbacks(splashRunnable);
        }
    }

    /**
     * Static bridge called by splashRunnable, so the delayed task runs checkPermissions on the
     * given activity.
     */
    public static void runPermissionCheck(SplashActivity activity) {
        activity.checkPermissions();
    }

    /** Listener registered for the audio permission request. */
    public class PermissionCallback implements j.a.a.a.b_2 {
        public final SplashActivity activity = SplashActivity.this;

        @Override
        public void onPermissionsGranted() {
            // This callback object itself goes into RedirectToMainCallback, the same way the
            // granted branch of checkPermissions passes the listener read from q.
            InterstitialManager.getInstance().showInterstitial(SplashActivity.this, new RedirectToMainCallback(this));
        }

        @Override
        public void onPermissionsDenied() {
            // A denial shows the yes/no dialog instead of leaving the splash.
            showPermissionDeniedDialog(SplashActivity.this);
        }
    }

    /**
     * Collects each listed permission that is not yet granted; below API 23 every permission
     * counts as granted. Example: with RECORD_AUDIO denied on API 30, the list holds one entry and
     * a request with code 200 is made. With it granted, the list is empty and the interstitial is
     * shown directly.
     */
    public final void checkPermissions() {
        PermissionCallback callback = new PermissionCallback();
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // The permission array and the callback are stored in r and q before the check; the
        // granted branch reads the listener back from q and casts it to PermissionCallback.
        r = permissions;
        q = callback;
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            boolean granted = true;
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            if (!granted) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            // Everything granted: show the interstitial, then move on
            j.a.a.a.b_2 listener = q;
            if (listener != null) {
                PermissionCallback grantedCallback = (PermissionCallback) listener;
                InterstitialManager.getInstance().showInterstitial(SplashActivity.this, new RedirectToMainCallback(grantedCallback));
            }
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 200);
        }
    }

    /**
     * Any exception while inflating or showing the dialog is caught, leaving the splash on screen
     * with no dialog.
     */
    public static void showPermissionDeniedDialog(final SplashActivity activity) {

        try {

            final View bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.permission_denied_dialog, null);

            Button yesBtn = (Button) bottomSheetView.findViewById(R.id.btnYes);
            Button noBtn = (Button) bottomSheetView.findViewById(R.id.btnNo);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MaterialDialogSheet);
            // custom content view, no layout resource, no view spacing
            builder.setView(bottomSheetView);
            // not cancelable
            builder.setCancelable(false);
            final AlertDialog mBottomSheetDialog = builder.create();
            mBottomSheetDialog.show();

            // Listeners are attached after show(), and both receive the activity and the dialog
            // instance.
            yesBtn.setOnClickListener(new OpenSettingsListener(activity, mBottomSheetDialog));

            noBtn.setOnClickListener(new ExitSplashListener(activity, mBottomSheetDialog));
        }
        catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An activity result with request code 1234 reruns checkPermissions, which reads the
        // permission state again; any other code only reaches the superclass.
        if (requestCode == 1234) {
            checkPermissions();
        }
    }

    /**
     * Back does nothing while exitOnBack is false, its initial value, so the splash cannot be left
     * this way until the flag is set.
     */
    @Override
    public void onBackPressed() {

        if(exitOnBack)
            super.onBackPressed();

    }


}
