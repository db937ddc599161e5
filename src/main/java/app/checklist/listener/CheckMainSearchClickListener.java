/*
 * Handles a tap on the main checklist search control. With at least one checklist the empty-state
 * text is hidden, and the close listener shows it again later. Otherwise a toast asks the user to
 * add a checklist first.
 */
package app.checklist.listener;

import android.view.View;

import web.html.AdUtils;

import com.norralin.voice.notepad.speech.to.text.notes.checklist.CheckMainActivity;

public class CheckMainSearchClickListener implements View.OnClickListener {

    public final CheckMainActivity activity;

    public CheckMainSearchClickListener(CheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.notes != null && activity.notes.size() > 0) {
            activity.emptyText.setVisibility(View.GONE);
        } else {
            AdUtils.showToast(activity, "Please add check list first.");
        }
    }
}
