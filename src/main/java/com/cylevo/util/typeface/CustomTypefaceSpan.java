/*
 * Span that swaps in a supplied Typeface both when text is measured and when it is drawn, so
 * measured widths match the drawn glyphs. Both overrides go through one helper that fakes any bold
 * or italic the paint's previous face asked for but the new face lacks.
 */
package com.cylevo.util.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 自定义字体样式角标
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Style bits the old face had and the new one lacks: old BOLD_ITALIC (3) with a NORMAL (0)
        // face gives 3, so both fakes apply; with a BOLD face it gives 2, italic only.
        int fake = oldStyle & ~tf.getStyle();
        // 根据需要使用伪体
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);//注意这里是负数
        }
        paint.setTypeface(tf);
    }
}
