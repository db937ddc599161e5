package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import app.notes.ui.AppPrefs;

/**
 * Shares one interstitial through static fields. initializeAds, loadInterstitial and
 * showInterstitial do no ad work when isPurchased is true.
 */
public class InterstitialManager 
{
    public static InterstitialManager instance = null;
    public static InterstitialAd interstitialAd = null;
    public static AppPrefs adSettings = null;

    public InterstitialManager()
    {
        super();
        // Each construction overwrites the shared instance and re-reads AppPrefs, so instance()
        // returns the latest one.
        instance = this;
        adSettings = AppPrefs.instance();
    }

    public static InterstitialManager getInstance()
    {
        return instance();
    }

    public static InterstitialManager instance()
    {
        if (instance == null)
            return new InterstitialManager();

        return instance;
    }

    public void initializeAds(final Context context)
    {
        if (adSettings.isPurchased())
            return;
        // Nothing is done once initialization completes
        OnInitializationCompleteListener initializationCompleteListener = new OnInitializationCompleteListener() {};
        MobileAds.initialize(context, initializationCompleteListener);
    }

    public final InterstitialAd loadInterstitial(Context context)
    {
        try
        {
            if (!adSettings.isPurchased())
            {
                // Every call replaces the shared ad. Exceptions are swallowed, so callers may get
                // null or an ad whose request failed. Purchased users get the previous value
                // unchanged.
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(context.getString(R.string.inter_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
        catch (Exception ex) {}
        return interstitialAd;
    }

    public final void reloadInterstitial(Activity activity)
    {
        try
        {
            if (interstitialAd == null)
            {
                // With no stored ad and no activity, nothing is requested and interstitialAd stays
                // null.
                if (activity != null)
                    loadInterstitial(activity);
            }
            else
            {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
        catch (Exception ex) {}
    }

    public void showInterstitial(final Activity activity, final AdCallback callback)
    {
        // Check Purchased User or Not
        if (adSettings.isPurchased())
        {
            callback.onComplete();
            return;
        }
        InterstitialAd interstitial;
        if (interstitialAd == null)
        {
            if (activity != null)
                interstitial = loadInterstitial(activity);
            else
                interstitial = interstitialAd;
        }
        else
        {
            if (!interstitialAd.isLoaded())
            {
                // Request a new ad unless one is still loading
                if (!interstitialAd.isLoading())
                    reloadInterstitial(activity);
            }
            interstitial = interstitialAd;
        }
        // With no ready ad, the caller proceeds at once instead of waiting.
        if ((interstitial == null) || (!interstitial.isLoaded()))
            callback.onComplete();
        else
        {
            interstitial.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    callback.onComplete();

                    // interstitialAd is already set here, so this only re-requests on it and works
                    // even when activity is null.
                    reloadInterstitial(activity);
                }
            });
           // The listener is attached before show() so that completion is not missed.
           interstitial.show();
        }
    }
}
