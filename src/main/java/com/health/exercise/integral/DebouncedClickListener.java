/*
 * Lets a tap reach onDebouncedClick only when more than 500 ms have passed since the previous tap,
 * and suppressed taps count as the previous tap too.
 */
package com.health.exercise.integral;

import android.view.View;

import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.Calendar;

/**
 * 采用时间戳方式防抖
 */
@Instrumented
public abstract class DebouncedClickListener implements View.OnClickListener {

    //防抖时间(毫秒)
    public final int debounceMillis = 500;

    //上次点击的时间点
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, DebouncedClickListener.class);

        final long current = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first tap passes. The else branch also records the
        // time, so taps 300 ms apart stay blocked after the first until a pause longer than 500
        // ms.
        if (Math.abs(current - lastClickTime) > debounceMillis) {
            lastClickTime = current;
            onDebouncedClick(v);
        } else {
            lastClickTime = current;
        }

    }

    //点击事件
    protected abstract void onDebouncedClick(View v);
}
