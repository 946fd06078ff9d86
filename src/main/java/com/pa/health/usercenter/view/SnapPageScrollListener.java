/*
 * Turns RecyclerView scrolling with a SnapHelper into pager-like page callbacks. onScrolled tracks
 * which item the snap helper would settle on. With isSnapEnabled() returning false, the default, a
 * page is reported only once scrolling goes idle, through onScrollStateChanged. Subclasses that
 * enable snapping get onPageSettled on every scroll event. If isScrollingPaused() also returns
 * true, they get onPageScrolled instead, with the position and its offset from its snap point.
 */
package com.pa.health.usercenter.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * RecyclerView 页面滚动监听
 */
public abstract class SnapPageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * When a subclass has not set it, it is taken from the RecyclerView's fling listener on the
     * first scroll, where attachToRecyclerView installs the helper.
     */
    @Nullable
    protected SnapHelper snapHelper;
    /**
     * Adapter position of the current snap view, updated on every scroll that finds one.
     */
    public int currentPosition = RecyclerView.NO_POSITION;
    /**
     * Last position reported from onScrollStateChanged; it stops repeat reports for the same page.
     */
    private int settledPosition = RecyclerView.NO_POSITION;

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 未设置时从 RecyclerView 的 OnFlingListener 中获取 snapHelper
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }
        View snap = null;
        int currentSnapIndex = RecyclerView.NO_POSITION;
        // With no layout manager, no helper or no snap view, the index stays NO_POSITION and the
        // event is ignored.
        if (layoutManager != null && snapHelper != null && (snap = snapHelper.findSnapView(layoutManager)) != null) {
            currentSnapIndex = layoutManager.getPosition(snap);
        }
        if (currentSnapIndex == RecyclerView.NO_POSITION) {
            return;
        }
        currentPosition = currentSnapIndex;

        //是否允许捕捉到某个position。
        if (!isSnapEnabled()) {
            return;
        }
        // 不需要滚动进度时直接回调 onPageSettled
        if (!isScrollingPaused()) {
            onPageSettled(currentSnapIndex);
            return;
        }
        float offsetRatio = 0;
        int offset = 0;
        int[] xy = null;
        if (snap != null) {
            // Gets the distance from the snap view to where snapping would place it; the sign says
            // which side of that point the view lies on along the scroll axis.
            xy = snapHelper.calculateDistanceToFinalSnap(layoutManager, snap);
        }
        if (xy != null) {
            if (layoutManager.canScrollHorizontally()) {
                offset = xy[0];
                offsetRatio = (float) xy[0] / snap.getWidth();
            } else {
                offset = xy[1];
                offsetRatio = (float) xy[1] / snap.getHeight();
            }
        }
        // Example with width 1000: a distance of -250 gives offset 250 and ratio 0.25 for the
        // current index.
        if (offsetRatio <= 0) {
            offset = Math.abs(offset);
            offsetRatio = Math.abs(offsetRatio);
        } else {
            // 使用上一个位置的偏移
            currentSnapIndex = currentSnapIndex - 1;
            // A positive distance means the snap view has not reached its point, so the previous
            // page is reported instead. Example: current 3, previous distance -700, width 1000
            // gives position 2, offset 700, ratio 0.7.
            View previous = layoutManager.findViewByPosition(currentSnapIndex);
            int[] previousXy = new int[2];
            // If the previous view is not laid out, the pair stays at zero and offset and ratio
            // are reported as 0.
            if (previous != null) {
                previousXy = snapHelper.calculateDistanceToFinalSnap(layoutManager, previous);
            }
            offset = 0;
            offsetRatio = 0;
            if (previousXy != null) {
                if (layoutManager.canScrollHorizontally()) {
                    offset = previousXy[0];
                    // Both divisions use the snap view's width or height, not the previous view's.
                    offsetRatio = (float) previousXy[0] / snap.getWidth();
                } else {
                    offset = previousXy[1];
                    offsetRatio = (float) previousXy[1] / snap.getHeight();
                }
            }

            offset = Math.abs(offset);
            offsetRatio = Math.abs(offsetRatio);
        }

        onPageScrolled(currentSnapIndex, offsetRatio, offset);

    }

    @CallSuper
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Skips when this page was already reported, when no page is known, or when snapping is
        // on, because onScrolled then reports pages itself.
        if ((settledPosition != RecyclerView.NO_POSITION && settledPosition == currentPosition) || currentPosition == RecyclerView.NO_POSITION || isSnapEnabled()) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                //已经移动到某一页
                settledPosition = currentPosition;
                onPageSettled(currentPosition);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
        }
    }

    /**
     * Empty by default; subclasses override the hooks they need.
     */
    public void onPageSettled(int position) {
    }

    public void onPageScrolled(int position, float positionOffsetPercent, int positionOffsetPixels) {
    }

    /**
     * 是否允许捕捉到某个position。
     *
     * @return false 不会回调onPageScrolled方法
     */
    public boolean isSnapEnabled() {
        // Returning false limits onScrolled to updating currentPosition and leaves page reports to
        // the idle state.
        return false;
    }

    /**
     * 是否在滚动过程中回调 onPageScrolled
     */
    public boolean isScrollingPaused() {
        // Only checked when isSnapEnabled() returns true.
        return false;
    }
}
