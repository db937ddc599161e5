// Stand-in for Google Mobile Ads OnInitializationCompleteListener (obfuscated name).
package d.d.b.c.a.w;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface c_2 extends OnInitializationCompleteListener {
}
