// Stand-in for the Facebook mediation adapter for Google Mobile Ads.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
