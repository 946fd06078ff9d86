package com.cylevo.date.listener;

import org.joda.time.LocalDate;

/**
 * @desc 点击回调
 */
public interface CalendarNavigationListener {

    /**
     * 同月点击事件
     */
    void onDateSelected(LocalDate localDate);

    /**
     * 上月点击事件
     */
    void onPreviousMonth(LocalDate localDate);

    /**
     * 下月点击事件
     */
    void onNextMonth(LocalDate localDate);
}
