/*
 * Shows three wheels: a day among the last 180 days with today first, an hour, and a minute. On
 * submit it joins the chosen values into one string for an OnTimeSelectListener: date,
 * dateSeparator, hour, timeSeparator, minute, such as a yyyy.MM.dd date, a space, then 09:05.
 * Builder collects the context, title and listener, and build fills in the separators before
 * calling the private constructor. The constructor inflates the layout, wires both buttons, then
 * runs initData, initWheels and onTimeSelect in that order, since each step reads what the one
 * before it filled. onTimeSelect parses a string of the same shape back into wheel positions.
 */
package com.health.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.lib.WheelView;
import com.cylevo.util.DateUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Calendar;

@Instrumented
public class DateTimePickerView extends com.bigkoo.pickerview.view.BasePickerView implements View.OnClickListener {
    private WheelView dayWheel;

    private WheelView hourWheel;

    private WheelView minuteWheel;

    /**
     * Index 0 holds the label 今天 instead of a date, and index i holds the date i days back as
     * yyyy.MM.dd, so the oldest entry, index 179, is 179 days ago.
     */
    private ArrayList<String> dayList;

    /**
     * Zero-padded strings "00" to "23", so a wheel index equals the hour.
     */
    private ArrayList<String> hourList;

    /**
     * Zero-padded strings "00" to "59", so a wheel index equals the minute.
     */
    private ArrayList<String> minuteList;

    private View btnSubmit, btnCancel;

    private OnTimeSelectListener listener;

    /**
     * Today's date as yyyy.MM.dd, set by initData; onClick and onTimeSelect use it to swap between
     * that date and the 今天 label.
     */
    private String todayDate;

    /**
     * Written between date and hour in the output and used to split input. build defaults it to a
     * space, and timeSeparator to a colon.
     */
    private String dateSeparator;

    private String timeSeparator;

    private String title;

    private DateTimePickerView(@NonNull Builder builder) {
        super(builder.context);

        dateSeparator = builder.dateSeparator;
        timeSeparator = builder.timeSeparator;

        title = builder.title;
        this.listener = builder.listener;

        // 初始化
        LayoutInflater.from(builder.context).inflate(R.layout.pickerview_options_left_right_half, contentContainer);
        btnSubmit = findViewById(R.id.btnSubmit);
        // onClick checks only for "cancel"; any other tag, here "submit", takes the submit path.
        btnSubmit.setTag("submit");
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(TextUtils.isEmpty(title) ? "选择时间" : title);

        // initWheels builds its adapters from the lists made by initData, and onTimeSelect needs
        // todayDate and the lists, so it must come last. A null or empty selectedTime leaves all
        // wheels on index 0.
        initData();
        initWheels();
        onTimeSelect(builder.selectedTime);
    }

    private void initData() {
        dayList = new ArrayList<>();
        for (int i = 0; i < 180; i++) {
            // A fresh Calendar on each pass keeps the offset relative to now: for i = 3 it
            // subtracts 3 days. A shared instance would land 1+2+3 = 6 days back.
            Calendar c = Calendar.getInstance();
            String data = "";
            if (i > 0) {
                c.add(Calendar.DATE, -i);
                data = DateUtil.formatDate(c.getTime(), "yyyy.MM.dd");
            } else {
                // Only the i == 0 pass sets todayDate, so today's date is kept even though the
                // list shows the label.
                todayDate = DateUtil.formatDate(c.getTime(), "yyyy.MM.dd");
                data = "今天";
            }
            dayList.add(data);
        }

        hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String hour = "";
            // Pads single digits, so 7 becomes "07" and 12 stays "12". onTimeSelect looks up
            // parsed text with indexOf and needs this exact form.
            if (i < 10) {
                hour += "0";
            }
            hour += i;
            hourList.add(hour);
        }

        minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String minute = "";
            if (i < 10) {
                minute += "0";
            }
            minute += i;
            minuteList.add(minute);
        }
    }

    private void initWheels() {
        dayWheel = (WheelView) findViewById(R.id.options1);
        dayWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(dayList));
        dayWheel.setCyclic(false);
        // Until onTimeSelect moves them, the wheels show today, hour 00 and minute 00.
        dayWheel.setCurrentItem(0);

        hourWheel = (WheelView) findViewById(R.id.options2);
        hourWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(hourList));
        hourWheel.setCyclic(false);
        hourWheel.setCurrentItem(0);

        minuteWheel = (WheelView) findViewById(R.id.options3);
        minuteWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(minuteList));
        minuteWheel.setCurrentItem(0);
        minuteWheel.setCyclic(false);

        dayWheel.setTextSize(25);
        hourWheel.setTextSize(25);
        minuteWheel.setTextSize(25);
    }

    @Override
    public void onClick(View v) {
        // The click is handed to CrashTrail before the button is handled.
        CrashTrail.getInstance().onClickEventEnter(v, DateTimePickerView.class);
        String tagStr = (String) v.getTag();
        if (tagStr.equals("cancel")) {
            dismiss();
            return;
        } else {
            if (listener != null) {
                // Each wheel index points straight into the list given to its adapter, so get
                // returns the text shown.
                String date = dayList.get(dayWheel.getCurrentItem());
                String hour = hourList.get(hourWheel.getCurrentItem());
                String minute = minuteList.get(minuteWheel.getCurrentItem());

                StringBuilder sb = new StringBuilder();
                // The label is swapped back for todayDate so the listener always receives a date.
                // With the default separators, today at hour index 9 and minute index 5 gives
                // todayDate + " 09:05".
                if (TextUtils.equals(date, "今天")) {
                    date = todayDate;
                }
                sb.append(date)
                        .append(dateSeparator)
                        .append(hour)
                        .append(timeSeparator)
                        .append(minute);

                listener.onTimeSelect(sb.toString());
            }
            // dismiss() runs on submit whether or not a listener is set.
            dismiss();
        }
    }

    /**
     * Presets the wheels from a string in the listener's output format. String.split treats both
     * separators as regular expressions, so a separator such as "." would not split literally.
     * indexOf gives -1 for a day older than 180 days. Today written as yyyy.MM.dd is first mapped
     * to "今天", the label it is stored as.
     */
    public void onTimeSelect(String selectedTime) {
        if (!TextUtils.isEmpty(selectedTime)) {
            String[] splits = selectedTime.split(dateSeparator);
            // The input must split into exactly two parts, date and time, or no wheel moves. The
            // time part must in turn split into exactly two parts, or only the day wheel is set.
            if (splits.length == 2) {
                String day = TextUtils.equals(splits[0], todayDate) ? "今天" : splits[0];
                int index1 = dayList.indexOf(day);
                dayWheel.setCurrentItem(index1);
                String[] it = splits[1].split(timeSeparator);
                if (it.length == 2) {
                    int index2 = hourList.indexOf(it[0]);
                    int index3 = minuteList.indexOf(it[1]);
                    hourWheel.setCurrentItem(index2);
                    minuteWheel.setCurrentItem(index3);
                }
            }
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private Context context;

        private String selectedTime;

        private String dateSeparator;

        private String timeSeparator;

        private String title;

        private OnTimeSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(OnTimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public DateTimePickerView build() {
            // An unset separator becomes a space between date and hour, or a colon between hour
            // and minute.
            if (dateSeparator == null) {
                dateSeparator = " ";
            }
            if (timeSeparator == null) {
                timeSeparator = ":";
            }
            return new DateTimePickerView(this);
        }
    }
}
