/*
 * Back hands over to the screen's handleBackPress. Translate collects the texts of the ticked
 * boxes from the launching intent and passes them to TranslateTask. The task translates each text
 * off the main thread and stops at the first failure. On success it finishes the screen with
 * RESULT_OK and returns the results under the same keys it read.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.norralin.voice.notepad.speech.to.text.notes.activities.ActivityNewdTranslate;

import web.html.AdUtils;
import web.html.HtmlScraper;

/**
 * The translate screen's back (0) and translate (1) buttons. Translate turns the note's title and
 * description (the extras "title" and "description"), as far as their boxes are ticked, into the
 * chosen language through the translation page, and returns them with the language code
 * ("language") to the screen that started it.
 */
public final class TranslateClickListener implements View.OnClickListener {
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String LANGUAGE = "language";
    private final ActivityNewdTranslate activity;
    private final int variant;

    public TranslateClickListener(ActivityNewdTranslate activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        if (variant == 0) {
            activity.handleBackPress();
            return;
        }
        Intent intent = activity.getIntent();
        // Slot 0 is the title and slot 1 the description; an unticked box leaves null, which the
        // task skips.
        String[] texts = {
                activity.binding.checkboxTitle.isChecked() ? intent.getStringExtra(TITLE) : null,
                activity.binding.checkboxDesc.isChecked() ? intent.getStringExtra(DESCRIPTION) : null};
        new TranslateTask(activity, texts).execute();
    }

    /**
     * Static, so it holds the activity explicitly rather than the listener.
     */
    static final class TranslateTask extends AsyncTask<Void, Void, Boolean> {
        private final ActivityNewdTranslate activity;
        private final String[] texts;
        private final String code;

        TranslateTask(ActivityNewdTranslate activity, String[] texts) {
            this.activity = activity;
            this.texts = texts;
            // Read on the main thread when the task is built, so a later change of language does
            // not affect a running task.
            this.code = activity.selectedLanguage.code;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            for (int i = 0; i < texts.length; i++) {
                // Missing or blank texts are skipped and end as null, so no extra is returned for
                // them.
                if (texts[i] == null || texts[i].trim().isEmpty()) {
                    texts[i] = null;
                    continue;
                }
                // As in the editor: the first piece of the page's answer split on '+' is the translation.
                String[] s = new HtmlScraper().lookupPair(texts[i], code, "auto").split("\\+");
                // split drops trailing empty pieces, so an answer of "+" gives no pieces and
                // counts as empty, while "Hola+x" gives "Hola".
                String translated = s.length > 0 ? s[0] : "";
                // lookupPair answers with the exception text when the page cannot be fetched.
                if (translated.isEmpty() || translated.matches("(?s)(java|javax|android)\\.[\\w.$]+(Exception|Error).*")) {
                    // One failed text fails the whole task, and texts already translated are not
                    // returned.
                    return false;
                }
                // Turns HTML entities and tags in the answer into plain text.
                texts[i] = HtmlScraper.fromHtml(translated).toString();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean done) {
            if (!done) {
                AdUtils.showMessage(activity, "Try again");
                return;
            }
            // The language code is always returned; the title and description only when they were
            // translated.
            Intent result = new Intent().putExtra(LANGUAGE, code);
            if (texts[0] != null) {
                result.putExtra(TITLE, texts[0]);
            }
            if (texts[1] != null) {
                result.putExtra(DESCRIPTION, texts[1]);
            }
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
