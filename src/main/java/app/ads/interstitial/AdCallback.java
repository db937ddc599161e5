package app.ads.interstitial;

public interface AdCallback 
{
    /**
     * Called when the ad flow ends, whether or not an ad was shown.
     */
    void onComplete();
}
