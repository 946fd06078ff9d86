/*
 * Scroll listener that, each time the list comes to rest, works out which top-level positions are
 * visible. For positions with view type 15 or 24, it also finds which children inside the nested
 * recyclerView are visible. The last values it reported are kept in fields, and ExposureListener
 * is only called when something has changed or when a report is forced. The vertical scroll
 * direction is tracked in onScrolled and passed along with each report.
 */
package com.pa.health.template.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.cylevo.util.LogUtil;

/**
 * RecyclerView 的曝光监听
 */
public class ExposureScrollListener extends RecyclerView.OnScrollListener {

    private ExposureListener listener;

    private RecyclerView recyclerView;

    /**
     * All six "last reported" values start at -1, so the first idle report never matches them and
     * is always sent.
     */
    private int firstPosition = -1;

    private int firstItemIndex = -1;

    private int firstItemSubIndex = -1;

    private int lastPosition = -1;

    private int lastItemIndex = -1;

    private int lastItemSubIndex = -1;

    /**
     * Stays empty until the first vertical scroll; a scroll with a dy of 0 keeps the previous
     * label.
     */
    private String scrollDirection = "";

    public ExposureScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

    }

    public void setExposureListener(ExposureListener listener) {
        this.listener = listener;
    }

    public interface ExposureListener {

        /**
         * 曝光回调
         * @param firstPosition 第一个可见大模板
         * @param firstItemIndex 第一个大模板中第一个可见小模板
         * @param firstItemSubIndex 第一个大模板中最后一个可见小模板
         * @param lastPosition  最后一个可见大模板
         * @param lastItemIndex 最后一个大模板中第一个可见小模板
         * @param lastItemSubIndex 最后一个大模板中最后一个可见小模板
         * @param scrollDirection 滑动方向
         */
        void onExposure(int firstPosition, int firstItemIndex, int firstItemSubIndex,
                        int lastPosition, int lastItemIndex, int lastItemSubIndex, String scrollDirection);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A negative dy is labelled "down" and a positive dy is labelled "up".
        if (dy < 0){
            scrollDirection = "down";//向下
        }else if (dy > 0){
            scrollDirection = "up";//向上
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state triggers a report, so a fling produces one report when it stops,
            // not one per frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure(recyclerView, false);
            }
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so the first check covers both. Any
     * other layout manager gives NO_POSITION, which makes reportExposure return without reporting.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager ) {
        if (null == layoutManager) {
            return RecyclerView.NO_POSITION;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        return RecyclerView.NO_POSITION;
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager ) {
        if (null == layoutManager) {
            return RecyclerView.NO_POSITION;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        return RecyclerView.NO_POSITION;
    }


    /**
     * Also callable directly; isForceReport bypasses the unchanged check, but the stored values
     * are still updated.
     */
    public void reportExposure(RecyclerView recyclerView, boolean isForceReport) {
        if (null == recyclerView) {
            return;
        }
        try {
            RecyclerView.Adapter mAdapter = recyclerView.getAdapter();
            if (null == mAdapter || mAdapter.getItemCount() == 0) {
                return;
            }
            RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
            if (null == mLayoutManager) {
                return;
            }
            int newFirstVisItem = findFirstVisiblePosition(mLayoutManager);
            int newLastVisItem = findLastVisiblePosition(mLayoutManager);
            // With no visible item there is nothing to compare, and the stored state is left
            // untouched.
            if (RecyclerView.NO_POSITION == newFirstVisItem || RecyclerView.NO_POSITION == newLastVisItem) {
                return;
            }
            //一级组件
            int newFirstVisItemIndex;
            int newFirstVisItemSubIndex;
            int[] firstRange = findItemRange(mAdapter, mLayoutManager, newFirstVisItem);
            newFirstVisItemIndex = firstRange[0];
            newFirstVisItemSubIndex = firstRange[1];

            //最后一个组件
            int newLastVisItemIndex;
            int newLastVisItemSubIndex;
            int[] lastRange = findItemRange(mAdapter, mLayoutManager, newLastVisItem);
            newLastVisItemIndex = lastRange[0];
            newLastVisItemSubIndex = lastRange[1];

            boolean isPositionSame = firstPosition == newFirstVisItem && lastPosition == newLastVisItem;
            boolean isFirstSame = false;
            boolean isLastSame = false;
            // A nested range of (-1, -1) counts as unchanged, so for non-nested floors only the
            // outer positions decide. Example: same first position, but visible children change
            // from 0..2 to 1..3, which makes isFirstSame false and sends a report.
            if ((-1 == newFirstVisItemIndex && -1 == newFirstVisItemSubIndex)
                    || (firstItemIndex == newFirstVisItemIndex && firstItemSubIndex == newFirstVisItemSubIndex)) {
                isFirstSame = true;
            }

            if ((-1 == newLastVisItemIndex && -1 == newLastVisItemSubIndex)
                    || (lastItemIndex == newLastVisItemIndex && lastItemSubIndex == newLastVisItemSubIndex)) {
                isLastSame = true;
            }

            if (!isForceReport && isPositionSame && isFirstSame && isLastSame) {
                return;
            }

            // The state is saved before the listener runs, so if the listener throws, the same
            // view will not be reported again on the next idle.
            firstPosition = newFirstVisItem;
            lastPosition = newLastVisItem;
            firstItemIndex = newFirstVisItemIndex;
            firstItemSubIndex = newFirstVisItemSubIndex;
            lastItemIndex = newLastVisItemIndex;
            lastItemSubIndex = newLastVisItemSubIndex;

            if (null != listener) {
                listener.onExposure(newFirstVisItem, newFirstVisItemIndex, newFirstVisItemSubIndex
                        , newLastVisItem, newLastVisItemIndex, newLastVisItemSubIndex,scrollDirection);

            }
        } catch (Exception e) {
            // Errors from the layout manager or the listener are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * 找到嵌套组件的可见范围
     */
    private int[] findNestedRange(RecyclerView.LayoutManager layoutManager, int position, int itemSource) {
        // Finds the item view at the position, then its child with id recyclerView, then scans
        // that inner adapter's positions in order. Any failed lookup returns (-1, -1).
        int startIndex = -1;
        int endIndex = -1;
        if (RecyclerView.NO_POSITION == position || null == layoutManager) {
            return new int[]{startIndex, endIndex};
        }

        View parentView = layoutManager.findViewByPosition(position);
        if (null == parentView) {
            return new int[]{startIndex, endIndex};
        }
        View recyclerView = parentView.findViewById(R.id.recyclerView);
        if (null == recyclerView) {
            return new int[]{startIndex, endIndex};
        }

        if (recyclerView instanceof RecyclerView) {
            RecyclerView.Adapter contentAdapter = ((RecyclerView) recyclerView).getAdapter();
            if (null == contentAdapter) {
                return new int[]{startIndex, endIndex};
            }
            RecyclerView.LayoutManager contentLayoutManager = ((RecyclerView) recyclerView).getLayoutManager();
            if (null == contentLayoutManager) {
                return new int[]{startIndex, endIndex};
            }
            int itemCount = contentAdapter.getItemCount();
            LogUtil.d("ExposureOnScrollChangeListener", "itemCount : " + itemCount);
            if (itemCount < 0) {
                return new int[]{startIndex, endIndex};
            }
            Rect visibleRect = new Rect();
            // With an inner itemCount of 0 the loop does not run and (-1, -1) is returned.
            for (int i = 0; i < itemCount; i++) {
                // Null children before the first visible one are skipped; the next null child
                // stops the scan with the indexes found so far.
                View subV = contentLayoutManager.findViewByPosition(i);
                if (null == subV) {
                    if (-1 == startIndex) {
                        continue;
                    }
                    return new int[]{startIndex, endIndex};
                }
                // getGlobalVisibleRect is true when any part of the child is on screen, so partly
                // shown children count as visible. Example: children 1 to 3 visible gives (1, 3),
                // or (1, 4) for type 24.
                boolean isVisible = subV.getGlobalVisibleRect(visibleRect);
                if (isVisible) {
                    if (-1 == startIndex) {
                        startIndex = i;
                    }
                    endIndex = i;
                }
            }

        }
        // 类型 24 的结束位置需 +1
        return new int[]{startIndex, 24 == itemSource && -1 != endIndex ? endIndex + 1 : endIndex};
    }

    /**
     * Only view types 15 and 24 get a nested lookup; every other type yields (NO_POSITION,
     * NO_POSITION), that is (-1, -1). The view type is passed through so findNestedRange can apply
     * its type 24 adjustment.
     */
    private int[] findItemRange(RecyclerView.Adapter mAdapter, RecyclerView.LayoutManager mLayoutManager, int position) {
        int itemIndex = RecyclerView.NO_POSITION;
        int subItemIndex = RecyclerView.NO_POSITION;

        if (null == mAdapter || null == mLayoutManager || RecyclerView.NO_POSITION == position) {
            return new int[]{itemIndex, subItemIndex};
        }

        int itemSource = mAdapter.getItemViewType(position);
        if (15 == itemSource) {
            int[] newIndex = findNestedRange(mLayoutManager, position, itemSource);
            itemIndex = newIndex[0];
            subItemIndex = newIndex[1];
        } else if (24 == itemSource) {
            int[] newIndex = findNestedRange(mLayoutManager, position, itemSource);
            itemIndex = newIndex[0];
            subItemIndex = newIndex[1];
        }

        return new int[]{itemIndex, subItemIndex};
    }
}
