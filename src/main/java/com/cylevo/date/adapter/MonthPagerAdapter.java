/*
 * Month pager adapter: each page is a MonthView for the selected date shifted by the page's
 * distance from the selected page. Taps inside those views go to the given navigation listener.
 */
package com.cylevo.date.adapter;

import android.content.Context;

import com.cylevo.date.listener.CalendarNavigationListener;
import com.cylevo.date.utils.CalendarConfig;
import com.cylevo.date.utils.DateUtils2;
import com.cylevo.date.view.BaseCalendarView;
import com.cylevo.date.view.MonthView;

import org.joda.time.LocalDate;

/**
 * 前后滑动时产生的月日历
 */
public class MonthPagerAdapter extends CalendarPagerAdapter {

    private CalendarNavigationListener calendarNavigationListener;

    public MonthPagerAdapter(Context context, CalendarConfig config,
                             LocalDate currentCalendarDate, CalendarNavigationListener listener) {
        super(context, config, currentCalendarDate);
        this.calendarNavigationListener = listener;
    }

    @Override
    protected int monthsBetween(LocalDate startDate, LocalDate endDate, int firstDayOfWeek) {
        return DateUtils2.monthsBetween(startDate, endDate);
    }

    //创建月日历view
    @Override
    protected BaseCalendarView createCalendarView(Context context, int firstDayOfWeek,
                                                  LocalDate startDate, int selectedPage,
                                                  int position) {

        // startDate here receives the adapter's selected date, not the range start. With
        // selectedPage 5, position 7 shows two months after that date and position 3 two months
        // before.
        int monthsToAdd = position - selectedPage;
        //相对于当前日期startDate相加的月数
        LocalDate date = startDate.plusMonths(monthsToAdd);
        return new MonthView(context, date,
                firstDayOfWeek, calendarNavigationListener);
    }
}
