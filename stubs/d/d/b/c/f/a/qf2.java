// Stand-in for the Google Mobile Ads AdLoader.Builder factory.
package d.d.b.c.f.a;

import android.content.Context;

public class qf2 {
    public qf2(nf2 factory, Context context, String adUnitId, oa adapters) {}
    public Object b(Context context, boolean flag) { return new hg2(); }
}
