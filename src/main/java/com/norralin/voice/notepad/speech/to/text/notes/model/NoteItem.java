/*
 * Plain note record whose constructor copies each language value into both its index field and its
 * lang field, so a descriptionLang of 3 gives descriptionLangIndex 3 and descriptionLang 3.
 */
package com.norralin.voice.notepad.speech.to.text.notes.model;

/**
 * A stored note as the editors read it: the colours and the output-language indexes of its title
 * and description.
 */
public class NoteItem {

    public String title;
    public String body;
    public int textColor;
    public int backgroundColor;
    public int descriptionLangIndex;
    public int descriptionLang;
    public int titleLangIndex;
    public int titleLang;

    /**
     * The background colour comes before the text colour in the parameters, the reverse of the
     * field order.
     */
    public NoteItem(String title, String body, int backgroundColor, int textColor, int descriptionLang, int titleLang) {
        this.title = title;
        this.body = body;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.descriptionLangIndex = this.descriptionLang = descriptionLang;
        this.titleLangIndex = this.titleLang = titleLang;
    }
}
