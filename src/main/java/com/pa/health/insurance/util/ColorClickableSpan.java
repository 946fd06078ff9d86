/*
 * A clickable text span that draws in a given color with no underline, leaving the click action to
 * subclasses.
 */
package com.pa.health.insurance.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

import com.cylevo.app.BaseApplication;

public abstract class ColorClickableSpan extends ClickableSpan {
    private int colorRes;

    public ColorClickableSpan(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The color resource is resolved against the application instance on each draw, so the
        // span needs no Context when it is built.
        textPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance()
                , colorRes));
        textPaint.setUnderlineText(false);//去除点击下边线
    }
}
