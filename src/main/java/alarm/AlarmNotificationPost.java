/*
 * Packs the title (as both name and description) and the note id into an intent for AlarmReceiver,
 * which schedules it at timeMillis.
 */
package alarm;

import android.app.Activity;
import android.content.Intent;

import com.norralin.voice.notepad.speech.to.text.notes.alarm.AlarmReceiver;

/** Posts a note's reminder: an exact alarm that the program's AlarmReceiver turns into a notification. */
public final class AlarmNotificationPost {
    public void postAlarm(Activity activity, String title, long timeMillis, long noteId) {
        Intent intent = new Intent(activity, AlarmReceiver.class)
                .putExtra("name", title)
                .putExtra("description", title)
                .putExtra("notfi_number", (int) noteId);
        AlarmReceiver.setAlarm(activity, timeMillis, (int) noteId, intent);
    }
}
