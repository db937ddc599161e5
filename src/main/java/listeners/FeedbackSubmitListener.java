/*
 * Turns the feedback screen's selected issue ids and its free-text field into one message, then
 * either hands it to the activity's mail step or prompts for a choice.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import bindings.ActivityFeedbackBinding;

import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewDFeedback;

import common.CheckedChangeListener;

/**
 * Feedback submit: the ticked issues, one a line in the order they were ticked, the "other" issue
 * followed by the typed text, become the message that is mailed; with nothing ticked it asks for an
 * issue.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    private final ActivityFeedbackBinding binding;
    private final ActivityNewDFeedback activity;

    public FeedbackSubmitListener(ActivityFeedbackBinding binding, int variant, ActivityNewDFeedback activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StringBuilder message = activity.feedbackBuilder;
        // The builder belongs to the activity and survives between taps, so it is cleared first.
        // Otherwise a second tap would append to the first message.
        message.setLength(0);
        String other = binding.etWriteOtherIssues.getText().toString().trim();
        for (int issue : activity.selectedIssues) {
            // A newline goes before every entry except the first. For example, issues A then Other
            // with the text "crash" give "A\nOther: crash".
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(activity.getString(issue));
            if (issue == CheckedChangeListener.ISSUES[2] && !other.isEmpty()) {
                message.append(": ").append(other);
            }
        }
        // The message is empty only when no issue was added, since each issue appends its label;
        // typed text alone does not count.
        if (message.length() == 0) {
            Toast.makeText(activity, R.string.feedback_select_issue, Toast.LENGTH_SHORT).show();
        } else {
            activity.sendFeedbackEmail(message.toString());
        }
    }
}
