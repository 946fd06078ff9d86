/*
 * Sets text on a TextView, with the single character at index 2 recoloured to the primary colour
 * and resized.
 */
package com.cylevo.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cylevo.lib.R;

public class TextHighlighter {

    /**
     * 内容高亮显示
     */
    public static final void setHighlightText(final Context context, final TextView view, final String text) {
        final SpannableString forgetText = new SpannableString(text);
        // The range 2 to 3 covers only the third character, so "abcdef" highlights "c"; text
        // shorter than 3 characters makes setSpan throw IndexOutOfBoundsException.
        forgetText.setSpan(new ForegroundColorSpan(context.getResources().
                getColor(R.color.primary)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // getDimension returns pixels, truncated here, and AbsoluteSizeSpan(int) reads the value
        // as pixels.
        final int fontSpSize = (int) (context.getResources().getDimension(R.dimen.font_size_22));
        final AbsoluteSizeSpan ass = new AbsoluteSizeSpan(fontSpSize);
        forgetText.setSpan(ass, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(forgetText);
    }
}
