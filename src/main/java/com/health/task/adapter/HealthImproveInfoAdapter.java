/*
 * Backs a ViewPager form that collects sex, birthday, height and weight, or only height and weight
 * when the page count is 1. Each instantiateItem inflates fresh layouts, adds the one for its
 * position and wires its wheels or sex views into fields. Selections live in int fields that wheel
 * listeners and sex taps update and the get…Text methods read. The birthday wheels are chained
 * through the shared maxMonth and maxDay fields, so that no date after today can be chosen.
 * Returning POSITION_NONE makes notifyDataSetChanged rebuild every page from the saved selections.
 */
package com.health.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.health.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Calendar;
import java.util.Locale;

/**
 * 完善信息页面Pager适配器
 */
public class HealthImproveInfoAdapter extends PagerAdapter {


    /**
     * Both wheel pairs and the sex views are bound on every instantiation of their page, since each
     * call inflates a fresh layout.
     */
    private WheelView yearWheel, monthWheel, dayWheel;
    private WheelView heightWheel, weightWheel;
    private LinearLayout manLayout, womanLayout;
    private ImageView manImage, womanImage;

    /**
     * Kept as fields because each listener reads the picked value from whichever adapter is
     * current, and the month and day adapters are replaced whenever their range changes.
     */
    private NumericWheelAdapter yearAdapter, monthAdapter, dayAdapter;
    private Context context;

    /**
     * Defaults shown on first bind; each wheel index is the value minus its range start, so 1980
     * becomes index 80 on the year wheel.
     */
    private int selectedYear = 1980;
    private int selectedMonth = 6;
    private int selectedDay = 15;
    private int selectedHeight = 170;
    private int selectedWeight = 60;
    /**
     * Becomes 1 after a tap on the man layout and 2 after a tap on any other wired view; it starts
     * at 1 even if nothing is tapped.
     */
    private int selectedSex = 1;
    /**
     * Upper bounds for the month and day wheels, written by getYearPosition and updateMaxDay;
     * these must run before initMonthWheel and initDayWheel read them.
     */
    private int maxDay, maxMonth;
    /**
     * A count of 1 shows only the height and weight page; otherwise positions 0, 1 and 2 map to
     * sex, birthday and height/weight.
     */
    private int pageCount;

    public HealthImproveInfoAdapter(Context context, int count) {
        this.context = context;
        this.pageCount = count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // All three layouts are inflated with no parent on each call, and only the chosen one is
        // attached to the container below.
        View sexView = ViewGroup.inflate(this.context, R.layout.view_improve_info_sex, null);
        View birthdayView = ViewGroup.inflate(this.context, R.layout.view_improve_info_birthday, null);
        View heightWeightView = ViewGroup.inflate(this.context, R.layout.view_improve_info_height_weight, null);

        View view = null;
        if (pageCount == 1) {
            view = heightWeightView;
            heightWheel = heightWeightView.findViewById(R.id.improve_info_height);
            weightWheel = heightWeightView.findViewById(R.id.improve_info_weight);
            initHeightWeightWheels();
        } else {
            switch (position) {
                case 0: {
                    view = sexView;
                    // Fields and listeners are wired on every call, since the layout is new.
                    // Selections are kept in fields, so they outlive the page being destroyed.
                    manLayout = sexView.findViewById(R.id.lnl_improve_info_man);
                    womanLayout = sexView.findViewById(R.id.lnl_improve_info_woman);
                    manImage = sexView.findViewById(R.id.imv_improve_info_man);
                    womanImage = sexView.findViewById(R.id.imv_improve_info_woman);
                    manLayout.setOnClickListener(sexClickListener);
                    womanLayout.setOnClickListener(sexClickListener);
                    break;
                }
                case 1: {
                    view = birthdayView;
                    yearWheel = birthdayView.findViewById(R.id.improve_info_birthday_year);
                    monthWheel = birthdayView.findViewById(R.id.improve_info_birthday_month);
                    dayWheel = birthdayView.findViewById(R.id.improve_info_birthday_day);
                    initBirthdayWheels();
                    break;
                }
                case 2: {
                    view = heightWeightView;
                    heightWheel = heightWeightView.findViewById(R.id.improve_info_height);
                    weightWheel = heightWeightView.findViewById(R.id.improve_info_weight);
                    initHeightWeightWheels();
                    break;
                }
            }
        }

        // The returned view is also the page key: destroyItem removes this same object and
        // isViewFromObject matches it by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as changed makes notifyDataSetChanged destroy and re-instantiate all
        // pages, which rebinds the wheels to the current selections.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * getYearPosition sets maxMonth and updateMaxDay sets maxDay, so each must run before the
     * wheel that uses its bound.
     */
    private void initBirthdayWheels() {
        int year = getCurrentYear();
        initYearWheel(year);
        getYearPosition(selectedYear);
        initMonthWheel(maxMonth);
        updateMaxDay(selectedYear, selectedMonth);
        initDayWheel(maxDay);
    }

    private void initHeightWeightWheels() {
        initHeightWheel();
        initWeightWheel();
        heightWheel.setLabel("cm");
        weightWheel.setLabel("kg");
    }

    private void initYearWheel(int year) {
        // Years run from 1900 to the current year, so the index is year minus 1900.
        yearAdapter = new NumericWheelAdapter(1900, year);
        yearWheel.setAdapter(yearAdapter);
        yearWheel.setCyclic(false);
        yearWheel.setCurrentItem(selectedYear - 1900);
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Recomputes maxMonth for the new year, rebuilds the month wheel, clamps the month
                // and then rebuilds the day wheel; for example, if the current month is 5 and
                // month 9 was selected, picking the current year caps the month at 5.
                Integer year = (Integer) yearAdapter.getItem(index);
                selectedYear = year;
                getYearPosition(selectedYear);
                initMonthWheel(maxMonth);
                if (selectedMonth > maxMonth) {
                    selectedMonth = maxMonth;
                    // getMonthPosition is what refreshes maxDay for the clamped month before the
                    // day wheel is rebuilt.
                    getMonthPosition(maxMonth);
                } else {
                    getMonthPosition(selectedMonth);
                }
                initDayWheel(maxDay);
            }
        });
    }

    private void initMonthWheel(int month) {
        monthAdapter = new NumericWheelAdapter(1, month);
        monthWheel.setAdapter(monthAdapter);
        monthWheel.setCyclic(false);
        // Only the shown item is clamped here; selectedMonth itself is lowered by the year
        // listener.
        if (selectedMonth > month) {
            monthWheel.setCurrentItem(month - 1);
        } else {
            monthWheel.setCurrentItem(selectedMonth - 1);
        }
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Integer month = (Integer) monthAdapter.getItem(index);
                selectedMonth = month;
                // Called so that maxDay matches the new month before the day wheel is rebuilt.
                getMonthPosition(selectedMonth);
                initDayWheel(maxDay);
            }
        });
    }

    private void initDayWheel(int day) {
        dayAdapter = new NumericWheelAdapter(1, day);
        dayWheel.setAdapter(dayAdapter);
        dayWheel.setCyclic(false);
        // Keeps the day inside the new range: day 31 moved to a 30-day month becomes 30, shown at
        // index 29.
        if (selectedDay > day) {
            selectedDay = day;
            dayWheel.setCurrentItem(day - 1);
        } else {
            dayWheel.setCurrentItem(selectedDay - 1);
        }
        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Integer day = (Integer) dayAdapter.getItem(index);
                selectedDay = day;
            }
        });
    }

    private void initHeightWheel() {
        // Heights run from 80 to 300 cm, so the default 170 sits at index 90; the adapter is final
        // so the listener can read it.
        final NumericWheelAdapter heightAdapter = new NumericWheelAdapter(80, 300);
        heightWheel.setAdapter(heightAdapter);
        heightWheel.setCyclic(false);
        heightWheel.setCurrentItem(selectedHeight - 80);
        heightWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Integer height = (Integer) heightAdapter.getItem(index);
                selectedHeight = height;
            }
        });
    }

    private void initWeightWheel() {
        // Weights run from 30 to 250 kg, so the default 60 sits at index 30.
        final NumericWheelAdapter weightAdapter = new NumericWheelAdapter(30, 250);
        weightWheel.setAdapter(weightAdapter);
        weightWheel.setCyclic(false);
        weightWheel.setCurrentItem(selectedWeight - 30);
        weightWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Integer weight = (Integer) weightAdapter.getItem(index);
                selectedWeight = weight;
            }
        });
    }

    View.OnClickListener sexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HealthImproveInfoAdapter.class);
            // Any tapped view other than the man layout is treated as the woman choice; both
            // images are swapped to show the selection.
            if (v.getId() == R.id.lnl_improve_info_man) {
                manImage.setImageResource(R.drawable.ic_health_improve_info_man);
                womanImage.setImageResource(R.drawable.ic_health_improve_info_woman_unselect);
                selectedSex = 1;
            } else {
                manImage.setImageResource(R.drawable.ic_health_improve_info_man_unselect);
                womanImage.setImageResource(R.drawable.ic_health_improve_info_woman);
                selectedSex = 2;
            }
        }
    };

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sets maxMonth to the current month for the current year and to 12 otherwise, then counts
     * back from the current year: the current year gives 0 and two years earlier gives 2.
     */
    public int getYearPosition(int year) {
        int index = 0;
        if (year == getCurrentYear()) {
            maxMonth = getCurrentMonth();
        } else {
            maxMonth = 12;
        }
        for (int i = getCurrentYear(); i > 1900; i--) {
            if (i == year) {
                return index;
            }
            index++;
        }
        return index;
    }

    public int getMonthPosition(int month) {
        int index = 0;
        updateMaxDay(selectedYear, month);
        // Returns month minus 1 for months below maxMonth; any other month returns maxMonth minus
        // 1, e.g. 11 for month 12 when maxMonth is 12.
        for (int i = 1; i < maxMonth; i++) {
            if (month == i) {
                return index;
            }
            index++;
        }
        return index;
    }


    public void updateMaxDay(int year, int month) {
        // Gregorian rule: 2000 is a leap year, 1900 is not.
        boolean isLeap = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                maxDay = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                maxDay = 30;
                break;
            case 2:
                if (isLeap) {
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
                break;
        }
        // In the current month the last selectable day is today, so no future birthday can be
        // picked.
        if (year == getCurrentYear() && month == getCurrentMonth()) {
            maxDay = getCurrentDay();
        }
    }

    /**
     * Each wheel group exists only once its page has been instantiated; the members of a group are
     * bound together, so checking one of them is enough.
     */
    public void setTouchEnabled(boolean isEnable) {
        if (yearWheel != null) {
            yearWheel.setTouchFlg(isEnable);
            monthWheel.setTouchFlg(isEnable);
            dayWheel.setTouchFlg(isEnable);
        }
        if (heightWheel != null) {
            heightWheel.setTouchFlg(isEnable);
            weightWheel.setTouchFlg(isEnable);
        }
    }

    public String getHeightText() {
        return selectedHeight + "";
    }

    public String getWeightText() {
        return selectedWeight + "";
    }

    public String getBirthdayText() {
        // No zero padding is applied, so the defaults give "1980-6-15".
        return String.format(Locale.CHINA, "%d-%d-%d", selectedYear, selectedMonth, selectedDay);
    }

    public String getSexText() {
        // Returns "1" or "2", following the values set by the sex click listener.
        return selectedSex + "";
    }

}
