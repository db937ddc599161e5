/*
 * Shows a feedback form with three checkboxes, a free-text field, submit and cancel controls, and
 * can hand a composed message to an email app. onCreate inflates the layout, checks that each
 * expected child view exists, builds the binding from them, then wires listeners that are each
 * given the binding or this activity. sendFeedbackEmail builds a mailto URI carrying a subject
 * with app and device details plus the encoded message, then opens a chooser for it. The public
 * selectedIssues list and feedbackBuilder are created in onCreate and emptied in onDestroy, so
 * they are null before onCreate runs.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import java.util.ArrayList;

import bindings.ActivityFeedbackBinding;

import listeners.FeedbackSubmitListener;

import common.CheckedChangeListener;
import common.FeedbackCloseListener;
import screens.BaseActivity;

public final class ActivityNewDFeedback extends BaseActivity {
    public static final int NO_SELECTION = 0;

    /**
     * Reset in onDestroy only when selectedIssues is also non-null, because that check encloses
     * its reset.
     */
    public StringBuilder feedbackBuilder;
    public ArrayList<Integer> selectedIssues;
    /**
     * Assigned only after every child view is found, so it stays null if onCreate throws.
     */
    public ActivityFeedbackBinding binding;

    public ActivityNewDFeedback() {
        super(0);
    }

    public final void sendFeedbackEmail(String message) {
        try {
            String emailTo = "support@notes.example";
            // Percent-encoding keeps characters such as & or = in the message from splitting the
            // query into extra parameters.
            String body = Uri.encode(message);
            // The subject holds newlines and runs of spaces from the string layout, and encoding
            // turns them into escapes so the URI still parses; with SDK_INT 33 the text reads "OS
            // Version- 33".
            String subject = Uri.encode("Feedback: " + getString(R.string.app_name) + " \n" +
                    "                          App Version- 58 \n" +
                    "                          OS Version- " + Build.VERSION.SDK_INT + "\n" +
                    "                          Device Model-" + Build.MANUFACTURER + " " + Build.MODEL);

            // ACTION_SENDTO with a mailto URI is matched by email clients rather than by general
            // share targets.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            String uriText = "mailto:" + emailTo + "?subject=" + subject + "&body=" + body;
            Uri uri = Uri.parse(uriText);
            mailIntent.setData(uri);

            startActivity(Intent.createChooser(mailIntent, "Send email"));
        } catch (ActivityNotFoundException e) {
            // No app can handle the mail intent; nothing is sent.
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and without attaching; setContentView attaches it later as the
        // content root.
        View view = getLayoutInflater().inflate(R.layout.activity_new_dfeedback, null, false);

        // Each child view is looked up in turn; the first missing one aborts with its resource name.
        int id;
        // Every break leaves id holding the last ID tried, so the exception reports the missing
        // view; for example, if checkBox3 is absent, id is R.id.checkBox3 when the block exits.
        missingId: {
            id = R.id.cardView6;
            ConstraintLayout cardView6 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cardView6 == null) {
                break missingId;
            }
            id = R.id.checkBox2;
            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkBox2 == null) {
                break missingId;
            }
            id = R.id.checkBox3;
            CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkBox3 == null) {
                break missingId;
            }
            id = R.id.checkBox4;
            CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkBox4 == null) {
                break missingId;
            }
            id = R.id.clToolbar;
            ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clToolbar == null) {
                break missingId;
            }
            id = R.id.etWriteOtherIssues;
            EditText etWriteOtherIssues = (EditText) ViewBindings.findChildViewById(view, id);
            if (etWriteOtherIssues == null) {
                break missingId;
            }
            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tvHead;
            TextView tvHead = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvHead == null) {
                break missingId;
            }
            id = R.id.tvSettingsDumi;
            TextView tvSettingsDumi = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSettingsDumi == null) {
                break missingId;
            }
            id = R.id.txtCancel;
            TextView txtCancel = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtCancel == null) {
                break missingId;
            }
            id = R.id.txtSubmit;
            TextView txtSubmit = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtSubmit == null) {
                break missingId;
            }

            // The layout root is cast directly, so a root of another type would fail here with
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityFeedbackBinding(root, cardView6, checkBox2, checkBox3, checkBox4, clToolbar,
                    etWriteOtherIssues, ivBack, tvHead, tvSettingsDumi, txtCancel, txtSubmit, 5);
            setContentView(root);

            // Created after setContentView and before any listener is attached, so a callback that
            // reads them through this activity finds them non-null.
            selectedIssues = new ArrayList<>();
            feedbackBuilder = new StringBuilder();

            // checkBox2 and checkBox3 get the same listener type told apart by its last argument,
            // while checkBox4 uses the other constructor with the arguments in reverse order.
            ActivityFeedbackBinding feedbackBinding = binding;
            ((CheckBox) feedbackBinding.checkBox2)
                    .setOnCheckedChangeListener(new CheckedChangeListener(feedbackBinding, this, 0));
            ((CheckBox) feedbackBinding.checkBox3)
                    .setOnCheckedChangeListener(new CheckedChangeListener(feedbackBinding, this, 1));
            ((CheckBox) feedbackBinding.checkBox4)
                    .setOnCheckedChangeListener(new CheckedChangeListener(this, feedbackBinding));
            ((TextView) feedbackBinding.txtSubmit)
                    .setOnClickListener(new FeedbackSubmitListener(feedbackBinding, 2, this));
            // Cancel and back both get FeedbackCloseListener, told apart only by the second
            // argument.
            feedbackBinding.txtCancel.setOnClickListener(new FeedbackCloseListener(this, 0));
            feedbackBinding.ivBack.setOnClickListener(new FeedbackCloseListener(this, 1));
            // Returning here skips the throw, which is reached only through a break.
            return;
        }
        // getResourceName turns the numeric ID left in id into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The builder reset is nested inside this check, so it is skipped whenever selectedIssues
        // is null, even if feedbackBuilder is not.
        if (selectedIssues != null) {
            if (selectedIssues.size() > 0) {
                selectedIssues.clear();
            }
            if (feedbackBuilder != null) {
                feedbackBuilder.setLength(0);
            }
        }
    }

}
