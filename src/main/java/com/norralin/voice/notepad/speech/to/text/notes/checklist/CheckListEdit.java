/*
 * Lets the user create, recolor, fill and delete one checklist, stored as a title row in
 * "main_tasks" plus item rows in "tasks" that point back to it through parent_id. onCreate opens
 * NoteStore, reads the optional "_id" extra into noteId, and for an existing checklist loads its
 * items, title and color; a noteId of -1 means no parent row exists yet. Adding an item first
 * creates the parent row if needed, inserts the item row and then rebuilds the list through
 * loadItems. editMode and each CheckItem's editable flag are switched together by enterEditMode
 * and the preview button. Saving inserts or updates the parent row with the current title, date
 * text and color.
 */
package com.norralin.voice.notepad.speech.to.text.notes.checklist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui.AppPrefs;
import app.ui.ads.AdaptiveBannerSize;
import app.notes.list.TaskAdapter;
import app.checklist.listener.CheckListAdListener;
import app.notes.model.CheckItem;
import app.notes.model.CheckListItem;
import app.notes.storage.NoteStore;
import web.html.AdUtils;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norralin.voice.notepad.speech.to.text.notes.R;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CheckListEdit extends AppCompatActivity implements View.OnClickListener {


    public Activity activity;
    public ImageView editButton;
    public ImageView previewButton;
    public RelativeLayout rootLayout;
    public NoteStore noteDatabase;
    public EditText titleEdit;
    public RecyclerView recyclerView;
    /**
     * Set in onCreate to the current date as day/month/year, with no zero padding on day or month,
     * and written with every insert or update of the parent row.
     */
    public String dateText = "";
    /**
     * Zero means no color was picked; onCreate only applies a stored color when it is nonzero, and
     * the picker only changes this field in memory until the checklist is saved.
     */
    public int color = 0;
    /**
     * Passed into every CheckItem that loadItems builds, so rows reloaded after an add keep the
     * current edit or preview state.
     */
    public boolean editMode = false;
    /**
     * Replaced with a fresh list on each loadItems; the same list object is handed to the adapter,
     * so setting editable on its items changes what the adapter draws.
     */
    public List<CheckItem> items;
    public FrameLayout adContainer;
    public AdView adView;



    /**
     * Only assigned when loadItems finds rows; after a reload that finds none, the RecyclerView's
     * adapter is cleared but this field still holds the earlier adapter.
     */
    public TaskAdapter adapter;
    /**
     * Stays -1 until a parent row exists; it is set from the intent extra, from insertMainTask in
     * saveNote, or from the insert made before the first item is added.
     */
    public int noteId = -1;

    /**
     * With isExit true this confirms leaving without saving. With false it confirms deleting, and
     * the delete removes the "main_tasks" row and its "tasks" rows. When noteId is -1 the
     * screen just closes. The dialog is not cancelable, so the user must pick a button. If
     * building it throws, nothing is shown and nothing happens.
     */
    public final void showExitDialog(final boolean isExit) {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.delete_item_dialog, null);

            final Button btnYes = (Button) view.findViewById(R.id.btnYes);
            final Button btnNo = (Button) view.findViewById(R.id.btnNo);
            final TextView Message = (TextView) view.findViewById(R.id.Message);
            // With isExit false the message already in the dialog layout is left as it is, so the
            // same layout serves both uses.
            if (isExit) {
                Message.setText(("Do you want to exit without save?"));
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.MaterialDialogSheet);
            alert.setView(view);
            alert.setCancelable(false);
            final AlertDialog dialog = alert.create();
            dialog.show();

            // if button is clicked, close the custom dialog
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (isExit) {
                        CheckListEdit.this.finish();
                    } else {
                        // At -1 nothing has been stored, so the screen only closes.
                        if (noteId != -1) {
                            noteDatabase.database.delete("main_tasks", "_id=" + noteId, null);
                            noteDatabase.database.delete("tasks", "parent_id=?", new String[]{String.valueOf(noteId)});
                        }
                        CheckListEdit.this.finish();
                    }
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reads every "tasks" row whose parent_id equals noteId and maps is_strike and is_checked of 1
     * to true, so any other stored value reads as false. It then swaps in a new TaskAdapter over
     * the fresh list, or removes the adapter when there are no rows. If noteDatabase is null it
     * does nothing and items keeps its old contents.
     */
    public final void loadItems() {
        if (noteDatabase != null) {
            ArrayList<CheckItem> list = new ArrayList<>();
            Cursor cursor = noteDatabase.database.query("tasks",
                    new String[]{"_id", "task_name", "is_strike", "is_checked"},
                    "parent_id=" + noteId, null, null, null, null);
            if (cursor != null) {
                // moveToFirst is only called when there is at least one row, and the cursor is
                // closed whether or not it had rows.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        list.add(new CheckItem(cursor.getInt(cursor.getColumnIndex("_id")),
                                cursor.getString(cursor.getColumnIndex("task_name")),
                                cursor.getInt(cursor.getColumnIndex("is_strike")) == 1,
                                cursor.getInt(cursor.getColumnIndex("is_checked")) == 1,
                                editMode));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
            items = list;
            // An empty result sets a null adapter so rows from an earlier load are not left on
            // screen.
            if (items != null && items.size() > 0) {
                adapter = new TaskAdapter(this, items, noteDatabase);
                recyclerView.setAdapter(adapter);
            } else
                recyclerView.setAdapter(null);
        }
    }

    /**
     * Shows the editing controls, swaps the edit icon for the preview icon, and marks every loaded
     * item editable before redrawing. Any exception is swallowed, leaving the screen partly
     * switched.
     */
    public final void enterEditMode() {
        editButton.setVisibility(View.GONE);
        previewButton.setVisibility(View.VISIBLE);
        findViewById(R.id.editLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.btnAdd).setVisibility(View.VISIBLE);

        editMode = true;

        try {
            // adapter exists only when a load found rows, so the loop and redraw are skipped for
            // an empty list.
            if (items != null && items.size() > 0) {
                for (CheckItem it : items)
                    it.editable = true;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A noteId of -1 leads to an insert, and the returned id is kept only when it is positive, so
     * a later save after a failed insert tries to insert again. Otherwise the existing row is
     * updated. The title is stored untrimmed here, while the pre-item insert in onClick stores it
     * trimmed. Failures are logged and exceptions are swallowed.
     */
    public final void saveNote() {
        try {
            String body = titleEdit.getText().toString();

            if (noteId == -1) {
                long id = noteDatabase.insertMainTask(body, dateText, color);
                if (id > 0)
                    noteId = (int) id;
                else
                    Log.e("saveState", "failed to create note");
            } else {
                boolean result = noteDatabase.updateMainTask(noteId, body, dateText, color);
                if (!result)
                    Log.e("saveState", "failed to update note");
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        // A title that is empty or only whitespace lets back close at once; any other title asks
        // first, even when it has already been saved.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim()))
            super.onBackPressed();
        else
            showExitDialog(true);
    }

    /**
     * Each action is reachable from two view ids, for example btnCP1 and btnCP, so they share one
     * case. Any exception thrown by an action is swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.btnCP1:
                case R.id.btnCP:
                    ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(activity);
                    dialog.setTitle("Choose color");
                    dialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
                    dialog.density(12);

                    //Simple Listener
                    ColorPickerClickListener callback = new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] COLORS) {
                            // The picked color is shown and kept in the field right away, but it
                            // reaches storage only through saveNote.
                            rootLayout.setBackgroundColor(selectedColor);
                            color = selectedColor;
                            dialog.dismiss();
                        }
                    };

                    dialog.setPositiveButton("ok", callback)
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.dismiss();
                                }
                            });
                    dialog.build().show();
                    break;
                case R.id.delete1: //delete note
                case R.id.delete:
                    showExitDialog(false);
                    break;
                case R.id.btnAdd:
                    // The keyboard is hidden before the item dialog opens; a null service skips
                    // this without stopping the add.
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
                    }

                    if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                        AdUtils.showMessage(activity,"Please enter check list title first.");
                        return;
                    }

                    // The parent row must exist before an item row can carry its id, so a new
                    // checklist is inserted here with its trimmed title; the returned id is cast
                    // and used without a check.
                    if (noteId == -1)
                        noteId = (int) noteDatabase.insertMainTask(titleEdit.getText().toString().trim(), dateText, color);
                    showAddItemDialog();
                    break;
                // Reverses enterEditMode. The preview icon becomes INVISIBLE, keeping its space,
                // while enterEditMode hides the edit icon with GONE.
                case R.id.ivPreview:
                    editButton.setVisibility(View.VISIBLE);
                    previewButton.setVisibility(View.INVISIBLE);
                    findViewById(R.id.editLayout).setVisibility(View.GONE);
                    findViewById(R.id.btnAdd).setVisibility(View.GONE);

                    editMode = false;

                    // Same guard as in enterEditMode, since the adapter exists only when items
                    // were loaded.
                    if (items != null && items.size() > 0) {
                        for (CheckItem it : items)
                            it.editable = false;
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.ivEdit:
                    enterEditMode();
                    break;
                // Only a title that is not blank after trimming is saved and closes the screen;
                // otherwise a message is shown and the screen stays open.
                case R.id.save1://save note
                case R.id.save: {
                    String title = titleEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(title)) {
                        saveNote();
                        finish();
                    } else {
                        AdUtils.showMessage(activity,"Please enter title");
                    }
                }
                break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: views and click handlers are wired first, then the banner, the date, the
     * opened NoteStore and the noteId. Existing data is read only after the RecyclerView has its
     * layout manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list_activiy);
        activity=CheckListEdit.this;
        findViewById(R.id.btnCP1).setOnClickListener(this);
        findViewById(R.id.btnCP).setOnClickListener(this);
        findViewById(R.id.save1).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.delete1).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_main);

        previewButton = (ImageView) findViewById(R.id.ivPreview);
        previewButton.setOnClickListener(this);

        editButton = (ImageView) findViewById(R.id.ivEdit);
        editButton.setOnClickListener(this);

        try {
            adContainer = findViewById(R.id.adaptive_banner);
            // The banner is built and requested only for users without a purchase; otherwise its
            // container is hidden. Any exception here is swallowed, leaving adView null.
            if (AppPrefs.getInstance().isPurchased() == false) {
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adView.setAdSize(AdaptiveBannerSize.getAdSize(this, this.adContainer));
                adView.setAdListener(new CheckListAdListener(this));
                adView.loadAd(new AdRequest.Builder().build());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        Date date = new Date(System.currentTimeMillis());
        dateText = new SimpleDateFormat("d'/'M'/'y", Locale.US).format(date);

        noteDatabase = new NoteStore(this);
        noteDatabase.openDatabase();
        titleEdit = (EditText) findViewById(R.id.my_title);

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when "_id" is missing, so extras without that key give noteId 0
        // rather than -1.
        if (bundle != null)
            noteId = bundle.getInt("_id");

        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // A new checklist opens with its editing controls already visible.
        if (noteId == -1) {
            findViewById(R.id.editLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.editLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.btnAdd).setVisibility(View.VISIBLE);
        }

        try {
            if (noteId != -1) {
                loadItems();

                // Items are loaded before the title and color. A missing parent row leaves the
                // title empty and the color at 0.
                CheckListItem item = noteDatabase.findMainTask(noteId);
                if (item != null) {
                    titleEdit.setText(item.title);
                    titleEdit.requestFocus();
                    if (titleEdit.length() > 0) {
                        titleEdit.setSelection(titleEdit.length());
                    }
                    // A stored color of 0 is treated as none, and the layout's own background
                    // stays.
                    if (item.color != 0) {
                        color = item.color;
                        rootLayout.setBackgroundColor(item.color);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is null when the user has purchased or when the ad setup threw, so the check
        // covers both.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null)
                adView.resume();
        } catch (Exception e) {

        }
    }


    /**
     * Opens a dialog that cannot be cancelled, so it closes only through its two buttons. Add
     * rejects blank text, and otherwise inserts an unchecked, unstruck row under the current
     * noteId and reloads the list.
     */
    public final void showAddItemDialog() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.dia_check, null);

            final Button btnAdd = (Button) view.findViewById(R.id.btnAdd);
            final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
            final EditText editText = (EditText) view.findViewById(R.id.et);
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
            alert.setView(view);
            alert.setCancelable(false);
            final AlertDialog dialog = alert.create();
            dialog.show();
            // if button is clicked, close the custom dialog
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String taskName = editText.getText().toString().trim();

                    // Returning before dismiss keeps the dialog open so the user can type a task.
                    if (TextUtils.isEmpty(taskName)) {
                        AdUtils.showMessage(activity,"Please enter task.");
                        return;
                    }
                    dialog.dismiss();

                    if (noteDatabase != null) {
                        ContentValues values = new ContentValues();
                        values.put("task_name", taskName);
                        values.put("is_strike", 0);
                        values.put("is_checked", 0);
                        // noteId is set before this dialog opens, because the add button inserts
                        // the parent row first when it is -1.
                        values.put("parent_id", noteId);
                        noteDatabase.database.insert("tasks", null, values);
                        loadItems();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }


}
