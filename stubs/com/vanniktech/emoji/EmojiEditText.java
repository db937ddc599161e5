// Stands in for vanniktech emoji's EmojiEditText (the package is not served in a version whose emoji are
// text like the registry's): an EditText; emoji are plain text in it.
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * No emoji-size setting or emoji image rendering, unlike the library's view.
 */
public class EmojiEditText extends AppCompatEditText {
    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
