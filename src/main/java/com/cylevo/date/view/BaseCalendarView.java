/*
 * Draws a seven-column grid of dates and turns taps on its cells into onClick calls. The subclass
 * builds the date list once, in the constructor, and the list's size fixes the row count. Each
 * onDraw asks the parent BaseCalendar for the allowed date range and a DayPainter. It then
 * rebuilds cellRects in the same order as dates and paints each cell according to range, month and
 * whether it is today. A tap finds the rectangle that holds the touch point and uses its index to
 * pick the matching date.
 */
package com.cylevo.date.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cylevo.date.calendar.BaseCalendar;
import com.cylevo.date.entity.NDate;
import com.cylevo.date.painter.DayPainter;
import com.cylevo.date.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 日历视图抽象基类
 */

public abstract class BaseCalendarView extends View {

    protected List<NDate> dates;
    protected List<Rect> cellRects;
    protected LocalDate initialDate;
    private int rowCount;

    /**
     * Taps are matched against rectangles from the last draw, so before the first onDraw the list
     * is empty and taps do nothing.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < cellRects.size(); i++) {
                if (cellRects.get(i).contains((int) e.getX(), (int) e.getY())) {
                    final NDate nDate = dates.get(i);
                    onClick(nDate, initialDate);
                    break;
                }
            }
            return true;
        }
    });

    private LocalDate selectDate;
    /**
     * Starts false, so the initial date is not highlighted until setSelectDate asks for it.
     */
    private boolean highlightSelected;

    public BaseCalendarView(Context context, LocalDate initialDate, int firstDayOfWeek) {
        super(context);
        this.selectDate = initialDate;
        this.initialDate = initialDate;
        // buildDates runs inside this constructor, before subclass fields are assigned, so
        // overrides must rely only on their arguments.
        this.dates = buildDates(initialDate, firstDayOfWeek);
        this.cellRects = new ArrayList<>();
        // Uses integer division: 42 dates give 6 rows, 35 give 5 and 7 give 1.
        this.rowCount = dates.size() / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height, mode;
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        mode = MeasureSpec.getMode(widthMeasureSpec);

        // Only an exact width mode sets a fixed height, 220dp for 5 or 1 rows and 264dp otherwise;
        // other modes keep the size from super.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                setMeasuredDimension(width, rowCount == 5 ||rowCount == 1 ? (int) DateUtils2.dp2px(getContext(), 220) : (int) DateUtils2.dp2px(getContext(), 264));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent must be a BaseCalendar, otherwise this cast throws.
        final BaseCalendar calendar = (BaseCalendar) getParent();
        final LocalDate minDate = calendar.getStartDate();
        final LocalDate maxDate = calendar.getEndDate();
        DayPainter dayPainter = calendar.getPainter();
        cellRects.clear();
        for (int weekIndex = 0; weekIndex < rowCount; weekIndex++) {
            for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                final Rect cellRect = cellRect(weekIndex, dayIndex);
                cellRects.add(cellRect);

                final int position = weekIndex * 7 + dayIndex;
                final NDate nDate = dates.get(position);
                final LocalDate localDate = nDate.localDate;

                // Out-of-range dates are painted disabled, with a flag that tells the painter
                // whether they fall in the displayed month.
                if (localDate.isBefore(minDate) || localDate.isAfter(maxDate)) {
                    if (isSameMonth(localDate, initialDate)) {
                        dayPainter.drawDisabledDate(canvas, cellRect, nDate, true);
                    } else {
                        dayPainter.drawDisabledDate(canvas, cellRect, nDate, false);
                    }

                } else {
                    if (isSameMonth(localDate, initialDate)) {
                        final boolean isSelected = highlightSelected && localDate.equals(selectDate);

                        // Today is drawn first, and the normal month-date drawing is layered over
                        // it.
                        if (DateUtils2.isToday(localDate)) {

                            dayPainter.drawToday(canvas, cellRect, nDate, isSelected);
                            dayPainter.drawCurrentMonthDate(canvas, cellRect, nDate,  isSelected);
                        } else {

                            dayPainter.drawCurrentMonthDate(canvas, cellRect, nDate,  isSelected);
                        }

                    } else {
                        dayPainter.drawOtherMonthDate(canvas, cellRect, nDate);
                    }

                }
            }
        }
    }

    /**
     * Uses integer math: with a width of 1080, column 3 spans 3*1080/7 = 462 to 462 + 1080/7 =
     * 616, and each row takes an equal share of the measured height.
     */
    private Rect cellRect(int row, int column) {
        int weekCellWidth = getMeasuredWidth();
        int weekCellHeight = getMeasuredHeight() / rowCount;
        int left = column * weekCellWidth / 7;
        int top = row * weekCellHeight;
        Rect cellRect = new Rect(left, top, left + weekCellWidth / 7, top + weekCellHeight);
        return cellRect;
    }

    protected abstract List<NDate> buildDates(LocalDate initialDate, int firstDayOfWeek);

    protected abstract void onClick(NDate nDate, LocalDate initialDate);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public LocalDate getInitialDate() {
        return initialDate;
    }

    public abstract boolean isSameMonth(LocalDate localDate, LocalDate initialDate);

    /**
     * Redraws so the highlight follows the new date; passing false for highlight keeps the date
     * but hides its highlight.
     */
    public void setSelectDate(LocalDate date, boolean highlight) {
        this.highlightSelected = highlight;
        this.selectDate = date;
        invalidate();
    }

    /**
     * Returns the vertical offset of the selected date's row. For example, position 16 is row 2,
     * so with 5 rows and a height of 500 the offset is 100 * 2 = 200. A date not in the grid gives
     * -1 / 7 = 0.
     */
    public int getMonthCalendarOffset(){
        int index = dates.indexOf(new NDate(selectDate)) / 7;
        if(rowCount == 5){
            return getMeasuredHeight() / 5 * index;
        }else{
            return getMeasuredHeight() / 5 * 4 / 5 * index;
        }

    }

    /**
     * Null gives false; otherwise the subclass's isSameMonth decides.
     */
    public boolean isInInitialMonth(LocalDate selectDate) {
        if (selectDate == null)
            return false;
        if (isSameMonth(selectDate, initialDate)) {
            return true;
        }
        return false;
    }
}
