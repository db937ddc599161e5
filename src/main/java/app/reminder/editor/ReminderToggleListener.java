package app.reminder.editor;

import android.view.View;
import android.widget.CompoundButton;

public class ReminderToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final AlarmEditFragment classObj;
    public ReminderToggleListener(AlarmEditFragment classObj) { this.classObj = classObj; }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            classObj.repeatLayout.setVisibility(View.VISIBLE);
            classObj.isRepeat = true;
            classObj.repeatAllCheck.setVisibility(View.VISIBLE);
        }
        else
        {
            classObj.repeatAllCheck.setVisibility(View.GONE);
            classObj.repeatLayout.setVisibility(View.GONE);
            if (classObj.repeatAllCheck.isChecked())
            {
                // This is cleared first because SelectAllListener skips unticking the day boxes
                // while repeatAllUpdating is true.
                classObj.repeatAllUpdating = false;
                classObj.repeatAllCheck.setChecked(false);
            }
            classObj.isRepeat = false;
        }
    }
}
