/*
 * Edits one task reminder. onViewCreated fills the title, description, date and time fields,
 * either from the current clock or from a ReminderModel passed in the arguments. The hosting
 * activity then sends onActionSelected an action code to add, replace or delete the reminder.
 * Saving schedules alarms through AlarmReceiver and writes a row through NoteStore: one alarm for
 * a one-shot reminder, or one per checked weekday for a weekly one. A running id counter in
 * AppPrefs.preferences keeps alarm ids apart between reminders. The year to minute fields and
 * dateText/timeText hold the chosen moment shared by both save paths, and the database opened in
 * onViewCreated is closed in onDestroyView.
 */
package app.reminder.editor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.notes.ui.AppPrefs;
import app.reminder.actions.FragmentActionHandler;
import app.reminder.actions.ReminderActionListener;
import app.notes.storage.NoteStore;
import web.html.AdUtils;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.alarm.AlarmReceiver;
import com.norralin.voice.notepad.speech.to.text.notes.models.ReminderModel;

import java.util.Calendar;

/**
 * Serves as the click listener for the date and time labels and as the check listener for the
 * seven weekday boxes. As a FragmentActionHandler, it also receives the add, update and delete
 * codes from the host.
 */
public class AlarmEditFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, FragmentActionHandler {
    public Activity activity;
    public TextView dateView;
    public TextView timeView;
    public EditText etTitle;
    public EditText etMessage;
    /**
     * Opened in onViewCreated and closed through its helper in onDestroyView; every insert and
     * delete in this class goes through it.
     */
    public NoteStore alarmDb;
    /**
     * Month is kept 1-based (January is 1), so it is shifted by one whenever it goes into or comes
     * out of a Calendar.
     */
    public int year, month, day, hour, minute;
    /**
     * These formatted strings are what the one-shot date and time checks read and what is stored
     * in the row, next to the numeric fields.
     */
    public String timeText, dateText;
    public CheckBox checkMonday, checkTuesday, checkWednesday, checkThursday, checkFriday, checkSaturday, checkSunday, repeatAllCheck, repeatCheck;
    public LinearLayout repeatLayout;
    public AppPrefs appPrefs;
    /**
     * Counts checked weekday boxes; onCheckedChanged moves it by one per change and checks the
     * all-days box when it reaches 7.
     */
    public int checkedDayCount = 0;
    /**
     * True only while onCheckedChanged clears the all-days box itself, so the box's own listener
     * can tell that change apart from a user tap.
     */
    public boolean repeatAllUpdating = false;
    /**
     * Non-null only when the arguments carried a reminder; update and delete act on it and do
     * nothing to it when it is null.
     */
    public ReminderModel reminder;
    /**
     * Chooses the weekly branch over the one-shot branch in both save paths; set here when a
     * loaded reminder has repeat days.
     */
    public boolean isRepeat = false;
    /**
     * The host activity; closeScreen asks it to close this screen after a save or delete.
     */
    public ReminderActionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_alarm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // The host activity must implement ReminderActionListener, otherwise this cast throws
        // ClassCastException when the view is created.
        listener = (ReminderActionListener) getActivity();
        etTitle = view.findViewById(R.id.editText);
        // A plain "message" argument only prefills the title, with the cursor placed at its end; a
        // reminder in the same arguments overwrites it further down.
        Bundle args = getArguments();
        if (args != null) {
            String text = args.getString("message", "");
            etTitle.setText( text);
            etTitle.requestFocus();
            if(etTitle.length() > 0){
                etTitle.setSelection(etTitle.length());
            }
        }
        // -1 marks a field as unset, which the add path tests before scheduling anything.
        year = month = day = hour = minute = -1;
        etTitle = view.findViewById(R.id.editText);
        etMessage = view.findViewById(R.id.etMessage);
        timeView = view.findViewById(R.id.setTime);
        dateView = view.findViewById(R.id.setDate);
        alarmDb = new NoteStore(activity);
        appPrefs = AppPrefs.getInstance();
        // Must run before any action code arrives, since every save and delete uses the open
        // database.
        alarmDb.openDatabase();
        repeatLayout = view.findViewById(R.id.layoutRepeat);
        repeatCheck = view.findViewById(R.id.cbRepeat);
        repeatAllCheck = view.findViewById(R.id.repeatAll);
        checkMonday = view.findViewById(R.id.checkbox1);
        checkTuesday = view.findViewById(R.id.checkbox2);
        checkWednesday = view.findViewById(R.id.checkbox3);
        checkThursday = view.findViewById(R.id.checkbox4);
        checkFriday = view.findViewById(R.id.checkbox5);
        checkSaturday = view.findViewById(R.id.checkbox6);
        checkSunday = view.findViewById(R.id.checkbox7);
        // Each weekday box reports to onCheckedChanged, which keeps checkedDayCount and the
        // all-days box in step.
        checkMonday.setOnCheckedChangeListener(this);
        checkTuesday.setOnCheckedChangeListener(this);
        checkWednesday.setOnCheckedChangeListener(this);
        checkThursday.setOnCheckedChangeListener(this);
        checkFriday.setOnCheckedChangeListener(this);
        checkSaturday.setOnCheckedChangeListener(this);
        checkSunday.setOnCheckedChangeListener(this);
        // The repeat and all-days boxes use separate listener objects that hold this fragment, so
        // their state changes reach its fields.
        repeatCheck.setOnCheckedChangeListener(new ReminderToggleListener(this));
        repeatAllCheck.setOnCheckedChangeListener(new SelectAllListener(this));

        // New reminders default to now. For example, 14:05 on 3 March gives hour 14, minute 5 and
        // month 3 after the +1 below.
        Calendar cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        year = cal.get(Calendar.YEAR);
        /***
         * as month starts with zero so we are making it usable
         */
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        dateText = AdUtils.formatDate(year, month, day);
        dateView.setText(dateText);
        /****
         * formatting time using tools class
         */
        timeText = AdUtils.formatTime(minute, hour);
        timeView.setText(timeText);
        timeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        // Editing an existing reminder: its stored values replace the defaults, and the visible
        // labels show its saved strings.
        args = getArguments();
        if (args != null) {
            reminder = args.getParcelable(AdUtils.REMINDER_KEY);
            if(reminder != null) {
                year = reminder.year;
                month = reminder.month;
                day = reminder.day;
                hour = reminder.hour;
                minute = reminder.minute;
                dateText = reminder.date;
                timeText = reminder.time;
                // Both save paths join the message as title + SEPARATOR + description, so index 0
                // is the title and index 1 is the description.
                String temp[] = reminder.message.split(AdUtils.SEPARATOR);
                etTitle.setText(temp[0]);
                etTitle.requestFocus();
                if(etTitle.length() > 0){
                    etTitle.setSelection(etTitle.length());
                }
                etMessage.setText(temp[1]);
                dateView.setText(reminder.date);
                timeView.setText(reminder.time);
                // Only weekly reminders carry repeatDays. Each setChecked(true) below fires
                // onCheckedChanged, so with all seven days true the count reaches 7 and the
                // all-days box is checked.
                if(reminder.repeatDays != null){
                    repeatCheck.setChecked(true);
                    isRepeat = true;
                    // Both save paths write the format "true@@@false@@@...@@@" with Monday first.
                    // String.split drops the trailing empty piece, so indexes 0 to 6 map to Monday
                    // through Sunday.
                    String[] days = reminder.repeatDays.split("@@@");
                    checkMonday.setChecked(Boolean.parseBoolean(days[0]));
                    checkTuesday.setChecked(Boolean.parseBoolean(days[1]));
                    checkWednesday.setChecked(Boolean.parseBoolean(days[2]));
                    checkThursday.setChecked(Boolean.parseBoolean(days[3]));
                    checkFriday.setChecked(Boolean.parseBoolean(days[4]));
                    checkSaturday.setChecked(Boolean.parseBoolean(days[5]));
                    checkSunday.setChecked(Boolean.parseBoolean(days[6]));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with openDatabase in onViewCreated, so a database is never left open past this
        // view's lifetime.
        alarmDb.helper.close();
    }

    @Override
    public void onActionSelected(int action) {
        switch (action) {
            case 1: // add a new reminder
                try {
                    // Both fields are required. On empty input a toast shows and break leaves the
                    // switch, so no alarm, row or counter change is made.
                    String title = etTitle.getText().toString().trim();
                    String text = etMessage.getText().toString().trim();
                    // The stored message keeps title and description in one string; onViewCreated
                    // splits it back on the same SEPARATOR.
                    String message = title + AdUtils.SEPARATOR + text;
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
                        AdUtils.showToast(activity, "Please enter task name & description first!");
                        break;
                    }
                    AdUtils.hideKeyboard(activity, etTitle);
                    AdUtils.hideKeyboard(activity, etMessage);
                    // Any field still at -1 shows the "Select time or date first!" toast instead
                    // of saving.
                    if (year != -1 && month != -1 && day != -1 && hour != -1 && minute != -1) {
                        // The preference holds the last id handed out. The default of -1 makes the
                        // first reminder start at 0, and a stored 9 starts this one at 10.
                        int notificationNumber = AppPrefs.preferences.getInt("notificationNumber", -1) + 1;
                        // The receiver gets the title and description as extras; "notfi_number" is
                        // overwritten before each scheduling call, so each alarm carries its own
                        // id.
                        Intent myIntent = new Intent(activity, AlarmReceiver.class);
                        myIntent.putExtra("name", title);
                        myIntent.putExtra("description", text);
                        /**
                         *
                         * @param set : According to this data timer will set
                         * @param month : As it starts from 0 so added this condition to match up month
                         */
                        Calendar set = Calendar.getInstance();
                        // Used only by the one-shot branch; seconds and milliseconds are zeroed so
                        // the alarm fires on the exact minute.
                        set.set(Calendar.YEAR, year);
                        set.set(Calendar.MONTH, month - 1);
                        set.set(Calendar.DAY_OF_MONTH, day);
                        set.set(Calendar.HOUR_OF_DAY, hour);
                        set.set(Calendar.MINUTE, minute);
                        set.set(Calendar.SECOND, 0);
                        set.set(Calendar.MILLISECOND, 0);
                        if(isRepeat) {
                            StringBuilder ids = new StringBuilder();

                            // Weekly alarms: a day whose time has already passed this week moves to next week
                            Calendar c = Calendar.getInstance();
                            // Today's date at the chosen time; each checked day below moves only
                            // DAY_OF_WEEK, and the stored date does not affect weekly alarms.
                            c.set(Calendar.HOUR_OF_DAY, hour);
                            c.set(Calendar.MINUTE, minute);
                            c.set(Calendar.SECOND, 0);
                            c.set(Calendar.MILLISECOND, 0);
                            // With no day checked, a toast shows and break leaves the switch
                            // before any alarm is set or the counter moves.
                            if(!checkMonday.isChecked() && !checkTuesday.isChecked() && !checkWednesday.isChecked() && !checkThursday.isChecked()
                                    && !checkFriday.isChecked() && !checkSaturday.isChecked() && !checkSunday.isChecked()){
                                AdUtils.showToast(activity, "Select at least one day ");
                                break;
                            }
                            // Setting DAY_OF_WEEK moves c to that weekday within the current
                            // Calendar week, which can fall before or after today.
                            if (checkMonday.isChecked()) {
                                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                                notificationNumber += 1;
                                ids.append(notificationNumber).append("@@@");
                                myIntent.putExtra("notfi_number", notificationNumber);
                                // A weekday time at or before now is pushed one week ahead. On
                                // Wednesday at 10:00, a Monday 09:00 alarm falls two days back, so
                                // it fires next Monday. A Friday 09:00 alarm stays this week.
                                long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                                AlarmReceiver.setWeeklyAlarm(activity, timeInMills, notificationNumber, myIntent);
                            }
                            if (checkTuesday.isChecked()) {
                                // Ids continue from the running number. With a start of 10 and
                                // Monday, Tuesday and Wednesday checked, the ids are 11, 13 and
                                // 15, and ids becomes "11@@@13@@@15@@@".
                                notificationNumber += 2;
                                ids.append(notificationNumber).append("@@@");
                                c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                                myIntent.putExtra("notfi_number", notificationNumber);
                                long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                                AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                            }
                            if (checkWednesday.isChecked()) {
                                c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                                notificationNumber += 2;
                                ids.append(notificationNumber).append("@@@");
                                myIntent.putExtra("notfi_number", notificationNumber);
                                long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                                AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                            }
                            if (checkThursday.isChecked()) {
                                c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                                notificationNumber += 2;
                                ids.append(notificationNumber).append("@@@");
                                myIntent.putExtra("notfi_number", notificationNumber);
                                long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                                AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                            }
                            if (checkFriday.isChecked()) {
                                c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                                notificationNumber += 2;
                                ids.append(notificationNumber).append("@@@");
                                myIntent.putExtra("notfi_number", notificationNumber);
                                long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                                AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                            }
                            if (checkSaturday.isChecked()) {
                                notificationNumber += 2;
                                ids.append(notificationNumber).append("@@@");
                                myIntent.putExtra("notfi_number", notificationNumber);
                                c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                                long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                                AlarmReceiver.setWeeklyAlarm(activity,  timeInMills, notificationNumber, myIntent);
                            }
                            if (checkSunday.isChecked()) {
                                notificationNumber += 2;
                                ids.append(notificationNumber).append("@@@");
                                myIntent.putExtra("notfi_number", notificationNumber);
                                c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                                long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                                AlarmReceiver.setWeeklyAlarm(activity,  timeInMills, notificationNumber, myIntent);
                            }
                            // Records the seven box states, Monday first, in the format
                            // onViewCreated splits when the reminder is reopened.
                            String repeat = checkMonday.isChecked()+"@@@"+checkTuesday.isChecked()+"@@@"+checkWednesday.isChecked()+"@@@"+checkThursday.isChecked()+
                                    "@@@"+checkFriday.isChecked()+"@@@"+checkSaturday.isChecked()+"@@@"+checkSunday.isChecked()+"@@@";
                            // The row keeps the joined id list for later cancelling, plus the last
                            // id used. The label reads "All Days" only when the all-days box is
                            // checked.
                            alarmDb.insertRepeatingAlarm(ids.toString(), repeat, notificationNumber, 0, dateText, timeText, message, repeatAllCheck.isChecked() ? "All Days" : "Selected Days", year, month, day, hour, minute);
                        }else {
                            // One-shot reminders must not be in the past. A past date is refused
                            // first, then a time on today that is not after the current time.
                            if (!AdUtils.isDateNotPast(dateText)) {
                                AdUtils.showToast(activity, "Date must be greater than or equal to current date!");
                                break;
                            }else if(AdUtils.isToday(dateText) && !AdUtils.isTimeAfter(AdUtils.currentTime(), timeText)){
                                AdUtils.showToast(activity, "Time must be greater than current time!");
                                break;
                            }
                            // One-shot reminders use the counter value itself, so a stored 9 gives
                            // the alarm and its row id 10.
                            myIntent.putExtra("notfi_number", notificationNumber);
                            AlarmReceiver.setAlarm(activity, set.getTimeInMillis(), notificationNumber, myIntent);
                            alarmDb.insertAlarm(notificationNumber, 0, dateText, timeText, message, AdUtils.REPEAT_ONCE, year, month, day, hour, minute);
                        }
                        // The counter is saved only after a successful schedule and insert, as the
                        // last id used, so the next reminder starts above it. apply() writes it in
                        // the background.
                        AppPrefs.preferences.edit().putInt("notificationNumber", notificationNumber).apply();
                        AdUtils.showToast(activity, "Task reminder successfully added!");
                        closeScreen();
                    } else {
                        AdUtils.showToast(activity, "Select time or date first!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: // update the opened reminder
                updateReminder();
                break;
            case 3: // delete the opened reminder
                // With no loaded reminder there is nothing to cancel, and the screen simply
                // closes.
                if(reminder != null) {
                    if(reminder.notificationIds != null){
                        // Weekly reminders store every alarm id, so each one is cancelled. The
                        // trailing "@@@" leaves no empty piece to parse.
                        String ids[] = reminder.notificationIds.split("@@@");
                        for(String id: ids){
                            AlarmReceiver.cancelAlarm(activity, Integer.parseInt(id));
                        }
                    }else {
                        // One-shot reminders have a single alarm, registered under
                        // notificationNumber.
                        com.norralin.voice.notepad.speech.to.text.notes.alarm.AlarmReceiver.cancelAlarm(activity, reminder.notificationNumber);
                    }
                    try {
                        // The row is removed by its id. A failure here is swallowed so the screen
                        // still closes after the alarms are cancelled.
                        alarmDb.database.execSQL("delete from alarm_table where id = " + reminder.id);
                    } catch (Exception ignored) {
                    }
                }
                closeScreen();
                break;
        }
    }

    /**
     * Does nothing when the host is not a listener, and the fragment then stays on screen.
     */
    private void closeScreen() {
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    /**
     * Replaces the opened reminder: after the day and date checks pass, its alarms are cancelled
     * and its row deleted, then a new row and new alarms are written from the current inputs. A
     * failed check returns before that and leaves the old reminder as it was.
     */
    private void updateReminder() {
        try {
            if (reminder != null) {
                // The same required-field rule as adding, checked before anything about the old
                // reminder changes.
                String title = etTitle.getText().toString().trim();
                String text = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
                    AdUtils.showToast(activity, "Please enter task name & description first!");
                    return;
                }
                AdUtils.hideKeyboard(activity, etTitle);
                AdUtils.hideKeyboard(activity, etMessage);
                String message = title + AdUtils.SEPARATOR + text;
                Intent myIntent = new Intent(activity, AlarmReceiver.class);
                myIntent.putExtra("name", title);
                myIntent.putExtra("description", text);
                /**
                 *
                 * @param set : According to this data timer will set
                 * @param month : As it starts from 0 so added this condition to match up month
                 */
                Calendar set = Calendar.getInstance();
                set.set(Calendar.YEAR, year);
                set.set(Calendar.MONTH, month - 1);
                set.set(Calendar.DAY_OF_MONTH, day);
                set.set(Calendar.HOUR_OF_DAY, hour);
                set.set(Calendar.MINUTE, minute);
                set.set(Calendar.SECOND, 0);
                set.set(Calendar.MILLISECOND, 0);
                if(isRepeat) {
                    if(!checkMonday.isChecked() && !checkTuesday.isChecked() && !checkWednesday.isChecked() && !checkThursday.isChecked()
                            && !checkFriday.isChecked() && !checkSaturday.isChecked() && !checkSunday.isChecked()){
                        AdUtils.showToast(activity, "Select at least one day ");
                        return;
                    }
                }else {
                    if (!AdUtils.isDateNotPast(dateText)) {
                        AdUtils.showToast(activity, "Date must be greater than or equal to current date!");
                        return;
                    }else if(AdUtils.isToday(dateText) && !AdUtils.isTimeAfter(AdUtils.currentTime(), timeText)){
                        AdUtils.showToast(activity, "Time must be greater than current time!");
                        return;
                    }
                }
                // A one-shot reminder keeps its own id through the edit, so its row and alarm are
                // rewritten under the same number.
                int notificationNumber = reminder.notificationNumber;
                // Every old alarm is cancelled before new ones are set, so a changed day set
                // leaves no stale weekly alarm behind.
                if(reminder.notificationIds != null){
                    String ids[] = reminder.notificationIds.split("@@@");
                    for(String id: ids){
                        AlarmReceiver.cancelAlarm(activity, Integer.parseInt(id));
                    }
                    // A weekly reminder edited to a one-shot one keeps its last old id.
                    notificationNumber = Integer.parseInt(ids[ids.length-1]);
                }else {
                    AlarmReceiver.cancelAlarm(activity, reminder.notificationNumber);
                }
                try {
                    // The old row is deleted by id and a new row is inserted below, so the edited
                    // reminder gets a fresh row.
                    alarmDb.database.execSQL("delete from alarm_table where id = " + reminder.id);
                } catch (Exception ignored) {
                }
                if(isRepeat) {
                    StringBuilder ids = new StringBuilder();

                    // Weekly alarms: a day whose time has already passed this week moves to next week
                    Calendar c = Calendar.getInstance();
                    // As in the add path, c starts from today with the chosen time and moves only
                    // its weekday per checked box.
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    // New weekly ids start above the counter, as an added reminder's do, so they
                    // take no id that another reminder holds.
                    notificationNumber = AppPrefs.preferences.getInt("notificationNumber", -1) + 1;
                    // Ids, trigger times and the one-week push follow the add path step for step.
                    // From a start of 10, with Monday and Friday checked, the ids are 11 and 13.
                    if (checkMonday.isChecked()) {
                        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        notificationNumber += 1;
                        ids.append(notificationNumber).append("@@@");
                        myIntent.putExtra("notfi_number", notificationNumber);
                        long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                        AlarmReceiver.setWeeklyAlarm(activity, timeInMills, notificationNumber, myIntent);
                    }
                    if (checkTuesday.isChecked()) {
                        notificationNumber += 2;
                        ids.append(notificationNumber).append("@@@");
                        c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                        myIntent.putExtra("notfi_number", notificationNumber);
                        long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                        AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                    }
                    if (checkWednesday.isChecked()) {
                        c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                        notificationNumber += 2;
                        ids.append(notificationNumber).append("@@@");
                        myIntent.putExtra("notfi_number", notificationNumber);
                        long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                        AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                    }
                    if (checkThursday.isChecked()) {
                        c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                        notificationNumber += 2;
                        ids.append(notificationNumber).append("@@@");
                        myIntent.putExtra("notfi_number", notificationNumber);
                        long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                        AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                    }
                    if (checkFriday.isChecked()) {
                        c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                        notificationNumber += 2;
                        ids.append(notificationNumber).append("@@@");
                        myIntent.putExtra("notfi_number", notificationNumber);
                        long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                        AlarmReceiver.setWeeklyAlarm(activity,   timeInMills, notificationNumber, myIntent);
                    }
                    if (checkSaturday.isChecked()) {
                        notificationNumber += 2;
                        ids.append(notificationNumber).append("@@@");
                        myIntent.putExtra("notfi_number", notificationNumber);
                        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                        AlarmReceiver.setWeeklyAlarm(activity,  timeInMills, notificationNumber, myIntent);
                    }
                    if (checkSunday.isChecked()) {
                        notificationNumber += 2;
                        ids.append(notificationNumber).append("@@@");
                        myIntent.putExtra("notfi_number", notificationNumber);
                        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                        long timeInMills = c.getTimeInMillis() <= System.currentTimeMillis() ? c.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY : c.getTimeInMillis();
                        AlarmReceiver.setWeeklyAlarm(activity,  timeInMills, notificationNumber, myIntent);
                    }
                    // The same seven-state format as the add path, so onViewCreated can restore
                    // the boxes from it.
                    String repeat = checkMonday.isChecked()+"@@@"+checkTuesday.isChecked()+"@@@"+checkWednesday.isChecked()+"@@@"+checkThursday.isChecked()+
                            "@@@"+checkFriday.isChecked()+"@@@"+checkSaturday.isChecked()+"@@@"+checkSunday.isChecked()+"@@@";
                    // Stores the new id list and the last id used. The counter written just after
                    // equals that last id, so the next added reminder starts above it.
                    alarmDb.insertRepeatingAlarm(ids.toString(), repeat, notificationNumber, 0, dateText, timeText, message, repeatAllCheck.isChecked() ? "All Days" : "Selected Days", year, month, day, hour, minute);
                    // Only new weekly ids move the counter; a one-shot edit keeps its own id.
                    AppPrefs.preferences.edit().putInt("notificationNumber", notificationNumber).apply();
                }else {
                    myIntent.putExtra("notfi_number", notificationNumber);
                    alarmDb.insertAlarm(notificationNumber, 0, dateText, timeText, message, AdUtils.REPEAT_ONCE, year, month, day, hour, minute);
                    AlarmReceiver.setAlarm(activity, set.getTimeInMillis(), reminder.notificationNumber, myIntent);
                }
                // Reached only after the old alarms and row are replaced; any exception skips this
                // toast and the close.
                AdUtils.showToast(activity, "Updated successfully");
                closeScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        // A checked box raises the count by one and an unchecked box lowers it by one, so the
        // count tracks how many of the seven are checked.
        if (isChecked) {
            ++checkedDayCount;
        } else {
            --checkedDayCount;
            // Unchecking any day while all days are checked clears the all-days box. The flag is
            // true only during that setChecked call.
            if(repeatAllCheck.isChecked()) {
                repeatAllUpdating = true;
                repeatAllCheck.setChecked(false);
                repeatAllUpdating = false;
            }
        }

        // The seventh check, from the user or from restoring a reminder, turns on the all-days
        // box. For example, six checked plus Sunday reaches 7.
        if (checkedDayCount == 7) {
            repeatAllCheck.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Both pickers open at the current moment rather than at the stored fields, and they
        // report through listener objects that hold this fragment.
        Calendar mcurrentTime;
        switch (v.getId()) {
            case R.id.setDate:
                /**
                 *
                 * @param getting current year
                 * @param getting current month
                 * @param getting current day
                 */
                mcurrentTime = Calendar.getInstance();
                int year = mcurrentTime.get(Calendar.YEAR);
                // Passed without the +1 because DatePickerDialog takes a 0-based month like
                // Calendar.
                int month = mcurrentTime.get(Calendar.MONTH);
                int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(this), year, month, day);
                datePickerDialog.show();
                break;
            case R.id.setTime:
                mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                // The final false asks for the 12-hour clock display in the time picker.
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerListener(this), hour, minute, false);
                timePickerDialog.show();
                break;
        }
    }
}
