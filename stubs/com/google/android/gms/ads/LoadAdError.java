// Stand-in for Google Mobile Ads LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends d.d.b.c.a.l {
    public LoadAdError(int code, String message) { super(code, message); }
}
