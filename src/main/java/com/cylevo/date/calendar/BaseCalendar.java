/*
 * Shows a range of months as pager pages and keeps one selected date inside that range.
 * Construction reads the week start, builds the painter and calls setRange, which clamps the
 * selected date, makes a new adapter through createAdapter and moves to its page. After each page
 * change, updateCalendarView finds the page on screen and marks the selected date on it;
 * selectDate and jumpToDate change the date and rely on that path. Dates outside the range are
 * reported through notifyDateSelected with the disabled flag and leave the selection unchanged.
 */
package com.cylevo.date.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylevo.date.R;
import com.cylevo.date.adapter.CalendarPagerAdapter;
import com.cylevo.date.entity.NDate;
import com.cylevo.date.painter.CalendarDayPainter;
import com.cylevo.date.painter.DayPainter;
import com.cylevo.date.utils.CalendarConfig;
import com.cylevo.date.utils.DateUtils2;
import com.cylevo.date.view.BaseCalendarView;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A calendar as pages (one per month, from the config's start date to its end date), drawn by a
 * DayPainter. Dates outside the range are disabled.
 */
public abstract class BaseCalendar extends ViewPager {

    /**
     * Shared with the painter and the adapter; setRange writes the current range back into it.
     */
    protected CalendarConfig calendarConfig;
    protected DayPainter painter;
    protected LocalDate startDate;
    protected LocalDate endDate;
    /**
     * Kept within startDate and endDate by setRange; on first use it starts as today, clamped.
     */
    protected LocalDate selectedDate;
    /** The page shown now (null before the first page is laid out). */
    protected BaseCalendarView calendarView;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        CalendarConfig config = new CalendarConfig(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // The XML attribute sets the week start, defaulting to Sunday (300).
        config.firstDayOfWeek = typedArray.getInt(R.styleable.NCalendar_firstDayOfWeek, CalendarConfig.FIRST_DAY_SUNDAY);
        typedArray.recycle();
        init(config);
    }

    public BaseCalendar(Context context, CalendarConfig config) {
        super(context);
        init(config);
    }

    private void init(CalendarConfig config) {
        calendarConfig = config;
        painter = new CalendarDayPainter(config, getContext());
        // The update is posted so the page is looked up after the pager has settled on it.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateCalendarView();
                    }
                });
            }
        });
        // Unless changed, the config range runs from 1901-01-01 to 2099-12-31.
        setRange(new LocalDate(config.startMillis), new LocalDate(config.endMillis));
    }

    private void setRange(LocalDate start, LocalDate end) {
        startDate = start;
        endDate = end;
        calendarConfig.startMillis = start.toDate().getTime();
        calendarConfig.endMillis = end.toDate().getTime();
        // With the range 2020-01-01 to 2020-12-31 and nothing selected on 2021-03-05, the
        // selection becomes 2020-12-31.
        LocalDate date = selectedDate != null ? selectedDate : new LocalDate();
        if (date.isBefore(start)) {
            date = start;
        } else if (date.isAfter(end)) {
            date = end;
        }
        selectedDate = date;
        // A new adapter replaces all pages each time the range changes, and the jump to the
        // selected page is not animated.
        CalendarPagerAdapter adapter = createAdapter(getContext(), calendarConfig, selectedDate);
        setAdapter(adapter);
        setCurrentItem(adapter.getSelectedPage(), false);
        // The current page may not be laid out until later, so the date is marked in a posted
        // step.
        post(new Runnable() {
            @Override
            public void run() {
                updateCalendarView();
            }
        });
    }

    private void updateCalendarView() {
        // Pages are found by a tag equal to their position; when none matches, calendarView keeps
        // the page it had.
        View view = findViewWithTag(getCurrentItem());
        if (view instanceof BaseCalendarView) {
            calendarView = (BaseCalendarView) view;
            // The second argument tells whether the date lies in the page's own month.
            calendarView.setSelectDate(selectedDate, calendarView.isInInitialMonth(selectedDate));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A page sets its own height (5 or 6 rows); a calendar that is not given a height takes it.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            // Only the first child is measured, and with an unbounded height it reports the rows
            // it needs.
            View child = getChildAt(0);
            child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The dates that can be picked, as "yyyy-MM-dd"; pages run from the start month to the end month. */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        // LocalDate.parse expects ISO dates; a bad string throws before setRange, so the range
        // stays as it was.
        setRange(DateUtils2.parse(startFormatDate), DateUtils2.parse(endFormatDate));
    }

    /** The marked dates ("yyyy-MM-dd"). */
    public void setPointList(List<String> formatDateList) {
        List<LocalDate> dates = new ArrayList<>();
        // A null list clears all marks.
        if (formatDateList != null) {
            for (String date : formatDateList) {
                dates.add(DateUtils2.parse(date));
            }
        }
        painter.setMarkedDates(dates);
        // Pages already attached redraw so they show the new marks.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public DayPainter getPainter() {
        return painter;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    /** The date is in the month of the page shown now. */
    protected boolean isInCurrentMonth(LocalDate date) {
        return calendarView != null && calendarView.isInInitialMonth(date);
    }

    private boolean isDisabled(LocalDate date) {
        // Both ends are inclusive, so startDate and endDate themselves can be picked.
        return date.isBefore(startDate) || date.isAfter(endDate);
    }

    /** Selects the date on the page offset pages from the one shown now (-1, 0 or 1). */
    protected void selectDate(LocalDate date, int offset) {
        if (isDisabled(date)) {
            // The date is reported with the disabled flag set, and the selection stays as it was.
            notifyDateSelected(new NDate(date), true);
            return;
        }
        selectedDate = date;
        if (offset != 0) {
            // Moving the page fires onPageSelected, whose posted update marks selectedDate on the
            // new page.
            setCurrentItem(getCurrentItem() + offset);
        } else if (calendarView != null) {
            calendarView.setSelectDate(date, true);
        }
        notifyDateSelected(new NDate(date), false);
    }

    /** Shows the month of the date and selects it. */
    public void jumpToDate(LocalDate date) {
        if (isDisabled(date)) {
            notifyDateSelected(new NDate(date), true);
            return;
        }
        selectedDate = date;
        // The page index is the monthsBetween count from startDate, so page 0 must hold the start
        // month.
        int page = monthsBetween(startDate, date, calendarConfig.firstDayOfWeek);
        if (page == getCurrentItem()) {
            // On the same page no page-change event comes, so the mark is applied directly.
            updateCalendarView();
        } else {
            setCurrentItem(page);
        }
        notifyDateSelected(new NDate(date), false);
    }

    /**
     * The adapter's getSelectedPage must name the page that holds currentCalendarDate.
     */
    protected abstract CalendarPagerAdapter createAdapter(Context context, CalendarConfig calendarConfig, LocalDate currentCalendarDate);

    protected abstract void notifyDateSelected(NDate selectedDate, boolean isClickOnDisableDate);

    protected abstract int monthsBetween(LocalDate startDate, LocalDate endDate, int firstDayOfWeek);

    protected abstract LocalDate addMonths(LocalDate currentDate, int months);

    protected abstract LocalDate previousMonth(LocalDate currentDate);

    protected abstract LocalDate nextMonth(LocalDate currentDate);
}
