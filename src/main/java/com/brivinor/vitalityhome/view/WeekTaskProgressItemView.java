/*
 * One day cell of a weekly task strip: a weekday label sits above a date label whose text color
 * and background mark the task state. The four state setters restyle only the date label and can
 * be called in any order after construction. Each one replaces the color and background left by
 * the previous state.
 */
package com.brivinor.vitalityhome.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivinor.R;

public class WeekTaskProgressItemView extends LinearLayout {

    private Context context;
    private TextView weekText;
    private TextView weekDateText;

    public WeekTaskProgressItemView(Context context) {
        super(context);
        initView(context);
    }

    public WeekTaskProgressItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeekTaskProgressItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching the inflated layout to this view lets the two labels be found as its children.
        LayoutInflater.from(context).inflate(R.layout.view_week_task_progress_item, this, true);

        weekText = findViewById(R.id.tv_week);
        weekDateText = findViewById(R.id.tv_week_date);
    }

    public void setVitalityWeek(String week) {
        weekText.setText(week);
    }

    public void setVitalityWeekDate(String date) {
        weekDateText.setText(date);
    }

    public void setVitalityWeekTaskUncompleted() {
        // The uncompleted and completed states use white text, the ongoing state the primary
        // color, and the default state the muted limit color.
        weekDateText.setTextColor(Color.WHITE);
        weekDateText.setBackgroundResource(R.mipmap.jxtx_zrw_icon_wwc);
    }

    public void setVitalityWeekTaskOngoing() {
        weekDateText.setTextColor(context.getResources().getColor(R.color.primary));
        weekDateText.setBackgroundResource(R.mipmap.jxtx_zrw_icon_dt);
    }

    public void setVitalityWeekTaskCompleted() {
        weekDateText.setTextColor(Color.WHITE);
        // The completed state clears the date text. If the cell later moves to another state, it
        // shows no date until setVitalityWeekDate runs again.
        weekDateText.setText("");
        weekDateText.setBackgroundResource(R.mipmap.jxtx_zrw_icon_ywc);
    }

    public void setVitalityWeekTaskDefault() {
        weekDateText.setTextColor(context.getResources().getColor(R.color.product_limit_text_color));
        weekDateText.setBackgroundResource(R.mipmap.jxtx_zrw_icon_wks);
    }
}
