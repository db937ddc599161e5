// Stands in for R8's outline of the NotificationChannel constructor (API 26+).
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {
    public static final String CHANNEL_ID = "notes_channel";

    public static void prepareChannel() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "Notes", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
