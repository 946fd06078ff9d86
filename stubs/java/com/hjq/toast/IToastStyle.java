/* Stand-in for ToastUtils (com.hjq.toast), which no registry serves: how a toast looks. */
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();

    int getYOffset();

    int getBackgroundColor();

    int getCornerRadius();

    int getTextColor();

    float getTextSize();

    int getPaddingHorizontal();

    int getPaddingVertical();
}
