/*
 * Drives the sleep page's header fade by painting the status bar strip, root background and
 * content background, and recoloring the back icon, title and subtitle as the scroll view reports
 * its offset. The constructor applies the unscrolled look first. It then sets up either the status
 * bar or the fallback layout, converts maxScroll from dp to pixels and registers the scroll
 * listener. onScrollChanged relies on that order. Each scroll maps the offset to an alpha and a
 * white-to-black blend, and caches both to skip repeated work. release drops the activity and the
 * listener.
 */
package com.health.sleep;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.health.R;
import com.health.view.BarTransparencyScrollView;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.view.StatusBarHelper;

public class SleepTitleBarController {
    private Activity activity;
    // 状态栏
    private View statusBarView;
    private int statusBarHeight;
    private GradientDrawable barBackground;
    // 标题栏
    private GradientDrawable headerBackground;
    protected ImageView backIcon;
    private TextView titleView;
    private TextView subTitleView;
    // 内容
    private View contentBackgroundView;
    // 根布局
    private ConstraintLayout rootLayout;
    private BarTransparencyScrollView scrollView;
    // 过渡效果参数
    private int startColor = Color.parseColor("#FFFFFF");
    private int endColor = Color.parseColor("#000000");
    private int maxAlpha = 255;
    private int minAlpha = 0;
    /**
     * Holds a dp value here, but setupStatusBar replaces it with pixels before any scroll can
     * arrive, so every scroll calculation uses pixels.
     */
    private int maxScroll = 100;

    // 当前状态
    private int currentAlpha = -1;
    private int currentColor = -1;
    private int initialOffset = 0;
    private ArgbEvaluator colorEvaluator;

    public SleepTitleBarController(Activity activity,
                                   View statusBarView,
                                   ConstraintLayout rootLayout,
                                   ImageView backIcon,
                                   TextView titleView,
                                   TextView subTitleView,
                                   View contentBackgroundView,
                                   BarTransparencyScrollView scrollView) {
        this.activity = activity;
        this.statusBarView = statusBarView;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleView = titleView;
        this.subTitleView = subTitleView;
        this.contentBackgroundView = contentBackgroundView;
        this.scrollView = scrollView;
        this.colorEvaluator = new ArgbEvaluator();
        applyDefaultStyle();
        setupStatusBar();
    }

    /**
     * Sets the unscrolled look: white root background, black icon and text, and a fully opaque
     * content background. mutate() keeps these changes from reaching other views that share the
     * same drawable state.
     */
    private void applyDefaultStyle() {
        // 初始背景
        headerBackground = new GradientDrawable();
        headerBackground.setColor(startColor);
        rootLayout.setBackgroundDrawable(headerBackground);
        // 初始化返回按钮颜色
        backIcon.getDrawable().mutate().setColorFilter(endColor, PorterDuff.Mode.SRC_ATOP);
        // 初始化字体
        titleView.setTextColor(endColor);
        subTitleView.setTextColor(endColor);
        // 初始化内容
        contentBackgroundView.getBackground().mutate().setAlpha(maxAlpha);
    }

    private void setupStatusBar() {
        // The translucent path runs on KitKat or later unless Build.BRAND contains the checked
        // name; otherwise the strip is hidden and the title is shifted instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")) {
            // A failure to make the bar translucent is only logged; the placeholder view is still
            // shown and sized.
            try {
                StatusBarHelper.setTranslucentStatus(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            statusBarView.setVisibility(View.VISIBLE);
            barBackground = new GradientDrawable();
            barBackground.setColor(endColor);
            statusBarView.setBackground(barBackground);
            // 设置为状态栏高度
            statusBarHeight = AppConfig2.getStatusBarHeight(activity);
            // The cast requires statusBarView to sit directly in a ConstraintLayout; the strip
            // takes the exact status bar height so the header starts below it.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBarView.getLayoutParams();
            params.height = statusBarHeight;
            statusBarView.setLayoutParams(params);
        }else {
            applyFallbackLayout();
        }
        // Runs on both paths. With a density of 3, 100 dp becomes 300 px.
        maxScroll = DisplayUtils.dpToPx(activity,maxScroll);
        scrollView.setScrollListener(new BarTransparencyScrollView.ScrollListener() {
            @Override
            public void onVerticalScroll(int scrollY) {
                onScrollChanged(scrollY);
            }
        });
    }

    /**
     * Public so callers can push an offset directly; resetStyle passes 0. With maxScroll 300,
     * scrollY 150 gives alpha 150*255/300 = 127 after integer division and each channel 255 +
     * (0-255)*150/300 = 128, a mid gray. Any offset of 300 or more gives alpha 255.
     */
    public void onScrollChanged(int scrollY) {
        if(scrollY == -1){
            // -1 按最大滚动距离处理
            scrollY = maxScroll;
        }
        // 按滚动距离计算透明度
        int newAlpha = (scrollY * maxAlpha) / maxScroll;
        if (newAlpha >= maxAlpha) {
            newAlpha = maxAlpha;
        }
        // An unchanged alpha returns before colors are touched, so colors update only when the
        // alpha step changes.
        if (currentAlpha == newAlpha) {
            return;
        }
        currentAlpha = newAlpha;
        // 背景过渡
        if (statusBarView.getVisibility() == View.VISIBLE) {
            statusBarView.getBackground().mutate().setAlpha(currentAlpha);
        }
        rootLayout.getBackground().mutate().setAlpha(currentAlpha);
        contentBackgroundView.getBackground().mutate().setAlpha(currentAlpha);
        // 字体过渡
        int newColor = interpolateColor(scrollY);
        if (currentColor != newColor) {
            currentColor = newColor;
            subTitleView.setTextColor(currentColor);
            titleView.setTextColor(currentColor);
            backIcon.getDrawable().mutate().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Blends each channel linearly from startColor to endColor with integer math; offsets past
     * maxScroll return black directly.
     */
    private int interpolateColor(int scrollY) {
        return scrollY <= maxScroll ?
                Color.rgb(Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * scrollY / maxScroll,
                        Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * scrollY / maxScroll,
                        Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * scrollY / maxScroll)
                : Color.rgb(0, 0, 0);
    }

    /**
     * Puts icon and text in startColor and clears the content background, then replays offset 0.
     * If the cached alpha is already 0, onScrollChanged returns early and the colors set here
     * stay. Otherwise it reapplies alpha 0 and white.
     */
    public void resetStyle() {
        backIcon.getDrawable().mutate().setColorFilter(startColor, PorterDuff.Mode.SRC_ATOP);
        subTitleView.setTextColor(startColor);
        titleView.setTextColor(startColor);
        contentBackgroundView.getBackground().mutate().setAlpha(minAlpha);
        onScrollChanged(0);
    }

    /**
     * 兼容Essential手机 适配方案
     */

    private void applyFallbackLayout() {
        // Does nothing once release has cleared the activity.
        if (activity==null){
            return;
        }
        statusBarView.setVisibility(View.GONE);
        ConstraintLayout constraintLayout = (ConstraintLayout) activity.findViewById(R.id.sleepRootBody);
        TextView tv_title = (TextView) activity.findViewById(R.id.tvFirstTitle);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // The title's top margin becomes 85 dp minus the status bar height; if 85 dp is 255 px and
        // the bar is 75 px, the margin is 180 px.
        constraintSet.setMargin(tv_title.getId(), ConstraintSet.TOP, DensityUtil2.dip2px(activity, 85) - AppConfig2.getStatusBarHeight(activity));
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Unhooks the scroll listener so no more onScrollChanged calls arrive from the scroll view.
     */
    public void release() {
        if (activity != null) {
            activity = null;
        }
        if (scrollView != null) {
            scrollView.clearScrollListener();
        }
    }
}
