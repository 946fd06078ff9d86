/*
 * Makes a NestedScrollView claim a gesture once the finger has moved vertically farther than the
 * system touch slop from where it went down, and then asks its ancestors not to intercept the rest
 * of that gesture. The down position is recorded on ACTION_DOWN; until the slop is passed,
 * interception is left to NestedScrollView's own rules.
 */
package com.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 纵向移动超过touchSlop时拦截事件，并禁止父布局拦截
 */
public class ClashNestedScrollView extends NestedScrollView
{

    private int lastTouchY;
    private int touchSlop;

    public ClashNestedScrollView(@NonNull Context context){
        this(context,null);
    }

    public ClashNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    public ClashNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent){
        boolean intercepted = false;
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // Raw screen Y is used, so this view's own scrolling does not change the measured
                // distance.
                lastTouchY = (int) motionEvent.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                int downY = lastTouchY;
                int moveY = (int)motionEvent.getRawY();
                // Distance is measured from the down point, since lastTouchY is not updated on
                // move: with a 24px slop, moving from 500 to 530 intercepts, while 520 does not.
                if(Math.abs(moveY-downY) > touchSlop){
                    intercepted = true;
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
        }
        if(intercepted){
            return true;
        }else {
            return super.onInterceptTouchEvent(motionEvent);
        }
    }
}
