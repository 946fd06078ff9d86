/*
 * Nested scroll view that adds a pull-up-to-load gesture at the bottom of its content. While the
 * content is at its end, upward finger movement grows the bottom margin of a
 * ProductDetailRotateLoadingLayout, damped by a factor of 1.8. On release, a margin above 50
 * pixels fires the pull listener once. A Scroller then eases the margin back to zero, and
 * computeScroll applies each step. The margin, touchStartY and the pullTriggered latch are the
 * state shared by these methods. Scroll offsets are passed on to an OnScrollViewListener.
 */
package com.pa.health.insurance.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.widget.NestedScrollView;

public class ProductDetailNestedScrollView extends NestedScrollView {

    /**
     * Its LayoutParams must be LinearLayout.LayoutParams, because getBottomMargin and
     * setBottomMargin cast to that type.
     */
    private ProductDetailRotateLoadingLayout loadingLayout;      // 上拉/下拉 布局

    private OnScrollViewListener scrollListener;     // 滚动监听

    private OnPullTriggerListener pullListener;

    // 触摸开始纵坐标
    private float touchStartY = -1;

    /**
     * Drives the bottom margin, not the scroll offset: its current y is copied into the margin on
     * each computeScroll.
     */
    private Scroller scroller;

    //是否触发上拉/下拉动作
    private boolean pullTriggered = false;

    private boolean touching = false;

    public ProductDetailNestedScrollView(Context context) {
        this(context, null);
    }

    public ProductDetailNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ProductDetailNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 定义 Scroller 用于滚动
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every gesture passes here first, also when a child takes the press and the drag reaches
        // onTouchEvent only from its first move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touching) {     // 未触摸时直接返回
            return super.onTouchEvent(event);
        }

        // The pull logic runs only while a loading layout is attached and no pull has fired yet.
        // After triggerPull, every event goes straight to the superclass.
        if (loadingLayout != null && !pullTriggered) {      // 上拉/下拉未激活
            if (loadingLayout.getVisibility() != VISIBLE) {
                loadingLayout.setVisibility(VISIBLE);
            }

            // 初始化首次触摸的坐标点
            if (touchStartY == -1) {
                // -1 marks that no start point is known. The first event of a gesture seeds it, so
                // a move whose down went to a child gets a delta of 0 instead of a jump from a
                // stale point.
                touchStartY = event.getRawY();
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float curY = event.getRawY();
                    float disY = curY - touchStartY;
                    // The start is moved to the current point on every move, so disY is the delta
                    // since the previous event and not since the down.
                    touchStartY = event.getRawY();

                    if (isAtBottom()) {
                        if (getBottomMargin() > 0 || disY < 0) {    // 上拉场景
                            // Example: a finger moving up 18 px gives disY -18 and adds 10 to the
                            // margin. Moving down 9 px while the margin is positive gives -5. A
                            // result below zero is ignored by updateBottomMargin.
                            updateBottomMargin(getBottomMargin() + (int) (-disY / 1.8F));
                        }
                    } 

                    break;
                default:
                    // Up, cancel and every other action end the pull: the start is cleared and the
                    // margin is released.
                    touchStartY = -1;
                    animateBottomMarginBack();
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 当前是否已滚动至最底部
     */
    @SuppressLint("RestrictedApi")
    private boolean isAtBottom() {

        // Counts as the bottom within 5 px of the scroll range. It also counts while a margin is
        // already showing, because the grown margin moves the range and the gesture must keep
        // control.
        return (Math.abs(getScrollY() + getHeight() - computeVerticalScrollRange()) <= 5)
                || (getScrollY() > 0 && loadingLayout != null && getBottomMargin() > 0);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadingLayout.getLayoutParams();
        return lp.bottomMargin;
    }

    public void setBottomMargin(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) loadingLayout.getLayoutParams();
        lp.bottomMargin = height;
        loadingLayout.setLayoutParams(lp);
    }

    /**
     * 更新距离底部距离
     */
    private void updateBottomMargin(int height) {
        // Above 50 px the layout shows the release prompt instead of the spinner. The same 50 is
        // the trigger threshold in animateBottomMarginBack.
        if (height > 50) {
            loadingLayout.hideLoading();
        }
        // A negative height is not applied, so the margin never goes below zero.
        if (height >= 0) {
            setBottomMargin(height);
        }
        // scroll to bottom
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after the relayout caused by the new margin, which
                // keeps the loading layout in view.
                fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * 重置距离底部距离
     */
    private void animateBottomMarginBack() {
        if (getBottomMargin() > 50) {
            // The pull fires before the margin is animated back, so the listener runs while the
            // loading layout is still visible.
            triggerPull();
        }

        int bottomMargin = getBottomMargin();
        int dis = 0 - bottomMargin;
        if (bottomMargin > 0) {
            // Animates the margin from its value to 0 over 400 ms. Example: 120 goes to 0, with
            // the values applied in computeScroll.
            scroller.startScroll(0, bottomMargin, 0, dis, 400);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Runs on each frame of the margin animation. The text shows the release prompt above
            // 50 px and the loading spinner at or below it. postInvalidate schedules the next
            // frame until the scroller finishes.
            setBottomMargin(scroller.getCurrY());
            if (getBottomMargin() > 50) {
                loadingLayout.hideLoading();
            } else {
                loadingLayout.showLoading();
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 触发上拉加载，执行监听者回调
     */
    private void triggerPull() {
        // A latch: the first release past the threshold calls the listener, and any later release
        // returns here.
        if (pullTriggered) return;

        pullTriggered = true;
        loadingLayout.showLoading();
        if (pullListener != null) {
            pullListener.onPullTriggered();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called on every scroll change with the new and old offsets.
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(OnScrollViewListener listener) {
        this.scrollListener = listener;
    }

    public void setOnPullTriggerListener(OnPullTriggerListener listener) {
        this.pullListener = listener;
    }

    public interface OnPullTriggerListener {
        void onPullTriggered();
    }

    /**
     * 滚动监听者接口
     */
    public interface OnScrollViewListener {
        void onScrollChanged2(NestedScrollView v, int l, int t, int oldl, int oldt);
    }
}
