/*
 * Image span that centres its drawable vertically within the text line. getSize rewrites the font
 * metrics so the line is sized around the drawable, and draw shifts the canvas so the drawable
 * sits midway between the line's top and bottom.
 */
package com.talvoro.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 竖直方向居中显示的图片
 */

public class CenteredImageSpan extends ImageSpan {


    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: font top -20 and bottom 6 give fontHeight 26 and centerY 6; a 40-pixel
            // drawable then gives top 14 and bottom 26, so ascent -26 and descent 14 span its 40
            // pixels.
            int centerY = fontHeight / 4;
            int top = drHeight / 2 - centerY;
            int bottom = drHeight / 2 + centerY;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The span's width is the drawable's right bound.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // The offset centres the drawable in the line: with top 0, bottom 40 and a drawable bottom
        // bound of 30, it shifts down by 5.
        canvas.translate(x, top + (bottom - top - d.getBounds().bottom) / 2);
        d.draw(canvas);
        canvas.restore();
    }

}
