/*
 * Abstract clickable span that paints its text in a colour resource looked up through the stored
 * context on every draw and turns off the default link underline; subclasses supply onClick.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public abstract class ClickableColorSpan extends ClickableSpan {
    private Context context;
    private int colorRes;

    public ClickableColorSpan(@NonNull Context context, @ColorRes int colorRes) {
        this.colorRes = colorRes;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(colorRes));
        // 去除下划线
        ds.setUnderlineText(false);
    }
}
