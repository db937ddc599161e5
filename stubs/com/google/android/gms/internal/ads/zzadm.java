// Stand-in for the Google Mobile Ads NativeAdOptions parcel.
package com.google.android.gms.internal.ads;

public class zzadm {
    public zzadm(d.d.b.c.a.t.c_2 options) {}
}
