package com.cylevo.date.painter;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cylevo.date.entity.NDate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 绘制日历上的元素(数字、圆点、红包)
 */
public abstract class DayPainter {

    //所有标注的日期（红包日期）
    public List<LocalDate> markedDates = new ArrayList<>();

    //未标注的日期
    public abstract void drawUnmarkedDay(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate);

    //当前月的日期
    public abstract void drawCurrentMonthDay(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate);

    //带有标注的日期（红包）
    public abstract void drawDayWithMark(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate);

    //其他日期
    public abstract void drawNormalDay(Canvas canvas, Rect canvasRect, NDate date);

    // The calendar view draws through these four: today's mark (none here), a day of the shown
    // month (its number, then a red packet when marked or a dot), and days of other months or
    // outside the range (drawNormalDay).
    public void drawToday(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate) {
    }

    public void drawCurrentMonthDate(Canvas canvas, Rect canvasRect, NDate date, boolean isSelectedDate) {
        drawCurrentMonthDay(canvas, canvasRect, date, isSelectedDate);
        if (markedDates.contains(date.localDate)) {
            drawDayWithMark(canvas, canvasRect, date, isSelectedDate);
        } else {
            drawUnmarkedDay(canvas, canvasRect, date, isSelectedDate);
        }
    }

    public void drawOtherMonthDate(Canvas canvas, Rect canvasRect, NDate date) {
        drawNormalDay(canvas, canvasRect, date);
    }

    public void drawDisabledDate(Canvas canvas, Rect canvasRect, NDate date, boolean isCurrentMonth) {
        drawNormalDay(canvas, canvasRect, date);
    }

    /**
     * Replaces the contents but keeps the same list object, so anyone holding markedDates sees the
     * update. A null argument throws. Passing this same list leaves it empty.
     */
    public void setMarkedDates(List<LocalDate> markedDates) {
        this.markedDates.clear();
        this.markedDates.addAll(markedDates);
    }
}
