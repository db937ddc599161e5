/*
 * Drives the reminder screens of MainDrawyerActivity end to end under Robolectric. Menu actions
 * open and submit the alarm editor, whose pickers and day checkboxes the helpers fill in. The
 * tests then read the rows of the Active and Completed pages, the toasts, the alarms held by the
 * shadow AlarmManager and the posted notification. Each test starts with the default time zone
 * shifted so the local clock reads 12:xx, so that 11:00 today lies in the past and 13:00 today in
 * the future; the zone is restored afterwards. The helpers idle the main looper after each step so
 * queued UI work has run before anything is checked.
 */
package app.reminder.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.alarm.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.notes.ui.AppPrefs;
import app.ui.ads.NativeAdHolder;
import web.html.AdUtils;

/** Reminders driven from the home: lists, editor actions 1/2/3, the time check and the alarm firing. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private static final TimeZone ZONE = TimeZone.getDefault();
    private MainDrawyerActivity home;
    private ShadowAlarmManager alarms;

    @Before
    public void openHomeAtNoon() {
        // A zone where it is now 12:xx, so both an earlier and a later hour exist today.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the UTC hour, so local time is 12 plus the current minutes: at
        // 20:xx UTC the zone becomes "GMT-08:00", and at 03:xx UTC it becomes "GMT+09:00". The
        // offset ranges from -11 to +12. The activity is built only after this, so everything it
        // reads uses the new zone.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        home = Robolectric.buildActivity(MainDrawyerActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next second, enough for posted UI
        // work and short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void action(int id) {
        // Menu id 1 opens the editor when none is shown and saves a new reminder when one is; id 2
        // saves edits to a tapped reminder, and id 3 deletes it.
        home.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    private static Calendar day(int daysAhead, int hour) {
        // Calendar.getInstance uses the default zone, so these times are in the shifted noon zone:
        // day(0, 11) is an hour or more before now, and day(0, 13) is after it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String date(Calendar c) {
        // Calendar months run 0..11, so one is added before the date is handed to
        // AdUtils.formatDate, which also builds every expected row string.
        return AdUtils.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets the editor's date and time through its pickers. */
    private void pick(Calendar c) {
        // The date dialog is confirmed before the time dialog opens, because getLatestDialog
        // returns only the dialog shown most recently.
        home.editor.dateView.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.editor.timeView.performClick();
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the editor from the action bar, fills it and presses Add; days are 1 (Monday) .. 7. */
    private void add(String title, String text, Calendar when, int... days) {
        action(1);
        home.editor.etTitle.setText(title);
        home.editor.etMessage.setText(text);
        pick(when);
        // Repeat is switched on only when days are given, so a call with no days makes a once-only
        // reminder.
        if (days.length > 0) home.editor.repeatCheck.performClick();
        for (int d : days) dayBox(d).performClick();
        action(1);
    }

    private CheckBox dayBox(int d) {
        // Day d maps to checkbox d, so 1 is checkbox1; a value outside 1..7 throws from the array
        // index.
        return home.editor.getView().findViewById(new int[]{R.id.checkbox1, R.id.checkbox2, R.id.checkbox3,
                R.id.checkbox4, R.id.checkbox5, R.id.checkbox6, R.id.checkbox7}[d - 1]);
    }

    private SavedReminderFragment page(int pos) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Pages are matched by statusFilter, 0 for Active and 1 for Completed, and null comes
            // back if no such page fragment is attached.
            if (f instanceof SavedReminderFragment && ((SavedReminderFragment) f).statusFilter == pos) return (SavedReminderFragment) f;
        }
        return null;
    }

    /** The rows a page shows: "title|description|date|time|repeat", or "ad" for a placeholder; else its empty text. */
    private List<String> rows(int pos) {
        // Idles first so the adapter's latest data is laid out; only laid-out children are read,
        // so rows scrolled out of view would not appear.
        idle();
        List<String> rows = new ArrayList<>();
        View view = page(pos).getView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row) instanceof NativeAdHolder) {
                rows.add("ad");
                continue;
            }
            StringBuilder texts = new StringBuilder();
            for (int id : new int[]{R.id.title_alarm, R.id.desc, R.id.tv_date, R.id.tv_time, R.id.repeat_text}) {
                texts.append(texts.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(texts.toString());
        }
        TextView empty = view.findViewById(R.id.tv);
        // The empty-state text is added only while it is visible, so a page with reminders yields
        // just its rows.
        if (empty.getVisibility() == View.VISIBLE) rows.add(empty.getText().toString());
        return rows;
    }

    @Test
    public void pagesListRemindersNewestFirstWithPlaceholdersOrSayEmpty() {
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals("Active", tabs.getTabAt(0).getText());
        assertEquals("Completed", tabs.getTabAt(1).getText());
        assertEquals(Arrays.asList("No Active Reminder Task"), rows(0));
        assertEquals(Arrays.asList("No Completed Reminder Task"), rows(1));

        Calendar when = day(1, 9);
        add("Dentist", "Check-up", when);
        // Both reminders share the same date and time; Gym, added later, lists first, and the
        // placeholder follows the first row.
        add("Gym", "Legs", when, 1, 5);
        String first = "Dentist|Check-up|" + date(when) + "|09:00|Once";
        String second = "Gym|Legs|" + date(when) + "|09:00|Selected Days";
        assertEquals(Arrays.asList(second, "ad", first), rows(0));

        AppPrefs.preferences.edit().putBoolean("isPurchased", true).commit();
        // Once the purchase flag is set, the page is reloaded, and the same two rows come back
        // with no placeholder.
        home.showReminders();
        assertEquals(Arrays.asList(second, first), rows(0));
    }

    @Test
    public void addOpensEmptyAtNowAndSchedulesThroughTheReceiver() {
        action(1);
        AlarmEditFragment editor = home.editor;
        assertEquals("", editor.etTitle.getText().toString());
        assertEquals("", editor.etMessage.getText().toString());
        assertEquals(date(Calendar.getInstance()), editor.dateView.getText().toString());
        assertEquals(AdUtils.currentTime(), editor.timeView.getText().toString());

        action(1);
        assertEquals("Please enter task name & description first!", ShadowToast.getTextOfLatestToast());
        editor.etTitle.setText("Dentist");
        editor.etMessage.setText("Check-up");
        // A date of yesterday is refused on save even though the title and description are now
        // filled in.
        pick(day(-1, 9));
        action(1);
        assertEquals("Date must be greater than or equal to current date!", ShadowToast.getTextOfLatestToast());
        Calendar when = day(2, 9);
        pick(when);
        assertEquals(date(when), editor.dateView.getText().toString());
        assertEquals("09:00", editor.timeView.getText().toString());
        // Picking values schedules nothing; an alarm appears only when the save succeeds.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        action(1);
        assertEquals("Task reminder successfully added!", ShadowToast.getTextOfLatestToast());
        assertNull(home.editor);
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
        // The alarm's PendingIntent targets AlarmReceiver, the receiver that the last test fires
        // by sending this operation.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(Arrays.asList("Dentist|Check-up|" + date(when) + "|09:00|Once", "ad"), rows(0));
    }

    @Test
    public void weeklyNeedsADayAndAllDaysKeepsInStepWithTheDays() {
        action(1);
        AlarmEditFragment editor = home.editor;
        editor.etTitle.setText("Gym");
        editor.etMessage.setText("Legs");
        editor.repeatCheck.performClick();
        assertEquals(View.VISIBLE, editor.repeatLayout.getVisibility());
        action(1);
        // With repeat on and no day ticked, the save is refused with this toast and the editor
        // stays open.
        assertEquals("Select at least one day ", ShadowToast.getTextOfLatestToast());

        editor.repeatAllCheck.performClick();
        for (int d = 1; d <= 7; d++) assertTrue(dayBox(d).isChecked());
        // Unticking one day clears the all-days box but leaves the other six ticked; ticking it
        // again makes all seven ticked and restores the box.
        dayBox(3).performClick();
        assertFalse(editor.repeatAllCheck.isChecked());
        assertTrue(dayBox(1).isChecked());
        dayBox(3).performClick();
        assertTrue(editor.repeatAllCheck.isChecked());
        editor.repeatAllCheck.performClick();
        for (int d = 1; d <= 7; d++) assertFalse(dayBox(d).isChecked());

        dayBox(1).performClick();
        dayBox(3).performClick();
        action(1);
        // Each ticked day gets its own alarm, so Monday and Wednesday give two, each repeating
        // every seven days.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);
    }

    @Test
    public void tappedRowOpensItsValuesThenUpdateReplacesAndDeleteCancels() {
        Calendar when = day(1, 10);
        add("Gym", "Legs", when, 1, 5);
        add("Dentist", "Check-up", when);
        // Gym was added first, so the list reads Dentist, placeholder, Gym, and child 2 is Gym.
        page(0).recyclerView.getChildAt(2).performClick();
        AlarmEditFragment editor = home.editor;
        assertEquals("Gym", editor.etTitle.getText().toString());
        assertEquals("Legs", editor.etMessage.getText().toString());
        assertEquals(date(when), editor.dateView.getText().toString());
        assertEquals("10:00", editor.timeView.getText().toString());
        assertTrue(editor.repeatCheck.isChecked() && dayBox(1).isChecked() && dayBox(5).isChecked() && !dayBox(2).isChecked());

        // An update the day check refuses leaves the reminder's alarms set.
        dayBox(1).performClick();
        dayBox(5).performClick();
        action(2);
        assertEquals("Select at least one day ", ShadowToast.getTextOfLatestToast());
        // The refused update still leaves three alarms: Gym's Monday and Friday alarms plus
        // Dentist's one.
        assertEquals(3, alarms.getScheduledAlarms().size());
        dayBox(1).performClick();
        dayBox(5).performClick();

        editor.etMessage.setText("Arms");
        // Days 1 and 5 were ticked again just above, so this leaves Monday only.
        dayBox(5).performClick();
        action(2);
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        // Gym's new Monday alarm takes no id that Dentist's alarm holds.
        assertEquals(2, alarms.getScheduledAlarms().size());
        String gym = "Gym|Arms|" + date(when) + "|10:00|Selected Days", dentist = "Dentist|Check-up|" + date(when) + "|10:00|Once";
        assertEquals(Arrays.asList(gym, "ad", dentist), rows(0));

        // Dentist keeps its id on an edit and the counter stays, so the next reminder takes no live id.
        page(0).recyclerView.getChildAt(2).performClick();
        action(2);
        add("Pay rent", "Bank", when);
        add("Water plants", "Balcony", when);
        // Four alarms: Gym's Monday, Dentist, Pay rent and Water plants; fewer would mean a new
        // reminder had taken an id still in use.
        assertEquals(4, alarms.getScheduledAlarms().size());

        // Child 0 is the newest, Water plants; deleting it cancels its alarm, which leaves three,
        // and Pay rent moves to the top.
        page(0).recyclerView.getChildAt(0).performClick();
        action(3);
        assertEquals(3, alarms.getScheduledAlarms().size());
        assertEquals("Pay rent|Bank|" + date(when) + "|10:00|Once", rows(0).get(0));
    }

    @Test
    public void onceOnlyTimeMustBeLaterOnlyWhenTheDateIsToday() {
        action(1);
        home.editor.etTitle.setText("Call");
        home.editor.etMessage.setText("Bob");
        // 11:00 today is before the shifted 12:xx clock, so it is refused; 11:00 tomorrow passes
        // because the time check applies only to today's date.
        pick(day(0, 11));
        action(1);
        assertEquals("Time must be greater than current time!", ShadowToast.getTextOfLatestToast());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        pick(day(1, 11));
        action(1);
        assertEquals("Task reminder successfully added!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmCompletesTheRowAndNotifiesOpeningTheHome() throws Exception {
        // 13:00 today is after 12:xx, so it is accepted; sending the PendingIntent directly runs
        // the receiver without waiting for the trigger time.
        add("Call", "Bob", day(0, 13));
        alarms.getNextScheduledAlarm().operation.send();
        idle();

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Call", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bob", n.extras.getString(Notification.EXTRA_TEXT));
        // The sound is read from the notification's channel, which holds it on Android 8 and
        // later.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                manager.getNotificationChannel(n.getChannelId()).getSound());

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // The content intent starts a fresh home, and home is reassigned so rows() reads that
        // instance's pages: the fired reminder has moved from Active to Completed, with the
        // placeholder after it.
        home = Robolectric.buildActivity(MainDrawyerActivity.class, open).setup().get();
        assertEquals(Arrays.asList("No Active Reminder Task"), rows(0));
        assertEquals(Arrays.asList("Call|Bob|" + date(day(0, 13)) + "|13:00|Once", "ad"), rows(1));
    }
}
