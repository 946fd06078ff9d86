/*
 * ImageSpan that can centre its drawable on the middle of the text, as well as align it to the
 * bottom or baseline. getSize reshapes the line's font metrics so the line fits the drawable
 * centred around the baseline. draw moves the canvas to the computed top before drawing.
 */
package com.cylevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan  extends ImageSpan {


    /**
     * Same value as DynamicDrawableSpan.ALIGN_CENTER; 1 is ALIGN_BASELINE and 0 is ALIGN_BOTTOM.
     */
    private int centerAlignment = 0x00000002;

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment){

        super(context, resourceId, verticalAlignment);
    }


    @Override
    public void draw(Canvas canvas,CharSequence text,
                     int start,int end, float x, int top, int y, int bottom,Paint paint) {



        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // By default the drawable's bottom sits on the line bottom; baseline mode lifts it by the
        // descent.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == 1 ){
            transY -= fm.descent;
        }else if (mVerticalAlignment == centerAlignment) {
            // Centres on the middle of ascent and descent: with y 100, ascent -30, descent 8 and a
            // 20 px drawable, the midpoint is 89 and transY is 79.
            transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        }


        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start ,int end ,Paint.FontMetricsInt fm){



        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if(fm != null){
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.bottom-fmPaint.top;//文本高度
            int drHeight = rect.bottom - rect.top;//图片高度



            // Example: a 40 px drawable and a 40 px font height give top 10 and bottom 30, so
            // ascent becomes -30 and descent 10, a 40 px line around the baseline.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;


        }
        // The span's width is the bounds' right edge, which equals the drawable width when the
        // bounds start at 0.
        return rect.right;
    }
}
