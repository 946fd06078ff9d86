/*
 * Reports item exposure after the list has settled. Each time the scroll state reaches idle, a
 * report is scheduled 3 seconds later. Any later scroll state change, a loss of visibility, or
 * stopExposureTimer cancels the pending report. When the report runs, it calls trackExposure on
 * each visible TemplateViewHolder in the visible position range.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.cylevo.util.LogUtil;

public class NewTemplateExposureRecyclerView extends RecyclerView {

    private static final String TAG = "NewTemplateExposureRecyclerView";

    //model列表滚动接口
    private ExposureItemListener itemListener;
    private Handler exposureHandler;

    //滚动方向
    private String scrollDirection = "";

    //Handler 任务
    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler's thread once the 3-second delay passes with no cancellation.
            LogUtil.e(TAG, "handlerExposure:开始处理页面上报...");
            reportExposure();
        }
    };

    public NewTemplateExposureRecyclerView(Context context) {
        this(context, null);
    }

    public NewTemplateExposureRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTemplateExposureRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    private void initHandler() {
        // A Handler made with no arguments uses the looper of the thread that constructs the view,
        // so the report runs on that thread.
        exposureHandler = new Handler();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a nonzero dy changes scrollDirection, so it keeps the last vertical direction
        // through horizontal-only scrolls.
        if (dy < 0) {
            //手指向下滑动,列表向上滑动
            scrollDirection = "down";
        } else if (dy > 0) {
            //手指向上滑动,列表向下滑动
            scrollDirection = "up";
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LogUtil.e(TAG, "onScrollStateChanged state=" + state);

        //移除旧任务
        exposureHandler.removeCallbacks(exposureRunnable);

        // State 0 is SCROLL_STATE_IDLE. Dragging and settling only cancel the pending report, so
        // the 3-second wait always counts from the latest stop.
        if (state == 0) {
            LogUtil.e(TAG, "onScrollStateChanged:模板RecyclerView列表<<<停止滑动了>>>");
            scheduleExposure();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        String content = visibility == VISIBLE ? "模板RecyclerView列表可见了" : "模板RecyclerView列表<<<不>>>可见了";
        LogUtil.e(TAG, "onVisibilityChanged:" + content);

        // Becoming visible again does not schedule a report; restartExposureTimer does that.
        if (visibility != VISIBLE) {
            exposureHandler.removeCallbacks(exposureRunnable);
        }
    }

    /**
     * 重新开始计时器
     */
    public void restartExposureTimer() {
        //移除等待任务
        exposureHandler.removeCallbacks(exposureRunnable);
        //重新开始
        scheduleExposure();
    }

    /**
     * 停止计时器
     */
    public void stopExposureTimer() {
        //移除旧任务
        exposureHandler.removeCallbacks(exposureRunnable);
    }

    /**
     * 延时3秒处理页面上报
     */
    private void scheduleExposure() {
        // Every call site removes the runnable first, so at most one report is ever pending.
        exposureHandler.postDelayed(exposureRunnable, 3000L);
    }

    /**
     * 扫描上报
     */
    public void reportExposure() {
        try {
            RecyclerView.Adapter adapter = getAdapter();
            // An empty or missing adapter, or a missing layout manager, ends the scan without
            // reporting.
            if (null == adapter || 0 == adapter.getItemCount()) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (null == layoutManager) {
                return;
            }
            int firstVisiblePosition = findFirstVisiblePosition(layoutManager);
            int lastVisiblePosition = findLastVisiblePosition(layoutManager);
            LogUtil.e(TAG, "firstVisiblePosition:" + firstVisiblePosition);
            LogUtil.e(TAG, "lastVisiblePosition:" + lastVisiblePosition);
            // A layout manager that is not linear or grid, or a list with no visible item, gives
            // -1 and skips the scan.
            if (-1 == firstVisiblePosition || -1 == lastVisiblePosition) {
                return;
            }
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // Positions without a laid-out holder return null and fail the instanceof check.
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i);
                if (holder instanceof TemplateViewHolder) {
                    TemplateViewHolder tHolder = (TemplateViewHolder) holder;
                    tHolder.trackExposure();
                }
            }
        } catch (Exception e) {
            // Any exception is caught here, so a failing report does not escape the handler
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * 获取第一个可见item的位置
     */
    private int findFirstVisiblePosition(@Nullable RecyclerView.LayoutManager layoutManager) {
        if (null == layoutManager) {
            return -1;
        }
        //线性布局或网格布局
        if (layoutManager instanceof LinearLayoutManager) {
            // Both visible positions are inclusive, so the scan in reportExposure covers every
            // position from first to last.
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    /**
     * 获取最后一个可见item的位置
     */
    private int findLastVisiblePosition(@Nullable RecyclerView.LayoutManager layoutManager) {
        if (null == layoutManager) {
            return -1;
        }
        //线性布局或网格布局
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    /**
     * The listener is only stored here.
     */
    public void setExposureItemListener(ExposureItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ExposureItemListener {
    }
}
