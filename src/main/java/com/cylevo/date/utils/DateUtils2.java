package com.cylevo.date.utils;

import android.content.Context;
import android.util.TypedValue;

import com.cylevo.date.entity.NDate;

import org.joda.time.LocalDate;
import org.joda.time.Months;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Date arithmetic of the calendar views.
 */
public class DateUtils2 {

    /** "yyyy-MM-dd" to a date. */
    public static LocalDate parse(String date) {
        return LocalDate.parse(date);
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Whole months from the month of startDate to the month of endDate (negative when earlier). */
    public static int monthsBetween(LocalDate startDate, LocalDate endDate) {
        return Months.monthsBetween(startDate.withDayOfMonth(1), endDate.withDayOfMonth(1)).getMonths();
    }

    public static boolean isToday(LocalDate date) {
        return new LocalDate().equals(date);
    }

    public static boolean isSameMonth(LocalDate date, LocalDate other) {
        return date.getYear() == other.getYear() && date.getMonthOfYear() == other.getMonthOfYear();
    }

    public static boolean isLastMonth(LocalDate date, LocalDate month) {
        return isSameMonth(date, month.minusMonths(1));
    }

    public static boolean isNextMonth(LocalDate date, LocalDate month) {
        return isSameMonth(date, month.plusMonths(1));
    }

    /**
     * The whole weeks that show the month of date: the days of the month and the days of the
     * months before and after that fill its first and last week (5 or 6 weeks).
     * firstDayOfWeek: 301 Monday, otherwise Sunday.
     */
    public static List<NDate> getMonthDates(LocalDate date, int firstDayOfWeek) {
        LocalDate first = date.withDayOfMonth(1);
        LocalDate last = date.dayOfMonth().withMaximumValue();
        int weekday = first.getDayOfWeek(); // 1 Monday .. 7 Sunday
        int before = firstDayOfWeek == CalendarConfig.FIRST_DAY_MONDAY ? weekday - 1 : weekday % 7;
        int days = before + last.getDayOfMonth();
        int weeks = days > 35 ? 6 : 5;
        List<NDate> dates = new ArrayList<>(weeks * 7);
        LocalDate day = first.minusDays(before);
        for (int i = 0; i < weeks * 7; i++) {
            dates.add(new NDate(day));
            day = day.plusDays(1);
        }
        return dates;
    }

    public static List<String> getWeekLabels() {
        return Arrays.asList("日", "一", "二", "三", "四", "五", "六");
    }

    /** Holidays are not marked on this calendar. */
    public static List<String> getHolidayLabels() {
        return new ArrayList<>();
    }
}
