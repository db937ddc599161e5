// Stands in for vanniktech emoji's EmojiPopup (the library is not served): a popup over the root view listing
// the emoji the registry (EmojiManager.INSTANCE) holds; a tap types the emoji into the edit text at its cursor.
package com.vanniktech.emoji;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Built with a public constructor and shows one scrolling row in registry order, without the
 * category tabs, recents or skin-tone variants of the library's builder-made popup.
 */
public final class EmojiPopup {
    private final View rootView;
    private final EditText editText;
    private PopupWindow popup;

    public EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
            return;
        }
        LinearLayout row = new LinearLayout(rootView.getContext());
        row.setBackgroundColor(0xFFF5F5F5);
        for (String emoji : EmojiManager.INSTANCE.emojiMap.keySet()) {
            TextView key = new TextView(rootView.getContext());
            key.setText(emoji);
            key.setTextSize(28);
            key.setPadding(16, 16, 16, 16);
            key.setOnClickListener(v -> editText.getText().replace(Math.max(editText.getSelectionStart(), 0),
                    Math.max(editText.getSelectionEnd(), 0), emoji));
            row.addView(key);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(rootView.getContext());
        scroll.addView(row);
        popup = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(rootView.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
