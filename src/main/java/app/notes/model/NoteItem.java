/*
 * Extends the shared NoteItem model, passing the title, body, colour, text colour and both
 * output-language values to its constructor, and also keeps public fields of its own.
 */
package app.notes.model;

/**
 * A row of the notes table as the lists show it; text and color carry the same values as body and
 * backgroundColor.
 */
public class NoteItem extends com.norralin.voice.notepad.speech.to.text.notes.model.NoteItem {

    public int id;
    public String text;
    public String date;
    public String password;
    public int color;
    public boolean isNotePad;
    public int languageId;
    public int outputLanguage;
    public int titleOutputLanguage;

    public NoteItem(int id, String title, String body, String date, String password, int color, boolean isNotePad, int languageId, int outputLanguage, int textColor, int titleOutputLanguage) {
        super(title, body, color, textColor, outputLanguage, titleOutputLanguage);
        this.id = id;
        // text and color are set from the same arguments as the superclass call; nothing here
        // keeps them in step afterwards.
        this.text = body;
        this.date = date;
        this.password = password;
        this.color = color;
        this.isNotePad = isNotePad;
        this.languageId = languageId;
        this.outputLanguage = outputLanguage;
        this.titleOutputLanguage = titleOutputLanguage;
    }
}
