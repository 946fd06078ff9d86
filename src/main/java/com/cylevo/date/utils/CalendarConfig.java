package com.cylevo.date.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * What a calendar shows: the range of dates (start and end in millis), the first day of the week
 * (300 Sunday, 301 Monday) and how the painter draws the days.
 */
public class CalendarConfig {

    public static final int FIRST_DAY_SUNDAY = 300;
    public static final int FIRST_DAY_MONDAY = 301;
    /** circleDirection: the dot is drawn circleOffset below the cell centre (else above). */
    public static final int CIRCLE_DOWN = 201;

    public long startMillis;
    public long endMillis;
    public int firstDayOfWeek = FIRST_DAY_SUNDAY;

    public int textColor = Color.parseColor("#333333");
    public int selectedTextColor = Color.WHITE;
    public int markTextColor = Color.WHITE;
    public float textSize;
    public boolean isVerticalCentered;

    public int circleColor = Color.parseColor("#DDDDDD");
    public float circleRadius;
    public float circleOffset;
    public int circleDirection = CIRCLE_DOWN;

    public CalendarConfig(Context context) {
        startMillis = DateUtils2.parse("1901-01-01").toDate().getTime();
        endMillis = DateUtils2.parse("2099-12-31").toDate().getTime();
        textSize = DateUtils2.dp2px(context, 15);
        circleRadius = DateUtils2.dp2px(context, 3);
    }
}
