/* Stand-in for the handmark PullToRefresh library (app fork), which no registry serves: lets a fling that runs
 * past the start or end of a refreshable view show as a short bounce of the pull-to-refresh container. */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    int scrollRange, boolean isTouchEvent) {
        if (isTouchEvent || view.isRefreshing()) {
            return;
        }
        boolean vertical = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.VERTICAL;
        int newScroll = (vertical ? deltaY : deltaX) + (vertical ? scrollY : scrollX);
        PullToRefreshBase.Mode mode = view.getMode();
        if (newScroll < 0 && mode.showHeaderLoadingLayout()) {
            view.overScrollBounce(newScroll / 2);
        } else if (newScroll > scrollRange && mode.showFooterLoadingLayout()) {
            view.overScrollBounce((newScroll - scrollRange) / 2);
        }
    }
}
