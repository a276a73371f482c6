/*
 * Undoes any multi-character edit of an EditText that brings in a disallowed character, restoring
 * the text from just before the edit. beforeTextChanged takes a snapshot, onTextChanged checks the
 * inserted span, and the ignoreChange flag lets the change event caused by the watcher's own
 * setText pass.
 */
package com.dortatec.app.more.feedback;

import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

import com.dortatec.app.support.SimpleTextWatcher;

/**
 * 过滤非法字符的文本观察器
 */
class InvalidCharFilterWatcher extends SimpleTextWatcher {

    private final EditText editText;
    private boolean ignoreChange;
    private String lastText;

    InvalidCharFilterWatcher(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The setText below calls this watcher again right away, and the flag lets that one event
        // pass unchecked.
        if (ignoreChange) {
            ignoreChange = false;
            return;
        }

        // 单输入忽略
        if (count < 2) {
            return;
        }

        // Only the inserted span is checked. For example, pasting "ab" followed by U+0001 at start
        // 3 gives count 3 and the range 3 to 6. Since 0x01 is below 0x20 and is not tab, LF, CR or
        // 0, the old text is restored and the cursor moves to its end.
        if (hasInvalidChar(s.subSequence(start, start + count).toString())) {
            ignoreChange = true;
            editText.setText(lastText);

            final Spannable text = editText.getText();
            if (text != null) {
                Selection.setSelection(text, text.length());
            }
        }
    }

    private boolean hasInvalidChar(final String str) {
        boolean hasInvalidChar = false;
        final int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!isValidChar(str.charAt(i))) {
                hasInvalidChar = true;
                break;
            }
        }
        return hasInvalidChar;
    }

    private boolean isValidChar(final char value) {
        // Besides tab, LF, CR and 0, only 0x20 to 0xD7FF and 0xE000 to 0xFFFD are accepted, so
        // surrogate halves, as found in emoji, and 0xFFFE or 0xFFFF fail.
        return (value == 0x0)
                || (value == 0x9)
                || (value == 0xA)
                || (value == 0xD)
                || ((0x20 <= value) && (value <= 0xD7FF))
                || ((0xE000 <= value) && (value <= 0xFFFD))
                || ((0x10000 <= value) && (value <= 0x10FFFF));
    }
}
