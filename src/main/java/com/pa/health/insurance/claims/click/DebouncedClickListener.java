/*
 * Turns clicks into debounced clicks: onClick forwards to onDebouncedClick only after a quiet gap
 * longer than intervalMs.
 */
package com.pa.health.insurance.claims.click;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * 两次点击之间间隔
     */
    public final int intervalMs = 500;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (Math.abs(currentTime - lastClickTime) > intervalMs) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        } else {
            // Suppressed taps still reset the timer, so taps every 400 ms never pass until there
            // is a pause of more than 500 ms.
            lastClickTime = currentTime;
        }
    }

    protected abstract void onDebouncedClick(View v);
}
