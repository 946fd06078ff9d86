/*
 * Base click listener that passes a click on to onNoDoubleClick only when more than 500 ms have
 * passed since the last click it let through. Subclasses implement onNoDoubleClick instead of
 * onClick, and each listener instance keeps its own timer, so two buttons with separate listeners
 * don't block each other.
 */
package com.base.widget;

import android.view.View;

import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.Calendar;

/**
 * Click listener that ignores clicks arriving within 500 ms of the previous one.
 */
@Instrumented
public abstract class DebounceClickListener implements View.OnClickListener {

    public final int MIN_CLICK_DELAY_TIME = 500;
    //得到上一次点击的时间
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, DebounceClickListener.class);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With lastClickTime at 10,000 ms, a click at 10,400 is dropped and one at 10,501 passes,
        // while one at exactly 10,500 is dropped. Math.abs also lets a click through after the
        // clock moves backwards by more than 500 ms.
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            //大于设置的时间
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
    /**
     * 后期大家可以重写,此方法替代onClick
     */
    protected abstract void onNoDoubleClick(View v);
}
