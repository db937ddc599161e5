/*
 * Turns Firebase data messages into custom notifications that open a link, shown only when the
 * package named in the message's app_url is not installed or is disabled on the device.
 * onMessageReceived parses and checks the message on the thread that delivers it, then posts to
 * the main looper, where showNotification builds a RemoteViews layout from the message fields and
 * posts it. The static notificationId counter gives each notification its own id, and Picasso
 * later fills in the two images on that same notification.
 */
package com.norralin.voice.notepad.speech.to.text.notes.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import com.squareup.picasso.Picasso;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Replaced on every message. Each posted runnable puts back its own message before
     * showNotification reads it, so a later message does not take an earlier one's place.
     */
    public Map<String, String> data;
    /**
     * Shared by all instances and incremented before each notify, so the first notification in a
     * process gets id 1 and later ones do not replace earlier ones.
     */
    public static int notificationId;

    /**
     * The registration token is neither stored nor sent anywhere.
     */
    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        data = remoteMessage.getData();
        // Messages without a data payload are ignored entirely.
        if (!data.isEmpty()) {
            // A missing app_url, or one shorter than 46 characters, throws here, and the outer
            // catch drops the message without any notification.
            try {
                // The package name follows a fixed 46-character URL prefix
                String packageName = data.get("app_url").substring(46);
                PackageManager packageManager = getPackageManager();
                boolean appEnabled = false;
                // NameNotFoundException means the package is not installed, which leaves
                // appEnabled false so the notification is still shown.
                try {
                    appEnabled = packageManager.getApplicationInfo(packageName, 0).enabled;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Only show the notification when the app is missing or disabled
                if (!appEnabled) {
                    final Map<String, String> message = data;
                    // Delivery callbacks run off the main thread, so building and posting the
                    // notification is handed to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            data = message;
                            showNotification(MyFirebaseMessagingService.this);
                        }
                    });
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads every field from the service's data map, so it must run only after data holds the
     * message to show. Any exception aborts it without posting anything, or after the text-only
     * notification has already gone out.
     */
    public static void showNotification(MyFirebaseMessagingService myFirebaseMessagingService) {
        try {
            // Tapping opens app_url with ACTION_VIEW, and FLAG_IMMUTABLE satisfies the mutability
            // flag that Android 12 and later require.
            PendingIntent pendingIntent = PendingIntent.getActivity(myFirebaseMessagingService, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(myFirebaseMessagingService.data.get("app_url"))), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // One RemoteViews serves as both the collapsed and expanded view, and it is later the
            // target of both image loads.
            RemoteViews remoteViews = new RemoteViews(myFirebaseMessagingService.getPackageName(), R.layout.custom_notification);
            String longDesc = myFirebaseMessagingService.data.get("long_desc_");
            remoteViews.setTextViewText(R.id.tv_title, myFirebaseMessagingService.data.get("title"));
            remoteViews.setTextViewText(R.id.tv_short_desc, myFirebaseMessagingService.data.get("short_desc"));
            remoteViews.setTextViewText(R.id.tv_long_desc, longDesc);
            // The long description is hidden when long_desc_ is absent or empty.
            remoteViews.setViewVisibility(R.id.tv_long_desc, (longDesc == null || longDesc.isEmpty()) ? View.GONE : View.VISIBLE);

            // The message title doubles as channel id and channel name, so each distinct title
            // creates its own channel in system settings.
            String CHANNEL_ID = myFirebaseMessagingService.data.get("title");
            NotificationCompat.Builder m = new NotificationCompat.Builder(myFirebaseMessagingService, CHANNEL_ID);
            // The default notification sound.
            m.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            m.setAutoCancel(true);
            m.setSmallIcon(R.drawable.ic_ad_small);
            m.setContentIntent(pendingIntent);
            // Keeps the Picasso re-posts below from sounding again as each image arrives.
            m.setOnlyAlertOnce(true);
            m.setCustomContentView(remoteViews);
            m.setCustomBigContentView(remoteViews);
            NotificationManager notificationManager = (NotificationManager) myFirebaseMessagingService.getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Channels exist only from API 26, and creating one whose id already exists reuses
                // that channel.
                if (Build.VERSION.SDK_INT >= 26) notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
                notificationId++;
                notificationManager.notify(notificationId, m.build());
            }
            // Each load runs asynchronously and re-posts the notification under the same id with
            // the image set, so a slow or failed load leaves the text-only version showing.
            Picasso.get().load(myFirebaseMessagingService.data.get("icon")).into(remoteViews, R.id.iv_icon, notificationId, m.build());
            Picasso.get().load(myFirebaseMessagingService.data.get("feature")).into(remoteViews, R.id.iv_feature, notificationId, m.build());
        } catch (Exception ignored) {
        }
    }
}
