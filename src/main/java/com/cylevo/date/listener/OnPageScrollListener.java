/*
 * Callback reporting a calendar's page position, pixel offset and expand state.
 */
package com.cylevo.date.listener;

import com.cylevo.date.calendar.BaseCalendar;

public interface OnPageScrollListener {
    void onPageScrolled(BaseCalendar calendar,int position, int positionOffsetPixels, boolean isCalendarExpand);
}
