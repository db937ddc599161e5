/*
 * Runs the screen for writing or editing one note: it creates or loads the note's content list,
 * lets the user attach, remove and open items, record audio or dictate the title, pick a date,
 * time, reminder, colors and a lock password, and then saves. onCreate reads the intent extras
 * "id", "isNewNote" and "tapPos", fills the date and time labels, starts a create or load
 * coroutine task, and wires the toolbar views to listener objects that are each given this
 * activity. Pickers and dialogs store their results in fields here: date and time strings, color
 * indexes, reminder strings, the password and change flags. saveNote later reads those fields to
 * build a NoteItem and, when a reminder is set, a ReminderModel and an alarm. Speech state is
 * shared through LanguageRepository.isListening and a timeout runnable on the main handler, and
 * the stop and pause methods clear both.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities

import adapters.AttachmentsAdapter
import adapters.NoteContentAdapter as CategoriesAdapter
import adapters.NoteItemListener
import adapters.SupportedLanguagesAdapter
import alarm.AlarmNotificationPost
import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.norralin.voice.notepad.speech.to.text.notes.MainDrawyerActivity as MainHomeScreenActivity
import com.norralin.voice.notepad.speech.to.text.notes.R
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.EmojiPopup
import databinding.ActivityBinding
import databinding.AudiopickRecordBottomSheetBinding
import databinding.DialogLockNoteBinding
import databinding.DialogNoteColorsBinding
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import helpers.WindowStyler
import interfaces.ViewPagerHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.AudioBottomSheetBinding
import listeners.ViewClickListener
import models.NoteContentItem
import models.NoteItem
import models.ReminderModel
import pager.BackgroundsPagerAdapter
import tabs.BackgroundTabConfig
import ui.AdDismissCallback
import ui.AppCompatActivityBase
import ui.AttachmentListType
import ui.BackPressHandlingTask
import ui.BindingClickListener
import ui.ContextAvailableInjector
import ui.ColorSelectedListener
import ui.CreateNoteTask
import ui.DatePickerCancelListener
import ui.DialogClickListener
import ui.DialogDismissListener
import ui.LoadNewNoteTask
import ui.LoadNoteTask
import ui.NewNoteCleanupTask
import ui.NoteClickListener
import ui.NoteDateSetListener
import ui.NoteResultCallback
import ui.NoteTimeSetListener
import ui.PasswordFocusRunnable
import ui.PasswordSwitchListener
import ui.RecordingClickListener
import ui.RefreshItemTask
import ui.ReminderCallbacks
import ui.SaveNewNoteTask
import ui.SpeechTimeoutRunnable
import ui.TimePickerCancelListener
import ui.TitleFocusListener
import ui.UpdateNoteTask
import utils.AdConfig
import utils.LanguageRepository
import viewmodels.ReminderUpdateTask

/**
 * Editor activity for a single note, acting both as the content adapter's item listener and as the
 * helper for the backgrounds pager. Most fields are written by dialogs and listeners and read back
 * only when saveNote builds the NoteItem and ReminderModel.
 */
@Suppress("DEPRECATION")
class AddNewNoteActivity : AppCompatActivityBase(), NoteItemListener, ViewPagerHelper {
    /**
     * Taken from the "isNewNote" extra. It makes saveNote insert a fresh NoteItem instead of
     * rebuilding the loaded one, and it makes onDestroy run the temp-file cleanup.
     */
    var isNewNote: Boolean = false
    /**
     * Not assigned anywhere in this class, so it stays null unless other code sets it.
     */
    var attachmentsAdapter: AttachmentsAdapter? = null
    /**
     * Assigned only in showAudioRecordDialog, so toggleRecording(true) expects that dialog to have
     * been built first.
     */
    lateinit var audioBinding: AudiopickRecordBottomSheetBinding
    var emojiHelper: EmojiPopup? = null
    /**
     * When initialized, saveNote updates this reminder in place and keeps its id, date and time;
     * otherwise saveNote inserts a new reminder.
     */
    lateinit var responseRemindersModel: ReminderModel
    /**
     * Holds the content item last opened, removed or given an emoji editor, so other code can tell
     * which item the user acted on.
     */
    var emojiTextPair: NoteContentItem? = null
    /**
     * Created in onCreate. saveNote takes the note's stored content from the first non-empty text
     * in its current list.
     */
    lateinit var writeNoteAdapter: CategoriesAdapter
    /**
     * The editor that currently owns the emoji popup. The isInitialized checks let saveNote and
     * setEmojiEditors run before any editor was chosen.
     */
    lateinit var emojiEditText: EmojiEditText
    var dialogAnchorView: View? = null
    lateinit var dialog: Dialog
    var selectedDate: Date? = null
    var selectedTime: Date? = null
    /**
     * Every use is guarded by an isInitialized check, because this class never assigns it.
     */
    lateinit var speechRecognizer: SpeechRecognizer
    /**
     * Registered in onCreate and used by toggleRecording to ask for the microphone permission when
     * it is missing.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var pickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Stored in the NoteItem on save.
     */
    var fontColorIndex = 0
    /**
     * Stored in the NoteItem on save, and also used as the backgrounds pager page when
     * setBottomPanelVisible(true) opens the panel.
     */
    var backgroundColorIndex = 0
    /**
     * Passed to prefs.setLastSaveTime on each save. Nothing in this class changes it from 0.
     */
    var lastSaveTime = 0L
    lateinit var popupWindow: PopupWindow
    lateinit var alertDialog: AlertDialog
    lateinit var builder: AlertDialog.Builder
    /**
     * Not read or written by the methods in this class.
     */
    var isSaved = false
    lateinit var alarmNotificationPost: AlarmNotificationPost
    lateinit var binding: ActivityBinding
    var isEmojiVisible = false
    /**
     * Set only after the recorder has prepared and started without throwing.
     */
    var isRecording = false
    var mediaRecorder: MediaRecorder? = null
    /**
     * Absolute path of the file created for the current recording, which the recorder writes to.
     */
    var audioFilePath: String? = null
    /**
     * The note being edited. In the update branch of saveNote a null value skips the whole update,
     * and only the button label changes.
     */
    var noteItem: NoteItem? = null
    var languageCode: String? = null
    var languageName: String? = null
    /**
     * Preselected position in the color picker when it is opened for backgrounds.
     */
    var selectedBackgroundColor = 0
    /**
     * Passed positionally into the NoteItem constructor. setReminderDate and setReminderTime set
     * it together with isDateChanged.
     */
    var isTitleChanged: Boolean = false
    var isDateChanged: Boolean = false
    /**
     * Used only when a new note is saved; an update copies passwordProtected from the loaded note
     * instead.
     */
    var isPasswordChanged: Boolean = false
    /**
     * Like isPasswordChanged, this only reaches new notes. An update keeps the loaded note's
     * protectWithPin.
     */
    var isLocked = false

    /**
     * Registers an injector that runs once a context is available, which is before onCreate. The
     * injected flag starts false until that listener runs.
     */
    init {
        injected = false
        addOnContextAvailableListener(ContextAvailableInjector(this))
    }

    var noteTitle = ""
    var noteContent = ""
    val defaultTypeface: Typeface = Typeface.DEFAULT
    /**
     * Holds the note's displayed date string, written by setNoteDate. Every branch of onCreate
     * overwrites this initial value.
     */
    var dateFormatPattern = "DDDD"
    /**
     * Holds the note's displayed time string, written by setNoteTime, and onCreate always replaces
     * the initial value.
     */
    var timeFormatPattern = "TTTTT"
    /**
     * Reminder day as shown in tvReminderDate. scheduleAlarm parses it as dd/MM/yyyy and falls
     * back to today if it is empty or unparseable.
     */
    @JvmField var reminderDate = ""
    /**
     * An empty string means no alarm is scheduled on save, even if a reminder row is stored.
     */
    @JvmField var reminderTime = ""
    /**
     * removeAttachmentAt appends each removed item whose id is non-zero, so items that were
     * already persisted can be found later.
     */
    val attachedItems = ArrayList<NoteContentItem>()
    /**
     * Preselected position in the color picker when it is opened for font color.
     */
    var selectedColorIndex = 1
    val speechIntent = Intent("android.speech.action.RECOGNIZE_SPEECH")
    /**
     * Kept as one instance so stopSpeechRecognition can cancel exactly the callback that
     * startSpeechTimeout posted.
     */
    val speechTimeoutRunnable = SpeechTimeoutRunnable(this, 0)
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * From the "id" extra. -1 means no id was passed, which makes onCreate launch CreateNoteTask.
     * It also becomes the id argument of a new NoteItem in saveNote.
     */
    var parentNoteId = -1L
    /**
     * Prefilled into both the password field and the confirm field of the lock dialog, and stored
     * with the note on save.
     */
    var notePassword = ""
    /**
     * These result launchers are registered as field initializers, which is early enough because
     * registration has to happen before the activity reaches STARTED. They all share
     * NoteResultCallback, and the integer argument picks the branch.
     */
    val speechRecognitionLauncher = registerForActivityResult(StartActivityForResult(), NoteResultCallback(this, 0))
    /**
     * Only the first back press that arrives while the backgrounds panel is hidden shows the
     * interstitial; later presses do nothing in handleBackPressed.
     */
    var isFirstBackPress = true
    val pickImageLauncher = registerForActivityResult(GetContent(), NoteResultCallback(this, 1))
    val permissionsLauncher = registerForActivityResult(RequestMultiplePermissions(), NoteResultCallback(this, 2))
    val pickFileLauncher = registerForActivityResult(StartActivityForResult(), NoteResultCallback(this, 3))
    val pickAudioLauncher = registerForActivityResult(StartActivityForResult(), NoteResultCallback(this, 4))
    val galleryLauncher = registerForActivityResult(GetContent(), NoteResultCallback(this, 5))

    /**
     * Back is handled in layers: an open backgrounds panel is closed first and nothing else
     * happens. Otherwise the first press shows the back interstitial, and leaving the screen is
     * left to AdDismissCallback.
     */
    override fun handleBackPressed() {
        if (binding.backgroundsPanel.visibility == View.VISIBLE) {
            setBottomPanelVisible(false)
        } else if (isFirstBackPress) {
            isFirstBackPress = false
            adsManager.showInterstitial(
                activity, AdConfig.addNoteBackInterId, AdDismissCallback(this, 0),
                AdConfig.interstitialEnabled, AdConfig.interstitialPreload, "AddNoteBackInterEvent"
            )
        }
    }

    /**
     * With z true this starts a file recording. With z false it either dictates the title, when
     * the title field has focus, or opens the speech language sheet. Without RECORD_AUDIO nothing
     * starts, and the permission request goes through requestPermissionLauncher instead.
     */
    fun toggleRecording(z: Boolean) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (z) {
                try {
                    // A new file is created for every recording, so earlier recordings are never
                    // overwritten by this call.
                    audioFilePath = LanguageRepository.createAudioFile(activity).absolutePath

                    // From API 31 the recorder is built with a context; older releases only offer
                    // the no-argument constructor. Both branches configure the recorder
                    // identically.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val recorder = MediaRecorder(activity)
                        // MediaRecorder needs this order: source, then format, then encoder, then
                        // output file, and only then prepare and start. Calling them out of order
                        // throws IllegalStateException.
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                        recorder.setOutputFile(audioFilePath)
                        mediaRecorder = recorder
                    } else {
                        val recorder = MediaRecorder()
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                        recorder.setOutputFile(audioFilePath)
                        mediaRecorder = recorder
                    }

                    mediaRecorder?.prepare()
                    mediaRecorder?.start()
                    // If prepare or start throws, control jumps to the catch block and isRecording
                    // is not set to true.
                    isRecording = true

                    // Switches the dialog's record button to its stop state: the label becomes
                    // "stop" and the icon becomes the pause drawable.
                    val recordBinding = audioBinding
                    recordBinding.tvRecordAudio.text = getString(R.string.stop)
                    recordBinding.ivRecordAudio.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_record_dialog_pause_recording
                        )
                    )

                } catch (e: Exception) {
                }

            } else if (binding.etTitleInputNewD.hasFocus()) {
                startSpeechRecognition()
            } else {
                showAudioLanguageDialog()
            }
        } else {
            // The permission request result arrives at NoteResultCallback with argument 9,
            // registered in onCreate.
            AdConfig.requestPermission(this, requestPermissionLauncher)
        }
    }

    /**
     * Picks the viewer from the item type: type 3 opens ExoPlayerActivity with a "path" extra,
     * type 6 opens OpenFdfActivity with a "uri" extra, and every other type only records the item
     * in emojiTextPair.
     */
    fun openAttachment(item: NoteContentItem) {
        emojiTextPair = item
        val type = item.type
        if (type != 3) {
            if (type == 6) {
                startActivity(Intent(activity, OpenFdfActivity::class.java).putExtra("uri", item.path))
            }
        } else {
            startActivity(
                Intent(activity, ExoPlayerActivity::class.java)
                    .putExtra("path", item.path)
            )
        }
    }

    /**
     * Runs NewNoteCleanupTask on activityScope without waiting for it; onDestroy calls it for new
     * notes only.
     */
    fun cleanupTempFiles() {
        activityScope.launch(block = NewNoteCleanupTask(this, null))
    }

    /**
     * Removes the item at index from the adapter's list by submitting a changed copy. For example,
     * with three items and index 1, the submitted list holds the old items 0 and 2. The index has
     * to be within the list, otherwise removeAt throws.
     */
    fun removeAttachmentAt(index: Int, item: NoteContentItem) {
        emojiTextPair = item
        // An id of 0 is treated as an item that was never stored, so it is dropped without being
        // remembered in attachedItems.
        if (item.id != 0L) {
            attachedItems.add(item)
        }
        val adapter = writeNoteAdapter
        val items = adapter.currentList.toMutableList()
        // Deep copy through Gson so the adapter receives a new list instance
        var copiedList: MutableList<NoteContentItem>
        try {
            val gson = Gson()
            copiedList = gson.fromJson(gson.toJson(items), AttachmentListType().type)
        } catch (e: Exception) {
            // If the JSON round trip fails, a shallow copy still gives the adapter a new list
            // object, although the item objects are then shared with the old list.
            copiedList = ArrayList(items)
        } catch (e: OutOfMemoryError) {
            copiedList = ArrayList(items)
        } catch (e: StackOverflowError) {
            copiedList = ArrayList(items)
        }
        copiedList.removeAt(index)
        adapter.submitList(copiedList)
    }

    /**
     * Builds the record sheet by hand: it inflates the layout, looks up each child, assembles
     * AudiopickRecordBottomSheetBinding, and stores it in audioBinding so toggleRecording can
     * update the record button. The sheet replaces whatever dialog the shared dialog field held
     * before.
     */
    fun showAudioRecordDialog() {
        dialog = Dialog(activity, R.style.DialogTheme)
        val view = LayoutInflater.from(activity).inflate(
            R.layout.audiopick_record_bottom_sheet, null, false
        )

        // Fails the same way a generated view binding does when a view is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val clCancelRecording = requireChild<ConstraintLayout>(R.id.clCancelRecording)
        val clPickAudioFromFiles = requireChild<ConstraintLayout>(R.id.clPickAudioFromFiles)
        val clPlayPauseRecording = requireChild<ConstraintLayout>(R.id.clPlayPauseRecording)
        val clRecordAudio = requireChild<ConstraintLayout>(R.id.clRecordAudio)
        val clSaveRecording = requireChild<ConstraintLayout>(R.id.clSaveRecording)
        val ivCancelRecording = requireChild<ImageView>(R.id.ivCancelRecording)
        val ivPickAudioFromFiles = requireChild<ImageView>(R.id.ivPickAudioFromFiles)
        val ivPlayPauseRecording = requireChild<ImageView>(R.id.ivPlayPauseRecording)
        val ivRecordAudio = requireChild<ImageView>(R.id.ivRecordAudio)
        val ivSaveRecording = requireChild<ImageView>(R.id.ivSaveRecording)
        val tvCancelRecording = requireChild<TextView>(R.id.tvCancelRecording)
        val tvPickAudioFromFiles = requireChild<TextView>(R.id.tvPickAudioFromFiles)
        val tvRecordAudio = requireChild<TextView>(R.id.tvRecordAudio)
        val tvRecordingTime = requireChild<TextView>(R.id.tvRecordingTime)
        val tvSaveRecording = requireChild<TextView>(R.id.tvSaveRecording)
        val tvxvxv = requireChild<TextView>(R.id.tvxvxv)
        val root = view as ConstraintLayout

        audioBinding = AudiopickRecordBottomSheetBinding(
            root, clCancelRecording, clPickAudioFromFiles, clPlayPauseRecording,
            clRecordAudio, clSaveRecording, ivCancelRecording, ivPickAudioFromFiles, ivPlayPauseRecording,
            ivRecordAudio, ivSaveRecording, tvCancelRecording, tvPickAudioFromFiles, tvRecordAudio,
            tvRecordingTime, tvSaveRecording, tvxvxv
        )
        dialog.setContentView(root)
        // Touching outside does not close the sheet, so a recording can only be ended through the
        // sheet's own buttons.
        dialog.setCanceledOnTouchOutside(false)

        val recordBinding = audioBinding
        recordBinding.clPickAudioFromFiles.setOnClickListener(DialogClickListener(this, 5))
        // Two listeners with the same class but the arguments in opposite order handle record and
        // play/pause; the argument order selects the behaviour.
        recordBinding.clRecordAudio.setOnClickListener(RecordingClickListener(this, recordBinding))
        recordBinding.clPlayPauseRecording.setOnClickListener(RecordingClickListener(recordBinding, this))
        recordBinding.clSaveRecording.setOnClickListener(DialogClickListener(this, 6))
        recordBinding.clCancelRecording.setOnClickListener(DialogClickListener(this, 7))
        // Transparent background, full width (-1 is MATCH_PARENT), wrap-content height (-2), and
        // gravity 80, which is Gravity.BOTTOM, so the dialog sits as a bottom sheet.
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(-1, -2)
            window.setGravity(80)
        }
        dialog.show()
    }

    /**
     * One dialog serves both color choices. isBackground picks the title and the preselected
     * index, and it is handed to ColorSelectedListener so a tap is applied to the right target.
     */
    fun showColorPickerDialog(isBackground: Boolean) {
        builder = AlertDialog.Builder(this)
        val b = DialogNoteColorsBinding.inflate(
            LayoutInflater.from(activity)
        )
        val createdDialog = builder.create()
        alertDialog = createdDialog
        createdDialog.setCanceledOnTouchOutside(true)
        // The view is set after create() but before show(), which is the order AlertDialog needs
        // for a view that was not given to the builder.
        alertDialog.window?.let { WindowStyler.applyBackground(0, it) }
        alertDialog.setView(b.root)
        alertDialog.show()
        alertDialog.setOnDismissListener(DialogDismissListener(1, this))
        (b.ivClose as ImageView).setOnClickListener(DialogClickListener(this, 9))
        val adapter = SupportedLanguagesAdapter(activity, ColorSelectedListener(this, isBackground))
        (b.rvColors as RecyclerView).adapter = adapter
        if (isBackground) {
            (b.tvTitle as TextView).text = getString(R.string.select_background_color)
            adapter.setSelectedPosition(selectedBackgroundColor)
        } else {
            (b.tvTitle as TextView).text = getString(R.string.select_font_color)
            adapter.setSelectedPosition(selectedColorIndex)
        }
        // The list is submitted last, after the selected position has been set, so the first
        // drawing already marks the current color.
        adapter.submitList(LanguageRepository.getColors())
    }

    /**
     * Builds the speech language sheet the same way as the record sheet and also stores it in the
     * shared dialog field. Its start button hands the built binding to ViewClickListener.
     */
    fun showAudioLanguageDialog() {
        dialog = Dialog(activity, R.style.DialogTheme)
        val view = layoutInflater.inflate(R.layout.audio_bottom_sheet, null, false)

        // Fails the same way a generated view binding does when a view is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val btnSaveLang = requireChild<TextView>(R.id.btnSaveLang)
        val btnStartListening = requireChild<MaterialButton>(R.id.btnStartListening)
        val clChooseLangActivity = requireChild<ConstraintLayout>(R.id.clChooseLangActivity)
        val root = view as ConstraintLayout
        val imageView3 = requireChild<AppCompatImageView>(R.id.imageView3)
        val ivRecordAudio = requireChild<ImageView>(R.id.ivRecordAudio)
        val tvSelectedLanguage = requireChild<TextView>(R.id.tvSelectedLanguage)
        val tvxvxv = requireChild<TextView>(R.id.tvxvxv)

        val viewBinding = AudioBottomSheetBinding(
            root, btnSaveLang, btnStartListening, clChooseLangActivity, root,
            imageView3, ivRecordAudio, tvSelectedLanguage, tvxvxv, 12
        )
        dialog.setContentView(viewBinding.root)
        dialog.setOnDismissListener(DialogDismissListener(0, this))

        // The label shows the stored "speechLanguageName", or "English" when nothing has been
        // stored yet.
        if (prefs.sharedPreferences.getString("speechLanguageName", "English") != null) {
            (viewBinding.tvSelectedLanguage as TextView).text =
                prefs.sharedPreferences.getString("speechLanguageName", "English")
        } else {
            (viewBinding.tvSelectedLanguage as TextView).text = languageName ?: ""
        }

        (viewBinding.clChooseLangActivity as ConstraintLayout).setOnClickListener(NoteClickListener(this, 14))

        (viewBinding.btnStartListening as MaterialButton).setOnClickListener(ViewClickListener(this, 5, viewBinding))

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(-1, -2)
            window.setGravity(80)
        }

        dialog.show()
    }

    /**
     * The popup is lateinit and may never have been shown, so dismissing without this check would
     * throw UninitializedPropertyAccessException.
     */
    fun dismissPopupWindow() {
        if (::popupWindow.isInitialized) {
            popupWindow.dismiss()
        }
    }

    /**
     * Collects the editor state into a NoteItem: inserted as new, or rebuilt from the loaded note.
     * When the note has a reminder it stores a ReminderModel and, if a time is set, an alarm, and
     * then launches the follow-up task for the chosen path.
     */
    fun saveNote() {
        val noteBinding = binding
        try {
            // Hiding the keyboard is best effort; any failure is ignored so that saving still goes
            // ahead.
            if (::emojiEditText.isInitialized) {
                keyboardHelper.hideKeyboard(emojiEditText)
            }
        } catch (_: Exception) {
        }
        noteContent = ""
        // Only the first non-empty text becomes the stored content. For example, texts "", "Buy
        // milk" and "Call" give "Buy milk". If every text is empty, the content stays "".
        for (writeNoteDataClass in writeNoteAdapter.currentList) {
            if (writeNoteDataClass.text != "") {
                noteContent = writeNoteDataClass.text
                break
            }
        }

        noteTitle = binding.etTitleInputNewD.text.toString()
        // An empty title is stored as "No Title". A title of only spaces has length above zero and
        // is kept as it is.
        if (noteTitle.length == 0) noteTitle = "No Title"
        prefs.setLastSaveTime(lastSaveTime)

        if (isNewNote) {
            val noteItem = NoteItem(
                parentNoteId,
                noteTitle,
                noteContent,
                prefs.getTimestamp(),
                dateFormatPattern,
                timeFormatPattern,
                backgroundColorIndex,
                fontColorIndex,
                isTitleChanged,
                isDateChanged,
                isLocked,
                false,
                isPasswordChanged,
                notePassword
            )

            notesViewModel.insertNote(noteItem)

            if (noteItem.isReminderSet) {
                // A new reminder gets id 0 and the current date and time as its creation stamp,
                // and the chosen reminderDate and reminderTime as its target.
                val reminder = ReminderModel(
                    0L,
                    noteItem.id,
                    AdConfig.currentDate(),
                    LanguageRepository.formatCurrentTime("hh:mm a"),
                    reminderDate,
                    reminderTime,
                    noteItem.isReminderChanged
                )

                remindersViewModel.insertReminder(reminder, ReminderCallbacks.NEW_NOTE)
                // A reminder row is written even with no time chosen, but the alarm is posted only
                // when reminderTime is non-empty.
                if (reminderTime != "") {
                    val alarmTime = LanguageRepository.convertTime(reminderTime)
                    scheduleAlarm(alarmTime, noteItem.id)
                }

            }
            activityScope.launch(block = SaveNewNoteTask(this, null))
        } else {
            // Relabels the save button as "update" on every save of an existing note.
            noteBinding.btnSave.text = getString(R.string.update)
            val existingNote = noteItem
            if (existingNote != null) {
                // Keeps the loaded note's id and its two protection flags, so the isLocked and
                // isPasswordChanged fields do not change an existing note's lock state here.
                val updatedNote = NoteItem(
                    existingNote.id,
                    noteTitle,
                    noteContent,
                    prefs.getTimestamp(),
                    dateFormatPattern,
                    timeFormatPattern,
                    backgroundColorIndex,
                    fontColorIndex,
                    isTitleChanged,
                    isDateChanged,
                    existingNote.protectWithPin,
                    false,
                    existingNote.passwordProtected,
                    notePassword
                )

                notesViewModel.insertNote(updatedNote)

                if (updatedNote.isReminderSet) {
                    if (::responseRemindersModel.isInitialized) {
                        val viewModel = remindersViewModel
                        val existingReminder = responseRemindersModel
                        // Keeps the stored reminder's id and creation date and time, and replaces
                        // only the target date, target time and change flag.
                        val updatedReminder = ReminderModel(
                            existingReminder.id,
                            updatedNote.id,
                            existingReminder.date,
                            existingReminder.time,
                            reminderDate,
                            reminderTime,
                            updatedNote.isReminderChanged
                        )
                        // Runs on Dispatchers.IO in the view model's scope, so the update keeps
                        // running even if this activity finishes.
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = ReminderUpdateTask(viewModel, updatedReminder, null)
                        )
                    } else {
                        val newReminder = ReminderModel(
                            0L,
                            updatedNote.id,
                            AdConfig.currentDate(),
                            LanguageRepository.formatCurrentTime("hh:mm a"),
                            reminderDate,
                            reminderTime,
                            updatedNote.isReminderChanged
                        )

                        remindersViewModel.insertReminder(newReminder, ReminderCallbacks.UPDATED_NOTE)
                    }

                    if (reminderTime != "") {
                        val alarmTime = LanguageRepository.convertTime(reminderTime)
                        scheduleAlarm(alarmTime, updatedNote.id)
                    }

                }

                // UpdateNoteTask receives the note as it was before this save, not the rebuilt
                // copy.
                activityScope.launch(block = UpdateNoteTask(this, existingNote, null))
            }
        }
    }

    /**
     * Only the first two fields are read as hour and minute, and they go into HOUR_OF_DAY on
     * the reminder date (today while none is set) with seconds zeroed. The string must start with digits, a colon and digits;
     * otherwise toInt or parts[1] throws.
     */
    private fun scheduleAlarm(selectedTime: String, noteId: Long) {
        // Split into hour and minute, ignoring an optional AM/PM part
        val parts = selectedTime.split(Regex("[: ]"))

        val hour = parts[0].toInt()
        val minute = parts[1].toInt()

        val alarmTime = Calendar.getInstance().apply {
            // The date is set first and the hour, minute and seconds afterwards, so a successful
            // parse only decides the day. For example, "19:05" gives 19:05:00 on that day.
            runCatching { time = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(reminderDate)!! }
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }.timeInMillis

        // The alarm carries the title as it currently reads in the field, which may be empty even
        // though the stored title became "No Title".
        alarmNotificationPost.postAlarm(activity, binding.etTitleInputNewD.text.toString(), alarmTime, noteId)

    }

    /**
     * Shows the save interstitial; what happens after it closes is decided by AdDismissCallback
     * with argument 2.
     */
    fun showSaveInterstitial() {
        adsManager.showInterstitial(
            activity, AdConfig.saveNoteInterId, AdDismissCallback(this, 2),
            AdConfig.interstitialEnabled, AdConfig.interstitialPreload, "SaveNoteInterEvent"
        )
    }

    /**
     * Opens on the date currently shown in the reminder label or the note label, parsed as
     * dd/MM/yyyy, and on today if that text does not parse. Calendar months count from zero, which
     * is also what DatePickerDialog expects.
     */
    fun showDatePicker(isReminder: Boolean) {
        val calendar = Calendar.getInstance()
        val dateString = if (isReminder) binding.tvReminderDate.text.toString() else binding.tvNoteDate.text.toString()
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

        try {
            val date = dateFormat.parse(dateString)!!
            calendar.time = date
        } catch (e: Exception) {
            // Leave calendar as current date if parsing fails
        }

        val datePickerDialog = DatePickerDialog(
            activity,
            NoteDateSetListener(this, isReminder),
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )

        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            DatePickerCancelListener(datePickerDialog, 0)
        )
        // For reminders the earliest selectable day is the current moment, so past days cannot be
        // picked.
        if (isReminder) {
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        }
        datePickerDialog.setCanceledOnTouchOutside(true)
        datePickerDialog.show()
    }


    /**
     * Keeps the stored string and the label in step; saveNote stores the field, not the label
     * text.
     */
    fun setNoteDate(date: String) {
        dateFormatPattern = date
        binding.tvNoteDate.text = date
    }

    fun setNoteTime(time: String) {
        timeFormatPattern = time
        binding.tvNoteTime.text = time
    }

    /**
     * Shows the lock dialog with the switch already on. Both password fields are filled with the
     * current password, and the hint row is shown only when no app-wide password has been saved in
     * prefs.
     */
    fun showPasswordDialog() {
        builder = AlertDialog.Builder(this)
        val b = DialogLockNoteBinding.inflate(layoutInflater)
        val createdDialog = builder.create()
        alertDialog = createdDialog
        createdDialog.setView(b.root)

        val passwordSwitch = b.swLockNote
        passwordSwitch.isChecked = true

        val passwordLayout = b.clPasswordFields
        val passwordHint = b.llPasswordHint
        if (passwordSwitch.isChecked) {
            (passwordLayout as ConstraintLayout).visibility = View.VISIBLE
            val passwordInput = b.etNotePassword
            passwordInput.setText(notePassword)
            b.etConfirmNotePassword.setText(notePassword)
            keyboardHelper.showKeyboard(passwordInput)
            // Posted to the view's queue, so it runs after the field has been laid out and can
            // receive focus.
            passwordInput.post(PasswordFocusRunnable(this, b, 0))
            if (prefs.getPassword() == "") {
                (passwordHint as LinearLayout).visibility = View.VISIBLE
            } else {
                (passwordHint as LinearLayout).visibility = View.GONE
            }
        } else {
            (passwordLayout as ConstraintLayout).visibility = View.GONE
            (passwordHint as LinearLayout).visibility = View.GONE
        }

        // Attached after the initial isChecked assignment, so setting the switch to true above
        // does not fire this listener.
        passwordSwitch.setOnCheckedChangeListener(PasswordSwitchListener(b, this, 0))

        b.tvLockConfirm.setOnClickListener(ViewClickListener(this, 6, b))

        b.tvLockCancel.setOnClickListener(DialogClickListener(this, 8))

        // The dialog is shown only while the activity is alive; showing it on a finishing or
        // destroyed activity can fail with a window token error.
        if (!alertDialog.isShowing && !isFinishing && !isDestroyed) {
            alertDialog.setCanceledOnTouchOutside(true)
            // 16 is SOFT_INPUT_ADJUST_RESIZE, which lets the dialog shrink so the password fields
            // stay above the keyboard.
            alertDialog.window?.setSoftInputMode(16)
            alertDialog.window?.let { WindowStyler.applyBackground(0, it) }
            alertDialog.show()
        }
    }

    /**
     * A reminder date counts as a change for both flags that saveNote passes into the NoteItem.
     */
    fun setReminderDate(date: String) {
        reminderDate = date
        binding.tvReminderDate.text = date
        isTitleChanged = true
        isDateChanged = true
    }
    fun setReminderTime(time: String) {
        reminderTime = time
        binding.tvReminderTime.text = time
        isTitleChanged = true
        isDateChanged = true
    }

    /**
     * Parses the shown label as "hh:mm a" and reads HOUR_OF_DAY, so "07:30 PM" opens the picker at
     * 19:30. Unparseable text opens it at the current time. The false argument selects 12-hour
     * display.
     */
    fun showTimePicker(isReminder: Boolean) {
        val calendar = Calendar.getInstance()
        val timeString = if (isReminder) binding.tvReminderTime.text.toString() else binding.tvNoteTime.text.toString()
        val dateFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

        try {
            val date = dateFormat.parse(timeString)!!
            calendar.time = date
        } catch (e: Exception) {
            // Leave calendar as current time if parsing fails
        }

        val timePickerDialog = TimePickerDialog(
            activity,
            NoteTimeSetListener(this, isReminder),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            false
        )

        timePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            TimePickerCancelListener(0, timePickerDialog)
        )
        timePickerDialog.setCanceledOnTouchOutside(true)
        timePickerDialog.show()
    }

    /**
     * Toggles between the editor panel and the backgrounds panel, which are never shown together.
     * Asking for the state that is already showing changes nothing.
     */
    fun setBottomPanelVisible(visible: Boolean) {
        val noteBinding = binding
        val e1: View = noteBinding.editorPanel
        val w: View = noteBinding.backgroundsPanel
        if (visible) {
            if (w.visibility == View.GONE) {
                w.visibility = View.VISIBLE
                e1.visibility = View.GONE
                // The jump to the saved background page happens without animation and only when
                // the panel is opened.
                noteBinding.vpBackgrounds.setCurrentItem(backgroundColorIndex, false)
            }
        } else if (w.visibility == View.VISIBLE) {
            w.visibility = View.GONE
            e1.visibility = View.VISIBLE
        }
    }

    /**
     * Moves emoji input to a new editor: when an earlier editor exists it hides the keyboard for
     * text1, records the item and editor, and builds a new EmojiPopup for them.
     */
    fun setEmojiEditors(l: NoteContentItem, text: EmojiEditText, text1: EmojiEditText) {
        if (::emojiEditText.isInitialized) {
            keyboardHelper.hideKeyboard(text1)
        }
        emojiTextPair = l
        emojiEditText = text1
        // Checks that the emoji manager has been installed before a popup is built on it.
        EmojiManager.INSTANCE.verifyInstalled()
        emojiHelper = EmojiPopup(text, text1)
    }

    /**
     * Marks speech as listening and schedules the timeout runnable after timeout milliseconds. For
     * example, 5000 fires it five seconds later unless stopSpeechRecognition removes it first.
     */
    fun startSpeechTimeout(timeout: Int) {
        LanguageRepository.isListening = true
        mainHandler.postDelayed(speechTimeoutRunnable, timeout.toLong())
        binding.ivMic.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.audio_active
            )
        )
    }

    /**
     * Launches the system speech activity for the title in English with one result. If no activity
     * handles RECOGNIZE_SPEECH it only shows a toast, and the result returns through
     * NoteResultCallback with argument 0.
     */
    fun startSpeechRecognition() {
        val list =
            packageManager.queryIntentActivities(Intent("android.speech.action.RECOGNIZE_SPEECH"), 0)
        if (list.size != 0) {
            val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
            intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speak_to_enter_title))
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
            intent.putExtra("android.speech.extra.LANGUAGE", "en")
            intent.putExtra("android.speech.extra.MAX_RESULTS", 1)
            speechRecognitionLauncher.launch(intent)
        } else {
            val string =
                getString(R.string.sorry_voice_recognition_engine_is_not_active_on_your_device)
            showToast(string)
        }
    }

    /**
     * Another name for stopSpeechRecognition; calling both in a row resets the same state twice.
     */
    fun stopSpeechRecognizer() {
        stopSpeechRecognition()
    }

    /**
     * Resets the mic icon every time. Removing the timeout and shutting down the recognizer happen
     * only when a recognizer exists, and any failure in these steps is ignored.
     */
    fun stopSpeechRecognition() {
        try {
            binding.ivMic.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.audio11
                )
            )
            if (::speechRecognizer.isInitialized) {
                mainHandler.removeCallbacks(speechTimeoutRunnable)
                speechRecognizer.stopListening()
                speechRecognizer.destroy()
                speechRecognizer.cancel()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Applies the app locale before super.onCreate and before inflation, so the strings and
     * layouts loaded here use it. Then it sets up the banner, eye-comfort overlay, adapter, dates,
     * load task, background pager and listeners.
     */
    override fun onCreate(bundle: Bundle?) {
        (AppClass.appContext as AppClass).setupLocale()
        super.onCreate(bundle)
        binding = ActivityBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        prefs.setEditorActive(true)
        // The banner fields are filled before loadBannerAd runs, since that call reads them.
        val v = AdConfig.showBanner
        val frameLayout = binding.adFrame1
        showBannerAd = v
        bannerRequested = true
        bannerContainer = frameLayout
        bannerAllowed = true
        loadBannerAd()

        val eyeComforterOn = prefs.sharedPreferences.getBoolean("eyeComforterState", false)
        if (eyeComforterOn) {
            binding.eyeComforterOverlay.visibility = View.VISIBLE
            binding.ivEyeComforter.setColorFilter(
                ContextCompat.getColor(activity, R.color.new_design_light_blue)
            )
        } else {
            binding.eyeComforterOverlay.visibility = View.GONE
            binding.ivEyeComforter.setColorFilter(
                ContextCompat.getColor(activity, R.color.button_inactive)
            )
        }

        // While speech input is running, 2 (SOFT_INPUT_STATE_HIDDEN) keeps the keyboard closed
        // when the screen opens.
        if (LanguageRepository.isListening) {
            window.setSoftInputMode(2)
        } else {
            val softInputMode = window.attributes.softInputMode
        }
        lifecycleScope.launch(block = BackPressHandlingTask(this, null))

        val noteBinding = binding
        noteBinding.ivBack.setOnClickListener(NoteClickListener(this, 0))
        val stringExtra = intent.getStringExtra("categoryName")
        noteBinding.tvCategoryName.text = stringExtra
        intent.getStringExtra("theDesc")

        val adapter = CategoriesAdapter(activity, glideRequest, this)
        writeNoteAdapter = adapter
        noteBinding.rvWriteNote.adapter = adapter
        LanguageRepository.shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_new)
        parentNoteId = intent.getLongExtra("id", -1L)
        intent.getStringExtra("categoryName")
        isNewNote = intent.getBooleanExtra("isNewNote", false)
        Log.d("newNotes", "onCreate: getBooleanExtra ${isNewNote}")
        Log.d("parentId", "onCreate: ${parentNoteId}")
        val intExtra = intent.getIntExtra("tapPos", 0)
        val saveButton = noteBinding.btnSave


        // A tapPos of 2 takes the date from LanguageRepository.selectedDate; any other value uses
        // today. Both cases use the current time. Only the task launched afterwards differs
        // between the two branches.
        if (parentNoteId == -1L) {
            when (intExtra) {
                2 -> {
                    setNoteDate(LanguageRepository.selectedDate)
                    setNoteTime(LanguageRepository.formatCurrentTime("hh:mm a"))
                }
                else -> {
                    setNoteDate(AdConfig.currentDate())
                    setNoteTime(LanguageRepository.formatCurrentTime("hh:mm a"))
                }
            }
            activityScope.launch(block = CreateNoteTask(this, null))
        } else {
            when (intExtra) {
                2 -> {
                    setNoteDate(LanguageRepository.selectedDate)
                    setNoteTime(LanguageRepository.formatCurrentTime("hh:mm a"))
                }
                else -> {
                    setNoteDate(AdConfig.currentDate())
                    setNoteTime(LanguageRepository.formatCurrentTime("hh:mm a"))
                }
            }
            // With an id present, isNewNote chooses between a new-note load and loading an
            // existing note, and only the existing-note path relabels the save button to "update".
            if (isNewNote) {
                activityScope.launch(block = LoadNewNoteTask(this, null))
            } else {
                saveButton.text = getString(R.string.update)
                activityScope.launch(block = LoadNoteTask(this, noteBinding, null))
            }
        }

        // TabLayout setup
        val localTabsAdapter = BackgroundsPagerAdapter(this, 1)
        val viewPager = noteBinding.vpBackgrounds
        viewPager.adapter = localTabsAdapter

        val tabLayout = noteBinding.tlBackgroundsTabLayout
        val localBackgroundTabLayout = BackgroundTabConfig(11, activity)
        TabLayoutMediator(
            tabLayout, viewPager, localBackgroundTabLayout
        ).attach()

        noteBinding.ivCategory.setOnClickListener(NoteClickListener(this, 8))
        noteBinding.ivMore.setOnClickListener(BindingClickListener(this, noteBinding, 2))
        saveButton.setOnClickListener(BindingClickListener(this, noteBinding, 3))
        noteBinding.tvNoteDate.setOnClickListener(NoteClickListener(this, 9))
        noteBinding.tvNoteTime.setOnClickListener(NoteClickListener(this, 10))
        noteBinding.ivClearReminder.setOnClickListener(NoteClickListener(this, 11))
        noteBinding.tvReminderDate.setOnClickListener(NoteClickListener(this, 12))
        noteBinding.tvReminderTime.setOnClickListener(NoteClickListener(this, 13))
        noteBinding.ivMic.setOnClickListener(BindingClickListener(this, noteBinding, 4))
        noteBinding.ivReminder.setOnClickListener(NoteClickListener(this, 1))
        noteBinding.ivBackgroundColor.setOnClickListener(NoteClickListener(this, 2))
        noteBinding.ivEyeComforter.setOnClickListener(BindingClickListener(this, noteBinding))
        noteBinding.ivFontColor.setOnClickListener(NoteClickListener(this, 3))
        noteBinding.etTitleInputNewD.onFocusChangeListener = TitleFocusListener(this, noteBinding)
        binding.ivEmoji.setOnClickListener(NoteClickListener(this, 28))
        noteBinding.ivLock.setOnClickListener(NoteClickListener(this, 4))
        noteBinding.backgroundsPanel.setOnClickListener(NoteClickListener(this, 5))
        noteBinding.ivBold.setOnClickListener(BindingClickListener(this, noteBinding, 1))
        noteBinding.ivShare.setOnClickListener(NoteClickListener(this, 6))
        // These four launchers are registered in onCreate, which is still before STARTED, so
        // registration is allowed. toggleRecording uses requestPermissionLauncher.
        pickerLauncher = registerForActivityResult(StartActivityForResult(), NoteResultCallback(this, 7))
        resultLauncher = registerForActivityResult(StartActivityForResult(), NoteResultCallback(this, 6))
        requestPermissionLauncher = registerForActivityResult(RequestMultiplePermissions(), NoteResultCallback(this, 9))
        permissionLauncher = registerForActivityResult(RequestMultiplePermissions(), NoteResultCallback(this, 8))
        // Resets shared LanguageRepository state for this editor session.
        LanguageRepository.refreshNeeded = true
        LanguageRepository.adCounter = 0
        binding.ivAttach.setOnClickListener(NoteClickListener(this, 7))

    }

    /**
     * Marks the editor inactive and, for new notes only, starts the temp-file cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        prefs.setEditorActive(false)
        if (isNewNote) {
            cleanupTempFiles()
        }
    }

    /**
     * Hides the keyboard, marks the editor inactive, stops any speech input and stops the
     * adapter's playback. Failures in the stop steps are ignored.
     */
    override fun onPause() {
        super.onPause()
        keyboardHelper.hideKeyboard(binding.etTitleInputNewD)
        prefs.setEditorActive(false)
        try {
            pauseSpeechRecognizer()
            if (::speechRecognizer.isInitialized) {
                speechRecognizer.stopListening()
                speechRecognizer.cancel()
                speechRecognizer.destroy()
                stopSpeechRecognition()
                stopSpeechRecognizer()
            }
            if (::writeNoteAdapter.isInitialized) {
                writeNoteAdapter.stopPlayback()
            }
            // The icon is reset only when the activity is not finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                binding.ivMic.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.audio11)
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Acts only while the shared listening flag is set: it clears the flag first, resets the icon
     * and stops recognition.
     */
    fun pauseSpeechRecognizer() {
        if (LanguageRepository.isListening) {
            LanguageRepository.isListening = false
            binding.ivMic.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.audio11)
            )
            stopSpeechRecognition()
            stopSpeechRecognizer()
        }
    }

    /**
     * Does nothing until onCreate has created the adapter; otherwise it refreshes the item at
     * index in a coroutine.
     */
    fun refreshWriteNoteItem(index: Int) {
        if (!::writeNoteAdapter.isInitialized) return
        activityScope.launch(block = RefreshItemTask(this, index, null))
    }

    companion object {
        const val DEFAULT_OFFSET = 0

        @JvmStatic
        fun openHomeScreen(noteActivity: AddNewNoteActivity) {
            // The home screen replaces every activity in the task instead of stacking on top of this one.
            val intent = Intent(noteActivity.activity, MainHomeScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("isRefresh", true)
            // Returned with the same intent that carries "isRefresh".
            noteActivity.setResult(RESULT_OK, intent)
            noteActivity.startActivity(intent)
        }
    }
}
