/*
 * Lists the stored checklists and opens the editor for a new one. onCreate opens NoteStore, starts
 * CheckListEdit with request code 1 from the floating button, hands the SearchView to three
 * listener objects built around this activity, and fills the list through loadNotes. Any activity
 * result reloads the list, so checklists added, changed or deleted in the editor show up. Back
 * shows an interstitial first and closes the screen once it reports completion.
 */
package com.norralin.voice.notepad.speech.to.text.notes.checklist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui.AppPrefs;
import app.ads.interstitial.AdCallback;
import app.ads.interstitial.InterstitialManager;
import app.notes.list.CheckListAdapter;
import app.checklist.listener.CheckMainCloseListener;
import app.checklist.listener.CheckMainQueryListener;
import app.checklist.listener.CheckMainSearchClickListener;
import app.notes.model.CheckListItem;
import app.notes.storage.NoteStore;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import java.util.ArrayList;
import java.util.List;

public class CheckMainActivity extends AppCompatActivity {

    public SearchView searchView;
    public NoteStore noteDatabase;
    public RecyclerView recyclerView;
    public List<CheckListItem> notes;
    public CheckListAdapter adapter;
    public TextView emptyText;


    /**
     * The list is reloaded for every result, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadNotes();

    }

    @Override
    public void onBackPressed() {
        // Closing waits for the interstitial's completion callback; finish then runs 100
        // milliseconds later on the current thread's looper.
        InterstitialManager.getInstance().showInterstitial(this, new AdCallback() {
            @Override
            public void onComplete() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CheckMainActivity.this.finish();
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_main);

        noteDatabase = new NoteStore(this);
        noteDatabase.openDatabase();

        recyclerView = (RecyclerView) findViewById(R.id.mrecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        notes = new ArrayList<>();
        searchView = (SearchView) findViewById(R.id.searchView);
        emptyText = (TextView) findViewById(R.id.tvOld);
        ImageView fab = (ImageView) findViewById(R.id.btnFloating);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        fab.startAnimation(animation);
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Starts the editor with no "_id" extra, so it opens with
                                       // noteId -1.
                                       startActivityForResult(new Intent(CheckMainActivity.this, CheckListEdit.class), 1);

                                   }
                               }
        );
        //close search bar
        searchView.setOnCloseListener(new CheckMainCloseListener(this));
        searchView.setOnSearchClickListener(new CheckMainSearchClickListener(this));

        //search listener
        searchView.setOnQueryTextListener(new CheckMainQueryListener(this));

        loadNotes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper behind the NoteStore opened in onCreate.
        noteDatabase.helper.close();
    }

    /**
     * Builds a new adapter on each load and toggles between the list views and the empty message.
     * If loading throws, the exception is swallowed and the screen keeps its previous state.
     */
    public final void loadNotes() {
        try {
            notes = noteDatabase.loadMainTasks(AppPrefs.getInstance());
            if (notes != null && notes.size() > 0) {
                findViewById(R.id.mainMessage).setVisibility(View.GONE);
                findViewById(R.id.tvOld).setVisibility(View.VISIBLE);
                adapter = new CheckListAdapter(this, notes, AppPrefs.getInstance());
                recyclerView.setAdapter(adapter);
            } else {
                findViewById(R.id.mainMessage).setVisibility(View.VISIBLE);
                findViewById(R.id.tvOld).setVisibility(View.GONE);
                recyclerView.setAdapter(null);
            }
        } catch (Exception e) {
        }
    }

}
