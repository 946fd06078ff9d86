/*
 * Month calendar widget built on BaseCalendar. It supplies a MonthPagerAdapter, month arithmetic
 * and a selection hook, and it receives the taps from its month views. A tapped date that
 * isInCurrentMonth accepts is selected in place, with 0, -1 or 1 according to whether the tap came
 * through onDateSelected, onPreviousMonth or onNextMonth. Any other date makes the calendar jump
 * to that date's month. Only the second constructor creates the ValueAnimator and the offset
 * listener; the attribute constructor leaves both null.
 */
package com.cylevo.date.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylevo.date.adapter.CalendarPagerAdapter;
import com.cylevo.date.adapter.MonthPagerAdapter;
import com.cylevo.date.entity.NDate;
import com.cylevo.date.listener.CalendarNavigationListener;
import com.cylevo.date.listener.OnMonthSelectListener;
import com.cylevo.date.listener.OnOffsetChangeListener;
import com.cylevo.date.utils.CalendarConfig;
import com.cylevo.date.utils.DateUtils2;

import org.joda.time.LocalDate;

/**
 * 月日历视图封装
 */
public class MonthCalendar extends BaseCalendar implements ValueAnimator.AnimatorUpdateListener,
        CalendarNavigationListener {

    protected ValueAnimator animator;
    private OnOffsetChangeListener offsetListener;
    private OnMonthSelectListener monthSelectListener;

    public MonthCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * animationDuration is passed to ValueAnimator.setDuration, so it is in milliseconds. The
     * update listener is this object's onAnimationUpdate.
     */
    public MonthCalendar(Context context, CalendarConfig config, int animationDuration, OnOffsetChangeListener onOffsetListener) {
        super(context, config);
        this.offsetListener = onOffsetListener;

        this.animator = new ValueAnimator();
        animator.setDuration(animationDuration);
        animator.addUpdateListener(this);
    }

    @Override
    protected CalendarPagerAdapter createAdapter(Context context, CalendarConfig calendarConfig, LocalDate currentCalendarDate) {
        return new MonthPagerAdapter(context, calendarConfig, currentCalendarDate, this);
    }

    @Override
    protected void notifyDateSelected(NDate selectedDate, boolean isClickOnDisableDate) {
        // Nothing is reported until setOnMonthSelectListener has been called. The disabled-date
        // flag is forwarded unchanged as the listener's second argument.
        if (monthSelectListener != null) {
            monthSelectListener.onMonthSelected(selectedDate, isClickOnDisableDate);
        }
    }

    @Override
    protected int monthsBetween(LocalDate startDate, LocalDate endDate, int firstDayOfWeek) {
        return DateUtils2.monthsBetween(startDate, endDate);
    }

    @Override
    protected LocalDate addMonths(LocalDate currentDate, int months) {
        return currentDate.plusMonths(months);
    }

    @Override
    protected LocalDate previousMonth(LocalDate currentDate) {
        return currentDate.plusMonths(-1);
    }

    @Override
    protected LocalDate nextMonth(LocalDate currentDate) {
        return currentDate.plusMonths(1);
    }

    //成员变量赋值
    public void setOnMonthSelectListener(OnMonthSelectListener listener) {
        monthSelectListener = listener;
    }

    //获取月日历的偏移值
    public int getMonthCalendarOffset() {
        // Returns 0 while no calendar view is attached.
        if (calendarView != null) {
            return calendarView.getMonthCalendarOffset();
        }
        return 0;
    }

    //计算实际滑动的距离
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must be given float values, or this cast fails. Each value is an absolute Y
        // position; only its difference from the current Y is applied and reported, negated and
        // truncated to int. Example: moving from Y 100 to 80 gives deltaY -20 and an offset of 20.
        float value = (Float) animation.getAnimatedValue();
        float deltaY = value - getY();
        setY(getY() + deltaY);
        if (offsetListener != null) {
            offsetListener.onOffsetChanged((int) -deltaY);
        }
    }

    //同月点击"月日期"
    @Override
    public void onDateSelected(LocalDate localDate) {
        if (isInCurrentMonth(localDate)) {
            selectDate(localDate, 0);
        } else {
            //跳转到目标日期所在的月份，显示目标日期
            jumpToDate(localDate);
        }
    }

    //上月点击"月日期"
    @Override
    public void onPreviousMonth(LocalDate localDate) {
        if (isInCurrentMonth(localDate)) {
            selectDate(localDate, -1);
        } else {
            //跳转到目标日期所在的月份，显示目标日期
            jumpToDate(localDate);
        }
    }

    //下月点击"月日期"
    @Override
    public void onNextMonth(LocalDate localDate) {
        if (isInCurrentMonth(localDate)) {
            selectDate(localDate, 1);
        } else {
            //跳转到目标日期所在的月份，显示目标日期
            jumpToDate(localDate);
        }
    }
}
