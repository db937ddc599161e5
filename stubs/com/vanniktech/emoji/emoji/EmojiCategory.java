// Stands in for vanniktech emoji's EmojiCategory (the library is not served): getEmojis() gives its emoji.
package com.vanniktech.emoji.emoji;

/**
 * Lacks the library's getIcon.
 */
public interface EmojiCategory {
    Emoji[] getEmojis();
}
