/*
 * Draws one month as a fixed 6 x 7 grid of dates, starting from the Sunday on or before the 1st,
 * and reports a tapped cell to a listener. A tap is routed to one of three callbacks depending on
 * whether its date falls in this month, an earlier month or a later one. setClickYearMonth
 * supplies the clicked day and a yyyyMMdd range, and onDraw reads them when it decides which
 * in-month cells get a circle. onDraw and onTouchEvent both derive cell dates from firstCell, so a
 * cell's drawn day and its tapped day are the same date.
 */
package com.health.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * One month of the credit calendar: a 6 x 7 grid of days (weeks start on Sunday), with the days
 * of the neighbouring months greyed out, the days between minDay and maxDay ("yyyy-MM-dd")
 * highlighted and the clicked day marked. Months are 1-based.
 */
public class CreditMonthView extends View {

    /**
     * The month passed to each callback is the tapped date's own 1-based month, which differs from
     * thisMonth for the prev and next callbacks.
     */
    public interface MonthViewListener {
        void onDayClick(int year, int month, int day);

        void onPrevMonthDayClick(int year, int month, int day);

        void onNextMonthDayClick(int year, int month, int day);
    }

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final int thisYear;
    private final int thisMonth;
    private final MonthViewListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 44 dp per row, so the view is always 264 dp tall.
     */
    private final int rowHeight;

    private int clickYear = -1;
    private int clickMonth = -1;
    private int clickDay = -1;
    private int minDay;
    /**
     * Both bounds are stored as yyyyMMdd integers, and 0 on either one disables range
     * highlighting.
     */
    private int maxDay;

    public CreditMonthView(Context context, int year, int month, MonthViewListener listener) {
        super(context);
        this.thisYear = year;
        this.thisMonth = month;
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (44 * density);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getThisYear() {
        return thisYear;
    }

    public int getThisMoth() {
        return thisMonth;
    }

    public void setClickYearMonth(int clickYear, int clickMonth, int clickDay, String minDay, String maxDay) {
        this.clickYear = clickYear;
        this.clickMonth = clickMonth;
        this.clickDay = clickDay;
        this.minDay = toKey(minDay);
        this.maxDay = toKey(maxDay);
        // Redraws because the marks depend on these fields.
        invalidate();
    }

    /** "yyyy-MM-dd" (or "yyyyMMdd") as the number yyyyMMdd; 0 when empty or unreadable. */
    static int toKey(String day) {
        if (TextUtils.isEmpty(day)) {
            return 0;
        }
        // Strips every non-digit, so "2024-03-05" becomes "20240305" and then 20240305. Only the
        // first eight digits are used.
        String digits = day.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return 0;
        }
        try {
            return Integer.parseInt(digits.substring(0, 8));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first cell's date: the Sunday on or before the 1st of this month. */
    private Calendar firstCell() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(thisYear, thisMonth - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1. If the 1st is a Wednesday (4), the calendar steps back 3
        // days to the previous Sunday.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width as is, while the height is fixed at six rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        Calendar c = firstCell();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                // yyyyMMdd integers sort in date order, so plain comparisons with minDay and
                // maxDay test the range.
                int key = year * 10000 + month * 100 + day;
                float cx = cellWidth * column + cellWidth / 2;
                float cy = rowHeight * row + rowHeight / 2f;
                boolean inMonth = month == thisMonth;
                boolean clicked = year == clickYear && month == clickMonth && day == clickDay;
                boolean inRange = minDay > 0 && maxDay > 0 && key >= minDay && key <= maxDay;
                // Only this month's days get a circle. A clicked day uses the strong color and a
                // day in range uses the pale fill.
                if (inMonth && (clicked || inRange)) {
                    markPaint.setColor(clicked ? Color.parseColor("#FF6F00") : Color.parseColor("#FFE8D6"));
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, markPaint);
                }
                textPaint.setColor(!inMonth ? Color.parseColor("#CCCCCC") : clicked ? Color.WHITE : Color.parseColor("#333333"));
                // Subtracting half of ascent plus descent centres the digits vertically on cy.
                canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claims ACTION_DOWN so that the matching ACTION_UP is delivered to this view.
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // Clamps to the grid. For example, a 700 px width gives 100 px cells, so x = 350 lands in
        // column 3.
        int column = Math.min(COLUMNS - 1, Math.max(0, (int) (event.getX() / (getWidth() / (float) COLUMNS))));
        int row = Math.min(ROWS - 1, Math.max(0, (int) (event.getY() / rowHeight)));
        Calendar c = firstCell();
        c.add(Calendar.DAY_OF_MONTH, row * COLUMNS + column);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (month == thisMonth) {
            listener.onDayClick(year, month, day);
        } else if (year * 12 + month < thisYear * 12 + thisMonth) {
            listener.onPrevMonthDayClick(year, month, day);
        } else {
            listener.onNextMonthDayClick(year, month, day);
        }
        return true;
    }
}
