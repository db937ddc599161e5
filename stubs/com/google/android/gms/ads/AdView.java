// Stand-in for Google Mobile Ads AdView: no ad ever loads, every request reports failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The ad unit id and size are ignored, while the SDK's AdView needs both set before loadAd.
 */
public class AdView extends FrameLayout {
    private AdListener listener;
    public AdView(Context context) { super(context); }
    public void setAdUnitId(String id) {}
    public void setAdSize(AdSize size) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { AdLoader.fail(listener); }
    public void pause() {}
    public void resume() {}
    public void destroy() {}
}
