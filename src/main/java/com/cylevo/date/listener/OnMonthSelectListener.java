package com.cylevo.date.listener;

import com.cylevo.date.entity.NDate;

/**
 * @desc 月日历日期选择
 */
public interface OnMonthSelectListener {

    /**
     * @param date           选中的date
     */
    void onMonthSelected(NDate date, boolean isclickCurDate);
}
