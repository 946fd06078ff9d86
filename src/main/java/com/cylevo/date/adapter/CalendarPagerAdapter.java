/*
 * Supplies one month-calendar view per ViewPager page, covering the range between the configured
 * start and end dates. The constructor converts the config's start and end millis to dates. It
 * then asks the subclass's monthsBetween for both the page count and the page that holds the
 * selected date. instantiateItem passes each position, with that selected page and date, to the
 * subclass's createCalendarView, which works out the page's month from its distance to the
 * selected page. The view object itself serves as the page key, so destroyItem can remove exactly
 * what instantiateItem added.
 */
package com.cylevo.date.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cylevo.date.utils.CalendarConfig;
import com.cylevo.date.view.BaseCalendarView;

import org.joda.time.LocalDate;

/**
 * 日历View的分页适配器
 */
public abstract class CalendarPagerAdapter extends PagerAdapter {

    protected CalendarConfig calendarConfig;
    protected Context context;

    protected int pageCount; //支持滚动的月数总量
    protected int selectedPage; //初始选中的月数位置
    protected LocalDate selectedDate;

    public CalendarPagerAdapter(Context context, CalendarConfig calendarConfig,
                                LocalDate selectedDate) {
        this.context = context;
        this.calendarConfig = calendarConfig;
        this.selectedDate = selectedDate;

        // The count includes both ends: if monthsBetween gives 2 from start to end, there are 3
        // pages, indexed 0 to 2.
        LocalDate startDate = new LocalDate(calendarConfig.startMillis);
        LocalDate endDate = new LocalDate(calendarConfig.endMillis);

        //支持滚动的月数总量
        this.pageCount = monthsBetween(startDate, endDate, calendarConfig.firstDayOfWeek) + 1;
        //初始选中的月数位置
        this.selectedPage = monthsBetween(startDate, this.selectedDate, calendarConfig.firstDayOfWeek);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //创建对应的月日历view对象
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        BaseCalendarView view = createCalendarView(context,
                calendarConfig.firstDayOfWeek, selectedDate, selectedPage, position);
        view.setTag(position);
        container.addView(view);

        return view;
    }

    /**
     * Used for both the page count and the selected page, so the selected page only falls within 0
     * to pageCount - 1 when selectedDate lies inside the configured range.
     */
    protected abstract int monthsBetween(LocalDate startDate, LocalDate endDate, int firstDayOfWeek);

    public int getSelectedPage() {
        return selectedPage;
    }

    //创建对应的月日历view对象
    protected abstract BaseCalendarView createCalendarView(Context context, int firstDayOfWeek,
                                                           LocalDate selectedDate, int selectedPage,
                                                           int position);

}
