/*
 * Draws a run of text at a fixed text size in place of the size of the paint it is given. getSize
 * and draw both copy the host paint through createTextPaint, so the width the layout reserves
 * matches what is drawn. draw then moves the baseline so the resized glyphs are centred in the
 * line box.
 */
package com.health.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextSizeSpan extends ReplacementSpan {

    private float textSize;

    public TextSizeSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        // The width comes from the resized paint, so the layout reserves exactly the room that
        // draw uses.
        return (int) textPaint.measureText(charSequence.toString());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The ascent is negative, so this is the midpoint of the glyphs at baseline y. For
        // example, y=100, ascent=-20 and descent=6 give (200-14)/2=93. With top=70 and bottom=110
        // the line centre is 90, so dif=3 and the text is drawn at baseline 97.
        int centerHeight = (y + y + fm.descent + fm.ascent) / 2;
        int curCenterHeight = (top + bottom) / 2;
        int dif = centerHeight - curCenterHeight;
        canvas.drawText(charSequence.toString(), x, y - dif, textPaint);
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }
}
