/*
 * Static helpers that set the status bar's color, switch its icons between dark and light, let
 * content draw under a transparent bar, and size a view to the bar's height. Several public
 * methods are one-line aliases that forward to setStatusBarDarkText, setTransparentStatusBar or
 * setStatusBarHeight. Once setTransparentStatusBar has run, the layout reaches under the bar, so a
 * top view is given the bar's height or top padding to keep content clear of it.
 * getStatusBarHeight reads the system dimension anew on each call.
 */
package com.cylevo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏: 颜色, 图标深浅, 沉浸式, 占位高度
 */
public class StatusBarHelper {

    /** 状态栏高度, 由首页启动时记下 */
    public static int statusBarHeight;

    /**
     * The light-status-bar flag used by setStatusBarDarkText exists from API 23 (Android M) on.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension. When it is not found the id is
        // 0 and the height returned is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * @param colorRes 颜色资源
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the system-bar-backgrounds flag on, or the color
        // set below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 状态栏文字与图标为深色
     */
    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        if (!isSupported()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so any other system
        // UI flags already set are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** 浅色状态栏(深色文字) */
    public static void setLightStatusBar(Activity activity) {
        setStatusBarDarkText(activity, true);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarDarkText(activity, true);
    }

    /** 深色文字 */
    public static void setDarkMode(Activity activity) {
        setStatusBarDarkText(activity, true);
    }

    /** 浅色文字 */
    public static void setLightMode(Activity activity) {
        setStatusBarDarkText(activity, false);
    }

    /**
     * 内容延伸到透明的状态栏下面
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content lay out under the status bar, and LAYOUT_STABLE keeps its
        // insets steady when bars show or hide. Flags already set are kept by OR-ing.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setImmersive(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** 透明状态栏, 深色文字 */
    public static void apply(Activity activity) {
        // The transparent bar is set first, and setStatusBarDarkText then adds the light-bar bit
        // onto the flags just set instead of replacing them.
        setTransparentStatusBar(activity);
        setStatusBarDarkText(activity, true);
    }

    public static void setStatusBar(Activity activity) {
        apply(activity);
    }

    /**
     * 占位 View 的高度设为状态栏高度
     */
    public static void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = getStatusBarHeight(view.getContext());
        // A view that has no layout params yet gets new full-width params with the bar's height.
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public static void adjustHeight(View view) {
        setStatusBarHeight(view);
    }

    public static void adjustStatusBarView(View view) {
        setStatusBarHeight(view);
    }

    public static void adjustForStatusBar(View view) {
        setStatusBarHeight(view);
    }

    /**
     * 顶部内边距设为状态栏高度
     */
    public static void setStatusBarPadding(View view) {
        if (view != null) {
            // Replaces the top padding with the bar height instead of adding to it, so a second
            // call does not double the padding.
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(view.getContext()),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
