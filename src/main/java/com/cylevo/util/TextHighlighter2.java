/*
 * Colors every case-insensitive occurrence of each keyword in a string by adding
 * ForegroundColorSpans to a SpannableString copy of it. It returns the input untouched when the
 * text or the keyword list is empty. Keywords are matched one after another against the same
 * lowercased text, and the spans go on the original text, so its letters keep their case.
 */
package com.cylevo.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;

import java.util.List;

public class TextHighlighter2 {

    /**
     * Maps null to an empty SpannableString instead of throwing.
     */
    private static SpannableString toSpannable(String text) {
        return text != null ? new SpannableString(text) : new SpannableString("");
    }

    public static CharSequence highlightKeywords(Context context, List<String> strs,
                                                 String text, @ColorRes int colorResId) {
        // The early return gives back the plain String, not a Spannable, so callers may receive
        // either type.
        if (TextUtils.isEmpty(text) || ListUtil.isEmpty(strs)) {
            return text;
        }

        SpannableString spannable = toSpannable(text);
        // Both sides are lowercased so the match ignores case; indices found here are applied to
        // the original text.
        String lowerCaseText = text.toLowerCase();

        for (String rawKeyword : strs) {
            String keyword = rawKeyword.toLowerCase();
            // an empty keyword would match at the same index forever
            if (!keyword.isEmpty() && lowerCaseText.contains(keyword)) {
                int keywordLength = keyword.length();
                int keywordFirstIndex = lowerCaseText.indexOf(keyword, 0);
                int keywordRemainIndex = keywordFirstIndex + keyword.length();
                while (keywordFirstIndex != -1) {

                    // A new span object per match is needed because setting the same span object
                    // again moves it instead of adding a second copy.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorResId));
                    spannable.setSpan(colorSpan, keywordFirstIndex, keywordRemainIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Restarts the search after the end of the last match, so matches do not
                    // overlap: "walk Walk" with "walk" colors [0,4) and [5,9), while "aaa" with
                    // "aa" colors only [0,2).
                    keywordFirstIndex = lowerCaseText.indexOf(keyword, keywordFirstIndex + keywordLength);
                    keywordRemainIndex = keywordFirstIndex + keywordLength;
                }
            }
        }
        return spannable;
    }
}
