/*
 * Receives each vertical move of the month calendar as an integer offset.
 */
package com.cylevo.date.listener;

/**
 * @desc 月日历的偏移值变化
 */
public interface OnOffsetChangeListener {
    void onOffsetChanged(int offset);
}
