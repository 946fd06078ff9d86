/* Stand-in for ToastUtils (com.hjq.toast), which no registry serves: decides how long a toast is shown. */
package com.hjq.toast;

import android.widget.Toast;

public class ToastStrategy {
    /** Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    protected int mDuration = Toast.LENGTH_SHORT;

    public ToastStrategy setToastTime(int duration) {
        mDuration = duration;
        return this;
    }

    public int getToastTime() {
        return mDuration;
    }

    /** The time in milliseconds that the text is shown. */
    public int getToastDuration(CharSequence text) {
        return mDuration == Toast.LENGTH_LONG ? 3500 : 2000;
    }
}
