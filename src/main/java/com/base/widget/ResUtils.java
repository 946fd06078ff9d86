/*
 * Resource and colour helpers that resolve everything through the application context from
 * BaseApplication, so callers need no Context of their own. The parse methods accept only strings
 * that start with '#', pass them to Color.parseColor, and return a fallback colour of their own
 * when the string is empty, lacks the '#', or fails to parse. getColor, getDimension and getString
 * simply delegate to their counterparts ending in 2.
 */
package com.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.cylevo.app.BaseApplication;
import com.cylevo.lib.R;

public class ResUtils {
    /**
     * 根据リソースIDから色を取得する。
     *
     * @param resourceId リソースID
     * @return 色（intコード）
     */
    @ColorInt
    public static int getColor2(@ColorRes final int resourceId) {
        Context context = BaseApplication.getInstance();
        // The colour is resolved through the application context, so an activity's theme plays no
        // part in the result.
        return ContextCompat.getColor(context, resourceId);
    }

    /**
     * 色文字列から色を取得する。
     * 失敗する場合は、色を黒にする。
     *
     * @param color 色文字列
     * @return 色（intコード）
     */
    @ColorInt
    public static int parseColor(final String color) {
        // The '#' check also rejects colour names that Color.parseColor would otherwise accept;
        // for example, "red" gives black here.
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            return Color.BLACK;
        }

        try {
            // Color.parseColor accepts #RRGGBB or #AARRGGBB. For example, "#FF0000" gives
            // 0xFFFF0000, while "#F00" throws and falls back to black.
            return Color.parseColor(color);
        } catch (final Exception e) {
            e.printStackTrace();
            return Color.BLACK;
        }
    }

    /**
     * 色文字列から色を取得する。
     * 失敗する場合は、色を黒にする。
     *
     * @param color 色文字列
     * @return 色（intコード）
     */
    @ColorInt
    public static int parseColorWithFallback(final Activity activity, final String color) {
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            return Color.BLACK;
        }

        try {
            // Returns the same result as parseColor for every input string.
            return Color.parseColor(color);
        } catch (final Exception e) {
            e.printStackTrace();
            return Color.BLACK;
        }
    }

    /**
     * 色文字列から色を取得する。
     * 失敗する場合は、引数のactivity のリソースIDから色を取得する。
     *
     * @param color 色文字列
     * @return 色（intコード）
     */
    @ColorInt
    public static int parseColorWithResFallback(final Activity activity, final String color) {
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            // The fallback is read from the activity's resources with the one-argument getColor,
            // which applies no theme.
            return activity.getResources().getColor(R.color.gray_c);
        }

        try {
            return Color.parseColor(color);
        } catch (final Exception e) {
            e.printStackTrace();
            return activity.getResources().getColor(R.color.gray_c);
        }
    }

    /**
     * 色文字列から色を取得する。
     * 失敗する場合は、色を白にする。
     *
     * @param color 色文字列
     * @return 色（intコード）
     */
    @ColorInt
    public static int parseColorOrWhite(final String color) {
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            return Color.WHITE;
        }

        try {
            return Color.parseColor(color);
        } catch (final Exception e) {
            e.printStackTrace();
            return Color.WHITE;
        }
    }

    /**
     * 色文字列から色を取得する。
     * 失敗する場合は、activity のresourcse から primary色を取得する。
     *
     * @param color 色文字列
     * @return 色（intコード）
     */
    @ColorInt
    public static int parseColorOrPrimary(final Activity activity, final String color) {
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            // Empty input, input without a '#', and input that fails to parse all fall back to
            // R.color.primary from the activity's resources.
            return activity.getResources().getColor(R.color.primary);
        }

        try {
            return Color.parseColor(color);
        } catch (final Exception e) {
            e.printStackTrace();
            return activity.getResources().getColor(R.color.primary);
        }
    }

    /**
     * 色文字列から色を取得する。
     * 失敗する場合は、色を0にする。
     *
     * @param color 色文字列
     * @return 色（intコード）
     */
    @ColorInt
    public static int parseColorOrZero(final String color) {
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            // Color.TRANSPARENT is 0, so a caller can compare the result with 0 to tell that no
            // usable colour was given.
            return Color.TRANSPARENT;
        }

        try {
            return Color.parseColor(color);
        } catch (final Exception e) {
            e.printStackTrace();
            return Color.TRANSPARENT;
        }
    }

    @Nullable
    public static Drawable getDrawable(@DrawableRes final int resourceId) {
        final Context context = BaseApplication.getInstance();
        // The drawable is loaded through the application context, so theme attributes inside it
        // resolve against the application theme.
        return ContextCompat.getDrawable(context, resourceId);

    }


    public static float getDimension2(@DimenRes final int resourceId) {

        // getDimension returns pixels scaled for the display; for example, a 16dp resource on a
        // screen with density 2.0 gives 32.0.
        return BaseApplication.getInstance().getResources().getDimension(resourceId);
    }

    @NonNull
    public static String getString2(@StringRes final int resourceId) {
        return BaseApplication.getInstance().getResources().getString(resourceId);
    }

    public static int getScreenWidth() {
        // Both screen sizes are in pixels, taken from the display metrics of the application's
        // resources.
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    @ColorInt
    public static int getColor(@ColorRes final int resourceId) {
        return getColor2(resourceId);
    }

    public static float getDimension(@DimenRes final int resourceId) {
        return getDimension2(resourceId);
    }

    @NonNull
    public static String getString(@StringRes final int resourceId) {
        return getString2(resourceId);
    }
}
