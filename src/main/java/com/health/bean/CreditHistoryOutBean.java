/*
 * Holds the header data for the credit history list as plain strings: a status and its text, a
 * title, month and year score totals, the current date, and min and max date strings for the month
 * and year ranges. Getters and setters only store and return each value, so nothing is computed or
 * checked here. CreditHistorySelfBean receives an instance when it builds its header row and wraps
 * it in a CreditHistoryHeadBean.
 */
package com.health.bean;

import java.io.Serializable;

/**
 * 健康豆历程外框展示数据
 */
public class CreditHistoryOutBean implements Serializable {

    private static final long serialVersionUID = -3872392997042492820L;

    /**
     * showStatus and showText are free strings; no value is checked or mapped here, so how each
     * status renders is decided by whoever reads them.
     */
    private String showStatus;
    private String showText;
    private String title;
    /**
     * The totals are kept as preformatted strings rather than numbers, so any sum or comparison
     * needs a parse first, and that parse can fail on non-numeric text.
     */
    private String monthTotalScoreStr;
    private String yearTotalScoreStr;
    private String dailyDate;
    private String currentDateStr;
    /**
     * Month and year each get a min and a max date string; neither their format nor that min comes
     * before max is enforced here.
     */
    private String minMonthDateStr;
    private String maxMonthDateStr;
    private String minYearDateStr;
    private String maxYearDateStr;

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMonthTotalScoreStr() {
        return monthTotalScoreStr;
    }

    public void setMonthTotalScoreStr(String monthTotalScoreStr) {
        this.monthTotalScoreStr = monthTotalScoreStr;
    }

    public String getYearTotalScoreStr() {
        return yearTotalScoreStr;
    }

    public void setYearTotalScoreStr(String yearTotalScoreStr) {
        this.yearTotalScoreStr = yearTotalScoreStr;
    }

    public String getDailyDate() {
        return dailyDate;
    }

    public void setDailyDate(String dailyDate) {
        this.dailyDate = dailyDate;
    }

    public String getCurrentDateStr() {
        return currentDateStr;
    }

    public void setCurrentDateStr(String currentDateStr) {
        this.currentDateStr = currentDateStr;
    }

    public String getMinMonthDateStr() {
        return minMonthDateStr;
    }

    public void setMinMonthDateStr(String minMonthDateStr) {
        this.minMonthDateStr = minMonthDateStr;
    }

    public String getMaxMonthDateStr() {
        return maxMonthDateStr;
    }

    public void setMaxMonthDateStr(String maxMonthDateStr) {
        this.maxMonthDateStr = maxMonthDateStr;
    }

    public String getMinYearDateStr() {
        return minYearDateStr;
    }

    public void setMinYearDateStr(String minYearDateStr) {
        this.minYearDateStr = minYearDateStr;
    }

    public String getMaxYearDateStr() {
        return maxYearDateStr;
    }

    public void setMaxYearDateStr(String maxYearDateStr) {
        this.maxYearDateStr = maxYearDateStr;
    }
}
