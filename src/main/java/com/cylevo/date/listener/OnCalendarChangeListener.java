package com.cylevo.date.listener;

import com.cylevo.date.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * @desc 日历view变化后回调
 */
public interface OnCalendarChangeListener {

    /**
     * @param currentDate    当前选中的日期
     */
    void onCalendarChanged(BaseCalendar calendar, LocalDate currentDate,
                           boolean fromUser, boolean calendarExpand);

}
