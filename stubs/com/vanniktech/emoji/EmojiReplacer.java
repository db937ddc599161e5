// Stands in for vanniktech emoji's EmojiReplacer (the library is not served).
package com.vanniktech.emoji;

/**
 * Declares none of the library interface's methods.
 */
public interface EmojiReplacer {
}
