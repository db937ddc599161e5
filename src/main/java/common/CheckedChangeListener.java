/*
 * Keeps the feedback screen's list of chosen issues in step with its checkboxes. Each listener is
 * bound to one box by its variant, which picks the string id from ISSUES. Only the variant 2
 * listener also shows or hides the free-text field.
 */
package common;

import android.view.View;
import android.widget.CompoundButton;

import bindings.ActivityFeedbackBinding;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewDFeedback;

/**
 * The feedback issue boxes: a ticked box adds its issue (the string id of its text) to the screen's
 * selected issues, an unticked one removes it. The third box ("other") also shows its text field.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /** Issue texts of box 0 (checkBox2), box 1 (checkBox3) and the "other" box (checkBox4). */
    public static final int[] ISSUES = {R.string.feedback_issue_crash, R.string.feedback_issue_voice, R.string.feedback_issue_other};
    private final ActivityFeedbackBinding binding;
    private final ActivityNewDFeedback activity;
    /**
     * Index into ISSUES, so it must be 0, 1 or 2, or onCheckedChanged throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int variant;

    public CheckedChangeListener(ActivityFeedbackBinding binding, ActivityNewDFeedback activity, int variant) {
        this.binding = binding;
        this.activity = activity;
        this.variant = variant;
    }

    public CheckedChangeListener(ActivityNewDFeedback activity, ActivityFeedbackBinding binding) {
        // Binds the "other" box, which also drives etWriteOtherIssues.
        this(binding, activity, 2);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Boxed so that remove takes the value itself; with an int, a List's remove(int) would
        // read it as a position.
        Integer issue = ISSUES[variant];
        // Removing before adding means that a repeated tick does not add a second copy of the
        // issue.
        activity.selectedIssues.remove(issue);
        if (isChecked) {
            activity.selectedIssues.add(issue);
        }
        if (variant == 2) {
            binding.etWriteOtherIssues.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
