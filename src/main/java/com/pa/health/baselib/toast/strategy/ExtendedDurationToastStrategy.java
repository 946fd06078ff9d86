/*
 * Returns 3500 when mDuration equals Toast.LENGTH_LONG and 2000 for any other value, ignoring the
 * text passed in.
 */
package com.pa.health.baselib.toast.strategy;

import android.widget.Toast;

import com.hjq.toast.ToastStrategy;

/**
 * Toast 持续时间修改
 */
public class ExtendedDurationToastStrategy extends ToastStrategy {
    @Override
    public int getToastDuration(CharSequence charSequence) {
        // The chosen number is the length the toast library uses, so any non-long setting,
        // including LENGTH_SHORT, gets 2000.
        int duration = (mDuration == Toast.LENGTH_LONG ? 3500 : 2000);
        return duration;
    }
}
