// Stand-in for Google Mobile Ads AdView (obfuscated name): b = loadAd, a = destroy, c = pause, d = resume.
package d.d.b.c.a;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class h_2 extends AdView {
    public h_2(Context context) { super(context); }
    public void b(e_2 request) { loadAd(request); }
    public void a() { destroy(); }
    public void c() { pause(); }
    public void d() { resume(); }
}
