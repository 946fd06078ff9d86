/*
 * RecyclerView used as a pager that caps fling velocity on each axis before the normal fling runs,
 * so a hard swipe cannot throw it across many items at once.
 */
package com.cylevo.view.recyclerBanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 将 fling(int, int) 的两个参数限制在 [-3000, 3000] 之间
 */
public class CBLoopViewPager extends RecyclerView {

    /**
     * Static, so it applies to every instance; while true, each fling passes through clampOffset.
     */
    private static boolean clampEnabled = true;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int dx, int dy) {
        if (clampEnabled) {
            dx = clampOffset(dx);
            dy = clampOffset(dy);
        }
        return super.fling(dx, dy);
    }

    /**
     * Positive values are capped from above and others from below, so the sign is kept: 5000
     * becomes 3000, -4500 becomes -3000, and 0 stays 0.
     */
    private int clampOffset(int offset) {
        if (offset > 0) {
            return Math.min(offset, 3000);
        } else {
            return Math.max(offset, -3000);
        }
    }

}
