/*
 * Top-level helpers and listener classes of the note editor, each acting on AddNewNoteActivity's
 * public fields. Click listeners choose a branch from the int code given at construction. The
 * shared helpers append content blocks to the write-note adapter, copy picked documents into app
 * storage, show a popup menu, and stop the recorder. Recording state lives on the screen as
 * isRecording, mediaRecorder and audioFilePath, plus one preview player shared across the record
 * sheet's listeners. Launcher results come back through NoteResultCallback, which turns URIs and
 * intents into blocks, saved prefs or follow-up dialogs.
 */
package ui

import adapters.NoteContentAdapter
import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.speech.RecognizerIntent
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.TimePicker
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.norralin.voice.notepad.speech.to.text.notes.R
import com.norralin.voice.notepad.speech.to.text.notes.activities.AddNewNoteActivity
import databinding.ActivityBinding
import databinding.AudiopickRecordBottomSheetBinding
import databinding.DialogLockNoteBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import models.NoteContentItem
import utils.AdConfig
import utils.LanguageRepository

/** Gives the note its background colour and its font colour on the title and the text blocks. */
fun applyNoteColors(screen: AddNewNoteActivity) {
    // Indexing the colour array throws if backgroundColorIndex is out of range. Rebinding every
    // block is what carries the font colour to the text blocks.
    screen.binding.root.setBackgroundColor(LanguageRepository.getColors()[screen.backgroundColorIndex])
    screen.binding.etTitleInputNewD.setTextColor(LanguageRepository.fontColor(screen.fontColorIndex))
    screen.writeNoteAdapter.notifyDataSetChanged()
}

/** Adds a content block (image, audio or file) at the end of the note. */
fun addBlock(screen: AddNewNoteActivity, type: Int, path: String) {
    // A fresh list (old items plus one) is submitted instead of editing currentList in place. The
    // new item carries parentNoteId and the given path.
    screen.writeNoteAdapter.submitList(screen.writeNoteAdapter.currentList + NoteContentItem(0, screen.parentNoteId, type, path, ""))
}

/** Copies a picked document into the app's files under its display name, as the viewer and the player take a file path. */
private fun copyToFiles(screen: Activity, uri: Uri): String? = try {
    // The display name comes from the provider; if the query returns no row or no cursor, the
    // URI's last path segment is used instead.
    val name = screen.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
    // Each copy gets its own timestamped folder, so two files with the same name do not overwrite
    // each other. File(name).name keeps only the last path component of the name.
    val file = File(File(screen.filesDir, "attachments/" + System.currentTimeMillis()).apply { mkdirs() }, File(name!!).name)
    // Both streams close through use. Any failure, including a null name or stream hitting !!,
    // falls to the catch and yields null, so no block is added.
    screen.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file.absolutePath
} catch (e: Exception) {
    null
}

private fun granted(screen: Activity, permission: String) =
    ContextCompat.checkSelfPermission(screen, permission) == PackageManager.PERMISSION_GRANTED

/** A small popup under the view with one row per entry. */
private fun showMenu(screen: AddNewNoteActivity, anchor: View, entries: List<Pair<Int, () -> Unit>>) {
    // Rows are plain TextViews on a white vertical layout, one per label and action pair.
    val menu = LinearLayout(screen)
    menu.orientation = LinearLayout.VERTICAL
    menu.setBackgroundColor(0xFFFFFFFF.toInt())
    for ((label, action) in entries) {
        val row = TextView(screen)
        row.setText(label)
        row.setPadding(32, 24, 32, 24)
        // Each row first dismisses the popup through the screen and then runs its action, so an
        // action that opens another popup is not closed by this one's dismissal.
        row.setOnClickListener {
            screen.dismissPopupWindow()
            action()
        }
        menu.addView(row)
    }
    // -2 is WRAP_CONTENT for both sizes, and true makes the popup focusable. The popup is stored
    // on the screen so dismissPopupWindow can close it later.
    screen.popupWindow = PopupWindow(menu, -2, -2, true)
    screen.popupWindow.showAsDropDown(anchor)
}

/** Whether the record sheet (rather than the speech-language sheet) is open. */
private fun recordSheetShowing(screen: AddNewNoteActivity) =
    runCatching { screen.dialog.isShowing && screen.dialog.findViewById<View>(R.id.clRecordAudio) != null }.getOrDefault(false)

/** Stops and releases the recorder of the record sheet. */
private fun stopRecorder(screen: AddNewNoteActivity) {
    // MediaRecorder.stop throws when too little was recorded; the exception is swallowed so
    // release and the resets still run.
    if (screen.isRecording) {
        try {
            screen.mediaRecorder?.stop()
        } catch (e: RuntimeException) {
        }
    }
    // Release happens whether or not a take was in progress, and the fields are reset so the next
    // take starts from a null recorder.
    screen.mediaRecorder?.release()
    screen.mediaRecorder = null
    screen.isRecording = false
}

/** Clicks of the note editor's views, by the code each view is given. */
class NoteClickListener(private val screen: AddNewNoteActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = screen.binding
        when (code) {
            0 -> screen.handleBackPressed()
            // Below API 33 no runtime permission is needed. Otherwise a missing permission
            // launches the request, and the date picker waits for its result.
            1 -> if (Build.VERSION.SDK_INT < 33 || granted(screen, Manifest.permission.POST_NOTIFICATIONS)) {
                screen.showDatePicker(true)
            } else {
                screen.permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
            2 -> screen.setBottomPanelVisible(true)
            3 -> screen.showColorPickerDialog(false)
            4 -> screen.showPasswordDialog()
            5 -> screen.setBottomPanelVisible(false)
            6 -> {
                // Joins the non-empty block texts with newlines, and the title is both the subject
                // and the first line. For example, title "A" with blocks "x", "", "y" gives the
                // text "A\nx\ny".
                val body = screen.writeNoteAdapter.currentList.map { it.text }.filter { it.isNotEmpty() }.joinToString("\n")
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, b.etTitleInputNewD.text.toString())
                    .putExtra(Intent.EXTRA_TEXT, b.etTitleInputNewD.text.toString() + "\n" + body)
                screen.startActivity(Intent.createChooser(send, screen.getString(R.string.share_note)))
            }
            // The attach menu has three entries. The audio entry opens the record sheet only when
            // RECORD_AUDIO is granted and requests the permission otherwise.
            7 -> showMenu(screen, v, listOf(
                R.string.attach_image to { screen.pickImageLauncher.launch("image/*") },
                R.string.attach_file to {
                    // OPEN_DOCUMENT with CATEGORY_OPENABLE limits picks to PDFs that can be opened
                    // as streams, which copyToFiles needs.
                    screen.pickFileLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf"))
                },
                R.string.attach_audio to {
                    if (granted(screen, Manifest.permission.RECORD_AUDIO)) screen.showAudioRecordDialog()
                    else screen.permissionsLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                }))
            8 -> {
                screen.notesViewModel.loadCategories()
                // Names come from the current value of categories when the dialog opens; a null
                // value gives an empty dialog.
                val names = screen.notesViewModel.categories.value.orEmpty().map { it.name }.toTypedArray()
                AlertDialog.Builder(screen).setTitle(R.string.choose_category).setItems(names) { _, which ->
                    b.tvCategoryName.text = names[which]
                    // When noteItem is set, the choice is saved at once through insertNote; when
                    // it is null, only the label changes.
                    screen.noteItem?.let {
                        it.category = names[which]
                        screen.notesViewModel.insertNote(it)
                    }
                }.show()
            }
            9 -> screen.showDatePicker(false)
            10 -> screen.showTimePicker(false)
            11 -> {
                // Clears the reminder on screen and in the screen's state, and resets both change
                // flags.
                screen.reminderDate = ""
                screen.reminderTime = ""
                b.tvReminderDate.text = ""
                b.tvReminderTime.text = ""
                screen.isTitleChanged = false
                screen.isDateChanged = false
            }
            12 -> screen.showDatePicker(true)
            13 -> screen.showTimePicker(true)
            14 -> {
                val languages = AdConfig.getLanguages()
                AlertDialog.Builder(screen).setItems(languages.map { it.label }.toTypedArray()) { _, which ->
                    val language = languages[which]
                    screen.languageName = language.label
                    screen.languageCode = language.code
                    // Both the label and the code are persisted, so later sessions start with this
                    // speech language. The sheet's label is updated only if the open dialog
                    // contains it.
                    screen.prefs.sharedPreferences.edit().putString("speechLanguageName", language.label)
                        .putString("speechLanguageCode", language.code).apply()
                    screen.dialog.findViewById<TextView>(R.id.tvSelectedLanguage)?.text = language.label
                }.show()
            }
            28 -> {
                screen.emojiHelper?.toggle()
                // isEmojiVisible follows the helper's showing state after the toggle; a null
                // helper leaves it false.
                screen.isEmojiVisible = screen.emojiHelper?.isShowing == true
            }
        }
    }
}

/** Clicks that work on the editor's binding: 1 bold, 2 more, 3 save, 4 mic; without a code the eye comforter. */
class BindingClickListener(
    private val screen: AddNewNoteActivity,
    private val binding: ActivityBinding,
    private val code: Int = -1
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            1 -> {
                // The selected state of ivBold is the bold flag. Unbolding restores the screen's
                // defaultTypeface rather than Typeface.DEFAULT, and the adapter refresh rebinds
                // the blocks.
                binding.ivBold.isSelected = !binding.ivBold.isSelected
                binding.etTitleInputNewD.typeface = if (binding.ivBold.isSelected) Typeface.DEFAULT_BOLD else screen.defaultTypeface
                screen.writeNoteAdapter.notifyDataSetChanged()
            }
            2 -> showMenu(screen, v, listOf(R.string.background_color to { screen.showColorPickerDialog(true) }))
            3 -> screen.saveNote()
            4 -> screen.toggleRecording(false)
            else -> {
                // The stored flag is the source of truth: it is flipped, saved, then applied to
                // the overlay and the icon tint, so the choice survives a relaunch.
                val on = !screen.prefs.sharedPreferences.getBoolean("eyeComforterState", false)
                screen.prefs.sharedPreferences.edit().putBoolean("eyeComforterState", on).apply()
                binding.eyeComforterOverlay.visibility = if (on) View.VISIBLE else View.GONE
                binding.ivEyeComforter.setColorFilter(ContextCompat.getColor(screen, if (on) R.color.new_design_light_blue else R.color.button_inactive))
            }
        }
    }
}

/** Buttons of the editor's dialogs: 5 audio from files, 6 save the take, 7 cancel it (record sheet); 8 lock, 9 colours: close. */
class DialogClickListener(private val screen: AddNewNoteActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            5 -> {
                screen.dialog.dismiss()
                screen.pickAudioLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"))
            }
            6 -> {
                // The recorder is stopped first so the file is finalized before its path is added
                // as an audio block. A null path adds nothing.
                stopRecorder(screen)
                screen.audioFilePath?.let { addBlock(screen, NoteContentAdapter.AUDIO, it) }
                screen.dialog.dismiss()
            }
            7 -> {
                stopRecorder(screen)
                // The take is deleted and its path cleared, so a later save cannot attach it.
                screen.audioFilePath?.let { File(it).delete() }
                screen.audioFilePath = null
                screen.dialog.dismiss()
            }
            8, 9 -> screen.alertDialog.dismiss()
        }
    }
}

/** The record sheet's record/stop button (screen first) and its play/pause button (binding first). */
class RecordingClickListener private constructor(
    private val screen: AddNewNoteActivity,
    private val binding: AudiopickRecordBottomSheetBinding,
    private val playback: Boolean
) : View.OnClickListener {
    constructor(screen: AddNewNoteActivity, binding: AudiopickRecordBottomSheetBinding) : this(screen, binding, false)
    constructor(binding: AudiopickRecordBottomSheetBinding, screen: AddNewNoteActivity) : this(screen, binding, true)

    override fun onClick(v: View) {
        if (playback) {
            // A tap while a preview plays stops and releases it. Otherwise it plays the take, but
            // only when recording has stopped and a file path exists.
            val playing = preview
            if (playing != null) {
                playing.release()
                preview = null
            } else if (!screen.isRecording && screen.audioFilePath != null) {
                try {
                    preview = MediaPlayer().apply {
                        setDataSource(screen.audioFilePath)
                        // Completion releases the player and clears the shared reference, so the
                        // next tap starts fresh.
                        setOnCompletionListener { release(); preview = null }
                        prepare()
                        start()
                    }
                } catch (e: Exception) {
                    // Any failure in setDataSource, prepare or start leaves no preview.
                    preview = null
                }
            }
        } else if (!screen.isRecording) {
            screen.toggleRecording(true)
            // toggleRecording does not always start a take, so the timer begins only if
            // isRecording became true.
            if (screen.isRecording) tick(System.currentTimeMillis())
        } else {
            // Stopping resets the button's label and icon. The take stays in audioFilePath for
            // saving or cancelling.
            stopRecorder(screen)
            binding.tvRecordAudio.setText(R.string.record)
            binding.ivRecordAudio.setImageResource(R.drawable.ic_note_tool)
        }
    }

    /** Shows the length of the take while it records. */
    private fun tick(start: Long) {
        // The loop ends by itself: once stopRecorder clears isRecording, the next tick returns
        // without posting again.
        if (!screen.isRecording) return
        // For example, 75000 ms elapsed gives 75 seconds, shown as 01:15.
        val seconds = (System.currentTimeMillis() - start) / 1000
        binding.tvRecordingTime.text = String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
        handler.postDelayed({ tick(start) }, 1000)
    }

    /**
     * These are shared by every instance: one main-thread handler for the timer, and one preview
     * player, so only one preview exists at a time.
     */
    private companion object {
        val handler = Handler(Looper.getMainLooper())
        var preview: MediaPlayer? = null
    }
}

/** Results of the editor's launchers, by code (see where each is registered). */
class NoteResultCallback<O>(private val screen: AddNewNoteActivity, private val code: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        // data is set only for an ActivityResult with RESULT_OK. allowed is true only for a
        // non-empty permission map in which every value is true. Other result types leave data
        // null and allowed false.
        val data = (result as? ActivityResult)?.takeIf { it.resultCode == Activity.RESULT_OK }?.data
        val allowed = (result as? Map<*, *>)?.let { it.isNotEmpty() && it.values.all { granted -> granted == true } } == true
        when (code) {
            // Inserts the first recognized phrase at the cursor. selectionStart is -1 without a
            // selection, and clamping it to 0 puts the text at the start.
            0 -> data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                val title = screen.binding.etTitleInputNewD
                title.text.insert(title.selectionStart.coerceAtLeast(0), it)
            }
            // Codes 1 and 5 receive a URI directly, and null means the pick was cancelled. The URI
            // is stored as a string without copying, unlike files and audio.
            1, 5 -> (result as Uri?)?.let { addBlock(screen, NoteContentAdapter.IMAGE, it.toString()) }
            2 -> if (allowed) screen.showAudioRecordDialog()
            // Files and picked audio are copied first, so the block holds a local path; a failed
            // copy adds nothing.
            3 -> data?.data?.let { copyToFiles(screen, it) }?.let { addBlock(screen, NoteContentAdapter.FILE, it) }
            4 -> data?.data?.let { copyToFiles(screen, it) }?.let { addBlock(screen, NoteContentAdapter.AUDIO, it) }
            6 -> data?.getStringExtra("categoryName")?.let {
                screen.binding.tvCategoryName.text = it
                screen.noteItem?.category = it
            }
            7 -> data?.getStringExtra("languageName")?.let {
                screen.languageName = it
                // languageCode is read from the same intent and is null if that extra is absent.
                screen.languageCode = data.getStringExtra("languageCode")
                screen.prefs.sharedPreferences.edit().putString("speechLanguageName", it)
                    .putString("speechLanguageCode", screen.languageCode).apply()
            }
            8 -> if (allowed) screen.showDatePicker(true)
            // Passes true when the record sheet is open, as its record button does, and false
            // otherwise, as the mic button does.
            9 -> if (allowed) screen.toggleRecording(recordSheetShowing(screen))
        }
    }
}

/** A colour of the colour dialog: the note's background or its font colour. */
class ColorSelectedListener(private val screen: AddNewNoteActivity, private val isBackground: Boolean) {
    fun onColorSelected(position: Int) {
        if (isBackground) {
            // Both index fields are set to the same position; applyNoteColors reads
            // backgroundColorIndex and fontColorIndex.
            screen.backgroundColorIndex = position
            screen.selectedBackgroundColor = position
        } else {
            screen.fontColorIndex = position
            screen.selectedColorIndex = position
        }
        applyNoteColors(screen)
        screen.alertDialog.dismiss()
    }
}

/** 0: the speech-language sheet closed (the mic rests unless listening); 1: the colour dialog closed (and the menu). */
class DialogDismissListener(private val code: Int, private val screen: AddNewNoteActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (code == 0) {
            // The mic icon resets only when listening has stopped, so closing the sheet mid-listen
            // keeps its current icon.
            if (!LanguageRepository.isListening) screen.binding.ivMic.setImageResource(R.drawable.audio11)
        } else {
            screen.dismissPopupWindow()
        }
    }
}

/**
 * Formats the picked day as dd/MM/yyyy in English and sends it to the reminder or to the note. The
 * month arrives 0-based, as Calendar.set expects, so day 5 of month 0 formats as 05/01 followed by
 * the four-digit year.
 */
class NoteDateSetListener(private val screen: AddNewNoteActivity, private val isReminder: Boolean) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val date = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Calendar.getInstance().apply { set(year, month, day) }.time)
        if (isReminder) screen.setReminderDate(date) else screen.setNoteDate(date)
    }
}

/**
 * Formats as a 12-hour time with AM or PM in English; for example, hour 14 and minute 5 give 02:05
 * PM. Only the hour and minute of the calendar matter.
 */
class NoteTimeSetListener(private val screen: AddNewNoteActivity, private val isReminder: Boolean) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        val time = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.time)
        if (isReminder) screen.setReminderTime(time) else screen.setNoteTime(time)
    }
}

/**
 * The button handler dismisses the picker it was built with, whichever button is pressed; code is
 * not read.
 */
class DatePickerCancelListener(private val dialog: DatePickerDialog, private val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) = dialog.dismiss()
}

/**
 * The same for the time picker; code is not read.
 */
class TimePickerCancelListener(private val code: Int, private val dialog: TimePickerDialog) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) = dialog.dismiss()
}

/**
 * Moves focus to the password field; screen and code are not read.
 */
class PasswordFocusRunnable(private val screen: AddNewNoteActivity, private val b: DialogLockNoteBinding, private val code: Int) : Runnable {
    override fun run() {
        b.etNotePassword.requestFocus()
    }
}

/** The lock switch shows the password fields, and the app-password hint while no app password is set. */
class PasswordSwitchListener(private val b: DialogLockNoteBinding, private val screen: AddNewNoteActivity, private val code: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        b.clPasswordFields.visibility = if (checked) View.VISIBLE else View.GONE
        b.llPasswordHint.visibility = if (checked && screen.prefs.password == "") View.VISIBLE else View.GONE
    }
}

/** Listening ends when its time is up. */
class SpeechTimeoutRunnable(private val screen: AddNewNoteActivity, private val code: Int) : Runnable {
    override fun run() {
        // The shared listening flag is cleared before stopping, so DialogDismissListener then sees
        // listening as off.
        LanguageRepository.isListening = false
        screen.stopSpeechRecognition()
    }
}

/** While the title has focus the emoji popup of a text block is closed. */
class TitleFocusListener(private val screen: AddNewNoteActivity, private val binding: ActivityBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus does nothing; only gaining it closes the popup.
        if (hasFocus) {
            screen.emojiHelper?.dismiss()
            screen.isEmojiVisible = false
        }
    }
}

/** After an interstitial: 0 (back) leaves the editor; 2 (save) goes to the home screen. */
class AdDismissCallback(private val screen: AddNewNoteActivity, private val code: Int) : Runnable {
    override fun run() {
        // Any code other than 2 finishes the editor.
        if (code == 2) AddNewNoteActivity.openHomeScreen(screen) else screen.finish()
    }
}

/** The type of the content-block list for Gson. */
class AttachmentListType : TypeToken<MutableList<NoteContentItem>>()
