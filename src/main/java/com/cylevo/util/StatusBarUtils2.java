/*
 * Applies a status bar color and then the text shade through StatusBarHelper, in that order.
 */
package com.cylevo.util;

import android.app.Activity;

import com.cylevo.view.StatusBarHelper;

/**
 * 状态栏颜色与文字深浅
 */
public class StatusBarUtils2 {

    /**
     * @param darkText 状态栏文字是否深色
     * @param colorRes 状态栏颜色资源
     */
    public static void setStatusBarColor(Activity activity, boolean darkText, int colorRes) {
        StatusBarHelper.setStatusBarColor(activity, colorRes);
        StatusBarHelper.setStatusBarDarkText(activity, darkText);
    }
}
