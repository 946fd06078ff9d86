/*
 * A ScrollView that passes each scroll-position change, after the base handling, to one optional
 * listener set through setScrollViewListener.
 */
package com.pa.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private OnScrollChangedListener scrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged3(this, l, t, oldl, oldt);
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void setScrollViewListener(OnScrollChangedListener l) {
        // Replaces any earlier listener; passing null stops notifications.
        this.scrollListener = l;
    }

    public interface OnScrollChangedListener {
        /**
         * Receives the scroll view plus its new and old horizontal and vertical scroll offsets.
         */
        void onScrollChanged3(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

}
