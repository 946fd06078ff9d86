/*
 * Turns a RecyclerView into a one-item-at-a-time pager by pairing LinearLayoutManager with a
 * PagerSnapHelper, and reports page events to a ViewPagerListener. When the RecyclerView is
 * attached, the manager hooks up the snap helper, a child attach/detach listener and a touch
 * listener. onInitComplete is sent whenever a child attaches while exactly one child is laid out.
 * onPageSelected is sent when scrolling goes idle on a snapped view. onPageRelease is sent when a
 * child detaches, with its direction taken from the sign of the last scroll delta, which the
 * scroll overrides keep in drift.
 */
package com.pa.health.shortvedio.videoplay.layoutmanager;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.cylevo.util.LogUtil;

/**
 * recyclerView 实现viewPager类即插即用功能
 *
 */

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private static final String TAG = "ViewPagerLayoutManager";

    /**
     * Settles every drag or fling on a single item; the idle branch of onScrollStateChanged also
     * asks it which view is currently snapped.
     */
    private PagerSnapHelper snapHelper;

    /**
     * 是否允许滑动
     */
    private boolean canScroll = true;

    /**
     * 移动的时候的偏移量
     */
    private int drift;

    /**
     * 就绪监听
     */
    private ViewPagerListener onViewPagerListener;
    /**
     * Set only in onAttachedToWindow; the detach callback reads its scroll state, so child detach
     * events are expected only after attachment.
     */
    private RecyclerView recyclerView;
    private Handler handler;

    /**
     * reverseLayout is fixed to false, so positions grow downward or rightward. Only
     * canScrollVertically is gated by canScroll, so the multi-touch lock applies to vertical
     * pagers only.
     */
    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init();
    }

    private void init() {
        snapHelper = new PagerSnapHelper();
        handler = new Handler();
    }

    /**
     * 附加上RecyclerView的时候回调
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Removing before adding keeps a single registration if the manager is attached more than
        // once; a duplicate would fire every page callback twice.
        this.recyclerView.removeOnChildAttachStateChangeListener(childAttachStateListener);
        this.recyclerView.addOnChildAttachStateChangeListener(childAttachStateListener);
        // This replaces any touch listener already set on the RecyclerView. Returning false leaves
        // each event to the RecyclerView, so this only updates canScroll, once per event; a second
        // finger makes it false, and it turns true again on the next event that reports one
        // pointer.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 两指及以上触摸时禁止滑动，事件不拦截
                canScroll = event.getPointerCount() < 2;
                return false;
            }
        });
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the normal layout pass is logged and swallowed here
        // rather than propagated to the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "ViewPagerLayoutManager onLayoutChildren");
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            // SCROLL_STATE_IDLE
            case 0:
                // onPageSelected fires only when getChildCount() returns 1. isBottom is true when the snapped
                // position equals getItemCount() - 1.
                View viewIdle = snapHelper.findSnapView(this);
                // findSnapView gives null when there is nothing to snap to, and then no page is
                // reported.
                if (viewIdle != null) {
                    int position = getPosition(viewIdle);
                    if (onViewPagerListener != null && getChildCount() == 1) {
                        // With 10 items, snapping to position 9 reports isBottom true, and
                        // snapping to position 8 reports false.
                        onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
                    } else {
                        LogUtil.d(TAG, "onScrollStateChanged mOnViewPagerListener is null ? " + (onViewPagerListener == null) + "  getChildCount()= " + getChildCount());
                    }
                } else {
                    LogUtil.e(TAG, "onScrollStateChanged SCROLL_STATE_IDLE viewIdle is null!");
                }
                break;
            // SCROLL_STATE_DRAGGING
            case 1:
                LogUtil.e(TAG, "onScrollStateChanged SCROLL_STATE_DRAGGING");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a two-finger touch sets canScroll to false and blocks vertical scrolling
        // even though the superclass allows it.
        return canScroll && super.canScrollVertically();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the sign of this value is used later; the log call runs on every scroll step.
        drift = dy;
        LogUtil.e(TAG, "scrollVerticallyBy mDrift= " + drift);
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            LogUtil.e(TAG, "onChildViewAttachedToWindow");
            // This runs on every child attach, not just the first, so onInitComplete can fire
            // again whenever getChildCount() returns 1.
            if (onViewPagerListener != null && getChildCount() == 1) {
                onViewPagerListener.onInitComplete();
            } else {
                LogUtil.e(TAG, "onChildViewAttachedToWindow getChildCount= " + getChildCount());
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            LogUtil.e(TAG, "onChildViewDetachedFromWindow getScrollState= " + recyclerView.getScrollState());
            // A delta of zero counts as forward. For example, if the last dy was +35 and the page
            // at position 3 leaves the screen, the call is onPageRelease(true, 3); if the last dy
            // was -35, it is onPageRelease(false, 3).
            if (drift >= 0) {
                if (onViewPagerListener != null) {
                    onViewPagerListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (onViewPagerListener != null) {
                    onViewPagerListener.onPageRelease(false, getPosition(view));
                }
            }
        }
    };

    /**
     * May be null; every callback site above checks for null before calling it.
     */
    public void setOnViewPagerListener(ViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

}
