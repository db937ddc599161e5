// Stand-in for the Google Mobile Ads AdLoader.Builder internals: e2/A3 take the ad listener
// and options, d6 the AdListener, R1 builds.
package d.d.b.c.f.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.ads.zzadm;

public class hg2 {
    public AdListener listener;
    public void e2(y4 loaded) throws RemoteException {}
    public void A3(zzadm options) throws RemoteException {}
    public void d6(ze2 wrapper) throws RemoteException { listener = wrapper.listener; }
    public hg2 R1() throws RemoteException { return this; }
}
