/*
 * Swallows touch moves that drift more horizontally than vertically from where the gesture went
 * down, so children and this layout's normal dispatch see only the down event, mostly vertical
 * moves and the other actions.
 */
package com.pa.health.comp.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MoveOrientationRelativeLayout extends RelativeLayout {
    public MoveOrientationRelativeLayout(Context context) {
        super(context);
    }

    public MoveOrientationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveOrientationRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float moveX, moveY;
        float currentX = ev.getX();
        float currentY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the gesture origin that every later move is measured against.
                downX = currentX;
                downY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // Consume mostly horizontal moves
                if ((Math.abs(moveX - downX)) > (Math.abs(moveY - downY))) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
