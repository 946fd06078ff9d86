/*
 * Reports which list items were on screen once the list settles. A single Runnable is posted on a
 * Handler 3000 ms after scrolling goes idle or after startExposure or scheduleExposure, and every
 * entry point removes the pending post first, so at most one report waits. The report takes the
 * first and last visible positions and, for registered item types, the visible child range of a
 * nested RecyclerView with id recyclerView. It calls ExposureItemListener only when that snapshot
 * changed or a forced report was requested. Detaching or hiding removes the pending report.
 */
package com.cylevo.shortvideo.livelist.livelisthome.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cylevo.lib.R;
import com.cylevo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表曝光事件上报
 */
public class LiveListExposureRecyclerView extends RecyclerView {
    private static final String TAG = "LiveListExposureRecyclerView";
    /**
     * Item view types whose nested list is scanned for visible children; items of any other type
     * report a small range of -1, -1.
     */
    private List<Integer> exposureItemTypes;
    /**
     * Null after detach until the next postExposure recreates it, which is why every removal
     * checks for null first.
     */
    private Handler handler;
    /**
     * Set by each postExposure call and read when the runnable fires; true sends the report even
     * when the snapshot is unchanged. Nothing resets it after a report.
     */
    private boolean forceExpose;
    /**
     * Snapshot of the last report sent: big-item positions and the small range inside each, all -1
     * until the first report. Locals in reportExposure share these names, so the stored values are
     * reached through this.
     */
    private int firstVisiblePosition = -1, firstSmallFirstVisible = -1, firstSmallLastVisible = -1;
    private int lastVisiblePosition = -1, lastSmallFirstVisible = -1, lastSmallLastVisible = -1;
    private ExposureItemListener mExposureListener;
    /**
     * Empty until the first nonzero vertical scroll; after that it keeps the last direction,
     * including across reports.
     */
    private String scrollDirection = "";
    private List<Integer> smallItemTypes;

    /**
     * The single task that every entry point posts and removes; reusing one instance is what lets
     * removeCallbacks drop the pending report.
     */
    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "handlerExposure:开始处理页面上报...");
            reportExposure();
        }
    };

    public LiveListExposureRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LiveListExposureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveListExposureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initExposure();
    }

    /**
     * 初始化曝光类型
     */
    private void initExposure() {
        exposureItemTypes = new ArrayList<>();
        smallItemTypes = new ArrayList<>();
        ensureHandler();

    }

    /**
     * new Handler() binds to the looper of the thread that calls this, and the runnable runs on
     * that thread.
     */
    private void ensureHandler() {
        if (handler == null) {
            handler = new Handler();
        }

    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 标识滑动方向，随曝光一起上报
        if (dy < 0) {
            scrollDirection = "down";
        } else if (dy > 0) {
            scrollDirection = "up";
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LogUtil.e(TAG, "onScrollStateChanged state=" + state);
        if (handler != null) {
            handler.removeCallbacks(exposureRunnable);
        }
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                LogUtil.e(TAG, "onScrollStateChanged:模板RecyclerView列表" + "<<<停止滑动了>>>");
                postExposure(false);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.e(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (handler != null) {
            stopExposure();
            handler = null;
        }
    }

    /**
     * 启动所需曝光时机调用
     */
    public void startExposure() {
        // 移除上一次的曝光任务，保证只执行一次
        if (handler != null) {
            handler.removeCallbacks(exposureRunnable);
        }
        // 延迟上报列表曝光事件，位置未变化也会上报
        postExposure(true);
    }

    /**
     * 默认曝光逻辑调用
     *
     * @param isReset 是否重置标识
     */
    public void scheduleExposure(boolean isReset) {
        // Behaves like startExposure when isReset is true; with false, the report is sent only if
        // the snapshot changed.
        if (handler != null) {
            handler.removeCallbacks(exposureRunnable);
        }
        postExposure(isReset);
    }

    /**
     * 延迟上报曝光事件
     *
     * @param isReset true：位置完全相同的情况下也会再次曝光
     */
    private void postExposure(boolean isReset) {
        // The flag belongs to the whole pending report, so each post overwrites the value set by
        // the previous one.
        forceExpose = isReset;
        // handler 可能已在 detach 时置空
        ensureHandler();
        handler.postDelayed(exposureRunnable, 3000);
    }

    /**
     * 停止并移除曝光回调
     */
    public void stopExposure() {
        LogUtil.e(TAG, "stopExposure");
        if (handler != null) {
            handler.removeCallbacks(exposureRunnable);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.e(TAG, "onVisibilityChanged:" + (visibility == View.VISIBLE ? "模板RecyclerView列表可见了" : "模板RecyclerView列表<<<不>>>可见了"));
        // Only hiding has an effect: a pending report is removed, but becoming visible again does
        // not post a new one.
        if (visibility != VISIBLE) {
            if (handler != null) {
                handler.removeCallbacks(exposureRunnable);
            }
        }
    }

    /**
     * RecyclerView首个可见位置
     *
     * @return 首个可见position
     */
    private int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // -1 means no position. It is also the result for a null manager or one that is neither
        // linear nor staggered. GridLayoutManager extends LinearLayoutManager and takes the first
        // branch.
        int first = -1;
        if (layoutManager == null) {
            return first;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions((int[]) null);
            if (firstPositions != null) {
                // Smallest entry of the returned array, skipping -1 entries of spans with no
                // visible item. All -1 entries make the result -1, which ends the report.
                first = firstPositions[0];
                for (int firstPosition : firstPositions) {
                    if (-1 != firstPosition && (-1 == first || firstPosition < first)) {
                        first = firstPosition;
                    }
                }

            }

        }
        return first;
    }


    /**
     * RecyclerView最后一个可见位置
     *
     * @return 最后一个可见position
     */
    private int getLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Staggered layouts give one last position per span, and the maximum is kept. The -1 of an
        // empty span never wins because last starts at -1; for example, spans [7, -1, 9] give 9.
        int last = -1;
        if (layoutManager == null) {
            return last;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
            if (lastPositions != null) {
                for (int lastPosition : lastPositions) {
                    last = Math.max(lastPosition, last);
                }
            }
        }
        return last;
    }

    /**
     * 处理曝光上报：可见位置未变化且未强制曝光时不回调
     */
    public void reportExposure() {
        // Any exception inside, including one thrown by the adapter or listener, is caught and
        // printed, so it ends only this report.
        try {
            RecyclerView.Adapter adapter = getAdapter();
            // A missing or empty adapter sends nothing and leaves the stored snapshot unchanged.
            if (null == adapter || 0 == adapter.getItemCount()) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (null == layoutManager) {
                return;
            }

            // 【大】收集首个&最后一个可见大view的position
            int firstVisible = getFirstVisiblePosition(layoutManager);
            int lastVisible = getLastVisiblePosition(layoutManager);

            if (-1 == firstVisible || -1 == lastVisible) { // 没有可见位置
                return;
            }
            // 【小】收集大view中首个&最后一个可见小view的position（当大view为含小view特殊布局时）
            int[] visibleAreaFirst = getVisibleSmallRange(adapter, layoutManager, firstVisible);
            int firstSmallFirstVisible = visibleAreaFirst[0];
            int firstSmallLastVisible = visibleAreaFirst[1];

            int[] visibleAreaLast = getVisibleSmallRange(adapter, layoutManager, lastVisible);
            int lastSmallFirstVisible = visibleAreaLast[0];
            int lastSmallLastVisible = visibleAreaLast[1];

            // 【防重】曝光滑动过程中可能有相同回调，需要去重
            boolean isFirstExposeNew = firstVisiblePosition != firstVisible
                    || !((-1 == firstSmallFirstVisible && -1 == firstSmallLastVisible)
                    || (this.firstSmallFirstVisible == firstSmallFirstVisible && this.firstSmallLastVisible == firstSmallLastVisible));
            // An end counts as new when its big position changed, or when its small range is not
            // -1, -1 and differs from the stored one. Example: stored item 4 with range 0..1; now
            // item 4 with 1..2 is new, item 4 with -1, -1 is not, and item 5 with any range is.
            boolean isLastExposeNew = lastVisiblePosition != lastVisible
                    || !((-1 == lastSmallFirstVisible && -1 == lastSmallLastVisible)
                    || (this.lastSmallFirstVisible == lastSmallFirstVisible && this.lastSmallLastVisible == lastSmallLastVisible));
            // A report replaces all six stored values at once, even when only one end changed.
            // Without a listener the snapshot still advances, so that state is not sent later.
            if (forceExpose || isFirstExposeNew || isLastExposeNew) {
                firstVisiblePosition = firstVisible;
                this.firstSmallFirstVisible = firstSmallFirstVisible;
                this.firstSmallLastVisible = firstSmallLastVisible;
                lastVisiblePosition = lastVisible;
                this.lastSmallFirstVisible = lastSmallFirstVisible;
                this.lastSmallLastVisible = lastSmallLastVisible;
                if (mExposureListener != null) { // 关联具体的触发上报事件
                    mExposureListener.onExposureChanged(firstVisible, firstSmallFirstVisible, firstSmallLastVisible, lastVisible, lastSmallFirstVisible, lastSmallLastVisible, scrollDirection);
                }
                LogUtil.e(TAG, "firstVisiblePosition=" + firstVisible + "  " + "firstSmallFirstVisible=" + firstSmallFirstVisible + "  firstSmallLastVisible=" + firstSmallLastVisible);
                LogUtil.e(TAG, "lastVisiblePosition=" + lastVisible + "  " + "lastSmallFirstVisible=" + lastSmallFirstVisible + "  lastSmallLastVisible=" + lastSmallLastVisible + " mDirection=" + scrollDirection);
                LogUtil.log("********************************");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取对大View上报小View的首个&最后一个可见viewPosition
     *
     * @param position 大view的position
     */
    private int[] getVisibleSmallRange(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, int position) {
        // Small ranges come only from item types registered with setExposureItemTypes; any other
        // type, or a -1 position, gives -1, -1.
        if (null == adapter || null == layoutManager || -1 == position) {
            return new int[]{-1, -1};
        }
        int smallAreaFirst = -1, smallAreaLast = -1;
        // 大view
        int itemViewType = adapter.getItemViewType(position);
        if (exposureItemTypes.contains(itemViewType)) {
            // 小view区域
            int[] smallViewRange = getSmallVisibleRange(layoutManager, position, itemViewType);
            smallAreaFirst = smallViewRange[0];
            smallAreaLast = smallViewRange[1];
        }
        return new int[]{smallAreaFirst, smallAreaLast};
    }


    /**
     * 获取可曝光小view首个&最后一个可见viewPosition
     *
     * @param position 大view的position
     * @param viewType 大view的类型
     */
    private int[] getSmallVisibleRange(RecyclerView.LayoutManager layoutManager, int position, int viewType) {
        if (layoutManager == null || -1 == position) {
            return new int[]{-1, -1};
        }
        // An item without a laid-out view gives null here, so its range is -1, -1.
        View bigView = layoutManager.findViewByPosition(position);
        if (null == bigView) { // 不可见说明没有小view
            return new int[]{-1, -1};
        }
        // mark记录小view首个/最后一个可见的position
        int firstMarkPosition = -1, lastMarkPosition = -1;
        // The nested list is found by the fixed id recyclerView. A view with that id that is not a
        // RecyclerView skips the scan, keeping -1, -1.
        View rvSmallView = bigView.findViewById(R.id.recyclerView);
        if (null == rvSmallView) { // 没有内部recyclerView，整个视图只有一块
            return new int[]{firstMarkPosition, lastMarkPosition};
        }
        if (rvSmallView instanceof RecyclerView) {  // 多块，需要上报内部recyclerView
            RecyclerView smallRecyclerView = (RecyclerView) rvSmallView;
            // 子列表数据源
            RecyclerView.Adapter smallAdapter = smallRecyclerView.getAdapter();
            if (null == smallAdapter) {
                return new int[]{-1, -1};
            }
            RecyclerView.LayoutManager smallLayoutManager = smallRecyclerView.getLayoutManager();
            if (null == smallLayoutManager) {
                return new int[]{-1, -1};
            }
            // 子列表数据源数量（小view数量）
            int itemCount = smallAdapter.getItemCount();
            LogUtil.d(TAG, "itemCount : " + itemCount);
            if (itemCount < 0) {
                return new int[]{-1, -1};
            }
            // 用于判断子view是否可见的矩形
            Rect vCompareRect = new Rect();
            // 首个可见位置
            int firstComparePos = -1;
            // 最后一个可见位置
            int lastComparePos = -1;
            // Walks from 0, skips null children before any visible one is found, then stops at the
            // next null child, returning the range found so far. A visible child after a hidden one
            // still moves lastComparePos.
            for (int i = 0; i < itemCount; i++) {
                // Example: items 0 and 1 without views, 2 and 3 on screen, 4 laid out but off
                // screen, 5 without a view. 0 and 1 are skipped, 2 sets first, 3 sets last, 4
                // changes nothing, and 5 returns 2, 3. An empty nested list skips the loop and
                // gives -1, -1.
                View childAt = smallLayoutManager.findViewByPosition(i);
                if (null == childAt) {
                    if (-1 == firstComparePos) {
                        continue;
                    }
                    // 返回已记录的可见位置
                    return new int[]{firstComparePos, lastComparePos};
                }
                // getGlobalVisibleRect returns true when any part of the child is on screen; the
                // rect is reused scratch space and its contents are not read.
                boolean globalVisibleRect = childAt.getGlobalVisibleRect(vCompareRect);

                // 记录可见的小view position
                if (globalVisibleRect) {
                    if (-1 == firstComparePos) {
                        firstComparePos = i;
                    }
                    lastComparePos = i;
                }
            }
            firstMarkPosition = firstComparePos;
            lastMarkPosition = lastComparePos;
        }
        if (smallItemTypes.contains(viewType)) { // 指定类型的最后可见位置额外加一
            lastMarkPosition += 1;
        }
        return new int[]{firstMarkPosition, lastMarkPosition};
    }


    /**
     * 设置曝光item type
     * 不是所有的itemtype都需要为曝光，可根据具体逻辑的自行添加
     *
     * @param itemTypes eg:add(1); add(2);
     */
    public void setExposureItemTypes(List<Integer> itemTypes) {
        // Replaces the registered types rather than appending, copying the elements into this
        // view's own list. A null argument makes addAll throw after the old types were already
        // cleared.
        exposureItemTypes.clear();
        exposureItemTypes.addAll(itemTypes);
    }

    /**
     * Null is accepted; reports then still update the stored snapshot but call nobody.
     */
    public void setExposureItemListener(ExposureItemListener exposureListener) {
        mExposureListener = exposureListener;
    }

    /**
     * 曝光时机外抛类
     */
    public interface ExposureItemListener {

        /**
         * 曝光时机
         *
         * @param firstVisiblePosition 首个可见的大view的position
         * @param firstSmallFirst      首个大view的&首个可见小view的position
         * @param firstSmallLast       首个大view的&最后可见小view的position
         * @param lastVisiblePosition  最后一个可见的大view的position
         * @param lastSmallFirst       最后一个大view的&首个可见小view的position
         * @param lastSmallLast        最后一个大view的&最后一个可见小view的position
         * @param type                 滑动方向
         */
        void onExposureChanged(int firstVisiblePosition, int firstSmallFirst, int firstSmallLast, int lastVisiblePosition, int lastSmallFirst, int lastSmallLast, String type);
    }


}
