/*
 * Builds a BasePickerView dialog with two cyclic wheels, 24 hours and 60 minutes, each as
 * zero-padded two-digit strings. The Builder collects the context, separator, preset time and
 * listener, and build inflates the layout into the dialog's content container. show only opens the
 * dialog; refresh must be called for the preset time to move the wheels. Submit reports the chosen
 * time, and both buttons close the dialog.
 */
package com.pa.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.pa.health.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hour and minute wheel picker. The listener receives "HH" + separator + "mm" (e.g. "20:00"), and
 * setCurrentTime takes a time in the same form to preset the wheels.
 */
public class TimePickerView2 implements View.OnClickListener {

    public interface TimeSelectListener {
        void onTimeSelected(String time);
    }

    private final Picker picker;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final List<String> hours = new ArrayList<>();
    private final List<String> minutes = new ArrayList<>();
    private final String separator;
    private final String currentTime;
    private final TimeSelectListener listener;

    private TimePickerView2(Builder builder) {
        separator = builder.separator == null ? ":" : builder.separator;
        currentTime = builder.currentTime;
        listener = builder.listener;
        // Zero-padding makes each value's index equal its number ("07" sits at 7), and every
        // returned time has two digits on each side.
        for (int i = 0; i < 24; i++) {
            hours.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        picker = new Picker(builder.context);
        LayoutInflater.from(builder.context).inflate(R.layout.pickerview_numeric_options, picker.container());
        ((TextView) picker.findViewById(R.id.tvTitle)).setText("选择时间");
        picker.findViewById(R.id.btnSubmit).setOnClickListener(this);
        picker.findViewById(R.id.btnCancel).setOnClickListener(this);
        hourWheel = (WheelView) picker.findViewById(R.id.wheel_view_left);
        hourWheel.setAdapter(new ArrayWheelAdapter<>(hours));
        hourWheel.setCyclic(true);
        minuteWheel = (WheelView) picker.findViewById(R.id.wheel_view_right);
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(minutes));
        minuteWheel.setCyclic(true);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public TimePickerView2 show() {
        picker.show();
        return this;
    }

    /** Moves the wheels to the current time given to the builder (00:00 when it has none). */
    public TimePickerView2 refresh() {
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(currentTime)) {
            // Pattern.quote makes the separator match literally, so a separator such as "." or "|"
            // splits on that character rather than acting as a regex.
            String[] parts = currentTime.split(java.util.regex.Pattern.quote(separator));
            // Any input that does not split into exactly two parts leaves 00:00. An unpadded or
            // out-of-range value is not found, and indexOf's -1 is raised to 0: with separator
            // ":", the input "9:30" gives hour 00 and minute 30.
            if (parts.length == 2) {
                hour = Math.max(0, hours.indexOf(parts[0].trim()));
                minute = Math.max(0, minutes.indexOf(parts[1].trim()));
            }
        }
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
        return this;
    }

    public void dismiss() {
        picker.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The current items index directly into the lists, so hour 8 and minute 5 give "08:05"
        // with the default separator. Cancel only reaches the dismiss below.
        if (v.getId() == R.id.btnSubmit && listener != null) {
            listener.onTimeSelected(hours.get(hourWheel.getCurrentItem()) + separator
                    + minutes.get(minuteWheel.getCurrentItem()));
        }
        picker.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String separator;
        private String currentTime;
        private TimeSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The separator between hour and minute in the times given and returned. */
        public Builder selectTime(String separator) {
            this.separator = separator;
            return this;
        }

        public Builder setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public Builder setOnTimeSelectListener(TimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerView2 build() {
            return new TimePickerView2(this);
        }
    }

    /**
     * A subclass only to reach BasePickerView's contentContainer, into which the constructor
     * inflates the wheel layout.
     */
    private static class Picker extends BasePickerView {
        Picker(Context context) {
            super(context);
        }

        android.view.ViewGroup container() {
            return contentContainer;
        }
    }
}
