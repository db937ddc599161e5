// Stand-in for Google Mobile Ads AdRequest and its Builder.
package d.d.b.c.a;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {
    public static class a {
        public a a(Class<?> adapter, Bundle extras) { return this; }
        public e_2 b() { return new e_2(); }
    }
}
