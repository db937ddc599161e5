package app.reminder.editor;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import web.html.AdUtils;

// when user sets the date, store it and convert it into the string attribute dateText
public class DatePickerListener implements DatePickerDialog.OnDateSetListener
{
    public final AlarmEditFragment classObj;
    public DatePickerListener(AlarmEditFragment classObj) { this.classObj = classObj; }
    @Override public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // Stores a 1-based month, so January arrives as 0 and is saved and formatted as 1.
        classObj.month = month;
        // the picker's month is zero-based
        classObj.month++;
        classObj.day = day;
        classObj.year = year;
        classObj.dateText = AdUtils.formatDate(year,(classObj.month), (classObj.day));
        classObj.dateView.setText(classObj.dateText);
    }
}
