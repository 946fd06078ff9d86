/*
 * Reports which top-level items of a RecyclerView, and which children of nested lists inside them,
 * are on screen once scrolling stops. onScrolled keeps the last vertical direction, and
 * onScrollStateChanged calls checkExposure when the list goes idle. checkExposure reads the first
 * and last visible positions and asks getItemRange for the visible child range inside each of
 * those two items. It then compares the result with the previous report held in the fields. Only a
 * change, or force, updates the fields and calls the ExposureListener, so calling
 * checkExposure(view, true) directly reports the current state on demand.
 */
package com.cylevo.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.lib.R;
import com.cylevo.util.LogUtil;

/**
 * Android  RecyclerView 监听 滚动停止与item的可见性
 */
public class ExposureScrollListener extends RecyclerView.OnScrollListener {

    private ExposureListener listener;
    /**
     * These fields hold the last reported state: the first and last visible positions and, for
     * each, the visible child range inside its nested list. All start at NO_POSITION, so the first
     * check that finds visible items always reports.
     */
    private int firstPosition = RecyclerView.NO_POSITION;
    private int firstStartVisible = RecyclerView.NO_POSITION;
    private int firstEndVisible = RecyclerView.NO_POSITION;
    private int lastPosition = RecyclerView.NO_POSITION;
    private int lastStartVisible = RecyclerView.NO_POSITION;
    private int lastEndVisible = RecyclerView.NO_POSITION;
    //滚动方向
    private String scrollDirection = "";
    private RecyclerView recyclerView;

    public ExposureScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of 0 leaves the previous direction unchanged, so horizontal-only scrolls keep the
        // last vertical value.
        if (dy < 0) {
            scrollDirection = "down";
        } else if (dy > 0) {
            scrollDirection = "up";
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the change to idle triggers a check, so a fling reports once when it settles rather
        // than on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkExposure(recyclerView, false);
        }
    }

    //找到RecyclerView的第一个可见位置
    private int findFirstPosition(RecyclerView.LayoutManager layoutManager) {
        // Layout managers outside LinearLayoutManager and its subclasses, such as
        // StaggeredGridLayoutManager, give NO_POSITION here. checkExposure then returns without
        // reporting.
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    //找到RecyclerView最后一个可见位置
    private int findLastPosition(RecyclerView.LayoutManager layoutManager) {
        // Mirrors findFirstPosition for the last visible position and returns NO_POSITION in the
        // same cases.
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 检测可见性
     *
     * @param recyclerView RecyclerView
     * @param force        是否强制触发
     */
    public void checkExposure(RecyclerView recyclerView, boolean force) {

        if (recyclerView == null) {
            return;
        }

        try {

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // An empty adapter or a missing layout manager ends the check without touching the
            // stored state.
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            //第一个可见位置
            int currentFirstPosition = findFirstPosition(layoutManager);
            //最后一个可见位置
            int currentLastPosition = findLastPosition(layoutManager);

            // If either end is missing, nothing measurable is on screen, so the stored state stays
            // as it was.
            if ((RecyclerView.NO_POSITION == currentFirstPosition) || (RecyclerView.NO_POSITION == currentLastPosition)) {
                return;
            }

            //第一个位置可见性
            int[] ints = getItemRange(adapter, layoutManager, currentFirstPosition);
            int currentFirstStartVisible = ints[0];
            int currentFirstEndVisible = ints[1];

            //最后一个位置可见性
            int[] residueInts = getItemRange(adapter, layoutManager, currentLastPosition);
            int currentLastStartVisible = residueInts[0];
            int currentLastEndVisible = residueInts[1];

            //可见位置相同，可视区域也相同。就不触发曝光.force 强制触发
            boolean checkFirstItem = firstPosition == currentFirstPosition;
            boolean checkLastItem = lastPosition == currentLastPosition;

            boolean firstVisible = true;//默认视为可视区域有变化
            boolean lastVisible = true;//默认视为可视区域有变化

            //所有子布局都不可见
            if ((RecyclerView.NO_POSITION == currentFirstStartVisible) && (RecyclerView.NO_POSITION == currentFirstEndVisible)) {
                firstVisible = false;
            } else if ((currentFirstStartVisible == firstStartVisible) && (currentFirstEndVisible == firstEndVisible)) {
                firstVisible = false;
            }
            if ((RecyclerView.NO_POSITION == currentLastStartVisible) && (RecyclerView.NO_POSITION == currentLastEndVisible)) {
                lastVisible = false;
            } else if ((currentLastStartVisible == lastStartVisible) && (currentLastEndVisible == lastEndVisible)) {
                lastVisible = false;
            }

            // force skips this comparison, but the early returns above must still pass first.
            if (!force && ((checkFirstItem && !firstVisible) && (checkLastItem && !lastVisible)) ) {
                return;
            }

            //记录数据
            firstPosition = currentFirstPosition;
            lastPosition = currentLastPosition;
            firstStartVisible = currentFirstStartVisible;
            firstEndVisible = currentFirstEndVisible;
            lastStartVisible = currentLastStartVisible;
            lastEndVisible = currentLastEndVisible;


            // Reports the stored positions together with the newly measured ranges and the last
            // scroll direction.
            if (listener != null) {
                listener.onExposure(firstPosition, currentFirstStartVisible, currentFirstEndVisible, lastPosition,
                        currentLastStartVisible, currentLastEndVisible,scrollDirection);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取嵌套布局子View可见
     *
     * @param itemType      当前Item 类型
     * @param layoutManager 布局管理器
     * @param position      item position 位置
     * @return ints[0]子view起始可见位置，ints[1]结束可见位置
     */
    private int[] getNestedVisibleRange(RecyclerView.LayoutManager layoutManager, int position, int itemType) {

        if (null == layoutManager || RecyclerView.NO_POSITION == position) {
            return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
        }

        // findViewByPosition gives null for an item that is not laid out, and such an item has no
        // nested range.
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
        }

        // The nested list is found by the fixed id R.id.recyclerView inside the item view. An item
        // without that id, or where that view is not a RecyclerView, yields NO_POSITION for both
        // ends.
        view = view.findViewById(R.id.recyclerView);
        if (view == null) {
            return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
        }

        int currentStartVisible = RecyclerView.NO_POSITION;
        int currentEndVisible = RecyclerView.NO_POSITION;

        if (view instanceof RecyclerView) {
            RecyclerView recyclerView2 = ((RecyclerView) view);
            RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
            if (adapter2 == null) {
                return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
            }

            RecyclerView.LayoutManager layoutManager2 = recyclerView2.getLayoutManager();
            if (layoutManager2 == null) {
                return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
            }


            int itemCount = adapter2.getItemCount();
            LogUtil.d("ExposureOnScrollChangeListener", "itemCount : " + itemCount);
            // A count of 0 skips the loop and also returns a NO_POSITION pair.
            if (itemCount < 0) {
                return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
            }

            //循环判断子布局内容是否可见
            Rect rect = new Rect();
            // Children are scanned from index 0. Indexes that return no view before any visible
            // child are skipped, and the scan then stops at the next index that returns no view,
            // keeping the range found so far. The range runs from the first to
            // the last index that getGlobalVisibleRect reports visible, with any gaps counted
            // inside it.
            for (int i = 0; i < itemCount; i++) {
                View childView = layoutManager2.findViewByPosition(i);
                if (childView == null) {
                    if (RecyclerView.NO_POSITION == currentStartVisible) {
                        continue;
                    }
                    // This early return skips the view-type-24 shift applied at the end. The same
                    // visible children can therefore give an end one lower here than when the loop
                    // runs to completion.
                    return new int[]{currentStartVisible, currentEndVisible};
                }
                // 当前子View是否可见
                if (childView.getGlobalVisibleRect(rect)) {
                    if (RecyclerView.NO_POSITION == currentStartVisible) {
                        currentStartVisible = i;
                    }
                    currentEndVisible = i;
                }
            }
        }
        // For view type 24, a found end is shifted up by one, so a visible range of 0 to 2 comes
        // back as [0, 3]. View type 15, and the case where nothing is found, return the range
        // unchanged.
        return new int[]{currentStartVisible, (itemType == 24 && RecyclerView.NO_POSITION != currentEndVisible) ? currentEndVisible + 1 : currentEndVisible};
    }

    /**
     * 获取item可见位置
     *
     * @param layoutManager 布局控制器
     * @param position      item position 位置
     * @return ints[0]子view起始可见位置，ints[1]结束可见位置
     */
    private int[] getItemRange(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, int position) {

        if (null == adapter || null == layoutManager || RecyclerView.NO_POSITION == position) {
            return new int[]{RecyclerView.NO_POSITION, RecyclerView.NO_POSITION};
        }

        int currentStartVisible = RecyclerView.NO_POSITION;
        int currentEndVisible = RecyclerView.NO_POSITION;

        // Only view types 15 and 24 have a nested list measured. Both go through the same scan,
        // and the type only decides the end shift; every other type gives a NO_POSITION pair.
        int itemType = adapter.getItemViewType(position);
        if (itemType == 15) {
            //嵌套布局
            int[] ints = getNestedVisibleRange(layoutManager, position, itemType);
            currentStartVisible = ints[0];
            currentEndVisible = ints[1];
        } else if (itemType == 24) {
            int[] ints = getNestedVisibleRange(layoutManager, position, itemType);
            currentStartVisible = ints[0];
            currentEndVisible = ints[1];
        }
        return new int[]{currentStartVisible, currentEndVisible};

    }

    /**
     * When onExposure is called, firstPosition and lastPosition are never NO_POSITION, because
     * checkExposure returns before reporting in that case. scrollDirection is "up", "down" or
     * empty, as kept by onScrolled.
     */
    public interface ExposureListener {
        /**
         * @param firstPosition   第一个可见position，-1为无可见item
         * @param startVisible    第一个可见item，子起始可见位置
         * @param endVisible      第一个可见item，子结束可见位置
         * @param lastPosition    最后一个可见position，-1为无可见item
         * @param lastStartVisible 最后一个可见item，子起始可见位置
         * @param lastEndVisible   最后一个可见item，子结束可见位置
         */
        void onExposure(int firstPosition, int startVisible, int endVisible,
                        int lastPosition, int lastStartVisible, int lastEndVisible,String scrollDirection);
    }

}
