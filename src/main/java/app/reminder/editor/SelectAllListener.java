package app.reminder.editor;

import android.widget.CompoundButton;

/**
 * Ticks all seven day boxes when checked. Unticking clears them unless repeatAllUpdating is set.
 */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener
{
    public final AlarmEditFragment classObj;
    public SelectAllListener(AlarmEditFragment classObj) { this.classObj = classObj; }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            classObj.checkMonday.setChecked(true);
            classObj.checkTuesday.setChecked(true);
            classObj.checkWednesday.setChecked(true);
            classObj.checkThursday.setChecked(true);
            classObj.checkFriday.setChecked(true);
            classObj.checkSaturday.setChecked(true);
            classObj.checkSunday.setChecked(true);
        }
        else
        {
            // While repeatAllUpdating is true, unchecking changes only this box and every day
            // keeps its current state.
            if (classObj.repeatAllUpdating)
                return;

            classObj.checkMonday.setChecked(false);
            classObj.checkTuesday.setChecked(false);
            classObj.checkWednesday.setChecked(false);
            classObj.checkThursday.setChecked(false);
            classObj.checkFriday.setChecked(false);
            classObj.checkSaturday.setChecked(false);
            classObj.checkSunday.setChecked(false);
        }
    }
}
