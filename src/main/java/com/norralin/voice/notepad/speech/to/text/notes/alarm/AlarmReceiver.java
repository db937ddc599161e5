/*
 * Schedules alarm broadcasts through AlarmManager. When one fires, onReceive marks its row in
 * alarm_table as fired and posts a notification. setAlarm and setWeeklyAlarm register a
 * PendingIntent keyed by noti_id, and cancelAlarm builds one with the same key to remove it.
 * onReceive reads the name, description and notfi_number extras from the delivered intent. One
 * number serves as the database key, the PendingIntent request code and the notification id.
 */
package com.norralin.voice.notepad.speech.to.text.notes.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import app.notes.storage.NoteStore;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NoteStore.DatabaseHelper myDbHelper = new NoteStore.DatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = myDbHelper.getWritableDatabase();
        } catch (Exception e) {
            db = myDbHelper.getReadableDatabase();
        }

        String name = intent.getStringExtra("name");
        String des = intent.getStringExtra("description");
        // A missing notfi_number extra reads as 0, so the update, the tap intent and the
        // notification then all use id 0.
        int noti_id = intent.getIntExtra("notfi_number", 0);

        // Setting status to 1 records the alarm as fired before the notification is built; the
        // helper is closed right after the update.
        String query5 = "update alarm_table set status = 1 where not_id= " + noti_id;
        db.execSQL(query5);
        myDbHelper.close();

        Intent notificationIntent = new Intent(context, MainDrawyerActivity.class).putExtra("id", Integer.toString(noti_id));
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using noti_id as the request code keeps each alarm's tap intent separate.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, noti_id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The app name string serves as both channel id and channel name, so the builder and the
        // channel created below refer to the same channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                context.getString(R.string.app_name));
        // The channel the builder names is made once, on the first firing (API 26+).
        if (Build.VERSION.SDK_INT >= 26 && mNotificationManager != null && mNotificationManager.getNotificationChannel(context.getString(R.string.app_name)) == null)
            mNotificationManager.createNotificationChannel(new NotificationChannel(context.getString(R.string.app_name), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));

        builder.setSmallIcon(R.drawable.ic_alert_noti);
        // title
        builder.setContentTitle(name);
        // ticker
        builder.setTicker(name);
        // sound
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(pendingIntent);
        // text
        builder.setContentText(des);
        builder.setWhen(System.currentTimeMillis());
        // Auto-cancel removes the notification once tapped. Because notify uses noti_id, a later
        // firing of the same alarm replaces it instead of stacking a second.
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setDefaults(Notification.DEFAULT_ALL);

        Notification notification =
                builder.build();

        if (mNotificationManager != null) {
            mNotificationManager.notify(noti_id, notification);
        }
    }

    public static void cancelAlarm(Context context, int noti_id) {
        try {
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            // PendingIntent matching uses the request code and the intent's action, data, type,
            // component and categories, ignoring extras. This bare AlarmReceiver intent therefore
            // cancels an alarm with the same noti_id only when the scheduled intent matches it on
            // those fields.
            if (alarmManager != null) {
                Intent intent = new Intent(context, AlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, noti_id,
                        intent, PendingIntent.FLAG_IMMUTABLE);

                alarmManager.cancel(pendingIntent);
            }

        } catch (Exception e) {

        }
    }

    public static void setAlarm(Context context, long startTime, int noti_id, Intent intent) {
        try {
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                intent.putExtra("id", Integer.toString(noti_id));

                // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older
                // versions use setExact. FLAG_CANCEL_CURRENT drops any earlier PendingIntent with
                // this request code, so the new extras take effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            startTime, PendingIntent.getBroadcast(context, noti_id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime,
                            PendingIntent.getBroadcast(context, noti_id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
            }

        } catch (Exception e) {

        }
    }

    public static void setWeeklyAlarm(Context context, long startTime, int noti_id, Intent intent) {
        try {
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {

                intent.putExtra("id", Integer.toString(noti_id));

                // The repeat interval is 7 × 86,400,000 = 604,800,000 ms. Because the repeat is
                // inexact, each weekly delivery may come later than the exact time.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY * 7,
                        PendingIntent.getBroadcast(context, noti_id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            }
        } catch (Exception e) {

        }
    }
}
