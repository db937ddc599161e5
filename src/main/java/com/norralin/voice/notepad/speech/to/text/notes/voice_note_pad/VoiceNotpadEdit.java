/*
 * Provides the note editor screen: the user types or dictates a title and body, picks text and
 * background colours, translates either field and saves or deletes the note. onCreate picks a
 * speech recognition service, asks it for its supported languages through an ordered broadcast and
 * loads any stored note from NoteStore. Dictation into the body runs as a loop: startRecognition
 * creates a recognizer, SpeechListener appends each result and scheduleRestart queues the shared
 * restartListening runnable on the handler. Saving goes through saveState, either directly for
 * stored notes or after the lock and password dialogs for new ones. Public fields are shared with
 * listener classes such as ColorPickListener and the confirm listeners.
 */
package com.norralin.voice.notepad.speech.to.text.notes.voice_note_pad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import app.notes.ui.AppPrefs;
import app.ui.ads.AdaptiveBannerSize;
import com.norralin.voice.notepad.speech.to.text.notes.LineEditText;
import com.norralin.voice.notepad.speech.to.text.notes.R;
import app.ui.listeners.ColorPickListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.DismissOnClickListener;
import app.ui.listeners.EditorAdListener;
import app.ui.listeners.ImmediateConfirmListener;
import app.ui.listeners.PasswordConfirmListener;
import app.ui.listeners.ValidatedConfirmListener;
import app.notes.model.NoteItem;
import app.notes.storage.NoteStore;
import web.html.AdUtils;
import web.html.HtmlScraper;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener so the toolbar buttons registered in onCreate all route through
 * onClick, where paired ids such as save and save1 share one branch.
 */
public class VoiceNotpadEdit extends AppCompatActivity implements View.OnClickListener {
	public RelativeLayout bodyLayout;
	/**
	 * Created on the UI thread, so restartListening runs there; the same instance must be used to
	 * post and remove it.
	 */
	public final Handler handler = new Handler();
	/**
	 * Filled once in onCreate with the day/month/year and 12-hour time, so every save records the
	 * moment the screen opened, not the moment of saving.
	 */
	public String dateText = "";
	public Activity activity;
	public EditText titleField;
	public LineEditText bodyField;
	public ProgressBar progressBar;
	public View colorDialogView;
	/**
	 * Current note colours, read as the picker's starting colour and written with each saved note;
	 * they start as white background and black text for a new note.
	 */
	public int backgroundColor = Color.WHITE;
	public int textColor = Color.BLACK;
	/**
	 * -1 marks a note that is not yet in the database; saveState inserts in that case and stores
	 * the new id, so later saves update the same row.
	 */
	public long noteId = -1;
	/** The opened note's stored password, which saving it again keeps. */
	public String password = "";
	/**
	 * True while continuous body dictation is on; the body mic button flips it and uses it to
	 * choose between starting and stopping the loop.
	 */
	public boolean listening = false;
	/**
	 * Result of the most recent query for recognition services; onCreate reassigns it for the
	 * second query.
	 */
	public List<ResolveInfo> services;
	public Animation shakeAnimation;
	/**
	 * Service chosen in onCreate: the first listed one, replaced by the first whose package name
	 * contains "com.google" if any does.
	 */
	public ComponentName recognitionService;
	public SpeechRecognizer speechRecognizer;
	/**
	 * Shared by every recognizer the loop creates; onCreate adds the free-form model, dictation
	 * and partial-result extras, and the language spinner updates its language extra.
	 */
	public Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	/**
	 * Built in the constructor rather than in onCreate so the field exists before any handler call
	 * that removes it.
	 */
	public Runnable restartListening;
	/**
	 * Holds the dialog built by buildErrorDialog; that dialog's OK button dismisses this field, so
	 * callers store the dialog here before showing it.
	 */
	public AlertDialog dialog;
	public String logTag = "RecognitionListener";
	public ClipboardManager clipboard;
	public Spinner languageSpinner;
	/**
	 * Raw language tags from the recognition service, in the same order as the spinner's display
	 * names, so a spinner position indexes both; it stays null until LanguageReceiver runs.
	 */
	public CharSequence[] languages;
	/**
	 * Spinner position selected once the language list arrives; an intent extra can replace it.
	 */
	public int languageId = 24;
	/**
	 * Positions preselected in the translate dialog's language spinner for each field; a stored
	 * note overrides both.
	 */
	public int descriptionLang = 96;
	public int titleLang = 96;
	/**
	 * Keys into AdUtils.languageCodes used by the translate tasks; the other translate code sets
	 * them.
	 */
	public String descriptionLangCode = "";
	public String titleLangCode = "";
	public NoteStore noteStore;
	public AppPrefs prefs;
	public FrameLayout bannerContainer;
	public AdView bannerAd;
	public UnifiedNativeAd nativeAd;
	public View nativeAdView;
	/**
	 * The runnable restarts recognition through startRecognition, so each run replaces
	 * speechRecognizer with a fresh instance.
	 */
	public VoiceNotpadEdit() {
		restartListening = new Runnable() {
			@Override
			public void run() {
				startRecognition(VoiceNotpadEdit.this);
			}

		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_notpad_edit);
		activity = this;
		clipboard = (ClipboardManager) getSystemService(VoiceNotpadEdit.CLIPBOARD_SERVICE);
		languageSpinner = (Spinner) findViewById(R.id.spLanguage);
		languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Reads the position from the spinner itself and writes the matching raw tag, not
				// the display name, into the shared recognizer intent.
				position = languageSpinner.getSelectedItemPosition();
				recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languages[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		findViewById(R.id.titleMic).setOnClickListener(this);
		findViewById(R.id.bodyTextMic).setOnClickListener(this);
		findViewById(R.id.btnCP).setOnClickListener(this);
		findViewById(R.id.btnCP1).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.save1).setOnClickListener(this);
		findViewById(R.id.ivTranslate).setOnClickListener(this);
		findViewById(R.id.tvTranslate).setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
		findViewById(R.id.delete1).setOnClickListener(this);
		findViewById(R.id.copy).setOnClickListener(this);
		findViewById(R.id.copy1).setOnClickListener(this);
		// Without extras the screen opens as a new note with noteId -1 and the default language
		// position.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			languageId = extras.getInt("language_id");
			noteId = extras.getInt("_id");
		}
		boolean installed = false;
		// First pass: check whether a usable recognition service exists and, if so, create the
		// recognizer used by the dictation loop.
		services = getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0);
		if (services.size() > 0) {
			recognitionService = ComponentName.unflattenFromString(services.get(0).serviceInfo.packageName + "/" + services.get(0).serviceInfo.name);
			for (ResolveInfo service : services) {
				if (service.serviceInfo.packageName.contains("com.google")) {
					recognitionService = ComponentName.unflattenFromString(service.serviceInfo.packageName + "/" + service.serviceInfo.name);
					break;
				}
			}
			// Only a service from a package containing "com.google" counts as installed; any other
			// choice shows the missing-recognizer dialog, whose OK opens a store listing.
			if (recognitionService == null || recognitionService.getPackageName().contains("com.google")) {
				installed = true;
			} else {
				dialog = buildErrorDialog(getString(R.string.No_Speech_Recognizer), getString(R.string.No_Speech_Recognizer_Content));
				dialog.show();
			}
		}
		if (services.size() > 0 && installed) {
			// These extras stay on the shared intent for every restart of the loop.
			recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
			recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
			if (SpeechRecognizer.isRecognitionAvailable(this)) {
				// Bound to the chosen service explicitly instead of the system default.
				speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext(), recognitionService);
				speechRecognizer.setRecognitionListener(new SpeechListener());
			} else {
				dialog = buildErrorDialog(getString(R.string.No_Speech_Recognizer), getString(R.string.No_Speech_Recognizer_Content));
				dialog.show();
			}
		}
		// Ask the recognition service for its supported languages; the reply fills the language spinner.
		services = getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0);
		// Second pass repeats the same choice of service for the language-details request.
		if (services.size() > 0) {
			recognitionService = ComponentName.unflattenFromString(services.get(0).serviceInfo.packageName + "/" + services.get(0).serviceInfo.name);
			for (ResolveInfo service : services) {
				if (service.serviceInfo.packageName.contains("com.google")) {
					recognitionService = ComponentName.unflattenFromString(service.serviceInfo.packageName + "/" + service.serviceInfo.name);
					break;
				}
			}
			if (recognitionService != null) {
				Intent detailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
				// The request is first limited to one fixed package; if an activity resolves for
				// it, the limit is moved to the chosen service's package instead.
				detailsIntent.setPackage("com.google.android.googlequicksearchbox");
				ComponentName detailsActivity = detailsIntent.resolveActivity(getPackageManager());
				if (detailsActivity != null) {
					detailsIntent.setPackage(recognitionService.getPackageName());
				}
				LanguageReceiver languageReceiver = new LanguageReceiver();
				// Ordered broadcast with LanguageReceiver as the final receiver, so it sees
				// whatever result extras the service added; the initial code is RESULT_OK with no
				// data or extras.
				sendOrderedBroadcast(detailsIntent, null, languageReceiver, null, Activity.RESULT_OK, null, null);
				if (!recognitionService.getPackageName().contains("com.google")) {
					dialog = buildErrorDialog(getString(R.string.No_Speech_Recognizer), getString(R.string.No_Speech_Recognizer_Content));
					dialog.show();
				}
			}
		}
		// This one inflated view is reused by the colour and translate dialogs, and the native ad
		// is placed inside it.
		colorDialogView = LayoutInflater.from(this).inflate(R.layout.color_dialog, null);
		prefs = AppPrefs.getInstance();
		bannerContainer = findViewById(R.id.adaptive_banner);
		// Purchased users get neither the banner nor the native ad; for the rest, each ad load
		// sits in its own try so an ad failure does not stop the editor from opening.
		if (prefs.isPurchased()) {
			bannerContainer.setVisibility(View.GONE);
		} else {
			try {
				bannerAd = new AdView(this);
				bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
				// Adaptive banner size for the container's width
				AdSize adSize = AdaptiveBannerSize.getAdSize(this, bannerContainer);
				bannerAd.setAdSize(adSize);
				bannerAd.setAdListener(new EditorAdListener(this));
				AdRequest adRequest = new AdRequest.Builder().build();
				bannerAd.loadAd(adRequest);
			} catch (Exception e) {
			}
			try {
				FrameLayout nativeAdContainer = colorDialogView.findViewById(R.id.ad_container);
				loadNativeAd(nativeAdContainer);
			} catch (Exception e) {
			}
		}
		// The database must be open before the stored note is read below and before any save or
		// delete.
		noteStore = new NoteStore(this);
		noteStore.openDatabase();
		titleField = (EditText) findViewById(R.id.my_title);
		bodyLayout = (RelativeLayout) findViewById(R.id.bodyTextLayout);
		bodyField = (LineEditText) findViewById(R.id.bodyText);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		Date d = new Date();
		// Locale.US keeps the AM/PM marker and digits fixed regardless of the device language.
		SimpleDateFormat s = new SimpleDateFormat("d'/'M'/'y hh:mm a", Locale.US);
		dateText = s.format(d);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		try {
			// A stored note restores its text, password, translate positions and both colours; any
			// failure leaves the screen as a blank editor.
			if (noteId != -1) {
				NoteItem noteItem = noteStore.findNote(noteId, 1);
				if (noteItem != null) {
					titleField.setText(noteItem.title);
					bodyField.setText(noteItem.body);
					password = noteItem.password;
					descriptionLang = noteItem.descriptionLang;
					titleLang = noteItem.titleLang;
					textColor = noteItem.textColor;
					bodyField.setTextColor(noteItem.textColor);
					backgroundColor = noteItem.backgroundColor;
					bodyLayout.setBackgroundColor(noteItem.backgroundColor);
				}
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves at once only when both fields are blank after trimming; otherwise asks whether to
		// exit without saving.
		if (titleField.getText().toString().trim().equals("") && bodyField.getText().toString().trim().equals("")) super.onBackPressed();
		else showExitDialog(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results with data are used; the request code chooses which field gets
		// the first transcription.
		if (resultCode == RESULT_OK && null != data) {
			if (requestCode == 222) {
				ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (text != null) {
					titleField.setText(text.get(0));
					titleField.requestFocus();
					// Moves the cursor to the end of the new text; the length check skips
					// setSelection on empty text.
					if (titleField.length() > 0) titleField.setSelection(titleField.length());
				}
			} else if (requestCode == 111) {
				ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (text != null) {
					bodyField.setText(text.get(0));
					bodyField.requestFocus();
					if (bodyField.length() > 0) bodyField.setSelection(bodyField.length());
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// Any exception thrown in a branch is swallowed here, so a failing action leaves the
			// screen as it was.
			switch (view.getId()) {
				case R.id.delete:
				case R.id.delete1:
					// Passing false makes the exit dialog's Yes delete the stored note, if there
					// is one, before closing.
					showExitDialog(false);
					break;
				case R.id.titleMic:
					// Uses the system recognition activity with a single result, separate from the
					// body loop; the result comes back in onActivityResult with request code 222.
					if (getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() != 0) {
						Intent titleIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						titleIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						// Takes the raw tag at the spinner's position, so this needs the language
						// list to have arrived.
						titleIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languages[languageSpinner.getSelectedItemPosition()]);
						titleIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice Recognition Recording...");
						titleIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
						startActivityForResult(titleIntent, 222);
					} else showNoRecognizerWarning();
					break;
				case R.id.save:
				case R.id.save1:
					// A title is required. New notes go through the lock dialog first, while
					// existing notes are saved with their own password and closed.
					if (TextUtils.isEmpty(titleField.getText().toString().trim())) AdUtils.showToast(activity, "Please enter title first.");
					else if (noteId == -1) showLockDialog();
					else {
						// Keeps the note's existing password, so a stored note is saved without
						// asking again.
						saveState(password);
						finish();
					}
					break;
				case R.id.copy:
				case R.id.copy1:
					// Copies the trimmed body; a blank body only shows a toast.
					if (TextUtils.isEmpty(bodyField.getText().toString().trim())) AdUtils.showToast(activity, "No text copied");
					else if (clipboard != null) {
						ClipData clip = ClipData.newPlainText("text", bodyField.getText().toString().trim());
						clipboard.setPrimaryClip(clip);
						Snackbar.make(view, "Text Copied", Snackbar.LENGTH_SHORT).show();
					}
					break;
				case R.id.btnCP:
				case R.id.btnCP1:
					showColorDialog();
					break;
				case R.id.bodyTextMic:
					// Stopping clears the flag, dims the button, ends the shake animation, drops
					// any queued restart and tears down the recognizer.
					if (listening) {
						listening = false;
						findViewById(R.id.bodyTextMic).setAlpha(0.5f);
						try {
							shakeAnimation.cancel();
							shakeAnimation.reset();
						} catch (Exception ignored) {
						}
						AdUtils.showToast(activity, "Speech recognizer stop.");
						if (restartListening != null) handler.removeCallbacks(restartListening);
						stopRecognizer();
					} else {
						listening = true;
						findViewById(R.id.bodyTextMic).setAlpha(1f);
						findViewById(R.id.bodyTextMic).startAnimation(shakeAnimation);
						AdUtils.showToast(activity, "Please speak after beep.");
						// Starting tears down any existing recognizer first, then queues the first
						// start 1 ms later through the same runnable the restarts use.
						stopRecognizer();
						handler.postDelayed(restartListening, 1);
					}
					break;
				case R.id.ivTranslate:
				case R.id.tvTranslate:
					// Translation needs at least one non-blank field; the choice of field and the
					// per-field checks follow in showTranslateOptions.
					if (titleField.getText().toString().trim().equals("") && bodyField.getText().toString().trim().equals("")) AdUtils.showToast(activity, "Please enter title or description first");
					else showTranslateOptions();
					break;
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// The native ad and the recognizer hold resources that outlive the view, so both are
			// released here along with the database helper.
			if (nativeAd != null) nativeAd.destroy();
			// A restart queued after a result or timeout must not start a recognizer for a
			// destroyed screen.
			if (restartListening != null) handler.removeCallbacks(restartListening);
			stopRecognizer();
			noteStore.helper.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Loads a native ad into the given container, which sits inside colorDialogView, so it appears
	 * when the colour or translate dialog is shown.
	 */
	public final void loadNativeAd(final FrameLayout nativeAdContainer) {
		String adUnitId = getString(R.string.color_native_ad);
		AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
		builder.forUnifiedNativeAd(nativeAd -> {
			// A newly loaded ad replaces the held one, which is destroyed first so only one is
			// kept.
			if (this.nativeAd != null) this.nativeAd.destroy();
			this.nativeAd = nativeAd;
			nativeAdView = LayoutInflater.from(this).inflate(R.layout.native_ad_medium_screen, null);
			AdUtils.populateNativeAdView(nativeAd, (UnifiedNativeAdView) this.nativeAdView.findViewById(R.id.ad_view));
			nativeAdContainer.removeAllViews();
			nativeAdContainer.addView(nativeAdView);
		});
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
		builder.withNativeAdOptions(adOptions);
		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				// On failure the container is emptied and hidden so the dialog shows no blank
				// space.
				nativeAdContainer.removeAllViews();
				nativeAdContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded() {
			}
		}).build();
		// Network extras passed to the MoPub mediation adapter, setting its privacy icon size to
		// 15.
		Bundle extras = new MoPubAdapter.BundleBuilder().setPrivacyIconSize(15).build();
		adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(MoPubAdapter.class, extras).build());
	}

	/**
	 * Stores the editor's content using the given string as the note's password. Nothing is saved
	 * when the title is exactly empty and the trimmed body is empty; a title of only spaces still
	 * counts as text. The body is trimmed before storing but the title is not. The spinner's
	 * current position and both translate positions are stored with the colours. Failures are only
	 * logged or swallowed, so callers such as the save button still finish the screen.
	 */
	public final void saveState(String note) {
		try {
			String title = titleField.getText().toString();
			if (title.equals("") && bodyField.getText().toString().trim().equals("")) return;
			if (noteId == -1) {
				long id = noteStore.insertNote(title, bodyField.getText().toString().trim(), dateText, note, backgroundColor, 1, languageSpinner.getSelectedItemPosition(), descriptionLang, textColor, titleLang);
				// Storing the new id makes a second call update this row instead of inserting a
				// duplicate.
				if (id > 0) noteId = id;
				else Log.e("saveState", "failed to create note");
			} else {
				if (!noteStore.updateNote(noteId, title, bodyField.getText().toString().trim(), dateText, note, backgroundColor, languageSpinner.getSelectedItemPosition(), descriptionLang, textColor, titleLang)) {
					Log.e("saveState", "failed to update note");
				}
			}
		} catch (Exception ignored) {
		}
	}

	public final void showColorDialog() {
		try {
			if (colorDialogView == null) colorDialogView = LayoutInflater.from(this).inflate(R.layout.color_dialog, null);
			// A view can have only one parent, so the shared view is detached from the previous
			// dialog's container before it is set on a new one.
			if (colorDialogView.getParent() != null) ((ViewGroup) colorDialogView.getParent()).removeAllViews();
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
			builder.setView(colorDialogView);
			TextView title = colorDialogView.findViewById(R.id.Message);
			title.setText("What color do you want to change?");
			Button btnBackground = (Button) colorDialogView.findViewById(R.id.btnBackground);
			Button btnText = (Button) colorDialogView.findViewById(R.id.btnText);
			btnText.setText("Text");
			btnBackground.setText("Background");
			// Not cancelable: the dialog closes only through one of its two buttons.
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
			// Checked after show because the shared view's ad container exists only once the view
			// is inflated; purchased users never get an ad placed there.
			if (prefs.isPurchased()) {
				try {
					colorDialogView.findViewById(R.id.ad_container).setVisibility(View.GONE);
				} catch (Exception ignored) {
				}
			}
			// The Text button opens the picker in text mode, the Background button in background
			// mode; both close this chooser first.
			btnText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					showColorPicker(VoiceNotpadEdit.this, true);
				}
			});
			btnBackground.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					showColorPicker(VoiceNotpadEdit.this, false);
				}
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * Static so listeners holding only the editor can open it. textPickMode chooses both the title
	 * and the starting colour: true starts from textColor, false from backgroundColor.
	 * ColorPickListener receives the same mode and handles Ok.
	 */
	public static void showColorPicker(VoiceNotpadEdit edit, boolean textPickMode) {
		try {
			ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(edit.activity);
			String title = "Choose Text Color";
			if (!textPickMode) title = "Choose Background Color";
			colorPickerBuilder.setTitle(title);
			int initialColor = edit.textColor;
			if (!textPickMode) initialColor = edit.backgroundColor;
			colorPickerBuilder.initialColor(initialColor);
			colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
			colorPickerBuilder.density(12);
			ColorPickListener colorPickListener = new ColorPickListener(edit, textPickMode);
			colorPickerBuilder.setPositiveButton("Ok", colorPickListener);
			colorPickerBuilder.setNegativeButton("Cancel", new DismissOnClickListener(edit));
			AlertDialog dialog = colorPickerBuilder.build();
			dialog.show();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reuses the colour dialog's view with new labels: Text becomes Title and Background becomes
	 * Description. Unlike the colour chooser, this one can be cancelled.
	 */
	public final void showTranslateOptions() {
		try {
			if (colorDialogView == null) colorDialogView = LayoutInflater.from(this).inflate(R.layout.color_dialog, null);
			if (colorDialogView.getParent() != null) ((ViewGroup) colorDialogView.getParent()).removeAllViews();
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
			builder.setView(colorDialogView);
			Button btnBackground = (Button) colorDialogView.findViewById(R.id.btnBackground);
			Button btnText = (Button) colorDialogView.findViewById(R.id.btnText);
			TextView heading = colorDialogView.findViewById(R.id.Message);
			heading.setText("What you want to translate?");
			btnText.setText("Title");
			btnBackground.setText("Description");
			builder.setView(colorDialogView);
			builder.setCancelable(true);
			AlertDialog dialog = builder.create();
			dialog.show();
			if (prefs.isPurchased()) {
				try {
					colorDialogView.findViewById(R.id.ad_container).setVisibility(View.GONE);
				} catch (Exception ignored) {
				}
			}
			btnText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Each choice is checked on its own, since the caller only required one of the
					// two fields to be non-blank.
					if (titleField.getText().toString().trim().equals("")) AdUtils.showToast(VoiceNotpadEdit.this, "Please enter title first.");
					else showTranslateDialog(VoiceNotpadEdit.this, true);
				}
			});
			btnBackground.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (bodyField.getText().toString().trim().equals("")) AdUtils.showToast(VoiceNotpadEdit.this, "Please enter description first.");
					else showTranslateDialog(VoiceNotpadEdit.this, false);
				}
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * Shows the target-language picker for one field; title true selects the title field. The
	 * spinner is filled from R.array.lang_array and starts at that field's stored position.
	 * Tapping the icon uses ValidatedConfirmListener, tapping the text uses
	 * ImmediateConfirmListener; both receive the spinner and the dialog, and the shaking icon
	 * draws the eye to the first.
	 */
	public static void showTranslateDialog(VoiceNotpadEdit edit, final boolean title) {
		LayoutInflater factory = LayoutInflater.from(edit.activity);
		final View dialogView = factory.inflate(R.layout.dialog_stranslate, null);
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(edit.activity, R.style.MaterialDialogSheet);
		deleteDialog.setView(dialogView);
		deleteDialog.setCancelable(false);
		final Spinner languages = (Spinner) dialogView.findViewById(R.id.outSpinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(edit, R.array.lang_array, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		languages.setAdapter(adapter);
		if (title) languages.setSelection(edit.titleLang);
		else languages.setSelection(edit.descriptionLang);
		final ImageView ivTranslate = (ImageView) dialogView.findViewById(R.id.ivtranslate);
		final TextView tvTranslate = (TextView) dialogView.findViewById(R.id.tvtranslate);
		deleteDialog.setCancelable(true);
		final AlertDialog dialog = deleteDialog.create();
		dialog.show();
		Animation shakeAnimation = AnimationUtils.loadAnimation(edit, R.anim.shake);
		ivTranslate.startAnimation(shakeAnimation);
		ivTranslate.setOnClickListener(new ValidatedConfirmListener(edit, title, languages, dialog));
		tvTranslate.setOnClickListener(new ImmediateConfirmListener(edit, title, languages, dialog));
	}

	/**
	 * Shows one confirm dialog for two actions. With discard true it asks about leaving without
	 * saving and Yes just finishes. With discard false it keeps the layout's own message and Yes
	 * deletes the stored note, if noteId says one exists, before finishing. No only closes the
	 * dialog.
	 */
	public final void showExitDialog(final boolean discard) {
		try {
			LayoutInflater factory = LayoutInflater.from(activity);
			final View deleteDialogView = factory.inflate(R.layout.delete_item_dialog, null);
			final Button btnYes = (Button) deleteDialogView.findViewById(R.id.btnYes);
			final Button btnNo = (Button) deleteDialogView.findViewById(R.id.btnNo);
			final TextView title = (TextView) deleteDialogView.findViewById(R.id.Message);
			if (discard) title.setText("Do you want to exit without save?");
			AlertDialog.Builder deleteDialog = new AlertDialog.Builder(activity, R.style.MaterialDialogSheet);
			deleteDialog.setView(deleteDialogView);
			deleteDialog.setCancelable(false);
			final AlertDialog dialog = deleteDialog.create();
			dialog.show();
			btnYes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (!discard) {
						if (noteId != -1) noteStore.deleteNote(noteId);
					}
					finish();
				}
			});
			btnNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * Asked only for new notes: Yes leads to the password dialog, No saves the note with an empty
	 * password and closes the screen.
	 */
	public final void showLockDialog() {
		try {
			LayoutInflater factory = LayoutInflater.from(activity);
			final View lockDialogView = factory.inflate(R.layout.lock_dialog, null);
			final Button btnYes = (Button) lockDialogView.findViewById(R.id.btnYes);
			final Button btnNo = (Button) lockDialogView.findViewById(R.id.btnNo);
			AlertDialog.Builder lockDialog = new AlertDialog.Builder(activity, R.style.MaterialDialogSheet);
			lockDialog.setView(lockDialogView);
			lockDialog.setCancelable(false);
			final AlertDialog dialog = lockDialog.create();
			dialog.show();
			btnYes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					showPasswordDialog(VoiceNotpadEdit.this);
				}
			});
			btnNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					saveDraft(VoiceNotpadEdit.this, "");
					finish();
				}
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * Static so it can be opened from the lock dialog's listener; PasswordConfirmListener reads
	 * the entered text and DismissDialogListener handles the cancel button.
	 */
	public static void showPasswordDialog(VoiceNotpadEdit edit) {
		try {
			LayoutInflater factory = LayoutInflater.from(edit.activity);
			final View passDialogView = factory.inflate(R.layout.pass_dialog, null);
			final Button btnYes = (Button) passDialogView.findViewById(R.id.btnYes);
			final Button btnNo = (Button) passDialogView.findViewById(R.id.btnNo);
			final EditText passwordField = (EditText) passDialogView.findViewById(R.id.enterPass);
			AlertDialog.Builder passDialog = new AlertDialog.Builder(edit.activity, R.style.MaterialDialogSheet);
			passDialog.setView(passDialogView);
			passDialog.setCancelable(false);
			final AlertDialog dialog = passDialog.create();
			dialog.show();
			btnYes.setOnClickListener(new PasswordConfirmListener(edit, passwordField, dialog));
			btnNo.setOnClickListener(new DismissDialogListener(edit, dialog));
		} catch (Exception ignored) {
		}
	}

	/**
	 * Static entry point so listener classes can save through the editor with a chosen password.
	 */
	public static void saveDraft(VoiceNotpadEdit edit, String password) {
		edit.saveState(password);
	}

	/**
	 * Creates a new recognizer bound to the chosen service with a fresh listener, then starts it
	 * with the shared intent. It does not stop the old instance, so callers run stopRecognizer
	 * before queueing it, as scheduleRestart and the mic button do.
	 */
	public static void startRecognition(VoiceNotpadEdit edit) {
		edit.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(edit.getApplicationContext(), edit.recognitionService);
		edit.speechRecognizer.setRecognitionListener(edit.new SpeechListener());
		try {
			edit.speechRecognizer.startListening(edit.recognizerIntent);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Stops, cancels and destroys the current recognizer. The field keeps the destroyed instance,
	 * so a repeated call relies on the try to absorb any error.
	 */
	public final void stopRecognizer() {
		try {
			if (speechRecognizer != null) {
				speechRecognizer.stopListening();
				speechRecognizer.cancel();
				speechRecognizer.destroy();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Builds, but does not show, a dialog whose OK action depends on the title text.
	 * Missing-recognizer and missing-TTS titles open store listings, the media-volume title opens
	 * sound settings and "ERROR_AUDIO" opens a package's app-details settings. Other titles only
	 * dismiss. The listener dismisses the dialog field, not its own argument, so the caller must
	 * store the returned dialog there.
	 */
	public final AlertDialog buildErrorDialog(String title, String message) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		String ok = getString(R.string.OK);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				VoiceNotpadEdit.this.dialog.dismiss();
				if (title.equals(getString(R.string.No_Speech_Recognizer))) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"));
					startActivity(goToMarket);
				} else if (title.equals(getString(R.string.No_TTS_Engine))) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"));
					startActivity(goToMarket);
				} else if (title.equals(getString(R.string.Media_Volume_0))) {
					try {
						startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
					} catch (ActivityNotFoundException e) {
						AdUtils.showToast(VoiceNotpadEdit.this, "intent ACTION_SOUND_SETTINGS not found!");
					}
				} else if (title.equals(getString(R.string.Request_permissions_Failed))) {
				} else if (title.equals("ERROR_AUDIO")) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					Uri uri = Uri.fromParts("package", "com.google.android.googlequicksearchbox", null);
					intent.setData(uri);
					startActivity(intent);
				} else if (title.equals("ERROR_SERVER")) {
				}
			}
		};
		builder.setPositiveButton(ok, listener);
		AlertDialog dialog = builder.create();
		return dialog;
	}

	/**
	 * Translates the body text in the background, then writes the result back to the body field.
	 */
	@SuppressLint("StaticFieldLeak")
	public class BodyTranslateTask extends AsyncTask<String, Void, Void> {
		public String translated;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Hides the body and shows the progress bar while the lookup runs; onPostExecute
			// reverses this.
			bodyField.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public Void doInBackground(String... params) {
			HtmlScraper task = new HtmlScraper();
			// params[0] is the text to translate; the target code comes from descriptionLangCode
			// through AdUtils.languageCodes, and the source is "auto".
			translated = task.lookupPair(params[0], AdUtils.languageCodes.get(descriptionLangCode), "auto");
			String strippedString = "";
			// Keeps only the part before the first '+': "Hola+x" becomes "Hola". split on an empty
			// string returns one empty token, so that case stays empty.
			String[] token = translated.split("\\+");
			if (token.length > 0) {
				strippedString = token[0];
				translated = strippedString;
			} else translated = "";
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			progressBar.setVisibility(View.INVISIBLE);
			bodyField.setVisibility(View.VISIBLE);
			try {
				// Empty text or text naming an unknown-host or SSL-handshake exception counts as a
				// failed lookup and only shows a toast.
				if (translated.equals("")) AdUtils.showToast(activity, "Try again");
				else if (translated.toLowerCase().contains("java.net.unknownhostexception") || translated.toLowerCase().contains("javax.net.ssl.sslhandshakeexception")) AdUtils.showToast(activity, "Try again");
				else {
					// The result is treated as HTML and converted to plain text before it replaces
					// the body.
					Spanned temp = HtmlScraper.fromHtml(translated);
					translated = temp.toString();
					bodyField.setText(translated);
				}
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Same flow as BodyTranslateTask but with titleLangCode as the target, writing into the title
	 * field with the cursor moved to the end; it also hides and restores the body field while
	 * running.
	 */
	@SuppressLint("StaticFieldLeak")
	public class TitleTranslateTask extends AsyncTask<String, Void, Void> {
		public String translated;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			bodyField.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public Void doInBackground(String... params) {
			HtmlScraper task = new HtmlScraper();
			translated = task.lookupPair(params[0], AdUtils.languageCodes.get(titleLangCode), "auto");
			String strippedString = "";
			String[] token = translated.split("\\+");
			if (token.length > 0) {
				strippedString = token[0];
				translated = strippedString;
			} else translated = "";
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			progressBar.setVisibility(View.INVISIBLE);
			bodyField.setVisibility(View.VISIBLE);
			try {
				if (translated.equals("")) AdUtils.showToast(activity, "Try again");
				else if (translated.toLowerCase().contains("java.net.unknownhostexception") || translated.toLowerCase().contains("javax.net.ssl.sslhandshakeexception")) AdUtils.showToast(activity, "Try again");
				else {
					Spanned temp = HtmlScraper.fromHtml(translated);
					translated = temp.toString();
					titleField.setText(translated);
					titleField.requestFocus();
					if (titleField.length() > 0) titleField.setSelection(titleField.length());
				}
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Shown when no activity handles the recognition intent; OK only dismisses it.
	 */
	public final void showNoRecognizerWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog dialog = builder.create();
		dialog.setTitle("Warning!");
		dialog.setMessage("Voice Recognition Engine on Your Device is Not Active");
		DialogInterface.OnClickListener okButtonClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				if (dialogInterface != null) {
					dialogInterface.dismiss();
				}
			}
		};
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", okButtonClickListener);
		dialog.show();
	}

	/**
	 * Destroys the current recognizer and queues restartListening after delayMs. The loop calls it
	 * with 175 ms after results, no match, speech timeout and network errors.
	 */
	public static void scheduleRestart(VoiceNotpadEdit edit, int delayMs) {
		edit.stopRecognizer();
		edit.handler.postDelayed(edit.restartListening, delayMs);
	}

	/**
	 * Receives callbacks from each recognizer of the dictation loop. Only onResults and onError
	 * affect the editor; the rest only log.
	 */
	public class SpeechListener implements RecognitionListener {
		@Override
		public void onBeginningOfSpeech() {
			Log.d(logTag, "onBeginningOfSpeech");
		}

		@Override
		public void onBufferReceived(byte[] buffer) {
			Log.d(logTag, "onBufferReceived");
		}

		@Override
		public void onEndOfSpeech() {
			Log.d(logTag, "onEndOfSpeech");
		}

		/**
		 * Most errors show a dialog when the window has focus and a toast otherwise, and queue no
		 * restart, so the loop ends there. Network errors, no match and speech timeout restart
		 * after 175 ms. A permission error only shows a toast when the window lacks focus.
		 */
		@Override
		public void onError(int errorCode) {
			String errorMessage = "Error Code " + errorCode + ": ";
			switch (errorCode) {
				case SpeechRecognizer.ERROR_AUDIO:
					Log.d(logTag, errorMessage + "ERROR_AUDIO");
					if (hasWindowFocus()) {
						dialog = buildErrorDialog("ERROR_AUDIO", getString(R.string.ERROR_AUDIO_Content));
						dialog.show();
					} else AdUtils.showToast(activity, getString(R.string.app_name) + ": " + "ERROR_AUDIO");
					break;
				case SpeechRecognizer.ERROR_CLIENT:
					Log.d(logTag, errorMessage + "ERROR_CLIENT");
					if (hasWindowFocus()) {
						dialog = buildErrorDialog("ERROR_CLIENT", getString(R.string.ERROR_CLIENT_Content));
						dialog.show();
					} else AdUtils.showToast(activity, getString(R.string.app_name) + ": " + "ERROR_CLIENT");
					break;
				case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
					Log.d(logTag, errorMessage + "ERROR_INSUFFICIENT_PERMISSIONS");
					if (!hasWindowFocus()) AdUtils.showToast(activity, getString(R.string.app_name) + ": " + "ERROR_INSUFFICIENT_PERMISSIONS");
					break;
				case SpeechRecognizer.ERROR_NETWORK:
					Log.d(logTag, errorMessage + "ERROR_NETWORK");
					AdUtils.showToast(activity, getString(R.string.app_name) + ": " + getString(R.string.ERROR_NETWORK_TIMEOUT_Content));
					scheduleRestart(VoiceNotpadEdit.this, 175);
					break;
				case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
					Log.d(logTag, errorMessage + "ERROR_NETWORK_TIMEOUT");
					if (hasWindowFocus()) {
						dialog = buildErrorDialog("ERROR_NETWORK_TIMEOUT", getString(R.string.ERROR_NETWORK_TIMEOUT_Content));
						dialog.show();
					} else AdUtils.showToast(activity, getString(R.string.app_name) + ": " + "ERROR_NETWORK_TIMEOUT");
					break;
				case SpeechRecognizer.ERROR_NO_MATCH:
					Log.d(logTag, errorMessage + "ERROR_NO_MATCH");
					scheduleRestart(VoiceNotpadEdit.this, 175);
					break;
				case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
					Log.d(logTag, errorMessage + "ERROR_RECOGNIZER_BUSY");
					if (hasWindowFocus()) {
						dialog = buildErrorDialog("ERROR_RECOGNIZER_BUSY", getString(R.string.ERROR_RECOGNIZER_BUSY_Content));
						dialog.show();
					} else AdUtils.showToast(activity, getString(R.string.app_name) + ": " + "ERROR_RECOGNIZER_BUSY");
					break;
				case SpeechRecognizer.ERROR_SERVER:
					Log.d(logTag, errorMessage + "ERROR_SERVER");
					// A server error tears down the recognizer before reporting, and no restart
					// follows.
					stopRecognizer();
					if (hasWindowFocus()) {
						dialog = buildErrorDialog("ERROR_SERVER", getString(R.string.ERROR_SERVER_Content1) + " .\r\n" + getString(R.string.ERROR_SERVER_Content2));
						dialog.show();
					} else AdUtils.showToast(activity, getString(R.string.app_name) + ": " + "ERROR_SERVER");
					break;
				case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
					Log.d(logTag, errorMessage + "ERROR_SPEECH_TIMEOUT");
					scheduleRestart(VoiceNotpadEdit.this, 175);
					break;
			}
		}

		@Override
		public void onEvent(int eventType, Bundle params) {
			Log.d(logTag, "onEvent: " + params.toString());
		}

		@Override
		public void onPartialResults(Bundle partialResults) {
			List<String> resList = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			if (resList != null) {
				StringBuilder sb = new StringBuilder();
				Iterator<String> iterator = resList.iterator();
				if (iterator.hasNext())
					sb.append(iterator.next());
			}
		}

		@Override
		public void onReadyForSpeech(Bundle params) {
			Log.d(logTag, "onReadyForSpeech");
		}

		@Override
		public void onResults(Bundle results) {
			// Takes only the first result. Text longer than one character is appended on a new
			// line after the trimmed body: body "Hello " plus "world" gives "Hello\nworld". A
			// restart follows whenever a result list is present, even if nothing was appended.
			List<String> resList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			if (resList != null) {
				StringBuilder sb = new StringBuilder();
				Log.d(logTag, "onResults: resList.size=" + resList.size());
				// Only the best match is used
				Iterator<String> iterator = resList.iterator();
				if (iterator.hasNext())
					sb.append(iterator.next());
				String input = sb.toString();
				if (input.length() > 1) {
					String text = bodyField.getText().toString().trim();
					bodyField.setText(text + "\n" + input);
					bodyField.requestFocus();
					if (bodyField.length() > 0) bodyField.setSelection(bodyField.length());
				}
				scheduleRestart(VoiceNotpadEdit.this, 175);
			}
		}

		@Override
		public void onRmsChanged(float rmsdB) {
			Log.d(logTag, "onRmsChanged");
		}
	}

	/**
	 * Final receiver of the language-details broadcast. It stores the raw tags in languages and
	 * fills the language spinner with display names in the same order, then selects languageId.
	 */
	public class LanguageReceiver extends BroadcastReceiver {
		public List<String> languageTags;
		public Locale locale;
		public LanguageReceiver() {
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// true makes the call return an empty bundle instead of null when the service added no
			// extras.
			Bundle results = getResultExtras(true);
			if (results.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) results.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
			if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
				languageTags = new ArrayList<>();
				// The empty list made above is replaced at once; a null reply leaves the spinner
				// unchanged.
				languageTags = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
				if (languageTags == null) return;
				languages = languageTags.toArray(new CharSequence[languageTags.size()]);
				List<String> langList = new ArrayList<>();
				for (String lang : languageTags) {
					// The first two parts of a tag become language and country: "en-US" gives
					// "English (United States)" in the device language. A one-part tag gets an
					// empty country, shown as "()".
					String[] tokens = lang.split("-");
					if (tokens.length == 1) locale = new Locale(tokens[0]);
					else locale = new Locale(tokens[0], tokens[1]);
					String displayName = locale.getDisplayLanguage() + " (" + locale.getDisplayCountry() + ")";
					// Four tags get fixed display names instead of the ones derived from their
					// parts.
					if (lang.equals("cmn-Hans-CN")) {
						displayName = "普通話 (中國大陸)";
					} else if (lang.equals("cmn-Hans-HK")) {
						displayName = "普通話 (香港)";
					} else if (lang.equals("cmn-Hant-TW")) {
						displayName = "國語 (台灣)";
					} else if (lang.equals("yue-Hant-HK")) {
						locale = new Locale("yue-hant", "HK");
						displayName = "粵語 (香港)";
					}
					langList.add(displayName);
				}
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, langList);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Setting the adapter and selection triggers onItemSelected, which writes the
				// selected tag into recognizerIntent.
				languageSpinner.setAdapter(dataAdapter);
				languageSpinner.setSelection(languageId);
			}
		}
	}
}
