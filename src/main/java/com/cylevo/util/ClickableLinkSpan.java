/*
 * Base ClickableSpan that paints its text in a fixed color with an optional underline. The color
 * is resolved from a resource once, in the constructor, and subclasses supply onClick.
 */
package com.cylevo.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 可点击的文字: 指定颜色, 可选下划线; 点击由子类实现 onClick
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

    private final int color;
    private final boolean underline;

    /**
     * @param colorRes 文字颜色资源
     */
    public ClickableLinkSpan(Context context, int colorRes, boolean underline) {
        this.color = ContextCompat.getColor(context, colorRes);
        this.underline = underline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Overriding replaces the default ClickableSpan styling, which takes the paint's link
        // color and always underlines.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
