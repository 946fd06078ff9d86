/*
 * Callback that receives the tapped calendar day as an NDate.
 */
package com.cylevo.date.listener;

import com.cylevo.date.entity.NDate;

/**
 * 日历item的点击监听
 */
public interface OnDateClickListener {
    void onDateClick(NDate date);
}
