/*
 * Shows one month as a grid, with dates from DateUtils2.getMonthDates. A tap on a cell from the
 * previous or next month asks the listener to navigate, and a tap on an in-month cell reports a
 * selection.
 */
package com.cylevo.date.view;

import android.content.Context;

import com.cylevo.date.entity.NDate;
import com.cylevo.date.listener.CalendarNavigationListener;
import com.cylevo.date.utils.DateUtils2;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 月视图
 */

public class MonthView extends BaseCalendarView {

    private CalendarNavigationListener listener;

    /**
     * The listener is stored only after super returns, so it is not set while buildDates runs, and
     * a null listener makes any tap throw.
     */
    public MonthView(Context context, LocalDate initialDate, int firstDayOfWeek,CalendarNavigationListener listener) {
        super(context, initialDate, firstDayOfWeek);
        this.listener = listener;
    }

    @Override
    protected List<NDate> buildDates(LocalDate initialDate, int firstDayOfWeek) {
       return DateUtils2.getMonthDates(initialDate,firstDayOfWeek);
    }

    @Override
    protected void onClick(NDate nDate, LocalDate initialDate) {
        if (DateUtils2.isLastMonth(nDate.localDate, initialDate)) {
            listener.onPreviousMonth(nDate.localDate);
        } else if (DateUtils2.isNextMonth(nDate.localDate, initialDate)) {
            listener.onNextMonth(nDate.localDate);
        } else {
            listener.onDateSelected(nDate.localDate);
        }
    }

    @Override
    public boolean isSameMonth(LocalDate localDate, LocalDate initialDate) {
        return DateUtils2.isSameMonth(localDate, initialDate);
    }
}
