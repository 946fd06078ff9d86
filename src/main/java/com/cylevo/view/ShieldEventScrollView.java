/*
 * Scroll view that claims a touch gesture for itself as soon as the finger has moved vertically
 * more than the system touch slop from where it went down. Taps and horizontal moves are left to
 * its children. Scroll offset changes are passed on to an optional listener.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ShieldEventScrollView extends ScrollView {
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Scaled touch slop in pixels from ViewConfiguration, set in every constructor.
     */
    private int touchSlop;
    private OnScrollChangedListener scrollChangedListener;

    public ShieldEventScrollView(Context context) {
        super(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    public ShieldEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    public ShieldEventScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    /*
    屏蔽事件传递，纵向滑动超过touchSlop时由当前scrollview拦截处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean flag = false;
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The super call lets ScrollView record the gesture start for its own dragging;
                // its result is ignored, and DOWN is never intercepted.
                super.onInterceptTouchEvent(motionEvent);
                lastTouchX = (int) motionEvent.getRawX();
                lastTouchY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is set only on DOWN, so the distance is measured from the down point.
                // With a slop of 16, moving from 100 to 110 leaves the gesture with the children,
                // while reaching 120 intercepts it.
                int deltaY = (int) motionEvent.getRawY() - lastTouchY;
                if (Math.abs(deltaY) > touchSlop) {
                    flag = true;
                }
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * 回调滚动监听器
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            // Called after super with the new and old offsets; with no listener set, nothing is
            // forwarded.
            scrollChangedListener.onScrollChanged4(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChanged(OnScrollChangedListener onScrollChanged) {
        this.scrollChangedListener = onScrollChanged;
    }

    public interface OnScrollChangedListener {

        /**
         * 滚动变化监听回调接口
         *
         * @param l    left
         * @param t    top
         * @param oldl old left
         * @param oldt old top
         */
        void onScrollChanged4(int l, int t, int oldl, int oldt);
    }
}
