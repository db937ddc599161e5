/*
 * Receives the result of the app-update query. When an update is available, it opens the app's
 * store listing through a market URI built from the package name. Otherwise it lets the splash
 * activity request consent and continue.
 */
package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.appupdate.AppUpdateManager.AppUpdateInfo;
import com.norralin.voice.notepad.speech.to.text.notes.activities.SplashBActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The update check's answer: with an update the store page opens, without one the app goes on. */
public final class UpdateInfoCallback implements Function1<AppUpdateInfo, Unit> {
    private final SplashBActivity activity;

    public UpdateInfoCallback(int variant, SplashBActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(AppUpdateInfo info) {
        if (info.updateAvailability() == AppUpdateInfo.UPDATE_AVAILABLE) {
            try {
                // If no activity handles the market link, the exception is caught and nothing more
                // happens here; requestConsentAndStart runs only on the no-update branch.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
            }
        } else {
            activity.requestConsentAndStart();
        }
        return Unit.INSTANCE;
    }
}
