/*
 * ScrollView that reports each new vertical scroll offset to an optional listener and can scale
 * down fling velocity. Both settings are made through setters that return this, so they can be
 * chained.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView2 extends ScrollView {

    private ScrollListener mScrollListener;
    private boolean flingScaleEnabled;

    public CustomScrollView2(Context context) {
        super(context);
    }

    public CustomScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the vertical offset is passed on; horizontal changes are not reported separately.
        if (mScrollListener != null)
            mScrollListener.onScrolled(t);
    }

    public CustomScrollView2 setScrollListener(ScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
        return this;
    }

    public CustomScrollView2 setFlingScaleEnabled(boolean flingScaleEnabled) {
        this.flingScaleEnabled = flingScaleEnabled;
        return this;
    }

    @Override
    public void fling(int velocityY) {
        // Integer division: 8000 px/s becomes 8, and any velocity below 1000 in magnitude becomes
        // 0, so the fling barely moves.
        if (flingScaleEnabled)
            super.fling(velocityY / 1000);
        else
            super.fling(velocityY);
    }

    public interface ScrollListener {
        void onScrolled(int scrollY);
    }
}
