/*
 * Linear layout manager whose smoothScrollToPosition runs a TopSmoothScroller. That scroller
 * aligns the target item's start 10dp from the list's start and moves at a fixed 0.6 ms per pixel.
 */
package com.health.sportaward;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.util.DensityUtil;

import javax.annotation.Nullable;

public class FirstLayoutManager extends LinearLayoutManager {
    public FirstLayoutManager(Context context) {
        super(context);
    }

    public FirstLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       @Nullable RecyclerView.State state, int position) {

        // Any exception while creating or starting the scroller is only printed, so the list stays
        // where it is.
        try {
            RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
            Log.e("FirstLayoutManager", "smoothScrollToPosition");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static class TopSmoothScroller extends LinearSmoothScroller {
        private Context context;
        TopSmoothScroller(Context context) {
            super(context);
            this.context = context;
        }



        // Brings the target's start to 10dp from the top of the list.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // With viewStart 300px and 10dp = 30px, this returns -270, shifting content 270px so
            // the start lands at 30px; boxStart, boxEnd and snapPreference are ignored.
            return -(viewStart - DensityUtil.dp2px(context, 10));
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The time per pixel does not change with density: a 500px scroll budgets about 300
            // ms.
            return 0.6f;
        }
    }
}
