// Stands in for a vanniktech emoji category (the library is not served): flags.
package com.vanniktech.emoji.google.category;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

/**
 * Three sample flags, where the library's category has many more.
 */
public final class FlagsCategory implements EmojiCategory {
    @Override
    public Emoji[] getEmojis() {
        return new Emoji[]{new Emoji("🏁"), new Emoji("🇬🇧"), new Emoji("🇫🇷")};
    }
}
