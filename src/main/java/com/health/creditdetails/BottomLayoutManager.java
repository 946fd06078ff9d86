/*
 * Linear layout manager whose smooth scrolls stop with the target item's bottom edge flush against
 * the bottom of the list. smoothScrollToPosition builds a BottomSmoothScroller for the position
 * and starts it; the scroller overrides only the distance calculation.
 */
package com.health.creditdetails;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import javax.annotation.Nullable;

/**
 * 自定义布局管理器实现类
 * 实现底部对齐
 */
public class BottomLayoutManager extends LinearLayoutManager {


    public BottomLayoutManager(Context context) {
        super(context);
    }

    public BottomLayoutManager(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, @Nullable RecyclerView.State state, int position) {
        // Any exception from creating or starting the scroller is printed, and no scroll happens.
        try {
            BottomSmoothScroller scroller = new BottomSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //自定义平滑滚动类
    private static class BottomSmoothScroller extends LinearSmoothScroller {

        BottomSmoothScroller(Context context) {
            super(context);
        }

            /**
             * Returns the shift that moves the view's end onto the box end, ignoring
             * snapPreference; for example, boxEnd 1000 and viewEnd 1200 give -200, moving the item
             * up 200 px.
             */
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                int result = boxEnd - viewEnd;
                return result;
            }
    }
}
