/*
 * Date and time helpers built on SimpleDateFormat and Calendar in the default locale and time
 * zone. They format and parse between millisecond values, Date objects and pattern strings, and
 * they compare dates by year, by day, by whole hours or by hour and minute. Parse failures are
 * printed and turned into fallback values such as 0, false, null or the unchanged input string;
 * nothing is rethrown.
 */
package com.cylevo.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关的工具类
 */
public class DateUtil {
    /**
     * Shared static formatters; isWithinHourLimit uses secondFormat for both formatting and
     * parsing.
     */
    public static SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat monthDayMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    /**
     * 日期显示格式化
     *
     * @param d
     * @param context
     * @return
     */
    public static String formatChatTime(Date d, Context context) {
        // Dates in the current year drop the year; other years show it as two digits.
        if (isSameYear(d)) {
            return new SimpleDateFormat("MM月dd日 HH:mm").format(d);
        } else {
            return new SimpleDateFormat("yy年MM月dd日 HH:mm").format(d);
        }
    }

    /**
     * Compares the year and the day of year in the default time zone.
     */
    public static boolean isToday(Date date) {
        final int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Both checks are needed, because the same day-of-year in another year would otherwise
        // match.
        return 0 == currentDayOfYear - calendar.get(Calendar.DAY_OF_YEAR) && isSameYear(date);
    }

    public static boolean isSameYear(Date d) {
        return 0 == getYear(new Date()) - getYear(d);
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 超时时限判断
     *
     * @param pLimit 时间间隔：小时
     * @param pTime  时间来源
     * @return true or false
     */
    public static boolean isWithinHourLimit(long pLimit, long pTime) {
        // Returns true when either argument is zero or negative. Both times go through the seconds
        // pattern and back, which drops milliseconds. The gap is then cut to whole hours by
        // integer division: with pLimit 2 and pTime 90 minutes ago, the gap is 5,400,000 ms, which
        // gives 1 hour, and 1 < 2 returns false. A parse failure leaves the gap at 0, which also
        // returns false.
        boolean isWithinLimit = true;

        if (pTime > 0 && pLimit > 0) {
            String currentTime = secondFormat.format(new Date(System.currentTimeMillis()));
            String pTimeStr = secondFormat.format(new Date(pTime));
            long hourSubtract = 0;

            Date pTimeDate = null;
            Date currentTimeDate = null;
            try {
                pTimeDate = secondFormat.parse(pTimeStr);
                currentTimeDate = secondFormat.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (pTimeDate != null && currentTimeDate != null) {
                hourSubtract = currentTimeDate.getTime() - pTimeDate.getTime();
            }
            // 时间差不足pLimit小时返回false
            if (hourSubtract / (1000 * 60 * 60) < pLimit) {
                isWithinLimit = false;
            } else {
                isWithinLimit = true;
            }
        }

        return isWithinLimit;
    }

    /**
     * 仅格式话时间
     *
     * @param pDateFormat
     * @return
     */
    public static String formatCurrentTime(String pDateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pDateFormat);
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 解析时间字符串
     *
     * @param pStringDate
     * @param pDateFormat
     * @return
     */
    public static long parseTime(String pStringDate, String pDateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pDateFormat);
        // Stays 0 when parsing fails, and callers such as convertTimeFormat read 0 as failure.
        long dateTime = 0;
        try {
            dateTime = simpleDateFormat.parse(pStringDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * 格式化时间
     *
     * @param pTime
     * @param pDateFormat
     * @return
     */
    public static String formatTime(long pTime, String pDateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pDateFormat);
        return simpleDateFormat.format(new Date(pTime));
    }

    /**
     * 转换时间的格式
     *
     * @param pStringDate
     * @param pOldDateFormat
     * @param pNewDateFormat
     * @return
     */
    public static String convertTimeFormat(String pStringDate, String pOldDateFormat,
                                           String pNewDateFormat) {
        long dateTime = parseTime(pStringDate, pOldDateFormat);
        // A string that parses to exactly the epoch looks the same as a failure, so it is also
        // returned unchanged.
        if (0 == dateTime) {
            return pStringDate;
        }

        return formatTime(dateTime, pNewDateFormat);
    }

    /**
     * 格式化时间 yyyy-MM-dd
     */
    public static String formatDay(Date date) {
        String formatted = null;
        try {
            // Any exception is swallowed, and the method then returns null.
            formatted = new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
        }
        return formatted;
    }

    /**
     * 格式化时间
     */
    public static String formatDate(Date date, String format) {
        String formatted = null;
        try {
            // An invalid pattern makes the constructor throw, and that exception is caught here
            // too, giving null.
            formatted = new SimpleDateFormat(format).format(date);
        } catch (Exception e) {
        }
        return formatted;
    }

    /**
     * 判断时间是否相等
     *
     * @param pTime1 第一个时间点
     * @param pTime2 第二个时间点
     * @return true or false
     */
    public static boolean isEqual(String pTime1, String pTime2) {
        // Two nulls count as unequal; a single null compared with a string is also unequal.
        if (pTime1 == null && pTime2 == null) {
            return false;
        }

        if (TextUtils.equals(pTime1, pTime2)) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否超过7天
     *
     * @param start
     * @param end
     * @return 是否超过时间差
     */
    public static boolean isOneWeekApart(String start, String end) {
        // Missing input counts as more than a week apart, while an unparsable date counts as not.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return true;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = sdf.parse(start).getTime();
            endTime = sdf.parse(end).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The gap is measured in milliseconds after midnight-based day parsing. An end exactly 7
        // days after the start returns true, 6 days returns false, and an end before the start
        // gives a negative gap and returns false.
        if (endTime - startTime >= 7 * 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * 判断传入时间date是否晚于或早于time（仅比较时分）
     */
    public static boolean isTimeOrdered(String date, Date time, boolean after) {
        boolean flag = false;

        // Both values are reduced to HH:mm and parsed against the same base day, so only hour and
        // minute are compared. Equal minutes return true for both directions, and a parse failure
        // returns false.
        DateFormat df = new SimpleDateFormat("HH:mm");
        try {
            String format = df.format(time);
            Date parse = df.parse(date);
            Date parse1 = df.parse(format);
            if (after) {
                flag = parse.getTime() >= parse1.getTime();
            } else {
                flag = parse1.getTime() >= parse.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static long getTodayStartMillis() {
        Calendar now = Calendar.getInstance();
        // Clears the time fields so the result is local midnight at the start of the current day.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now.getTimeInMillis();
    }

    public static String formatChineseDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        String format = simpleDateFormat.format(date);
        return format;
    }

    public static boolean isSameYearAsNow(long inputTime) {
        // Compares four-digit year strings in the default time zone; formatTime always returns a
        // string, so the null check never fails.
        String inputYear = formatTime(inputTime, "yyyy");
        String nowYear = formatTime(System.currentTimeMillis(), "yyyy");
        return inputYear != null && inputYear.equals(nowYear);
    }
}
