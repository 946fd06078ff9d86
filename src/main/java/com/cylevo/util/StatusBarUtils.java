/*
 * Entry point for the status bar's height and style. Both calls pass straight to StatusBarHelper
 * and StatusBarUtils2, with the same arguments in the same order.
 */
package com.cylevo.util;

import android.app.Activity;
import android.content.Context;

import com.cylevo.view.StatusBarHelper;

/**
 * 状态栏高度与样式
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight(context);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkText, int colorRes) {
        StatusBarUtils2.setStatusBarColor(activity, darkText, colorRes);
    }
}
