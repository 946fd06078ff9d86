package com.cylevo.util;

import android.content.res.Resources;

/**
 * dp 转像素(按系统屏幕密度)
 */
public class PixelUtils {

    public static int toPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param dp a number as text; empty or not a number counts as 0
     */
    public static int toPx(String dp) {
        try {
            return toPx(Float.parseFloat(dp.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
