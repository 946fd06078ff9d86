/*
 * Converts dp and sp to pixels and reads screen size, system bar heights and view positions. Every
 * conversion ends in dp2px(Context, float) or sp2px(Context, float), which add 0.5 before
 * truncating; the int and alias overloads forward to them. metrics falls back to the system
 * display metrics when the context is null. Bar heights come from the platform's own dimen
 * resources, looked up by name.
 */
package com.cylevo.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * 尺寸换算与屏幕信息
 */
public class DensityUtil {

    /** 设计稿宽度(dp) */
    private static final float DESIGN_WIDTH = 360f;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.625 gives 26.25, then 26.75, then 26 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // applyDimension applies the user's font scale, so sp results change with the system text
        // size while dp results do not.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    /**
     * @return {宽, 高} 像素
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 屏幕宽度相对设计稿宽度的比例
     */
    public static float getScaleForWidth(int screenWidth) {
        // Divides the value passed by the 360 design width, e.g. 1080 gives 3.0; the caller
        // decides whether that value is in pixels or dp.
        return screenWidth / DESIGN_WIDTH;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        // A null view leaves {0, 0}, the same as a view at the top-left corner.
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // config_showNavigationBar is a platform resource. When it is absent, getIdentifier
        // returns 0 and the answer is false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isNavigationBarShown(Context context) {
        return hasNavigationBar(context) && getNavigationBarHeight(context) > 0;
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // A missing resource gives 0 instead of throwing.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics(Context context) {
        // Resources.getSystem carries no app overrides, so results without a context can differ
        // from the app's own metrics.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
