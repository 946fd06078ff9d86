/*
 * Reports which list items are on screen once a RecyclerView stops scrolling. onScrolled records
 * the last scroll direction, and onScrollStateChanged calls reportExposure when the state becomes
 * idle. reportExposure finds the first and last visible outer items, then the visible child range
 * of the nested RecyclerView with id rv_product inside each of them. It compares the six numbers
 * with the last reported ones and notifies the listener only when they changed or when the call is
 * forced. The last reported state and the direction are fields, so one instance must serve one
 * RecyclerView.
 */
package com.pa.health.insurance.productlist.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.cylevo.util.LogUtil;

/**
 * Description :  页面曝光上报
 */
public class ExposureScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Last reported positions; -1 means nothing reported yet or no nested range. Because
     * reportExposure returns early on a -1 outer position, the first successful call always
     * differs from these values and reports.
     */
    private int firstPosition = -1, firstInnerStart = -1, firstInnerEnd = -1;//屏幕内第一个Item
    private int lastPosition = -1, lastInnerStart = -1, lastInnerEnd = -1;//屏幕内最后一个Item
    /**
     * Stays empty until the first non-zero dy. It is never reset, so each report carries the
     * direction of the most recent movement.
     */
    private String scrollDirection = "";
    private OnExposureListener listener;//曝光监听器

    public void setListener(OnExposureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero dy leaves the previous direction in place.
        if (dy < 0) {
            scrollDirection = "down";
        } else if (dy > 0) {
            scrollDirection = "up";
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // Only the idle state reports, without force, so one report follows each completed
            // drag or fling.
            case RecyclerView.SCROLL_STATE_IDLE://静止状态
                reportExposure(recyclerView, false);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://手指滑动
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://拖动松手/快速甩动
                break;
            default:
                break;
        }
    }

    /**
     * 查找当前第一个可见的item position
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null)
            return -1;
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    /**
     * 查找当前最后一个可见的item position
     */
    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null)
            return -1;
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    /**
     * Public so callers can report after data changes, passing isForce true to report even when
     * nothing moved. Any exception is printed and swallowed, and nothing is reported in that case.
     */
    public void reportExposure(RecyclerView rvRecycleView, boolean isForce) {
        try {
            RecyclerView.Adapter adapter = rvRecycleView.getAdapter();
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = rvRecycleView.getLayoutManager();
            if (layoutManager == null)
                return;
            //获取屏幕内第一个和最后一个的位置
            int currentFirstPosition = findFirstVisiblePosition(layoutManager);
            int currentLastPosition = findLastVisiblePosition(layoutManager);

            // A layout manager that is not a LinearLayoutManager gives -1, so such lists never
            // report.
            if (-1 == currentFirstPosition || -1 == currentLastPosition)
                return;
            //获取屏幕内第一个和最后一个的子内容的位置
            int[] ranges = getInnerRange(adapter, layoutManager, currentFirstPosition);
            int currentFirstInnerStart = ranges[0];
            int currentFirstInnerEnd = ranges[1];
            ranges = getInnerRange(adapter, layoutManager, currentLastPosition);
            int currentLastInnerStart = ranges[0];
            int currentLastInnerEnd = ranges[1];

            //如果没有强制刷新,并且发现位置没有变化,则不做处理
            if (firstPosition == currentFirstPosition && lastPosition == currentLastPosition) {
                boolean isFirstInnerEqual = -1 == currentFirstInnerStart && -1 == currentFirstInnerEnd
                        || firstInnerStart == currentFirstInnerStart && firstInnerEnd == currentFirstInnerEnd;
                boolean isLastInnerEqual = -1 == currentLastInnerStart && -1 == currentLastInnerEnd
                        || lastInnerStart == currentLastInnerStart && lastInnerEnd == currentLastInnerEnd;
                if (!isForce && isFirstInnerEqual && isLastInnerEqual)
                    return;
            }

            // The state is stored before the listener runs, so a listener that triggers another
            // report sees it as unchanged.
            this.firstPosition = currentFirstPosition;
            this.lastPosition = currentLastPosition;
            this.firstInnerStart = currentFirstInnerStart;
            this.firstInnerEnd = currentFirstInnerEnd;
            this.lastInnerStart = currentLastInnerStart;
            this.lastInnerEnd = currentLastInnerEnd;

            if (listener != null)
                listener.onExposure(currentFirstPosition, currentFirstInnerStart, currentFirstInnerEnd, currentLastPosition, currentLastInnerStart, currentLastInnerEnd, scrollDirection);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找双list布局的子内容的起始对象和结束对象
     */
    private int[] getInnerRange(RecyclerView.Adapter adapter, RecyclerView.LayoutManager mainLayoutManager, int index) {
        // Only checks its arguments; the range itself comes from findInnerVisibleRange.
        if (null == adapter || null == mainLayoutManager || -1 == index)
            return new int[]{-1, -1};
        int[] innerRange = findInnerVisibleRange(mainLayoutManager, index);
        return new int[]{innerRange[0], innerRange[1]};
    }

    /**
     * 获取子内容的起始对象和结束对象
     */
    private int[] findInnerVisibleRange(RecyclerView.LayoutManager mainLayoutManager, int index) {
        if (null == mainLayoutManager || -1 == index)
            return new int[]{-1, -1};

        // Gives -1s when the outer item is not laid out or has no rv_product child, so plain rows
        // report no inner range.
        View mainItemView = mainLayoutManager.findViewByPosition(index);
        if (null == mainItemView)
            return new int[]{-1, -1};

        View childRecyclerView = mainItemView.findViewById(R.id.rv_product);//子内容视图
        if (null == childRecyclerView)
            return new int[]{-1, -1};
        if (childRecyclerView instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) childRecyclerView).getAdapter();
            if (null == adapter)
                return new int[]{-1, -1};
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) childRecyclerView).getLayoutManager();
            if (null == layoutManager)
                return new int[]{-1, -1};

            int itemCount = adapter.getItemCount();
            LogUtil.d("ExposureScrollListener", "itemCount : " + itemCount);
            // A count of zero skips the loop and gives {-1,-1}.
            if (itemCount < 0)
                return new int[]{-1, -1};
            // One Rect is reused for every child, since only the boolean result of
            // getGlobalVisibleRect is read.
            Rect curTitleRect = new Rect();

            int innerFirst = -1, innerLast = -1;
            // Children with no view before the first visible one are skipped; the next child with
            // no view stops the scan with the range found so far. Example: children 0-3 report a
            // visible rect and child 4 has no view, so the result is {0, 3}.
            for (int i = 0; i < itemCount; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (null == view) {
                    if (-1 == innerFirst)
                        continue;
                    return new int[]{innerFirst, innerLast};
                }
                // A laid-out child that is not visible on screen is skipped but does not end the
                // scan.
                boolean visible = view.getGlobalVisibleRect(curTitleRect);
                if (visible) {
                    if (-1 == innerFirst)
                        innerFirst = i;
                    innerLast = i;
                }
            }
            return new int[]{innerFirst, innerLast};
        }
        return new int[]{-1, -1};
    }

    /**
     * Inner values are -1 when the outer item holds no nested list or none of its children are
     * visible.
     */
    public interface OnExposureListener {
        public void onExposure(int firstPosition, int firstInnerStart, int firstInnerEnd, int lastPosition, int lastInnerStart, int lastInnerEnd, String scrollDirection);
    }
}
