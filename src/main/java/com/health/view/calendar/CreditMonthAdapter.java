/*
 * Builds the month pages of a ViewPager, one CreditMonthView per month from the registration month
 * through the current month. The constructor fixes the first month and the page count once, and
 * instantiateItem turns a page position back into a year and month. setData stores the range and
 * clicked day so that pages created later start with them, and it also pushes them into the pages
 * that already exist. monthViews is kept in step with the pager through instantiateItem and
 * destroyItem.
 */
package com.health.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;

/**
 * Pages of the credit calendar, one CreditMonthView per month from the registration month
 * (registTime, "yyyy-MM-dd" or a millisecond time) to the current month; 48 months up to now when
 * registTime is unreadable. The month views of the pages that exist are kept by position.
 */
public class CreditMonthAdapter extends PagerAdapter {

    /**
     * Fallback page count when registTime can't be read or lies after the current month.
     */
    private static final int DEFAULT_MONTH_COUNT = 48;

    private final Context context;
    private final CreditMonthView.MonthViewListener listener;
    /**
     * Keyed by pager position and holds only the pages currently instantiated.
     */
    private final SparseArray<CreditMonthView> monthViews = new SparseArray<>();
    private final int firstYear;
    private final int firstMonth;
    /**
     * Months are stored as year * 12 + zero-based month, so the count is an inclusive difference
     * of two such indices.
     */
    private final int monthCount;

    private String minDay;
    private String maxDay;
    private int clickYear = -1;
    private int clickMonth = -1;
    private int clickDay = -1;

    public CreditMonthAdapter(Context context, String registTime, CreditMonthView.MonthViewListener listener) {
        this.context = context;
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        // For example, March 2024 gives 2024 * 12 + 2 = 24290.
        int nowIndex = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        int startIndex = registIndex(registTime);
        if (startIndex < 0 || startIndex > nowIndex) {
            startIndex = nowIndex - DEFAULT_MONTH_COUNT + 1;
        }
        monthCount = nowIndex - startIndex + 1;
        firstYear = startIndex / 12;
        // Converts the zero-based remainder to a 1-based month.
        firstMonth = startIndex % 12 + 1;
    }

    /** year * 12 + month0 of registTime, or -1. */
    private static int registIndex(String registTime) {
        if (TextUtils.isEmpty(registTime)) {
            return -1;
        }
        String time = registTime.trim();
        // An all-digit string longer than eight characters is read as epoch milliseconds, while an
        // eight-digit "20230515" goes on to toKey.
        if (TextUtils.isDigitsOnly(time) && time.length() > 8) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Long.parseLong(time));
            return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        }
        int key = CreditMonthView.toKey(time);
        // For example, key 20230515 gives 2023 * 12 + 5 - 1. A key of 0 means unreadable and
        // returns -1.
        return key > 0 ? (key / 10000) * 12 + (key / 100 % 100) - 1 : -1;
    }

    /**
     * Already created pages are updated in place, because instantiateItem runs only for new pages.
     */
    public void setData(String minDay, String maxDay, int clickYear, int clickMonth, int clickDay) {
        this.minDay = minDay;
        this.maxDay = maxDay;
        this.clickYear = clickYear;
        this.clickMonth = clickMonth;
        this.clickDay = clickDay;
        for (int i = 0; i < monthViews.size(); i++) {
            monthViews.valueAt(i).setClickYearMonth(clickYear, clickMonth, clickDay, minDay, maxDay);
        }
    }

    public int getMonthCount() {
        return monthCount;
    }

    /**
     * Returns the live map, so it reflects pages as the pager creates and destroys them.
     */
    public SparseArray<CreditMonthView> getMonthViews() {
        return monthViews;
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // For example, with the first month November 2023, position 3 gives index 24289, which is
        // year 2024 and month 2 (February).
        int index = firstYear * 12 + firstMonth - 1 + position;
        CreditMonthView view = new CreditMonthView(context, index / 12, index % 12 + 1, listener);
        view.setClickYearMonth(clickYear, clickMonth, clickDay, minDay, maxDay);
        container.addView(view);
        monthViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Drops the page so setData stops updating a view that has been removed.
        monthViews.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view is itself the key object returned by instantiateItem.
        return view == object;
    }
}
