/*
 * Draws seven weekday labels across the padded content area, one centered label per equal-width
 * slot, in an order set by the firstDayOfWeek attribute.
 */
package com.cylevo.date.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylevo.date.R;

/**
 * 顶部周栏
 */

public class WeekBar extends androidx.appcompat.widget.AppCompatTextView {

    public String[] weekDayNames = new String[]{"日","一","二","三","四","五","六"};
    private TextPaint textPaint;
    private int firstDayOfWeek;

    public WeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.NCalendar);
        // Without the attribute the value is 300, which keeps the plain order starting at index 0.
        firstDayOfWeek = typedArray.getInt(R.styleable.NCalendar_firstDayOfWeek,300);
        typedArray.recycle();
        textPaint = getPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int totalWidth = getMeasuredWidth() - paddingRight - paddingLeft;
        int totalHeight = getMeasuredHeight() - paddingTop - paddingBottom;
        for (int i = 0; i < weekDayNames.length; i++) {
            String dayName;
            // 301: the week starts on Monday
            if(firstDayOfWeek == 301){
                // Shifts each index by one and wraps index 7 to 0, giving names 1 through 6 and
                // then name 0.
                dayName = weekDayNames[i+1 > weekDayNames.length - 1 ? 0 : i+1];
            }else{
                dayName = weekDayNames[i];
            }

            // Slot bounds use integer math on the padded width; for example, a width of 700 gives
            // slot 2 from 200 to 300 after the left padding.
            Rect rectangle = new Rect(paddingLeft + totalWidth * i / weekDayNames.length,paddingTop,paddingLeft + totalWidth * (i+1) / weekDayNames.length,paddingTop + totalHeight);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            // The font's top is negative and its bottom positive, so subtracting their mean from
            // the slot center puts the text's vertical midpoint on that center.
            int baseLineY = (int) (rectangle.centerY() - top/2 - bottom/2);
            canvas.drawText(dayName,rectangle.centerX(),baseLineY,textPaint);
        }
    }
}
