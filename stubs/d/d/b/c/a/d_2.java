// Stand-in for Google Mobile Ads AdLoader: a = loadAd.
package d.d.b.c.a;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

public class d_2 extends AdLoader {
    public d_2(Context context, d.d.b.c.f.a.hg2 builder) { super(context, builder.listener); }
    public void a(e_2 request) { loadAd(request); }
}
