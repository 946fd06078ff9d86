/*
 * Pages through months with CreditMonthAdapter while keeping one selected day and a minDay/maxDay
 * range. It pushes both into the month pages through setClickYearMonth. setDate must run first: it
 * stores two preset ranges, restores state from an optional CalendarBean, builds the adapter and
 * attaches the page listener. applyNetType chooses the range, and day taps, including taps on days
 * from adjacent months, update the selection and may scroll the pager. Page changes and day taps
 * are reported to OnMonthChangeListener.
 */
package com.health.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.health.bean.CreditHistoryHeadBean;

public class CreditMonthCalendarView extends ViewPager {

    /**
     * This stays null until setDate runs, and the page and day listeners dereference it.
     */
    private com.health.view.calendar.CreditMonthAdapter adapter;
    /**
     * A value of -1 means no day is selected. applyNetType types 1 and 2 reset all three fields to
     * it.
     */
    private int clickYear = -1;
    private int clickMonth = -1;
    private int clickDay = -1;
    /**
     * This is the range handed to every month page. Type 3 sets both to empty strings.
     */
    private String minDay, maxDay;

    /**
     * These are the preset ranges for types 1 and 2, stored by setDate.
     */
    private String typeOneMin;
    private String typeOneMax;
    private String typeTwoMin;
    private String typeTwoMax;
    /**
     * applyNetType writes the selection and range back into this bean, so whoever holds it sees
     * the current state. setDate reads its values again on the next call.
     */
    private CreditHistoryHeadBean.CalendarBean calendarBean;

    private OnMonthChangeListener listener;

    public CreditMonthCalendarView(Context context) {
        this(context, null);
    }

    public CreditMonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // setDate adds this listener again, so the view can be detached and then reconfigured.
        if (pageChangeListener != null) {
            removeOnPageChangeListener(pageChangeListener);
        }
    }

    public int getMonthCount() {
        if (adapter != null) {
            return adapter.getMonthCount();
        }
        // The value 48 stands in until setDate has created the adapter.
        return 48;
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // The page is looked up by getCurrentItem rather than by i. It may not be cached in
            // the SparseArray yet, hence the null check.
            CreditMonthView view = adapter.getMonthViews().get(getCurrentItem());
            if (view != null) {
                view.setClickYearMonth(clickYear, clickMonth, clickDay, minDay, maxDay);
                if (listener != null) {
                    listener.onMonthSelected(view.getThisYear(), view.getThisMoth());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private CreditMonthView.MonthViewListener monthViewListener = new CreditMonthView.MonthViewListener() {
        @Override
        public void onDayClick(int year, int month, int day) {
            clickYear = year;
            clickMonth = month;
            clickDay = day;
            // A day tap switches to type 3, which clears the range but keeps the tapped day as the
            // selection.
            applyNetType(3);

            if (listener != null) {
                listener.onDaySelected(clickYear, clickMonth, clickDay);
            }
        }

        @Override
        public void onPrevMonthDayClick(int year, int month, int day) {
            // A tapped day belongs to the previous month. On the first page only that page is
            // refreshed. Otherwise the previous page receives the selection before the pager
            // animates to it.
            onDayClick(year, month, day);
            int cur = getCurrentItem();
            if (cur == 0) {
                CreditMonthView monthView = adapter.getMonthViews().get(cur);
                if (monthView != null) {
                    monthView.setClickYearMonth(clickYear, clickMonth, clickDay, minDay,maxDay);
                }
            } else {
                SparseArray<CreditMonthView> viewSparseArray = adapter.getMonthViews();
                CreditMonthView pre = viewSparseArray.get(cur - 1);
                if (pre != null) {
                    pre.setClickYearMonth(clickYear, clickMonth, clickDay, minDay,maxDay);
                }
                setCurrentItem(cur - 1, true);
            }
        }

        @Override
        public void onNextMonthDayClick(int year, int month, int day) {
            onDayClick(year, month, day);
            // A tapped day belongs to the next month. With 48 months and page 47 showing, cur is
            // 48, which is at least 48, so the current page is refreshed instead of scrolling.
            int cur = getCurrentItem() + 1;
            int nextMonthCount = getMonthCount();
            if (cur >= nextMonthCount) {
                CreditMonthView monthView = adapter.getMonthViews().get(getCurrentItem());
                if (monthView != null) {
                    monthView.setClickYearMonth(year, month, day, minDay, maxDay);
                }
            } else {
                CreditMonthView monthView = adapter.getMonthViews().get(getCurrentItem() + 1);
                if (monthView != null) {
                    monthView.setClickYearMonth(year, month, day, minDay,maxDay);
                }
                setCurrentItem(getCurrentItem() + 1, true);
            }

        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            View view = getChildAt(0);
            // The first child is measured with an unspecified height to get its natural height.
            // The pager is then forced to exactly that height, or to 0 when it has no children.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();

        }
        //重新定义高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Stores the preset ranges, bean and listener, and builds a fresh adapter. It also restores
     * the selection, range, type and page index from the bean when one is given.
     */
    public void setDate(String registTime, String minDay1, String maxDay1, String minDay2, String maxDay2, CreditHistoryHeadBean.CalendarBean calendarBean, OnMonthChangeListener listener) {
        this.typeOneMin = minDay1;
        this.typeOneMax = maxDay1;
        this.typeTwoMin = minDay2;
        this.typeTwoMax = maxDay2;
        this.calendarBean = calendarBean;
        this.listener = listener;
        adapter = new com.health.view.calendar.CreditMonthAdapter(getContext(), registTime, monthViewListener);
        // Without a bean, type 2 is applied, so the second preset range is used and nothing is
        // selected.
        int netType = 2;
        if (this.calendarBean != null) {
            clickYear = this.calendarBean.clickYear;
            clickMonth = this.calendarBean.clickMonth;
            clickDay = this.calendarBean.clickDay;
            minDay = this.calendarBean.minDay;
            maxDay = this.calendarBean.maxDay;
            netType = this.calendarBean.netType;
        }

        // Here && binds tighter than ||. A type is applied when there is no bean, or when the
        // bean's type is not 3 and its range is incomplete. A bean of type 1 with an empty minDay
        // loads preset 1 and clears the selection. A bean of type 3, or one with both bounds set,
        // keeps its restored values.
        if (this.calendarBean == null || this.calendarBean.netType != 3 && (TextUtils.isEmpty(minDay) || TextUtils.isEmpty(maxDay))) {
            applyNetType(netType);
        }

        // The state is given to the adapter before setAdapter so that pages created on attach
        // already draw it.
        adapter.setData(minDay, maxDay, clickYear, clickMonth, clickDay);

        // Removing first keeps repeated setDate calls from registering the listener twice.
        removeOnPageChangeListener(pageChangeListener);
        addOnPageChangeListener(pageChangeListener);
        setAdapter(adapter);
        if (calendarBean != null) {
            setCurrentItem(calendarBean.curIndex, false);
        }
    }

    /**
     * Applies a range type and refreshes the current page and every cached page. It then jumps to
     * the middle month, for example page 24 of 48.
     */
    public void setMaxMinDay(int netType) {
        applyNetType(netType);
        // 重新设置下该月的minday和maxday
        if (adapter != null) {
            SparseArray<CreditMonthView> viewSparseArray = adapter.getMonthViews();
            CreditMonthView cm = viewSparseArray.get(getCurrentItem());
            if (cm != null) cm.setClickYearMonth(clickYear, clickMonth, clickDay, minDay, maxDay);
            for (int i=0;i<viewSparseArray.size();i++){
                CreditMonthView monthView = viewSparseArray.valueAt(i);
                if (monthView!=null){
                    monthView.setClickYearMonth(clickYear, clickMonth, clickDay, minDay, maxDay);
                }
            }
        }
        setCurrentItem(getMonthCount() / 2, false);
    }

    /**
     * Type 3 clears only the range. Types 1 and 2 load a preset and clear the selection. Any other
     * value changes nothing, but the current values are still copied into the bean.
     */
    private void applyNetType(int netType) {
        if (netType == 3) {
            minDay = "";
            maxDay = "";
        } else if (netType == 1) {
            minDay = typeOneMin;
            maxDay = typeOneMax;
            clickYear = -1;
            clickMonth = -1;
            clickDay = -1;
        } else if (netType == 2) {
            minDay = typeTwoMin;
            maxDay = typeTwoMax;
            clickYear = -1;
            clickMonth = -1;
            clickDay = -1;
        }
        if (calendarBean != null) {
            calendarBean.clickYear = clickYear;
            calendarBean.clickMonth = clickMonth;
            calendarBean.clickDay = clickDay;
            calendarBean.minDay = minDay;
            calendarBean.maxDay = maxDay;
        }
    }

    /**
     * onMonthSelected reports the month of the page selected by paging, and onDaySelected reports
     * each day tap.
     */
    interface OnMonthChangeListener {
        void onMonthSelected(int year, int month);

        void onDaySelected(int year, int month, int day);
    }
}
