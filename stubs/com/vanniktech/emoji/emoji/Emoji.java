// Stands in for vanniktech emoji's Emoji (the library is not served): its text and its variants.
package com.vanniktech.emoji.emoji;

import java.util.Arrays;
import java.util.List;

/**
 * Takes plain text only, with no image resource, unlike the library's Emoji.
 */
public final class Emoji {
    public final String unicode;
    public final List<Emoji> variants;

    public Emoji(String unicode, Emoji... variants) {
        this.unicode = unicode;
        this.variants = Arrays.asList(variants);
    }
}
