/*
 * Adds one androidx ViewPager2 as a child filling this FrameLayout and forwards calls to it
 * unchanged: the adapter, orientation, current item, scroll state and page callbacks. The
 * constants carry the androidx values, so callers can pass them straight through. The only state
 * here is the inner pager itself; every other value lives in it.
 */
package com.cylevo.view.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewPager2 that can be extended: it holds an androidx ViewPager2 (which is final) and passes
 * the paging calls on to it.
 */
public class ViewPager2 extends FrameLayout {

    public static final int ORIENTATION_HORIZONTAL = androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL;
    public static final int SCROLL_STATE_IDLE = androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE;

    /**
     * Created in the constructor and never replaced or exposed, so callers reach it only through
     * the forwarding methods below.
     */
    private final androidx.viewpager2.widget.ViewPager2 pager;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new androidx.viewpager2.widget.ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Page events; the same as androidx's, so it can be handed to the inner pager.
     */
    public abstract static class OnPageChangeCallback extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        // pager is still null if this runs during the superclass constructor, before the field is
        // assigned. The mode is also pushed to the inner pager's first child, once it has one, so
        // the view that scrolls shows the same overscroll effect.
        if (pager != null && pager.getChildCount() > 0) {
            pager.getChildAt(0).setOverScrollMode(overScrollMode);
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pager.getAdapter();
    }

    public void setOrientation(int orientation) {
        pager.setOrientation(orientation);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        // The androidx one-argument form animates the move, as if smoothScroll were true.
        pager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // With smoothScroll false the pager jumps straight to the item without animating.
        pager.setCurrentItem(item, smoothScroll);
    }

    public int getScrollState() {
        return pager.getScrollState();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        // Registered on the inner pager, so positions and offsets reported to the callback refer
        // to its pages.
        pager.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        pager.unregisterOnPageChangeCallback(callback);
    }
}
