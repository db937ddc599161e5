// Stand-in for the Google Mobile Ads interstitial internals (obfuscated): e.p() = isLoading.
package d.d.b.c.f.a;

import android.os.RemoteException;

public class ei2 {
    public ei2 e;
    public boolean p() throws RemoteException { return false; }
}
