/*
 * Lists the saved notes of type 0 and lets the user add more. onCreate opens the NoteStore before
 * the first loadNotes call, and loadNotes rebuilds the adapter from a fresh query each time,
 * including whenever an activity started from here returns. The floating button opens NotePadEdit,
 * and pressing back runs the interstitial flow before the activity finishes. The search listeners
 * are handed this activity, whose fields are public.
 */
package com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui.AppPrefs;
import app.ads.interstitial.AdCallback;
import app.ads.interstitial.InterstitialManager;
import app.notes.list.NoteListAdapter;
import app.notes.model.NoteItem;
import app.notes.search.SearchCloseHandler;
import app.notes.search.SearchOpenHandler;
import app.notes.search.SearchTextHandler;
import app.notes.storage.NoteStore;

import androidx.appcompat.app.AppCompatActivity;

import com.norralin.voice.notepad.speech.to.text.notes.R;

import java.util.ArrayList;
import java.util.List;

public class SImpleMainActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public NoteListAdapter notesAdapter;
    /**
     * Replaced by every loadNotes call, and a null or empty result means the empty-state message
     * is shown instead.
     */
    public List<NoteItem> notes;
    public TextView oldNotesLabel;
    public SearchView searchView;
    public NoteStore noteStore;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request or result code, so whatever the editor saved appears on return.
        super.onActivityResult(requestCode, resultCode, data);
        this.loadNotes();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only once the ad callback reports completion, and then only after
        // a further 100 ms.
        InterstitialManager.getInstance().showInterstitial(this, new AdCallback() {
            @Override
            public void onComplete() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btnFloating) {
                Intent intent = new Intent(this, NotePadEdit.class);
                // The request code 1 is not checked on return.
                this.startActivityForResult(intent, 1);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_main);

        ImageView floatingActionButton = findViewById(R.id.btnFloating);
        Animation anmShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        floatingActionButton.startAnimation(anmShake);
        floatingActionButton.setOnClickListener(this);

        noteStore = new NoteStore(this);
        // The database must be open before loadNotes queries it below.
        noteStore.openDatabase();
        recyclerView = findViewById(R.id.mrecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Empty placeholder until loadNotes replaces it.
        notes = new ArrayList<>();
        searchView = findViewById(R.id.searchView);
        oldNotesLabel = findViewById(R.id.tvOld);
        searchView.setOnCloseListener(new SearchCloseHandler(this));
        searchView.setOnSearchClickListener(new SearchOpenHandler(this));
        searchView.setOnQueryTextListener(new SearchTextHandler(this));
        this.loadNotes();
    }

    public final void loadNotes() {
        // Any failure while querying leaves the screen as the previous load left it.
        try {
            // Queries only notes of type 0, passing the shared AppPrefs instance to the store.
            notes = noteStore.loadNotesByType(0, AppPrefs.getInstance());
            // A null result and an empty list are handled alike: the empty-state message replaces
            // the list and the tvOld label.
            if (notes != null && notes.size() > 0) {
                findViewById(R.id.mainMessage).setVisibility(View.GONE);
                findViewById(R.id.tvOld).setVisibility(View.VISIBLE);
                notesAdapter = new NoteListAdapter(this, notes);
                recyclerView.setAdapter(notesAdapter);
            } else {
                findViewById(R.id.mainMessage).setVisibility(View.VISIBLE);
                findViewById(R.id.tvOld).setVisibility(View.GONE);
                // Detaching the adapter clears rows left over from a previous load.
                recyclerView.setAdapter(null);
            }
        } catch (Exception ignored) {
        }

    }


}
