package app.reminder.editor;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import web.html.AdUtils;

// when user sets the time of the day, convert what they set into the string attribute timeText.
public class TimePickerListener implements TimePickerDialog.OnTimeSetListener
{
    public final AlarmEditFragment classObj;
    public TimePickerListener(AlarmEditFragment classObj) { this.classObj = classObj; }
    @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // hourOfDay is 0–23, so 3 PM is stored as 15.
        classObj.hour = hourOfDay;
        classObj.minute = minute;
        // formatTime takes the minute first and the hour second, the reverse of this callback.
        classObj.timeText = AdUtils.formatTime(minute,hourOfDay);
        classObj.timeView.setText(classObj.timeText);
    }
}
