/*
 * Builds a header with two range tabs and a month label above a hidden CreditMonthCalendarView
 * that the label toggles. Tab clicks, and the month and day callbacks coming back from the
 * calendar, write the chosen filter into the shared CalendarBean. refreshHeader then recolors the
 * tabs and relabels the month text from that bean. Each final choice goes to
 * OnPaCalendarClickListener with a filter type, plus a formatted date for a single day. setDate
 * must be called to give the view a bean; without one, the header falls back to the year tab and a
 * default label.
 */
package com.health.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.health.bean.CreditHistoryHeadBean;

import java.util.Locale;

/**
 * The date filter of the credit history: two range tabs (last 30 days, last year) and a month
 * label that opens a month calendar to pick a single day. A choice is reported as a filter type
 * (1 = 30 days, 2 = a year, 3 = one day, with the day as "yyyy-MM-dd").
 */
public class PaCreditCalendarView extends LinearLayout implements CreditMonthCalendarView.OnMonthChangeListener {
    public static final int TYPE_30_DAYS = 1;
    public static final int TYPE_365_DAYS = 2;
    public static final int TYPE_DAY = 3;

    public interface OnPaCalendarClickListener {
        /**
         * @param type    the filter type
         * @param dateStr the picked day for TYPE_DAY, else null
         */
        void onDateClick(int type, @Nullable String dateStr);

        /** the calendar was opened */
        void onCalendarClick();
    }

    private static final int SELECTED_COLOR = Color.parseColor("#FF6F00");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final TextView tab30Days;
    private final TextView tab365Days;
    private final TextView monthText;
    private final CreditMonthCalendarView calendarView;
    /**
     * Caller-owned state: netType, curIndex and showMoth are written here so they survive when the
     * view is bound again.
     */
    private CreditHistoryHeadBean.CalendarBean calendarBean;
    private OnPaCalendarClickListener listener;

    public PaCreditCalendarView(Context context) {
        this(context, null);
    }

    public PaCreditCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        header.setPadding(padding, padding, padding, padding);
        tab30Days = createLabel(context, "近30天");
        tab365Days = createLabel(context, "近一年");
        monthText = createLabel(context, "");
        monthText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        header.addView(tab30Days, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams secondTab = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondTab.leftMargin = dp(20);
        header.addView(tab365Days, secondTab);
        // Weight 1 gives the label all remaining width, and its END gravity pushes the text to the
        // right edge.
        header.addView(monthText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        calendarView = new CreditMonthCalendarView(context);
        calendarView.setVisibility(GONE);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tab30Days.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRange(TYPE_30_DAYS);
            }
        });
        tab365Days.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRange(TYPE_365_DAYS);
            }
        });
        monthText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the calendar. Only opening it notifies the listener; closing it does
                // not.
                if (calendarView.getVisibility() == VISIBLE) {
                    collapse();
                } else {
                    calendarView.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onCalendarClick();
                    }
                }
            }
        });
    }

    private TextView createLabel(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(NORMAL_COLOR);
        return textView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param currentDate  today, the last day the calendar offers
     * @param min30        first day of the 30-day range
     * @param max30        last day of the 30-day range
     * @param min365       first day of the year range
     * @param max365       last day of the year range
     * @param calendarBean the state of the filter, kept across binds
     */
    public void setDate(String currentDate, String min30, String max30, String min365, String max365,
                        CreditHistoryHeadBean.CalendarBean calendarBean) {
        this.calendarBean = calendarBean;
        // Passes this view as the calendar's month and day callback, and stores the bean before
        // refreshHeader reads it.
        calendarView.setDate(currentDate, min30, max30, min365, max365, calendarBean, this);
        refreshHeader();
    }

    public void setOnPaCalendarClickListener(OnPaCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the month calendar.
     */
    public void collapse() {
        calendarView.setVisibility(GONE);
    }

    /**
     * Updates the calendar's range first, then records the type, closes the calendar and recolors
     * the header. The listener is told last, with a null date.
     */
    private void selectRange(int type) {
        calendarView.setMaxMinDay(type);
        if (calendarBean != null) {
            calendarBean.netType = type;
        }
        collapse();
        refreshHeader();
        if (listener != null) {
            listener.onDateClick(type, null);
        }
    }

    private void refreshHeader() {
        // With no bean, the year tab shows as selected.
        int type = calendarBean == null ? TYPE_365_DAYS : calendarBean.netType;
        tab30Days.setTextColor(type == TYPE_30_DAYS ? SELECTED_COLOR : NORMAL_COLOR);
        tab365Days.setTextColor(type == TYPE_365_DAYS ? SELECTED_COLOR : NORMAL_COLOR);
        String month = calendarBean == null ? null : calendarBean.showMoth;
        // An empty or missing showMoth falls back to the fixed default label.
        monthText.setText(month == null || month.length() == 0 ? "日历" : month);
        monthText.setTextColor(type == TYPE_DAY ? SELECTED_COLOR : NORMAL_COLOR);
    }

    @Override
    public void onMonthSelected(int year, int month) {
        // Remembers the pager page and the month label but leaves netType unchanged, so the tab
        // colors stay as they were.
        if (calendarBean != null) {
            calendarBean.curIndex = calendarView.getCurrentItem();
            calendarBean.showMoth = String.format(Locale.CHINA, "%d年%d月", year, month);
        }
        refreshHeader();
    }

    @Override
    public void onDaySelected(int year, int month, int day) {
        if (calendarBean != null) {
            calendarBean.netType = TYPE_DAY;
            calendarBean.showMoth = String.format(Locale.CHINA, "%d年%d月%d日", year, month, day);
        }
        refreshHeader();
        if (listener != null) {
            // For example, (2024, 3, 5) is reported as "2024-03-05", while the label reads
            // "2024年3月5日".
            listener.onDateClick(TYPE_DAY, String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day));
        }
    }
}
