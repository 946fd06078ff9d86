/*
 * Exposure tracking for a template list. Three seconds after scrolling settles, it finds the first
 * and last visible rows and, for rows of registered view types, the range of visible items in the
 * nested RecyclerView inside them. All of it goes to the listener together with the latest scroll
 * direction. onScrollStateChanged and forceExposure both cancel any pending exposureRunnable on
 * the shared Handler before scheduling it again, and hiding the view cancels it. reportExposure
 * compares the new range with the one stored from the previous report and calls back only when it
 * changed or the run was forced.
 */
package com.cylevo.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.lib.R;
import com.cylevo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板的RecyclerView，重写 滚动监听，根据条件判断是否需要上报曝光
 */
public class TemplateExposureRecyclerView extends RecyclerView {
    private static final String TAG = TemplateExposureRecyclerView.class.getSimpleName();
    /**
     * Only rows of these view types are searched for a nested list; rows of other types report -1
     * for both nested indices.
     */
    private List<Integer> exposureViewTypes; //需要上报的viewType
    /**
     * For rows of these types, the last nested index is raised by one before it is reported.
     */
    private List<Integer> nestedViewTypes; //需要再+1的viewType
    /**
     * Created in the constructor without a Looper argument, so it posts to the looper of the
     * thread that builds the view.
     */
    private Handler handler;
    private OnExposureItemListener exposureListener;
    /**
     * The six first/last fields hold the range from the last report and are -1 until then. The
     * first run therefore always reaches the listener, because a current position is never -1 at
     * the comparison.
     */
    private int firstPosition = -1;
    private int firstItemIndex = -1;
    private int firstNestedIndex = -1;
    private int lastPosition = -1;
    private int lastItemIndex = -1;
    private int lastNestedIndex = -1;
    /**
     * Written by each scheduleExposure call, so a forceExposure still pending is replaced by a
     * non-forced run when scrolling goes idle.
     */
    private boolean forceReport; //强制上报
    private String scrollDirection = "";

    public TemplateExposureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TemplateExposureRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TemplateExposureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        exposureViewTypes = new ArrayList<>();
        nestedViewTypes = new ArrayList<>();
        handler = new Handler();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A dy of 0 keeps the previous direction; the string stays empty until the first scroll
        // with movement.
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
        // Every state change drops the pending run, so scrolling again within the delay cancels
        // the report; only IDLE schedules a new one.
        handler.removeCallbacks(exposureRunnable);
        if (RecyclerView.SCROLL_STATE_IDLE == state) {
            LogUtil.e(TAG, "onScrollStateChanged:模板RecyclerView列表<<<停止滑动了>>>");

            scheduleExposure(false);
        }
    }

    public void forceExposure() {
        handler.removeCallbacks(exposureRunnable);
        scheduleExposure(true);
    }

    private void scheduleExposure(boolean force) {
        this.forceReport = force;
        // 3000 ms delay. reportExposure itself is public and runs at once when called directly,
        // using whatever forceReport was last set.
        handler.postDelayed(exposureRunnable, 3 * 1000);
    }

    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "handlerExposure:开始处理页面上报...");
            reportExposure();
        }
    };

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        LogUtil.e(TAG, "onVisibilityChanged:" + (visibility == View.VISIBLE ? "模板RecyclerView列表可见了" : "模板RecyclerView列表<<<不>>>可见了"));

        if (visibility != View.VISIBLE) {
            // Only cancels; becoming visible again schedules nothing until the next idle scroll
            // state or forceExposure.
            handler.removeCallbacks(exposureRunnable);
        }
    }

    /**
     * Returns -1 for a null manager or one of another type, which makes reportExposure stop
     * without a report. The linear finder also returns -1 when nothing is visible.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return -1;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        return -1;
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return -1;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        return -1;
    }

    public void reportExposure() {
        try {
            RecyclerView.Adapter adapter = getAdapter();
            // A missing or empty adapter, a missing layout manager or no visible position ends the
            // run early and leaves the stored range as it was.
            if (null == adapter || adapter.getItemCount() == 0) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (null == layoutManager) {
                return;
            }

            int curFirstPosition = findFirstVisiblePosition(layoutManager);
            int curLastPosition = findLastVisiblePosition(layoutManager);
            if (-1 == curFirstPosition || -1 == curLastPosition) {
                return;
            }

            // Nested ranges for the first and last visible rows, each {firstNested, lastNested},
            // or {-1, -1} for an untracked row.
            int[] firstIndexArray = getItemExposureRange(adapter, layoutManager, curFirstPosition);
            int curFirstItemIndex = firstIndexArray[0];
            int curFirstNestedIndex = firstIndexArray[1];

            int[] lastIndexArray = getItemExposureRange(adapter, layoutManager, curLastPosition);
            int curLastItemIndex = lastIndexArray[0];
            int curLastNestedIndex = lastIndexArray[1];

            // Skips the callback when the same rows are visible and each end row is untracked or
            // has the same nested range. For example, rows 2 to 5 with first-row items 0 to 3
            // before and after count as unchanged, while items 1 to 4 count as a change.
            if (firstPosition == curFirstPosition && lastPosition == curLastPosition) {
                boolean isFirstEqual = false;
                if (-1 == curFirstItemIndex && -1 == curFirstNestedIndex) {
                    isFirstEqual = true;
                }
                if (firstItemIndex == curFirstItemIndex && firstNestedIndex == curFirstNestedIndex) {
                    isFirstEqual = true;
                }
                boolean isLastEqual = false;
                if (-1 == curLastItemIndex && -1 == curLastNestedIndex) {
                    isLastEqual = true;
                }
                if (lastItemIndex == curLastItemIndex && lastNestedIndex == curLastNestedIndex) {
                    isLastEqual = true;
                }
                // A forced run always reports, even when nothing changed.
                if (!forceReport && isFirstEqual && isLastEqual) {
                    return;
                }
            }

            // Stored before the callback, so the next comparison uses this range even if the
            // listener throws.
            firstPosition = curFirstPosition;
            lastPosition = curLastPosition;

            firstItemIndex = curFirstItemIndex;
            firstNestedIndex = curFirstNestedIndex;
            lastItemIndex = curLastItemIndex;
            lastNestedIndex = curLastNestedIndex;

            if (null != exposureListener) {
                exposureListener.onExposureItem(firstPosition, firstItemIndex, firstNestedIndex, lastPosition, lastItemIndex, lastNestedIndex, scrollDirection);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private int[] getItemExposureRange(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, int pos) {
        if (null == adapter || null == layoutManager) {
            return new int[]{-1, -1};
        }

        if (-1 == pos) {
            return new int[]{-1, -1};
        }
        int lastItemIndex = -1;
        int lastNestedIndex = -1;

        // The view type decides whether the row is inspected at all; rows of unregistered types
        // yield {-1, -1}.
        int viewType = adapter.getItemViewType(pos);
        if (exposureViewTypes.contains(viewType)) {
            int[] lastNestedIndexArray = getNestedExposureRange(layoutManager, pos, viewType);
            lastItemIndex = lastNestedIndexArray[0];
            lastNestedIndex = lastNestedIndexArray[1];
        }
        return new int[]{lastItemIndex, lastNestedIndex};
    }

    private int[] getNestedExposureRange(RecyclerView.LayoutManager layoutManager, int pos, int viewType) {
        if (null == layoutManager) {
            return new int[]{-1, -1};
        }

        if (-1 == pos) {
            return new int[]{-1, -1};
        }

        int firstIndex = -1;
        int lastIndex = -1;
        int itemCount = 0;
        // Needs the row's view to be laid out. The nested list is found inside it by the
        // recyclerView id, and a missing view, adapter or layout manager gives {-1, -1}.
        View itemView = layoutManager.findViewByPosition(pos);
        if (null == itemView) {
            return new int[]{-1, -1};
        }

        View child = itemView.findViewById(com.cylevo.lib.R.id.recyclerView);
        if (null == child) {
            return new int[]{-1, -1};
        }

        if (child instanceof RecyclerView) {
            RecyclerView nestedRecyclerView = ((RecyclerView) child);
            RecyclerView.Adapter nestedAdapter = nestedRecyclerView.getAdapter();
            if (null == nestedAdapter) {
                return new int[]{-1, -1};
            }
            RecyclerView.LayoutManager nestedLayoutManager = nestedRecyclerView.getLayoutManager();
            if (null == nestedLayoutManager) {
                return new int[]{-1, -1};
            }

            itemCount = nestedAdapter.getItemCount();
            LogUtil.d(TAG, "itemCount : " + itemCount);

            if (itemCount < 0) {
                return new int[]{-1, -1};
            }

            // One Rect is reused for every child; getGlobalVisibleRect is true when any part of
            // the child is visible on screen.
            Rect rect = new Rect();
            for (int i = 0; i < itemCount; i++) {
                View thisView = nestedLayoutManager.findViewByPosition(i);
                // Skips nested indices whose lookup returns null until a visible child is found,
                // then stops at the next null lookup and returns the indices found so far.
                if(null == thisView){
                    if (-1 == firstIndex) {
                        continue;
                    }
                    return new int[]{firstIndex, lastIndex};
                }
                if (thisView.getGlobalVisibleRect(rect)) {
                    if (-1 == firstIndex) {
                        firstIndex = i;
                    }
                    lastIndex = i;
                }
            }
        }

        // Reached when the loop runs through every nested item without the early return above. For
        // registered nested types, the last index is reported one higher, so visible items 3 to 5
        // become {3, 6}.
        if (nestedViewTypes.contains(viewType)) {
            return new int[]{firstIndex, lastIndex + 1};
        }

        return new int[]{firstIndex, lastIndex };
    }

    public void setExposureViewTypes(List<Integer> types) {
        // Copies the given types into the existing list, so later changes to the caller's list
        // have no effect; the new set applies from the next reportExposure.
        exposureViewTypes.clear();
        exposureViewTypes.addAll(types);
    }

    public void setNestedViewTypes(List<Integer> types) {
        nestedViewTypes.clear();
        nestedViewTypes.addAll(types);
    }

    public void setExposureItemListener(OnExposureItemListener exposureItemListener) {
        this.exposureListener = exposureItemListener;
    }

    /**
     * Positions are adapter positions of the outer list; nested indices are -1 for rows that are
     * not tracked or whose nested list could not be read.
     */
    public interface OnExposureItemListener {

        /**
         * 曝光通知，模板列表
         */
        void onExposureItem(int firstPosition, int firstItemIndex, int firstNestedIndex, int lastPosition, int lastItemIndex, int lastNestedIndex, String scrollDirection);
    }
}
