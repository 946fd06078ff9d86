/*
 * Fades the title area in as the record list scrolls. The constructor paints a white background
 * with a black tint, then, where supported, makes the status bar translucent and sizes a
 * status-bar strip. It then registers a scroll listener that adds up vertical scroll distance.
 * updateAlpha maps that offset to an alpha from 0 to 255 across a 100 dp range and applies it to
 * the strip, the root layout and the toolbar. It also blends the title and back-icon colour from
 * the background colour toward the tint colour. Cached alpha and colour values skip repeated UI
 * work.
 */
package com.health.credithistory;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.view.StatusBarHelper;

public class CreditHistoryTitleBarHelper {

    private CreditHistoryActivity activity;
    // 根据不同的滑动距离，改变标题区域的透明度，状态栏的透明度
    private View statusBarView;
    private ConstraintLayout rootLayout;
    protected ImageView backIcon;
    private TextView titleView;
    private View toolbarView;

    private RecyclerView recyclerView;

    private GradientDrawable titleDrawable;
    private GradientDrawable statusBarDrawable;

    private int bgColor = Color.parseColor("#FFFFFF");
    private int tintColor = Color.parseColor("#000000");
    private int maxAlpha = 255;
    private int minAlpha = 0;
    private int statusBarHeight;
    private int scrollRange = 100;
    /**
     * No computed alpha, which is always between 0 and 255, equals -1, so the first call to
     * updateAlpha always applies an alpha.
     */
    private int currentAlpha = -1;
    private int currentTextColor = -1;

    /**
     * Running total of the list's dy values, kept at 0 or above.
     */
    private int scrollOffset = 0;


    public CreditHistoryTitleBarHelper(CreditHistoryActivity activity,
                                       View toolbarBg,
                                       ConstraintLayout rootLayout,
                                       ImageView backIcon,
                                       TextView title,
                                       View toolbar,
                                       RecyclerView recyclerView) {
        this.activity = activity;
        this.statusBarView = toolbarBg;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleView = title;
        this.toolbarView = toolbar;
        this.recyclerView = recyclerView;
        applyInitialColors();
        setupStatusBarAndScroll();
    }

    private void applyInitialColors() {
        titleDrawable = new GradientDrawable();
        titleDrawable.setColor(bgColor);
        // A GradientDrawable is installed here so that updateAlpha has a background on the root
        // layout it can fade.
        rootLayout.setBackgroundDrawable(titleDrawable);

        // mutate() gives this view its own drawable state, so the tint and alpha changes do not
        // spread to other users of the same resource.
        backIcon.getDrawable().mutate()
                .setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        titleView.setTextColor(tintColor);
        toolbarView.getBackground().mutate()
                .setAlpha(maxAlpha);
    }

    private void setupStatusBarAndScroll() {
        // 设置状态栏背景颜色和高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && !Build.BRAND.toLowerCase().contains("essential")) {
            try {
                StatusBarHelper.setTranslucentStatus(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            statusBarView.setVisibility(View.VISIBLE);
            statusBarDrawable = new GradientDrawable();
            statusBarDrawable.setColor(tintColor);
            statusBarView.setBackground(statusBarDrawable);
            statusBarHeight = AppConfig2.getStatusBarHeight(activity);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        } else {
            // When the strip is hidden, updateAlpha skips it; the adapter shrinks its head spacer
            // under the same condition.
            statusBarView.setVisibility(View.GONE);
        }

        // Converts the 100 dp default to pixels once; at density 3 the range becomes 300 px.
        scrollRange = DisplayUtils.dpToPx(activity, scrollRange);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative totals are clamped to 0, so scrolling back past the top never produces
                // a negative alpha.
                scrollOffset += dy;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                updateAlpha(scrollOffset);
            }
        });
    }

    public void updateAlpha(int offset) {
        // Passing -1 means "fully scrolled": the offset becomes scrollRange, which gives full
        // alpha.
        if (offset == -1) {
            offset = scrollRange;
        }
        // Multiplying before dividing avoids early truncation. With a range of 300 px, an offset
        // of 150 gives 255*150/300 = 127, and an offset of 600 gives 510, which is capped to 255.
        int newAlpha = maxAlpha * offset / scrollRange;
        newAlpha = newAlpha >= maxAlpha ? maxAlpha : newAlpha;
        if (currentAlpha == newAlpha) {//若透明度值不变，不做多余的UI操作
            return;
        }
        currentAlpha = newAlpha;
        if (statusBarView.getVisibility() == View.VISIBLE) {
            statusBarView.getBackground().mutate().setAlpha(currentAlpha);
        }
        rootLayout.getBackground().mutate().setAlpha(currentAlpha);
        toolbarView.getBackground().mutate().setAlpha(currentAlpha);

        // The colour uses the raw offset, so it keeps updating only while the alpha is still
        // changing.
        int textTargetColor = computeColor(offset);
        if (currentTextColor != textTargetColor) {
            currentTextColor = textTargetColor;
            titleView.setTextColor(currentTextColor);
            backIcon.getDrawable().mutate()
                    .setColorFilter(currentTextColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Blends each channel linearly from bgColor at offset 0 to tintColor at scrollRange. From
     * white toward black with a range of 300, an offset of 150 gives 255 + (-255*150/300) = 255 -
     * 127 = 128 per channel. Past the range it returns black.
     */
    private int computeColor(int scrollY) {
        if (scrollY <= scrollRange) {
            return Color.rgb(
                    Color.red(bgColor) + (Color.red(tintColor) - Color.red(bgColor)) * scrollY / scrollRange,
                    Color.green(bgColor) + (Color.green(tintColor) - Color.green(bgColor)) * scrollY / scrollRange,
                    Color.blue(bgColor) + (Color.blue(tintColor) - Color.blue(bgColor)) * scrollY / scrollRange
            );
        } else {
            return Color.rgb(0, 0, 0);
        }
    }

    /**
     * The direct writes make the white text, white icon and transparent toolbar take effect even
     * when updateAlpha(0) returns early because the alpha is already 0.
     */
    public void resetColors() {
        backIcon.getDrawable().mutate().setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);
        titleView.setTextColor(bgColor);
        toolbarView.getBackground().mutate().setAlpha(minAlpha);
        updateAlpha(0);
    }

    public void setScrollOffset(int scrollOffset) {
        // Compares the raw argument before taking its absolute value, so a stored 40 followed by
        // an argument of -40 still redraws at 40.
        if (this.scrollOffset != scrollOffset) {
            this.scrollOffset = Math.abs(scrollOffset);
            updateAlpha(this.scrollOffset);
        }
    }
}
