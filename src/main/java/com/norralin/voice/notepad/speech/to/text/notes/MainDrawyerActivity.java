/*
 * Home screen with buttons that open the note screens, and one container that swaps between the
 * reminder pager and the editor fragment. The editor and selected fields hold the state: editor
 * null means the pager is showing, and a non-null selected means the editor is open on an existing
 * reminder. Every swap goes through show, which rebuilds the action bar menu from that state, and
 * once an editor exists the menu taps are routed to it.
 */
package com.norralin.voice.notepad.speech.to.text.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norralin.voice.notepad.speech.to.text.notes.checklist.CheckMainActivity;
import com.norralin.voice.notepad.speech.to.text.notes.models.ReminderModel;
import com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad.SImpleMainActivity;
import com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad.VoiceMainActivity;

import app.reminder.editor.AlarmEditFragment;
import app.reminder.editor.ReminderPagerFragment;
import web.html.AdUtils;

/**
 * The home: an entry for each screen and the reminders. The reminder pager shows below the entries;
 * the action bar's Add opens the reminder editor and then saves with it (action 1); a reminder
 * tapped in the lists opens the editor with Update (2) and Delete (3).
 */
public class MainDrawyerActivity extends AppCompatActivity implements app.reminder.actions.ReminderActionListener,
        app.reminder.listener.ReminderActionListener {

    public AlarmEditFragment editor;
    public ReminderModel selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawyer);
        findViewById(R.id.btnTextNotes).setOnClickListener(v -> startActivity(new Intent(this, SImpleMainActivity.class)));
        findViewById(R.id.btnVoiceNotes).setOnClickListener(v -> startActivity(new Intent(this, VoiceMainActivity.class)));
        findViewById(R.id.btnCheckLists).setOnClickListener(v -> startActivity(new Intent(this, CheckMainActivity.class)));
        findViewById(R.id.btnPolicy).setOnClickListener(v -> startActivity(new Intent(this, PolicyActivity.class)));
        showReminders();
    }

    /** Replaces whatever the container shows (the pager's pages live in this activity's manager too). */
    private void show(Fragment fragment) {
        // Every fragment in the activity's manager is removed in the same transaction, so only the
        // new fragment is left after the commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) transaction.remove(old);
        // commitNow runs synchronously, so the swap is finished before invalidateOptionsMenu makes
        // onCreateOptionsMenu read editor and selected again.
        transaction.add(R.id.reminderContainer, fragment).commitNow();
        invalidateOptionsMenu();
    }

    public void showReminders() {
        editor = null;
        selected = null;
        show(new ReminderPagerFragment());
    }

    public void showEditor(ReminderModel model) {
        AlarmEditFragment fragment = new AlarmEditFragment();
        if (model != null) {
            Bundle args = new Bundle();
            args.putParcelable(AdUtils.REMINDER_KEY, model);
            fragment.setArguments(args);
        }
        // editor and selected are set before show, so they are already in place when the menu is
        // rebuilt.
        editor = fragment;
        selected = model;
        show(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (selected == null) {
            menu.add(0, 1, 0, R.string.reminder_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 2, 0, R.string.reminder_update).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(0, 3, 0, R.string.reminder_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int action = item.getItemId();
        // Only ids 1 to 3 are handled here; any other id goes to the default handling.
        if (action < 1 || action > 3) return super.onOptionsItemSelected(item);
        // With the pager showing, Add opens an empty editor. selected stays null, so the menu
        // still shows Add, and a second Add reaches editor.onActionSelected(1). With a selected
        // reminder, Update (2) and Delete (3) are forwarded the same way.
        if (editor == null) showEditor(null);
        else editor.onActionSelected(action);
        return true;
    }

    @Override
    public void onReminderSelected(ReminderModel model) {
        showEditor(model);
    }

    @Override
    public void onCloseRequested() {
        showReminders();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the editor for the pager; only from the pager does it reach the default back
        // handling.
        if (editor != null) showReminders();
        else super.onBackPressed();
    }
}
