// Stands in for vanniktech emoji's EmojiManager (the library is not served): the registry that the
// Application fills with every emoji and the pattern that finds them in text.
package com.vanniktech.emoji;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public final class EmojiManager {
    public static final EmojiManager INSTANCE = new EmojiManager();
    /** Longer sequences first, so the pattern prefers them. */
    public static final Comparator<String> STRING_LENGTH_COMPARATOR = (first, second) -> second.length() - first.length();
    public static final EmojiReplacer DEFAULT_EMOJI_REPLACER = new EmojiReplacer() {
    };
    public final LinkedHashMap<String, Emoji> emojiMap = new LinkedHashMap<>();
    public EmojiCategory[] categories;
    public Pattern emojiPattern;
    public EmojiReplacer emojiReplacer;

    /** The Application fills the registry at start; an empty one only leaves the popup empty. */
    public void verifyInstalled() {
    }
}
