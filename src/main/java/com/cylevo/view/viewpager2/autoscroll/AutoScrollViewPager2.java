/*
 * Drives paging with one Runnable posted on the view's own message queue. Each run advances one
 * page with smooth scrolling and reposts itself after interval. startAutoScroll and stopAutoScroll
 * set the autoScroll flag that the other paths check. Touch, attach and detach only remove or
 * repost the same Runnable, and every repost removes it first, so at most one run is pending.
 */
package com.cylevo.view.viewpager2.autoscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.view.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 that moves to the next page every interval (back to the first after the last); a touch
 * pauses it until the finger is lifted.
 */
public class AutoScrollViewPager2 extends ViewPager2 {

    private long interval;
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = getAdapter();
            // Ends the chain without reposting when stopped, when there is no adapter, or when
            // there are fewer than two pages; only startAutoScroll, a touch release or a reattach
            // while autoScroll is set posts it again.
            if (!autoScroll || adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            // Example: with 5 pages and page 4 current, (4 + 1) % 5 = 0, so it wraps back to the
            // first page.
            setCurrentItem((getCurrentItem() + 1) % adapter.getItemCount(), true);
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager2(Context context) {
        super(context);
    }

    public AutoScrollViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(long intervalMillis) {
        interval = intervalMillis;
        autoScroll = true;
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Removed on press, so the pager does not turn under the finger; on release or
                // cancel the full interval starts over.
                removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(next);
                postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            removeCallbacks(next);
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so a detached view stops paging; onAttachedToWindow reposts it
        // if autoScroll is still set.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
