/*
 * Linear layout manager whose smooth scrolls finish with the target item centred in the list.
 * smoothScrollToPosition creates a CenterSmoothScroller for the position and starts it; the
 * scroller replaces the distance calculation and fixes the scroll speed.
 */
package com.health.creditdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import javax.annotation.Nullable;

/**
 * 自定义布局管理器实现类
 * 实现将位置居中于屏幕
 */
public class CenterLayoutManager extends LinearLayoutManager {


    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, @Nullable RecyclerView.State state, int position) {
        // A failure to create or start the scroller is printed, and no scroll happens.
        try {
            CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //自定义平滑滚动类
    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Box centre minus view centre, ignoring snapPreference; for example, box 0..1000 (centre
         * 500) and view 1200..1400 (centre 1300) give -800. Integer division rounds each half
         * down.
         */
        @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart+(boxEnd-boxStart)/2)-(viewStart+(viewEnd-viewStart)/2);
            }

        //在此处修改速度
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A fixed 0.6 ms per pixel that does not depend on screen density, so a 1000 px scroll
            // takes about 600 ms.
            return 0.6f;
        }
    }
}
