/*
 * URLSpan subclass that keeps link clicks but draws text in a chosen colour with no underline.
 * replaceUrlSpans finds the URLSpans in a TextView's Spannable text and sets a NoUnderlineSpan
 * over each one's range with the same URL. The existing URLSpan is not removed by this code.
 */
package com.cylevo.util;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.ColorRes;

/**
 * 解决url有下划线需求
 */

public class NoUnderlineSpan extends URLSpan {
    private int color;

    public NoUnderlineSpan(String url, @ColorRes int colorId, Context context) {
        super(url);
        // The colour is resolved once, at construction, from the resource id.
        color = context.getResources().getColor(colorId);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (ds != null) {
            // A resolved colour of 0 counts as unset and falls back to linkColor, so a fully
            // transparent colour cannot be chosen.
            if (color == 0) {
                ds.setColor(ds.linkColor);//如果字体颜色没有设置，则使用默认链接颜色
            } else {
                ds.setColor(color);
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * 替换TextView中包含UrlSpan的span（有下划线）
     *
     * @param textView textView必须包含UrlSpan才能替换
     * @param colorId  字体颜色
     */
    public static void replaceUrlSpans(TextView textView, @ColorRes int colorId) {
        // Plain String text is not Spannable and is left unchanged.
        if (textView.getText() instanceof Spannable) {
            Spannable s = (Spannable) textView.getText();
            URLSpan[] spans = s.getSpans(0, textView.getText().length() - 1, URLSpan.class);
            for (URLSpan span : spans) {
                String url = span.getURL();
                int start = ((Spannable) textView.getText()).getSpanStart(span);
                int end = ((Spannable) textView.getText()).getSpanEnd(span);
                //只替换仍在文本中的span
                if (start >= 0 && end >= 0) {
                    NoUnderlineSpan customSpan = new NoUnderlineSpan(url, colorId, textView.getContext());
                    ((Spannable) textView.getText()).setSpan(customSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

}
