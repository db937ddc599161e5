// Stand-in for the Google Mobile Ads AdListener wrapper.
package d.d.b.c.f.a;

import com.google.android.gms.ads.AdListener;

public class ze2 {
    public final AdListener listener;
    public ze2(AdListener listener) { this.listener = listener; }
}
