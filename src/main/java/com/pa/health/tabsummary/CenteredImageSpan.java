/*
 * Draws an image span vertically centred on the text's middle line, not sitting on the baseline.
 * getSize widens the line's font metrics to fit the image height, and draw places the image at the
 * matching offset.
 */
package com.pa.health.tabsummary;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull  Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // The middle of the text lies at y + descent - fontHeight/2, and half the image height is
        // taken off that. Example: baseline 100, ascent -30, descent 10 and image height 20 give a
        // middle of 90 and a top of 80, so the image covers 80 to 100.
        int transY = y + metricsInt.descent - ((metricsInt.descent - metricsInt.ascent) / 2)
                - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2);
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }

    //以文字中线为中心，按图片高度调整行的字体度量
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            int fontHeight = metricsInt.descent - metricsInt.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = metricsInt.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }

        // The width is the right edge of the bounds, which equals the drawable width only when its
        // bounds start at x 0.
        return rect.right;
    }
}
