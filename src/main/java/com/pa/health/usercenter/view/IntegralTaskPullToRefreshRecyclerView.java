/*
 * Wraps a vertical RecyclerView in the pull-to-refresh base class and tells it when a pull may
 * begin. createRefreshableView supplies the list, which is also kept in a field;
 * isReadyForPullStart and isReadyForPullEnd then check whether the first item's top or the last
 * item's bottom lies inside the list. Visible positions come from the list's layout manager, with
 * staggered grids reduced to the smallest first and largest last position across spans. The
 * readiness checks use the field set by createRecyclerView, so they need that to have run first.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class IntegralTaskPullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /**
     * Assigned only in createRecyclerView; both readiness checks dereference it.
     */
    protected RecyclerView recyclerView;

    public IntegralTaskPullToRefreshRecyclerView(Context context) {
        super(context);
    }


    public IntegralTaskPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegralTaskPullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public IntegralTaskPullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }


    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * 返回 RecycleView
     */
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }


    /**
     * 构建RecycleView
     */
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        // The id comes from the pull-to-refresh library's resources, not this module's.
        recyclerView.setId(R.id.recyclerViewLayout);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull down may begin only when the list is scrolled to its top.
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    /**
     * A missing or empty adapter allows the pull at once. Otherwise the first visible position
     * must be 0 or lower, and the child at index 0 must not sit above recyclerView.getTop().
     */
    private boolean isFirstItemVisible() {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null == adapter || adapter.getItemCount() <= 0) {
            /**
             * 如果没有 adapter 或者 adapter 为空
             * 显然需要下拉刷新
             * 返回 true
             */
            return true;
        } else if (getFirstVisiblePosition() <= 0) {
            final View firstVisibleChild = recyclerView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= recyclerView.getTop();
            }

        }
        return false;

    }

    private boolean isLastItemVisible() {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null == adapter || adapter.getItemCount() <= 0) {
            /**
             * 如果没有 adapter 或者 adapter 为空
             * 可以上拉
             * 返回 true
             */
            return true;
        } else {
            final int lastItemPosition = adapter.getItemCount() - 1;
            final int lastVisiblePosition = getLastVisiblePosition();
            // The second-to-last item also passes this test: with 10 items the last index is 9, so
            // a last visible position of 8 continues to the bottom check.
            if (lastVisiblePosition >= lastItemPosition - 1) {
                // Turns the adapter position into a child index: first visible 3 and last visible
                // 9 give child 6.
                final int childIndex = lastVisiblePosition - getFirstVisiblePosition();
                final View visibleItem = recyclerView.getChildAt(childIndex);
                if (visibleItem != null) {
                    return visibleItem.getBottom() <= recyclerView.getBottom();
                }
            }

        }
        return false;

    }


    private int getFirstVisiblePosition() {
        int firstVisibleItem = 0;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            firstVisibleItem = layoutManager1.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            firstVisibleItem = layoutManager1.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;
            // Each span has its own first visible item; the smallest is taken as the list's first
            // position.
            final int[] lastPositions = new int[layoutManager1.getSpanCount()];
            firstVisibleItem = findMinValue(layoutManager1.findFirstVisibleItemPositions(lastPositions));
        }

        // Logs at error level on every call, including during each pull check.
        Log.e("xyz", "getFirstVisiblePosition=" + firstVisibleItem);
        return firstVisibleItem;
    }

    private int findMinValue(int[] lastPositions) {
        int min = Integer.MAX_VALUE;
        for (int value : lastPositions) {
            min = Math.min(min, value);
        }
        return min;
    }

    private int getLastVisiblePosition() {
        int lastVisibleItem = 0;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            lastVisibleItem = layoutManager1.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            lastVisibleItem = layoutManager1.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;
            final int[] lastPositions = new int[layoutManager1.getSpanCount()];
            // For staggered grids the largest last position across spans counts as the last
            // visible item.
            lastVisibleItem = findMaxValue(layoutManager1.findLastVisibleItemPositions(lastPositions));
        } else {
            // Any other layout manager is treated as showing the last item.
            lastVisibleItem = layoutManager.getItemCount() - 1;
        }
        return lastVisibleItem;
    }

    private int findMaxValue(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int size : lastPositions) {
            max = Math.max(max, size);
        }
        return max;
    }
}
