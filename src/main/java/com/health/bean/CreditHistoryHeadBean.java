/*
 * Header row for the credit history list. The second constructor copies the title, the month and
 * year totals, the date and show texts, and four range bounds out of a CreditHistoryOutBean, then
 * attaches a fresh CalendarBean. That CalendarBean starts from fixed defaults for the current
 * view. The no-arg constructor leaves every field, calendarBean included, null, so code that reads
 * calendarBean has to allow for a bean built that way. Fields are public and also have accessors,
 * so either path reaches the same state.
 */
package com.health.bean;

import java.io.Serializable;

/**
 * 日志记录瀑布流中头部model
 *
 */
public class CreditHistoryHeadBean implements Serializable {

    private static final long serialVersionUID = 5712374115507334790L;
    public String title;                   //日志详情标题
    public String monthTotalScoreStr;
    public String yearTotalScoreStr;
    public String dailyDate;              //年 月
    /**
     * 日志头部展示类型
     */
    public String showStatus;
    public String showText;                 //最近记录
    public String currentDateStr;              //当前日期
    public String min30DateStr;                  //30天最小日期
    public String max30DateStr;                  //30天最大日期
    public String min365DateStr;                  //365天最小日期
    public String max365DateStr;                  //365天最大日期

    public CalendarBean calendarBean;


    public CreditHistoryHeadBean() {

    }

    /**
     * Dereferences bean without a check, so a null argument throws NullPointerException. Names
     * change on the way in: getMinMonthDateStr/getMaxMonthDateStr fill min30DateStr/max30DateStr,
     * and getMinYearDateStr/getMaxYearDateStr fill min365DateStr/max365DateStr.
     */
    public CreditHistoryHeadBean(CreditHistoryOutBean bean) {
        // Created before the copies, so every header built from an out bean has a calendar with
        // default values, none of them taken from the out bean.
        calendarBean = new CalendarBean();
        title = bean.getTitle();
        monthTotalScoreStr = bean.getMonthTotalScoreStr();
        yearTotalScoreStr = bean.getYearTotalScoreStr();
        dailyDate = bean.getDailyDate();
        showStatus = bean.getShowStatus();
        showText = bean.getShowText();
        currentDateStr = bean.getCurrentDateStr();
        min30DateStr = bean.getMinMonthDateStr();
        max30DateStr = bean.getMaxMonthDateStr();
        min365DateStr = bean.getMinYearDateStr();
        max365DateStr = bean.getMaxYearDateStr();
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

    public String getCurrentDateStr() {
        return currentDateStr;
    }

    public void setCurrentDateStr(String currentDateStr) {
        this.currentDateStr = currentDateStr;
    }

    public String getMin30DateStr() {
        return min30DateStr;
    }

    public void setMin30DateStr(String min30DateStr) {
        this.min30DateStr = min30DateStr;
    }

    public String getMax30DateStr() {
        return max30DateStr;
    }

    public void setMax30DateStr(String max30DateStr) {
        this.max30DateStr = max30DateStr;
    }

    public String getMin365DateStr() {
        return min365DateStr;
    }

    public void setMin365DateStr(String min365DateStr) {
        this.min365DateStr = min365DateStr;
    }

    public String getMax365DateStr() {
        return max365DateStr;
    }

    public void setMax365DateStr(String max365DateStr) {
        this.max365DateStr = max365DateStr;
    }

    /**
     * A non-static inner class: each instance holds a reference to its enclosing header and can
     * only be created through one, as the constructor does. Serializing a CalendarBean therefore
     * also serializes that header.
     */
    public class CalendarBean implements Serializable {
        private static final long serialVersionUID = 7326844266294621312L;

        public int curIndex = 13;
        public String showMoth;     //查看月份
        public String showNetTypeStr;
        /**
         * Defaults to 2, the 365-day mode by the field's own note.
         */
        public int netType = 2;     //1表示30天，2表示365天
        /**
         * The three click fields start at -1, a value no real year, month or day takes, so a
         * comparison with -1 separates "not chosen" from a chosen date.
         */
        public int clickYear = -1;   //查看年份
        public int clickMonth = -1;  //查看月份
        public int clickDay = -1;    //点击日

        /**
         * minDay and maxDay start as empty strings rather than null, and the copying constructor
         * does not fill them from the 30- or 365-day bounds.
         */
        public String minDay = "";    //最小日期
        public String maxDay = "";    //最大日期

    }

}
