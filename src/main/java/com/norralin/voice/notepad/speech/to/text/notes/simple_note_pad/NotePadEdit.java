/*
 * Runs a rich-text note editor screen: it loads a stored note by id from NoteStore, keeps the
 * editor's HTML mirrored in body, and writes the title, body, colors, language indexes and
 * password back through saveNote. Toolbar clicks all arrive at onClick, which formats text in the
 * RichEditor, copies text, or opens one of several AlertDialogs. Those dialogs chain into each
 * other: save on a new note goes to the lock prompt, then to the password prompt or a direct save.
 * Translation runs in the two inner AsyncTasks, which hide the editor behind a progress bar and
 * write the result back into the title or body. Unless AppPrefs reports a purchase, a banner and a
 * native ad are loaded; the native ad goes into a reusable dialog view that the color and
 * translate dialogs share.
 */
package com.norralin.voice.notepad.speech.to.text.notes.simple_note_pad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import c.z.u;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzadm;
import com.google.android.material.snackbar.Snackbar;
import app.notes.ui.AppPrefs;
import app.ui.ads.AdaptiveBannerSize;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import com.norralin.voice.notepad.speech.to.text.notes.listeners.BannerAdListener;
import com.norralin.voice.notepad.speech.to.text.notes.listeners.ColorCancelListener;
import com.norralin.voice.notepad.speech.to.text.notes.listeners.ColorPickListener;
import com.norralin.voice.notepad.speech.to.text.notes.listeners.PasswordCancelListener;
import com.norralin.voice.notepad.speech.to.text.notes.listeners.PasswordConfirmListener;
import com.norralin.voice.notepad.speech.to.text.notes.listeners.TranslateIconListener;
import com.norralin.voice.notepad.speech.to.text.notes.listeners.TranslateTextListener;
import app.notes.model.NoteItem;
import app.notes.storage.NoteStore;
import web.html.AdUtils;
import web.html.HtmlScraper;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import d.d.b.c.a.d_2;
import d.d.b.c.a.l;
import d.d.b.c.a.r;
import d.d.b.c.a.t.i_2;
import d.d.b.c.f.a.hg2;
import d.d.b.c.f.a.nf2;
import d.d.b.c.f.a.oa;
import d.d.b.c.f.a.qf2;
import d.d.b.c.f.a.v;
import d.d.b.c.f.a.wf2;
import d.d.b.c.f.a.y4;
import d.d.b.c.f.a.ze2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Registered as the click listener for every toolbar view in onCreate, so a single switch on the
 * view id dispatches all of them.
 */
public class NotePadEdit extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Timestamp string fixed once in onCreate; every later save writes this value, so a note
     * records when the screen was opened, not when it was saved.
     */
    public String date = "";
    /**
     * Current editor HTML, updated by the editor's text-change listener and replaced by a loaded
     * note or a body translation; save, copy, translate and the back check all read this field
     * rather than querying the editor.
     */
    public String body = "";
    /**
     * -1 marks a note not yet stored; saveNote replaces it with the id returned by an insert,
     * after which further saves update that row.
     */
    public long noteId = -1;
    /** The opened note's stored password, which saving it again keeps. */
    public String password = "";
    /**
     * Spinner positions preselected in the translate dialog for the description and the title; a
     * loaded note overrides both, and every save stores them back.
     */
    public int descriptionLangIndex = 96, titleLangIndex = 96;
    /**
     * Note-wide colors: loaded from the note, used as the color picker's starting value, and saved
     * with the note. Colors applied through showTextColorDialog go to selected text in the editor
     * and do not change these fields.
     */
    public int backgroundColor = Color.WHITE;
    public int textColor = Color.BLACK;

    /**
     * Obtained in onCreate; the copy action checks it for null before use.
     */
    public ClipboardManager clipboard;
    /**
     * colorDialogView is inflated once in onCreate and reused by both the color and the translate
     * option dialogs, so the native ad placed into its ad_container appears in whichever of them
     * is open; nativeAdView is the inflated ad layout inside it.
     */
    public View colorDialogView, nativeAdView;

    /**
     * Language names used as keys into AdUtils.langCodes by the translate tasks; both start empty
     * and are not assigned anywhere in this class.
     */
    public String descriptionLang = "", titleLang = "";
    /**
     * Same object as this, assigned in onCreate and passed wherever a context or activity is
     * needed.
     */
    public Activity activity;
    public ProgressBar progressBar;
    /**
     * Opened in onCreate before the note lookup; used for find, insert, update and delete.
     */
    public NoteStore noteDb;
    public EditText titleEdit;
    public RichEditor editor;
    public NestedScrollView scrollView;
    public AdView adBanner;
    /**
     * Most recently loaded native ad, kept so that a newer ad and onDestroy can call a() on it.
     */
    public i_2 nativeAd;
    public FrameLayout bannerContainer;
    /**
     * Shared AppPrefs instance; only its purchase flag is read here, to decide whether ads are
     * loaded or shown.
     */
    public AppPrefs adManager;

    public NotePadEdit() {
    }


    /**
     * Shows a language spinner for the title or the body, then gives the spinner and the dialog to
     * two listeners, one on the icon and one on the label, each built with isTitle to tell which
     * field it serves.
     */
    public static void showTranslateDialog(final NotePadEdit noteTakerEdit, final boolean isTitle) {
        View view = LayoutInflater.from(noteTakerEdit.activity).inflate(R.layout.dialog_stranslate, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(noteTakerEdit, R.style.MaterialDialogSheet);
        builder.setView(view);
        builder.setCancelable(false);

        Spinner outSpinner = (Spinner) view.findViewById(R.id.outSpinner);
        ArrayAdapter<CharSequence> lang_array = ArrayAdapter.createFromResource(noteTakerEdit, R.array.lang_array, R.layout.spinner_item);
        lang_array.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        outSpinner.setAdapter(lang_array);
        // Preselects titleLangIndex or descriptionLangIndex, which is the value loaded with the
        // note or the field default.
        if (isTitle) {
            outSpinner.setSelection(noteTakerEdit.titleLangIndex);
        } else {
            outSpinner.setSelection(noteTakerEdit.descriptionLangIndex);
        }

        ImageView translateIcon = (ImageView) view.findViewById(R.id.ivtranslate);
        TextView tvTranslate = (TextView) view.findViewById(R.id.tvtranslate);
        // This later call overrides the setCancelable(false) above, because the builder reads the
        // flag only at create(), so the dialog can be dismissed with back.
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Animation shake = AnimationUtils.loadAnimation(noteTakerEdit, R.anim.shake);
        translateIcon.startAnimation(shake);
        translateIcon.setOnClickListener(new TranslateIconListener(noteTakerEdit, isTitle, outSpinner, dialog));
        tvTranslate.setOnClickListener(new TranslateTextListener(noteTakerEdit, isTitle, outSpinner, dialog));
    }

    /**
     * Static entry point for saveNote; the lock dialog's decline button calls it with an empty
     * password.
     */
    public static void saveNoteWith(NotePadEdit noteTakerEdit, String str) {
        noteTakerEdit.saveNote(str);
    }

    /**
     * Asks for a password in a non-cancelable dialog, so the user must press one of its two
     * buttons; the input field and the dialog go to PasswordConfirmListener. Any exception while
     * building it is swallowed, and then no dialog appears.
     */
    public static void showPasswordDialog(NotePadEdit noteTakerEdit) {
        try {
            View dialogView = LayoutInflater.from(noteTakerEdit).inflate(R.layout.pass_dialog, null);
            Button yes = (Button) dialogView.findViewById(R.id.btnYes);
            Button no = (Button) dialogView.findViewById(R.id.btnNo);
            EditText enterPass = (EditText) dialogView.findViewById(R.id.enterPass);

            AlertDialog.Builder builder = new AlertDialog.Builder(noteTakerEdit, R.style.MaterialDialogSheet);
            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();
            yes.setOnClickListener(new PasswordConfirmListener(noteTakerEdit, enterPass, dialog));
            no.setOnClickListener(new PasswordCancelListener(noteTakerEdit, dialog));
        } catch (Exception e) {
        }
    }

    /**
     * Opens a circular color wheel for the note-wide text or background color, starting from the
     * current textColor or backgroundColor; the choice is handled by ColorPickListener built with
     * isTextColor.
     */
    public static void showColorPicker(NotePadEdit noteTakerEdit, boolean isTextColor) {
        try {
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(noteTakerEdit.activity);
            String title = "Choose Text Color";
            if (!isTextColor) {
                title = "Choose Background Color";
            }
            builder.setTitle(title);
            builder.initialColor(isTextColor ? noteTakerEdit.textColor : noteTakerEdit.backgroundColor);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            builder.density(12);

            ColorPickListener colorPickListener = new ColorPickListener(noteTakerEdit, isTextColor);
            builder.setPositiveButton("Ok", colorPickListener);
            ColorCancelListener colorCancelListener = new ColorCancelListener(noteTakerEdit);
            builder.setNegativeButton("Cancel", colorCancelListener);
            builder.build().show();
        } catch (Exception e) {
        }
    }

    /**
     * Leaving with any non-blank title or body asks for confirmation through the exit variant of
     * showDeleteDialog, which closes without saving if confirmed; only a screen with both fields
     * blank closes at once. A stored note that was not changed still triggers the prompt.
     */
    @Override
    public void onBackPressed() {
        if (!titleEdit.getText().toString().trim().equals("")
                || !body.trim().trim().equals("")) {
            showDeleteDialog(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here: the database is opened before any lookup, colorDialogView is inflated
     * before loadNativeAd fills it, and the views are found before a stored note is copied into
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_pad_edit);
        this.noteDb = new NoteStore(this);
        this.noteDb.openDatabase();
        activity = this;
        colorDialogView = LayoutInflater.from(this).inflate(R.layout.color_dialog, null);
        adManager = AppPrefs.getInstance();
        bannerContainer = findViewById(R.id.adaptive_banner);

        // A purchase hides the banner container and skips both ad loads, so adBanner and nativeAd
        // stay null and the lifecycle methods skip them.
        if (adManager.isPurchased()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            try {
                // The banner is sized from bannerContainer through AdaptiveBannerSize and gets a
                // BannerAdListener bound to this activity; any exception while setting it up is
                // ignored.
                adBanner = new AdView(this);
                adBanner.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adBanner.setAdSize(AdaptiveBannerSize.getAdSize(this, bannerContainer));
                adBanner.setAdListener(new BannerAdListener(this));
                adBanner.loadAd(new AdRequest.Builder().build());
            } catch (Exception ignored) {

            }

            try {
                // Loads the native ad into the ad_container of the shared dialog view before that
                // view is first shown; exceptions raised anywhere in the load end in this catch.
                loadNativeAd(colorDialogView.findViewById(R.id.ad_container));
            } catch (Exception ignored) {

            }

        }
        // The note id arrives as an int extra; Bundle.getInt yields 0 when extras exist but lack
        // the key, while no extras at all leave noteId at -1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            noteId = extras.getInt("_id");
        }
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Paired buttons (save/save1, copy/copy1, delete/delete1, btnCP/btnCP1) share one case
        // each in onClick; the editor's own click reaches the switch but matches no case.
        findViewById(R.id.btnCP).setOnClickListener(this);
        findViewById(R.id.btnCP1).setOnClickListener(this);
        findViewById(R.id.undo).setOnClickListener(this);
        findViewById(R.id.editText).setOnClickListener(this);
        findViewById(R.id.redo).setOnClickListener(this);
        findViewById(R.id.bold).setOnClickListener(this);
        findViewById(R.id.italic).setOnClickListener(this);
        findViewById(R.id.subscript).setOnClickListener(this);
        findViewById(R.id.superscript).setOnClickListener(this);
        findViewById(R.id.strikethrough).setOnClickListener(this);
        findViewById(R.id.underline).setOnClickListener(this);
        findViewById(R.id.heading1).setOnClickListener(this);
        findViewById(R.id.heading2).setOnClickListener(this);
        findViewById(R.id.heading3).setOnClickListener(this);
        findViewById(R.id.heading4).setOnClickListener(this);
        findViewById(R.id.heading6).setOnClickListener(this);
        findViewById(R.id.heading5).setOnClickListener(this);
        findViewById(R.id.txt_color).setOnClickListener(this);
        findViewById(R.id.bg_color).setOnClickListener(this);
        findViewById(R.id.indent).setOnClickListener(this);
        findViewById(R.id.outdent).setOnClickListener(this);
        findViewById(R.id.align_center).setOnClickListener(this);
        findViewById(R.id.align_left).setOnClickListener(this);
        findViewById(R.id.align_right).setOnClickListener(this);
        findViewById(R.id.insert_bullets).setOnClickListener(this);
        findViewById(R.id.blockquote).setOnClickListener(this);
        findViewById(R.id.insert_numbers).setOnClickListener(this);
        findViewById(R.id.insert_checkbox).setOnClickListener(this);
        findViewById(R.id.insert_checkbox).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.delete1).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.save1).setOnClickListener(this);
        findViewById(R.id.ivTranslate).setOnClickListener(this);
        findViewById(R.id.tvTranslate).setOnClickListener(this);
        findViewById(R.id.copy).setOnClickListener(this);
        findViewById(R.id.copy1).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.my_title);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        editor = (RichEditor) findViewById(R.id.editText);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("Enter note text here");
        // Keeps body equal to the editor's HTML on every change, since the rest of the class reads
        // body instead of asking the editor.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                body = text;
            }
        });
        // The pattern gives day and month without zero padding, the year as a full number, and a
        // two-digit 12-hour clock with an AM/PM marker, always in US format.
        SimpleDateFormat sdf = new SimpleDateFormat("d'/'M'/'y hh:mm a", Locale.US);
        Date resultdate = new Date();
        date = sdf.format(resultdate);
        try {
            // For a stored note its fields replace the defaults; the body is trimmed before the
            // editor shows it, and the background is applied to both the scroll view and the
            // editor. A null result or any exception leaves the blank defaults in place.
            if (noteId != -1) {
                NoteItem currentNote = this.noteDb.findNote(noteId, 0);
                if (currentNote != null) {
                    this.titleEdit.setText(currentNote.title);
                    this.body = currentNote.body.trim();
                    this.password = currentNote.password;
                    this.editor.setHtml(this.body);
                    this.descriptionLangIndex = currentNote.descriptionLangIndex;
                    this.titleLangIndex = currentNote.titleLangIndex;
                    this.textColor = currentNote.textColor;
                    this.editor.setTextColor(currentNote.textColor);
                    this.backgroundColor = currentNote.backgroundColor;
                    this.scrollView.setBackgroundColor(currentNote.backgroundColor);
                    this.editor.setBackgroundColor(currentNote.backgroundColor);
                    this.editor.requestFocus();
                    this.editor.focusEditor();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a loader for the color_native_ad unit, adds a listener that shows each loaded ad in
     * adContainer, video options, and a second listener whose d callback empties the container,
     * then requests an ad. Each of these steps catches RemoteException on its own and hands it
     * with a message to v, so a failing step does not stop the ones after it.
     */
    public final void loadNativeAd(final FrameLayout adContainer) {
        String adUnitId = NotePadEdit.this.getString(R.string.color_native_ad);
        u.l(this, "context cannot be null");
        nf2 adClient = wf2.j.b;
        oa adapterCreator = new oa();


        d_2 adLoader = null;

        hg2 loaderBuilder = (hg2) new qf2(adClient, this, adUnitId, adapterCreator).b(this, false);
        // On each loaded ad, the previously held ad has a() called on it before being replaced;
        // then a fresh native_ad_medium_screen layout is filled by AdUtils.populateNativeAd and
        // becomes the container's only child.
        i_2.a adLoadedListener = new i_2.a() {
            @Override
            public void a(i_2 nativeAd) {
                if (NotePadEdit.this.nativeAd != null) {
                    NotePadEdit.this.nativeAd.a();
                }
                NotePadEdit.this.nativeAd = nativeAd;
                nativeAdView = LayoutInflater.from(NotePadEdit.this).inflate(R.layout.native_ad_medium_screen, null);
                AdUtils.populateNativeAd(nativeAd, (UnifiedNativeAdView) nativeAdView.findViewById(R.id.ad_view));
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
            }
        };
        try {
            loaderBuilder.e2(new y4(adLoadedListener));
        } catch (RemoteException e) {
            v.E2("Failed to add google native ad listener", e);
        }

        r.a videoOptionsBuilder = new r.a();
        videoOptionsBuilder.a = true;
        r videoOptions = videoOptionsBuilder.a();
        d.d.b.c.a.t.c_2.a nativeAdOptionsBuilder = new d.d.b.c.a.t.c_2.a();
        nativeAdOptionsBuilder.e = videoOptions;
        d.d.b.c.a.t.c_2 nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            loaderBuilder.A3(new zzadm(nativeAdOptions));
        } catch (RemoteException e) {
            v.E2("Failed to specify native ad options", e);
        }

        // d clears and hides the container, so the dialog keeps no empty ad area; g does nothing.
        d.d.b.c.a.c_2 adListener = new d.d.b.c.a.c_2() {
            @Override
            public void d(l loadAdError) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void g() {
            }
        };
        try {
            loaderBuilder.d6(new ze2(adListener));
        } catch (RemoteException e) {
            v.E2("Failed to set AdListener.", e);
        }
        try {
            adLoader = new d_2(this, loaderBuilder.R1());
        } catch (RemoteException e) {
            v.y2("Failed to build AdLoader.", e);
        }

        // If building the loader threw above, adLoader is still null here, so the final call
        // throws into onCreate's catch and no ad is requested.
        Bundle admobExtras = new MoPubAdapter.BundleBuilder()
                .setPrivacyIconSize(15)
                .build();
        d.d.b.c.a.e_2.a adRequestBuilder = new d.d.b.c.a.e_2.a();
        adRequestBuilder.a(MoPubAdapter.class, admobExtras);
        adLoader.a(adRequestBuilder.b());
    }

    /**
     * Releases the banner and calls a() on the held native ad; both are null when ads were skipped
     * after a purchase.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adBanner != null) {
            this.adBanner.destroy();
        }
        if (this.nativeAd != null) {
            this.nativeAd.a();
        }
    }

    /**
     * Pauses the banner before the superclass pause, the reverse of onResume, which resumes it
     * after.
     */
    @Override
    public void onPause() {
        if (this.adBanner != null) {
            this.adBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.adBanner != null) {
                this.adBanner.resume();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Formatting cases act on the editor's current selection or cursor through RichEditor calls,
     * and the two color buttons open showTextColorDialog. Any exception from a case is swallowed,
     * so a failed action simply does nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.undo:
                    this.editor.undo();
                    break;
                case R.id.redo:
                    this.editor.redo();
                    break;
                case R.id.bold:
                    this.editor.setBold();
                    break;
                case R.id.italic:
                    this.editor.setItalic();
                    break;
                case R.id.subscript:
                    this.editor.setSubscript();
                    break;
                case R.id.superscript:
                    this.editor.setSuperscript();
                    break;
                case R.id.strikethrough:
                    this.editor.setStrikeThrough();
                    break;
                case R.id.underline:
                    this.editor.setUnderline();
                    break;
                case R.id.heading1:
                    this.editor.setHeading(1);
                    break;
                case R.id.heading2:
                    this.editor.setHeading(2);
                    break;
                case R.id.heading3:
                    this.editor.setHeading(3);
                    break;
                case R.id.heading4:
                    this.editor.setHeading(4);
                    break;
                case R.id.heading5:
                    this.editor.setHeading(5);
                    break;
                case R.id.heading6:
                    this.editor.setHeading(6);
                    break;
                case R.id.align_center:
                    this.editor.setAlignCenter();
                    break;
                case R.id.align_left:
                    this.editor.setAlignLeft();
                    break;
                case R.id.align_right:
                    this.editor.setAlignRight();
                    break;
                case R.id.insert_bullets:
                    this.editor.setBullets();
                    break;
                case R.id.insert_numbers:
                    this.editor.setNumbers();
                    break;
                case R.id.outdent:
                    this.editor.setOutdent();
                    break;
                case R.id.indent:
                    this.editor.setIndent();
                    break;
                case R.id.txt_color:
                    showTextColorDialog(true);
                    break;
                case R.id.bg_color:
                    showTextColorDialog(false);
                    break;
                case R.id.insert_checkbox:
                    this.editor.insertTodo();
                    break;
                case R.id.blockquote:
                    this.editor.setBlockquote();
                    break;
                case R.id.save:
                case R.id.save1:
                    // A title is required here even though saveNote would accept a body alone; the
                    // message is shown and nothing is saved.
                    if (TextUtils.isEmpty(this.titleEdit.getText().toString().trim())) {
                        AdUtils.showMessage(this.activity, "Please enter title first.");
                        break;
                    } else if (this.noteId == -1) {
                        // a new note first offers to lock it with a password
                        showLockDialog();
                        break;
                    } else {
                        // A note that is already stored is updated with its own password and the
                        // screen closes at once, without the lock prompt.
                        saveNote(password);
                        finish();
                        break;
                    }
                case R.id.tvTranslate:
                case R.id.ivTranslate:
                    // Translation needs a non-blank title or body; the chosen field is checked
                    // again once the user picks one.
                    if (titleEdit.getText().toString().trim().equals("") && body.trim().equals("")) {
                        AdUtils.showMessage(activity, "Please enter title or description first");
                    } else {
                        showTranslateOptionsDialog();
                    }
                    break;
                case R.id.btnCP:
                case R.id.btnCP1:
                    showColorDialog();
                    break;
                case R.id.copy:
                case R.id.copy1:
                    // Copies the body as plain text: HtmlScraper.fromHtml strips the editor's
                    // markup before the clip is made, and -1 is Snackbar.LENGTH_SHORT.
                    if (TextUtils.isEmpty(this.body.trim())) {
                        AdUtils.showMessage(this.activity, "No text copied");
                        break;
                    }
                    if (this.clipboard != null) {
                        this.clipboard.setPrimaryClip(ClipData.newPlainText("text", HtmlScraper.fromHtml(this.body.trim()).toString()));
                        Snackbar.make(v, "Text Copied", -1).show();
                    }
                    break;
                case R.id.delete:
                case R.id.delete1:
                    // Delete mode: on confirm a stored note is removed and the screen closes; an
                    // unsaved note only closes.
                    showDeleteDialog(false);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offered for new notes: accepting moves on to showPasswordDialog, while declining saves with
     * an empty password and closes the screen. The dialog is not cancelable, so one of the two
     * buttons must be pressed.
     */
    public final void showLockDialog() {
        try {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.lock_dialog, null);
            Button yes = (Button) dialogView.findViewById(R.id.btnYes);
            Button no = (Button) dialogView.findViewById(R.id.btnNo);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showPasswordDialog(NotePadEdit.this);
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    saveNoteWith(NotePadEdit.this, "");
                    NotePadEdit.this.finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Asks whether to change the note's text or background color, then opens showColorPicker for
     * that choice; btnBackground picks background and btnText picks text.
     */
    public final void showColorDialog() {
        try {
            if (this.colorDialogView == null) {
                this.colorDialogView = LayoutInflater.from(this).inflate(R.layout.color_dialog, null);
            }
            // A View can have only one parent, and the shared view may still sit inside an earlier
            // dialog's layout; emptying that parent lets setView attach it again instead of
            // throwing.
            if (this.colorDialogView.getParent() != null) {
                ((ViewGroup) colorDialogView.getParent()).removeAllViews();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
            builder.setView(this.colorDialogView);
            TextView message = (TextView) this.colorDialogView.findViewById(R.id.Message);
            message.setText("What color do you want to change?");
            Button yes = (Button) this.colorDialogView.findViewById(R.id.btnBackground);
            Button no = (Button) this.colorDialogView.findViewById(R.id.btnText);
            no.setText("Text");
            yes.setText("Background");
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // After a purchase no ad was loaded, so the ad area of the shared view is hidden each
            // time it is shown.
            if (adManager.isPurchased()) {
                try {
                    this.colorDialogView.findViewById(R.id.ad_container).setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    NotePadEdit.showColorPicker(NotePadEdit.this, true);
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    NotePadEdit.showColorPicker(NotePadEdit.this, false);
                }
            });
        } catch (Exception e2) {
        }
    }

    /**
     * One layout serves two cases: exitWithoutSave swaps the message and only closes the screen on
     * confirm, while the delete case first removes a stored note. The decline button just
     * dismisses, leaving the user on the screen.
     */
    public final void showDeleteDialog(final boolean exitWithoutSave) {
        try {
            View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.delete_item_dialog, null);
            Button yes = (Button) dialogView.findViewById(R.id.btnYes);
            Button no = (Button) dialogView.findViewById(R.id.btnNo);
            if (exitWithoutSave) {
                ((TextView) dialogView.findViewById(R.id.Message)).setText("Do you want to exit without save?");
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MaterialDialogSheet);
            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!exitWithoutSave) {
                        if (NotePadEdit.this.noteId != -1) {
                            NotePadEdit.this.noteDb.deleteNote(NotePadEdit.this.noteId);
                        }
                    }
                    NotePadEdit.this.finish();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the shared dialog view with relabeled buttons, btnText as Title and btnBackground as
     * Description. Labels set here stay on the view, and showColorDialog resets them to Text and
     * Background, so each dialog sets its own labels every time.
     */
    public final void showTranslateOptionsDialog() {
        try {
            if (colorDialogView == null) {
                colorDialogView = LayoutInflater.from(this).inflate(R.layout.color_dialog, null);
            }
            if (colorDialogView.getParent() != null) {
                ((ViewGroup) colorDialogView.getParent()).removeAllViews();
            }
            AlertDialog.Builder d = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
            d.setView(colorDialogView);
            Button yes = (Button) colorDialogView.findViewById(R.id.btnBackground);
            Button no = (Button) colorDialogView.findViewById(R.id.btnText);
            TextView message = (TextView) colorDialogView.findViewById(R.id.Message);
            message.setText("What you want to translate?");
            no.setText("Title");
            yes.setText("Description");
            d.setView(colorDialogView);
            d.setCancelable(true);
            final AlertDialog dialog = d.create();
            dialog.show();
            if (adManager.isPurchased()) {
                try {
                    this.colorDialogView.findViewById(R.id.ad_container).setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer check accepted either field, so the chosen field is checked on its
                    // own here before the language dialog opens.
                    String title = titleEdit.getText().toString().trim();
                    dialog.dismiss();
                    if (title.equals("")) {
                        AdUtils.showMessage(NotePadEdit.this, "Please enter title first.");
                    } else {
                        NotePadEdit.showTranslateDialog(NotePadEdit.this, true);
                    }
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (body.trim().equals("")) {
                        AdUtils.showMessage(NotePadEdit.this, "Please enter description first.");
                    } else {
                        NotePadEdit.showTranslateDialog(NotePadEdit.this, false);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Colors only the current selection through RichEditor.setTextColor or setTextBackgroundColor;
     * unlike showColorPicker it leaves the textColor and backgroundColor fields untouched.
     */
    public final void showTextColorDialog(final boolean isTextColor) {
        try {
            ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(this);
            String title = isTextColor ? "Choose Text Color" : "Choose Text Background Color";
            colorPickerDialog.setTitle(title);
            colorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            colorPickerDialog.density(12);
            ColorPickerClickListener textColorListener = new ColorPickerClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                    if (isTextColor) {
                        NotePadEdit.this.editor.setTextColor(color);
                    } else {
                        NotePadEdit.this.editor.setTextBackgroundColor(color);
                    }
                    dialog.dismiss();
                }
            };
            colorPickerDialog.setPositiveButton("Ok", textColorListener);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            colorPickerDialog.setNegativeButton("Cancel", cancelListener);
            colorPickerDialog.build().show();
        } catch (Exception e) {
        }
    }

    /**
     * Writes nothing when both title and body are blank. A known noteId is updated in place;
     * otherwise a row is inserted and a positive id adopted as noteId, so a second call updates
     * rather than adds another row. Failures are only logged or swallowed, so callers cannot tell
     * whether the save worked.
     */
    public final void saveNote(String password) {
        try {
            String title = this.titleEdit.getText().toString().trim();
            if (!title.equals("") || !this.body.trim().equals("")) {
                if (this.noteId != -1) {
                    if (!this.noteDb.updateNote(this.noteId, title, this.body.trim(), date, password, this.backgroundColor, 0, this.descriptionLangIndex, this.textColor, this.titleLangIndex)) {
                        Log.e("saveState", "failed to update note");
                    }
                } else {
                    long id = this.noteDb.insertNote(title, this.body.trim(), date, password, this.backgroundColor, 0, 0, this.descriptionLangIndex, this.textColor, this.titleLangIndex);
                    // An id of 0 or less counts as a failed insert, and noteId stays -1.
                    if (id > 0) {
                        this.noteId = id;
                    } else {
                        Log.e("saveState", "failed to create note");
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Inner class, so it reads titleLang and writes titleEdit on the activity directly.
     * doInBackground runs off the main thread and only produces a string; every view change
     * happens in onPreExecute and onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class TranslateTitleTask extends AsyncTask<String, Void, Void> {
        public String translated;

        public TranslateTitleTask() {
        }

        @Override
        public Void doInBackground(String... strings) {
            // The lookup result is split on literal plus signs and only the first piece is kept:
            // "abc+def" gives "abc". A result of just "+" splits into an empty array, which the
            // length check turns into an empty string.
            String[] s = new HtmlScraper().lookupPair(strings[0], AdUtils.langCodes.get(titleLang), "auto").split("\\+");
            if (s.length > 0) {
                this.translated = s[0];
            } else {
                this.translated = "";
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the editor, not the title field, behind the progress bar while the request
            // runs.
            editor.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            editor.setVisibility(View.VISIBLE);
            try {
                // An empty result, or one containing the name of a host-lookup or TLS handshake
                // exception, counts as a failure and only shows a retry message.
                if (this.translated.equals("")) {
                    AdUtils.showMessage(NotePadEdit.this.activity, "Try again");
                } else if (this.translated.toLowerCase().contains("java.net.unknownhostexception") || this.translated.toLowerCase().contains("javax.net.ssl.sslhandshakeexception")) {
                    AdUtils.showMessage(NotePadEdit.this.activity, "Try again");
                } else {
                    // Otherwise the markup is stripped and the cursor moved to the end of the new
                    // title; the length check guards setSelection on an empty field.
                    this.translated = HtmlScraper.fromHtml(this.translated).toString();
                    titleEdit.setText(translated);
                    titleEdit.requestFocus();
                    if (titleEdit.length() > 0) {
                        titleEdit.setSelection(titleEdit.length());
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same flow for the body, but the source text is the plain-text form of body, so the task
     * takes no argument.
     */
    @SuppressLint("StaticFieldLeak")
    public class TranslateBodyTask extends AsyncTask<Void, Void, Void> {
        public String translated;

        public TranslateBodyTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            String[] s = new HtmlScraper().lookupPair(HtmlScraper.fromHtml(body.trim()).toString(), AdUtils.langCodes.get(descriptionLang), "auto").split("\\+");
            if (s.length > 0) {
                this.translated = s[0];
            } else {
                this.translated = "";
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            editor.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            editor.setVisibility(View.VISIBLE);
            try {
                if (this.translated.equals("")) {
                    AdUtils.showMessage(NotePadEdit.this.activity, "Try again");
                } else if (this.translated.toLowerCase().contains("java.net.unknownhostexception") || this.translated.toLowerCase().contains("javax.net.ssl.sslhandshakeexception")) {
                    AdUtils.showMessage(NotePadEdit.this.activity, "Try again");
                } else {
                    this.translated = HtmlScraper.fromHtml(this.translated).toString();
                    // body and the editor both receive plain text, so formatting from before the
                    // translation is not kept.
                    body = translated;
                    editor.setHtml(this.translated);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
