// Stands in for vanniktech emoji's GoogleEmojiProvider (the library is not served); its categories are in google.category.
package com.vanniktech.emoji.google;

/**
 * Implements no provider interface and gives no categories, unlike the library's.
 */
public final class GoogleEmojiProvider {
}
