/* Stand-in for ToastUtils (com.hjq.toast) with the app's style, which no registry serves: white text on a
 * dark rounded background in the middle of the screen. */
package com.hjq.toast.style;

import android.content.Context;

public class ToastPAStyle extends BaseToastStyle {

    public ToastPAStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0xcc000000;
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public int getTextColor() {
        return 0xffffffff;
    }

    @Override
    public float getTextSize() {
        return sp2px(14);
    }
}
