// Stands in for the ads SDK's full-screen ad activity; no ad ever shows it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
