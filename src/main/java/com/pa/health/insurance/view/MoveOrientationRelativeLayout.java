/*
 * Claims horizontal drags at dispatch time. It records the down position, and for each move whose
 * horizontal distance from that point exceeds the vertical distance it returns true without
 * calling super, so neither the children nor this layout's own touch handling see that move. Down,
 * up and mostly vertical moves are dispatched normally.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 描述     监听横向和竖向滑动，横向滑动时消费事件
 */
public class MoveOrientationRelativeLayout extends RelativeLayout {
    private float downX,downY;

    public MoveOrientationRelativeLayout(Context context)
    {
        super( context );
    }
    public MoveOrientationRelativeLayout(Context context, AttributeSet attrs)
    {
        super( context, attrs );
    }
    public MoveOrientationRelativeLayout( Context context, AttributeSet attrs, int defStyleAttr)
    {
        super( context, attrs, defStyleAttr );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Equal distances, a 45° drag, still dispatch to the children.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return true;// 横向拖动大于纵向时，消费事件，不再分发给子控件
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
