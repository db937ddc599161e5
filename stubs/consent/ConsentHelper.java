// Stands in for the UMP consent helper: consent is not required and ads may be requested, so
// gathering passes straight on.
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class ConsentHelper {
    private static final ConsentHelper INSTANCE = new ConsentHelper();
    public final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentHelper getInstance() {
        return INSTANCE;
    }

    public void gatherConsent(Activity activity, Runnable onDone) {
        onDone.run();
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void showPrivacyOptionsForm(Activity activity) {
    }
}
