package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import app.notes.ui.AppPrefs;
import d.d.b.c.a.e_2;
import d.d.b.c.a.k;
import d.d.b.c.a.w.c_2;
import d.d.b.c.f.a.ei2;
import d.d.b.c.f.a.v;

/**
 * Shares one interstitial through static fields. initializeAds, loadInterstitial and
 * showInterstitial do no ad work when isPurchased is true.
 */
public class InterstitialManager 
{
    public static InterstitialManager instance = null;
    public static k interstitialAd = null;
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
        c_2 initializationCompleteListener = new c_2() {};
        MobileAds.initialize(context, initializationCompleteListener);
    }

    public final k loadInterstitial(Context context)
    {
        try
        {
            if (!adSettings.isPurchased())
            {
                // Every call replaces the shared ad. Exceptions are swallowed, so callers may get
                // null or an ad whose request failed. Purchased users get the previous value
                // unchanged.
                interstitialAd = new k(context);
                interstitialAd.d(context.getString(R.string.inter_ad_unit_id));
                e_2 adRequest = new e_2.a().b();
                interstitialAd.b(adRequest);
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
                e_2 adRequest = new e_2.a().b();
                interstitialAd.b(adRequest);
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
        k interstitial;
        if (interstitialAd == null)
        {
            if (activity != null)
                interstitial = loadInterstitial(activity);
            else
                interstitial = interstitialAd;
        }
        else
        {
            if (!interstitialAd.a())
            {
                // Request a new ad unless one is still loading
                ei2 adInternal = interstitialAd.a;
                boolean isLoading = false;
                try
                {
                    if (adInternal.e != null)
                        isLoading = adInternal.e.p();
                }
                catch (RemoteException ex)
                {
                    // A failed remote call counts as not loading, so a new request is made.
                    v.J2("#007 Could not call remote method.", ex);
                }
                if (!isLoading)
                    reloadInterstitial(activity);
            }
            interstitial = interstitialAd;
        }
        // With no ready ad, the caller proceeds at once instead of waiting.
        if ((interstitial == null) || (!interstitial.a()))
            callback.onComplete();
        else
        {
            interstitial.c(new d.d.b.c.a.c_2()
            {
                @Override
                public void b()
                {
                    callback.onComplete();

                    // interstitialAd is already set here, so this only re-requests on it and works
                    // even when activity is null.
                    reloadInterstitial(activity);
                }
            });
           // The listener is attached before f() so that completion is not missed.
           interstitial.f();
        }
    }
}
