/*
 * Turns timestamps into display text. formatTime picks among a full date, a month-day date and
 * relative texts such as days, hours or minutes ago, while the other helpers compare days and
 * years. isNewDay and markToday share a stored date in AppPrefs, so a caller checks isNewDay and
 * then calls markToday to record today.
 */
package com.pa.health.shortvedio.util;

import com.health.sp.AppPrefs;
import com.cylevo.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

    /**
     * 格式说明：
     * 1、小于1天，按照“XXX小时前”、X“分钟前”、“刚刚”的顺序逐步转换。
     * 2、大于1天，但是在一年内，按照“X天前”、“昨天”的顺序逐步转换，如果超过3天，就按照日期格式“08-03”，格式表现。
     * 3、大于1年，按照日期格式“2016-08-03”表现。
     *
     * @param createTime 时间戳
     */
    public static String formatTime(long createTime) {
        // Inputs of up to 10 digits are treated as seconds and scaled to milliseconds, so
        // 1500000000 becomes 1500000000000; longer inputs are already milliseconds.
        long currentTime = System.currentTimeMillis();
        int firstBitNum = String.valueOf(createTime).length();
        if (firstBitNum <= 10) {
            createTime = createTime * 1000;
        }
        // A createTime one calendar year or more away from now, in either direction, gets the full
        // yyyy-MM-dd date; anything closer goes to the relative branches below.
        long deltaTime = currentTime - createTime;
        if (isWithinYear(currentTime, createTime)) {
            return String.format("%tF", createTime);
        } else {
            // Days use integer division: a delta of 1.5 days gives 1 and "昨天", 2.5 days gives
            // "2天前", and 4.2 days gives a date. A delta of exactly 86400000 ms is not above the
            // limit and shows as "24小时前".
            if (deltaTime > 86400000L) {
                long dayInterval = deltaTime / 86400000L;
                if (dayInterval == 1) {
                    return "昨天";
                } else if (dayInterval > 3) {
                    String timeFormat = "MM-dd";
                    if (!isSameYear(currentTime, createTime)) {
                        timeFormat = "yyyy-MM-dd";
                    }
                    return formatDate(timeFormat, createTime);
                } else {
                    return dayInterval + "天前";
                }
            } else {
                // A future createTime less than a year ahead gives a negative delta and, like any
                // delta of one minute or less, yields "刚刚".
                if (deltaTime > 3600000L) {
                    long hourInterval = deltaTime / 3600000L;
                    return hourInterval + "小时前";
                } else if (deltaTime > 60000L) {
                    long minInterval = deltaTime / 60000L;
                    return minInterval + "分钟前";
                } else {
                    return "刚刚";
                }
            }
        }
    }

    private static String formatDate(String timeFormat, Long time) {
        // A new formatter is built on every call and uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        return sdf.format(new Date(time));
    }

    private static boolean isSameYear(long currentTime, long createTime) {
        Calendar createCalendar = Calendar.getInstance();
        createCalendar.setTimeInMillis(createTime);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTime);
        return createCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR);
    }

    /**
     * Returns true when createTime is at least one calendar year before or after currentTime, and
     * false for identical times. For example, a create time 13 months ago is not after now minus
     * one year, so the result is true; one 11 months ago is after it, so the result is false.
     */
    private static boolean isWithinYear(long currentTime, long createTime) {
        if (currentTime == createTime) {
            return false;
        } else {
            Calendar createCalendar = Calendar.getInstance();
            createCalendar.setTimeInMillis(createTime);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(currentTime);
            if (currentTime < createTime) {
                currentCalendar.add(Calendar.YEAR, 1);
                if (currentCalendar.getTimeInMillis() > createCalendar.getTimeInMillis()) {
                    return false;
                }
                return true;
            } else {
                currentCalendar.add(Calendar.YEAR, -1);
                if (createCalendar.getTimeInMillis() > currentCalendar.getTimeInMillis()) {
                    return false;
                }
                return true;
            }
        }
    }

    public static boolean isSameDay(long dateTimeStamp,long nowTimeStamp){
        Calendar d1 = Calendar.getInstance();
        // Both arguments are seconds scaled to milliseconds, so the millisecond field is already
        // zero. After clearing hour, minute and second, the two times compare equal only on the
        // same local calendar day.
        d1.setTimeInMillis(dateTimeStamp*1000);
        d1.set(Calendar.HOUR_OF_DAY, 0);
        d1.set(Calendar.MINUTE, 0);
        d1.set(Calendar.SECOND, 0);
        Calendar d2 = Calendar.getInstance();
        d2.setTimeInMillis(nowTimeStamp*1000);
        d2.set(Calendar.HOUR_OF_DAY, 0);
        d2.set(Calendar.MINUTE, 0);
        d2.set(Calendar.SECOND, 0);
        int diff = d2.compareTo(d1);
        if (diff == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNewDay() {
        // True whenever the stored share date differs from today's formatted day.
        String savedDay = AppPrefs.getKeyShortVideoShareDate();
        String today = DateUtil.formatDay(new Date());
        if (!DateUtil.isEqual(savedDay, today)) {
            return true;
        }
        return false;
    }

    public static void markToday() {
        // Stores today's day string, which isNewDay later compares against.
        AppPrefs.setKeyShortVideoShareDate(DateUtil.formatDay(new Date()));
    }
}
