/*
 * ViewPager whose swiping can be switched off at run time with setNoScroll. While the flag is set,
 * both touch hooks return false, so the pager neither consumes nor intercepts touches and they go
 * on to its children. setCurrentItem(int) then jumps without animation, while setCurrentItem(int,
 * boolean) always passes straight through.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 像这样仅仅用这一个if就可以动态的设置ViewPager是否可执行
        if (noScroll) {
            // Returning false leaves the gesture unhandled by the pager, so no drag or fling can
            // change the page.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 像这样仅仅用这一个if就可以动态的设置ViewPager是否可执行
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (noScroll) {
            // Inside this branch !noScroll is false, so the page changes immediately without a
            // smooth scroll.
            super.setCurrentItem(item, !noScroll);
        } else {
            super.setCurrentItem(item);
        }
    }
}
