/*
 * Pull-to-refresh container whose refreshable child is a vertical scroll view, built by
 * createScrollView and given the library's scrollview id. The pull header may start only while the
 * content sits at scroll offset 0. The footer may start only once the offset reaches the bottom of
 * the single child. On API 9 and above the child is InternalScrollViewSDK9, which forwards each
 * overScrollBy call to OverscrollHelper along with this container.
 */
package com.cylevo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class PullToRefreshScrollView2 extends PullToRefreshBase {

    /**
     * Value handed to setFlingScaleEnabled on the scroll view built in createScrollView.
     */
    private boolean nestedScroll=false;
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return this.createScrollView(context, attrs);
    }

    public PullToRefreshScrollView2(Context context) {
        super(context);
    }

    public PullToRefreshScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected CustomScrollView2 createScrollView(Context context, AttributeSet attrs) {
        ScrollView scrollView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new InternalScrollViewSDK9(context, attrs).setFlingScaleEnabled(nestedScroll);
        } else {
            scrollView =  new ScrollView(context, attrs);
        }

        scrollView.setId(R.id.scrollview);
        return (CustomScrollView2) scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return ((CustomScrollView2)this.getRefreshableView()).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        CustomScrollView2 scrollView = (CustomScrollView2)this.getRefreshableView();
        View scrollViewChild = scrollView.getChildAt(0);
        if (null != scrollViewChild) {
            // Ready once the remaining scroll distance is used up: with a 2000 px child in an 800
            // px container, that is from scrollY 1200 on. With no child the result is false.
            return ((CustomScrollView2)this.getRefreshableView()).getScrollY() >= scrollViewChild.getHeight() - this.getHeight();
        } else {
            return false;
        }
    }

    @TargetApi(9)
    final class InternalScrollViewSDK9 extends CustomScrollView2 {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // super runs first so the scroll view keeps its own overscroll result. The deltas,
            // current offsets and getScrollRange then go to OverscrollHelper with the outer view,
            // and the super result is returned unchanged.
            OverscrollHelper.overScrollBy(PullToRefreshScrollView2.this, deltaX, scrollX, deltaY, scrollY, this.getScrollRange(), isTouchEvent);
            return returnValue;
        }

        private int getScrollRange() {
            // Maximum scroll offset is the child height minus the inner height (height less top
            // and bottom padding), clamped at 0. For example, child 1500, height 1000 and padding
            // 20 and 30 give 1500 - 950 = 550. With no child the range is 0.
            return this.getChildCount() > 0 ? Math.max(0, this.getChildAt(0).getHeight() - (this.getHeight() - this.getPaddingBottom() - this.getPaddingTop())) : 0;
        }
    }
}
