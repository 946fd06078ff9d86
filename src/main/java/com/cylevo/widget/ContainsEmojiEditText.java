/*
 * An EditText whose constructor appends a filter that strips emoji-like code points from every
 * piece of inserted or replaced text, keeping any filters already set.
 */
package com.cylevo.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不接受表情符号输入的输入框
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    /**
     * Returns null to accept the new text unchanged. Once the first matching code point is found
     * it starts a copy holding the text before it, then appends each later code point that is
     * kept. Example: inserting "a", an emoji, "b" yields "ab", and plain "ab" yields null.
     */
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            // Steps by code point, not by char, so a surrogate pair is tested and skipped as one
            // unit.
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        return kept;
    };

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Copies the existing filters, such as a length limit from XML, so that adding this one
        // does not replace them.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = EMOJI_FILTER;
        setFilters(all);
    }

    private static boolean isEmoji(int codePoint) {
        int type = Character.getType(codePoint);
        // An unpaired surrogate also matches, and so does any character whose general category is
        // OTHER_SYMBOL, besides the fixed range.
        return type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF);
    }
}
