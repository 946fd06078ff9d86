/*
 * Draws a span's text as a label on a rounded rectangle, centred vertically in its line. getSize
 * reports the text width plus padding on both sides. draw fills the rectangle with the background
 * color, then draws the text in the text color. Both use a copy of the line's paint whose text
 * size the builder may override.
 */
package com.cylevo.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 圆角背景的文字标签, 在行内垂直居中
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final RoundedBackgroundSpanBuilder b;

    public RoundedBackgroundSpan(RoundedBackgroundSpanBuilder builder) {
        this.b = builder;
    }

    private Paint labelPaint(Paint paint) {
        // A copy keeps the size and color changes out of the paint used for the rest of the line.
        Paint p = new Paint(paint);
        if (b.textSize > 0) {
            p.setTextSize(b.textSize);
        }
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left unchanged, so the label never makes its line taller.
        return Math.round(labelPaint(paint).measureText(text, start, end) + 2 * b.horizontalPadding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint p = labelPaint(paint);
        Paint.FontMetrics fm = p.getFontMetrics();
        float width = p.measureText(text, start, end) + 2 * b.horizontalPadding;
        // The label is as tall as the font's ascent-to-descent span at the label size, and it is
        // centred between the line's top and bottom rather than placed on its baseline.
        float labelHeight = fm.descent - fm.ascent;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - labelHeight / 2, x + width, centerY + labelHeight / 2);
        p.setColor(b.backgroundColor);
        canvas.drawRoundRect(rect, b.radiusX, b.radiusY, p);
        p.setColor(b.textColor);
        canvas.drawText(text, start, end, x + b.horizontalPadding, centerY - (fm.ascent + fm.descent) / 2, p);
    }
}
