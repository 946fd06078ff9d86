/*
 * Watches every touch that passes through this layout, including touches bound for its children,
 * and reports them to a TouchFlowListener. onTouchStart fires on each down or move, and
 * onTouchIdle fires once 5 seconds pass after the last up or cancel with no new touch. A Handler
 * posts the delayed idle callback, and any new down or move removes it first. Events still go on
 * to normal dispatch, so the children keep working.
 */
package com.pa.health.insurance.productlist.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TouchListenerLinearLayout extends LinearLayout {

    private TouchFlowListener touchFlowListener;

    /**
     * Created with no Looper argument, so it posts to the thread that constructs the view.
     */
    private Handler handler = new Handler();

    // Set while an idle callback is due. A detach cancels the callback, and the next attach posts
    // it again.
    private boolean idlePending;

    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            idlePending = false;
            if (touchFlowListener != null)
                touchFlowListener.onTouchIdle();
        }
    };

    public TouchListenerLinearLayout(Context context) {
        this(context, null);
    }

    public TouchListenerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchListenerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchFlowListener(TouchFlowListener touchFlowListener) {
        this.touchFlowListener = touchFlowListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is not masked, so secondary-pointer down and up events match no case and leave
        // the timer alone.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Removes every pending callback on this handler: a lift at 0 ms followed by a
                // touch at 3000 ms cancels the idle report, and the next lift restarts the full
                // 5000 ms.
                handler.removeCallbacksAndMessages(null);
                idlePending = false;
                // 手指按下或移动
                if (touchFlowListener != null) {
                    touchFlowListener.onTouchStart();
                }
                break;
            // ACTION_UP and ACTION_CANCEL schedule the idle callback.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指抬起
                idlePending = true;
                handler.postDelayed(idleRunnable, 5000);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (idlePending) {
            handler.postDelayed(idleRunnable, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
