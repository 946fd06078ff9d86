/*
 * Image span that centers its drawable on the middle of the text line instead of resting it on the
 * baseline.
 */
package com.pa.health.comp.service.util.claimsprogress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Draws the image vertically centered on the text line.
 */
public class CenteredImageSpan extends ImageSpan {


    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * The text center is the average of baseline+ascent and baseline+descent, and half the
     * drawable's height is subtracted from it. For example, with y=100, ascent -30 and descent 10
     * the center is 90, and a 35-pixel drawable is drawn at 90-17=73.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        Drawable d = getDrawable();
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
