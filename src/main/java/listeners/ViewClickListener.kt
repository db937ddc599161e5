/*
 * Handles two confirm buttons of the note editor, chosen by code, and writes the results back into
 * the editor's fields. For speech, each tap builds a new recogniser whose listener later appends
 * the heard text to a text block in the editor's adapter. For the lock dialog, it checks the two
 * password fields, updates the editor's lock flags and copies them onto the note object when one
 * exists.
 */
package listeners

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import com.norralin.voice.notepad.speech.to.text.notes.R
import com.norralin.voice.notepad.speech.to.text.notes.activities.AddNewNoteActivity
import databinding.DialogLockNoteBinding
import utils.LanguageRepository

/**
 * The note editor's confirm buttons: 5 (speech-language sheet) starts listening in the chosen language and types
 * what is heard into the focused text block; 6 (lock dialog) locks the note with the password, or unlocks it.
 */
class ViewClickListener(private val screen: AddNewNoteActivity, private val code: Int, private val binding: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (code == 5) {
            // Falls back to "en" when no speech language has been saved.
            val language = screen.prefs.sharedPreferences.getString("speechLanguageCode", "en")
            screen.speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            screen.speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            // A new recogniser is made on each tap. Its listener is set before startListening, so
            // results reach it.
            screen.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(screen)
            screen.speechRecognizer.setRecognitionListener(Heard(screen))
            screen.speechRecognizer.startListening(screen.speechIntent)
            screen.startSpeechTimeout(10000)
            screen.dialog.dismiss()
        } else if (code == 6) {
            val b = binding as DialogLockNoteBinding
            // Switching the lock off clears the lock and the note password, whatever the fields
            // hold.
            if (!b.swLockNote.isChecked) {
                screen.isLocked = false
                screen.isPasswordChanged = false
                screen.notePassword = ""
            } else {
                val password = b.etNotePassword.text.toString()
                // An empty password, or one that differs from the confirmation, keeps the dialog
                // open: the error shows on the confirm field, and the early return skips the
                // dismiss below.
                if (password.isEmpty() || password != b.etConfirmNotePassword.text.toString()) {
                    b.etConfirmNotePassword.error = screen.getString(R.string.passwords_do_not_match)
                    LanguageRepository.shakeAnimation?.let { b.etConfirmNotePassword.startAnimation(it) }
                    return
                }
                screen.isLocked = true
                screen.isPasswordChanged = true
                screen.notePassword = password
                // The first locked note also sets the app password when none is stored yet; later
                // locks leave the app password as it is.
                if (screen.prefs.password == "") screen.prefs.setPassword(password)
            }
            // protectWithPin takes the locked flag and passwordProtected the changed flag. With no
            // note object, the flags stay only on the screen.
            screen.noteItem?.let {
                it.protectWithPin = screen.isLocked
                it.passwordProtected = screen.isPasswordChanged
            }
            screen.alertDialog.dismiss()
        }
    }

    /** What the recogniser hears goes into the text block being edited (or the last one). */
    private class Heard(private val screen: AddNewNoteActivity) : RecognitionListener {
        override fun onResults(results: Bundle?) {
            // Only the first candidate is used. The listening flag is reset before the empty
            // check, so it is cleared even when nothing was heard.
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            LanguageRepository.isListening = false
            screen.stopSpeechRecognition()
            if (text.isNullOrEmpty()) return
            // The block being edited wins if it is a text block (type 1); otherwise the last text
            // block is used. With no text block at all, the heard text is dropped.
            val block = screen.emojiTextPair?.takeIf { it.type == 1 } ?: screen.writeNoteAdapter.currentList.lastOrNull { it.type == 1 } ?: return
            // A space joins the old and new text: "buy milk" plus "and eggs" gives "buy milk and
            // eggs".
            block.text = if (block.text.isEmpty()) text else block.text + " " + text
            screen.writeNoteAdapter.notifyItemChanged(screen.writeNoteAdapter.currentList.indexOf(block))
        }

        /**
         * An error ends listening the same way a result does, without changing any text.
         */
        override fun onError(error: Int) {
            LanguageRepository.isListening = false
            screen.stopSpeechRecognition()
        }

        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}
