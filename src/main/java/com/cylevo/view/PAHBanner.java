/*
 * Banner that reports an exposure once a page has stayed in view for 3000 ms. Selecting a page or
 * becoming visible cancels any pending report and schedules a new one on handler, while hiding or
 * detaching only cancels it. Rapid page changes therefore produce a single report, after the last
 * one.
 */
package com.cylevo.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

public class PAHBanner extends BGABanner {

    /**
     * Created with the constructing thread's looper, so exposure callbacks run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            // The listener is read when the runnable fires, so one set after scheduling still
            // receives the report, and a null listener makes it do nothing.
            if (exposureListener != null) {
                exposureListener.onExpose();
            }
        }
    };

    public PAHBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAHBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setData for fewer than three pages that still loop: hackyViews holds the page views plus
     * extra views the pager cycles through. BGABanner keeps them in its private mHackyViews, which
     * it fills itself only in setData(int, ...); without them it turns auto-play off.
     */
    public void setData(List<View> views, List<View> hackyViews, List<? extends Object> models, List<String> tips) {
        try {
            Field field = BGABanner.class.getDeclaredField("mHackyViews");
            field.setAccessible(true);
            field.set(this, hackyViews);
        } catch (Exception e) {
            // If the field cannot be set, the error is only printed and setData still runs with
            // the superclass's own field value.
            e.printStackTrace();
        }
        setData(views, models, tips);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Removing first keeps at most one pending report, restarting the 3000 ms wait on each
        // selection.
        handler.removeCallbacks(exposureRunnable);
        handler.postDelayed(exposureRunnable, 3000);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        handler.removeCallbacks(exposureRunnable);
        // Any value other than VISIBLE only cancels.
        if (visibility == VISIBLE) {
            handler.postDelayed(exposureRunnable, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the report from firing after the view leaves the window;
        // reattaching does not reschedule it, since onAttachedToWindow only calls super.
        handler.removeCallbacks(exposureRunnable);
    }

    public interface OnExposureListener {
        void onExpose();
    }

    private PAHBanner.OnExposureListener exposureListener;

    public void setOnExposureListener(PAHBanner.OnExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }
}
