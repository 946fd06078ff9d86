/*
 * Snaps RecyclerView items to the centre of the container by filling BaseSnapHelper's hooks. On a
 * fling, findTargetSnapPosition picks a neighbouring adapter position, and the scroller from
 * createScroller centres it through calculateDistanceToFinalSnap. When scrolling goes idle,
 * findSnapView picks the child nearest the centre, and the base class scrolls by that same
 * distance. Both paths share a cached pair of OrientationHelpers, each rebuilt only when the
 * layout manager changes.
 */
package com.pa.health.templatenew.view;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * 将列表项吸附到中间
 */
public class CenterSnapHelper extends BaseSnapHelper {

    /**
     * Cache filled by getHorizontalHelper with createVerticalHelper, so it measures along y; it is
     * reused until a different layout manager is passed in.
     */
    @Nullable
    private OrientationHelper horizontalHelper;
    /**
     * Cache filled by getVerticalHelper with createHorizontalHelper, so it measures along x.
     */
    @Nullable
    private OrientationHelper verticalHelper;

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // An axis gets a distance only if the layout manager scrolls on it. Here getVerticalHelper
        // supplies an x-axis helper. The base snapToTargetView treats {0,0} as already centred and
        // does not scroll.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            // getHorizontalHelper returns a y-axis helper, so this is the vertical offset of the
            // child's centre from the container centre.
            out[1] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The vertical check comes first, so a manager that scrolls both ways is snapped on y
        // only.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }

        // Returning null when neither axis scrolls makes the base snapToTargetView return without
        // scrolling.
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        // With no items, -1 makes the base snapFromFling return false, so the fling proceeds
        // without snapping.
        if (itemCount == 0) {
            return -1;
        }

        View currentView = null;
        // Vertical lists always count from the child with the smallest top. Horizontal flings with
        // positive velocityX count from the centred child; all other horizontal flings count from
        // the child with the smallest left.
        if (layoutManager.canScrollVertically()) {
            currentView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            if (velocityX > 0) {
                currentView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
            } else {
                currentView = findStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }

        if (currentView == null) {
            return -1;
        }

        int currentPosition = layoutManager.getPosition(currentView);
        // A child with no adapter position cancels the snap.
        if (currentPosition == -1) {
            return -1;
        }

        boolean forwardDirection;
        // A manager that scrolls horizontally takes its direction from velocityX even if it also
        // scrolls vertically.
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        boolean invertScroll = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            // Tricky LayoutManager pretend like scroll vectors is not LTR or RTL
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                // A negative component in the vector toward the last item means later positions
                // lie toward smaller coordinates, so forward must step to a lower position.
                invertScroll = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }
        if (invertScroll) {
            // For example, with currentPosition 4 a forward fling targets 3 here and 5 in the
            // normal case. A backward fling targets 4, which recentres the current item.
            return forwardDirection ? currentPosition - 1 : currentPosition;
        } else {
            return forwardDirection ? currentPosition + 1 : currentPosition;
        }
    }

    @Override
    protected LinearSmoothScroller createScroller(final RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        // Works like the base scroller but caps the value from calculateTimeForScrolling at 100.
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // The distance is recomputed once the target view is laid out, so the scroll ends
                // with that view's centre on the container centre.
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero distance yields zero time, and then the action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This gives a speed in milliseconds per pixel; at densityDpi 400 it is 0.25 ms
                // per pixel.
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // At 400 dpi, 200 px takes 50 ms while 800 px would take 200 ms and is cut to 100.
                // The deceleration time used in onTargetFound is derived from this value, so the
                // cap bounds it too.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            }
        };
    }

    /**
     * For example, with decorated start 100 and measurement 80 the child centre is 140. Against a
     * centre of 170 this returns -30, and scrolling by -30 brings the child to the centre.
     */
    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter;
        // The center is getStartAfterPadding() + getTotalSpace()/2 when getClipToPadding() is true,
        // otherwise getEnd()/2. With getStartAfterPadding()=20 and getTotalSpace()=300 the
        // center is 170.
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // With no attached children there is nothing to snap to, so this returns null.
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        // The centre is computed by the same rule as in distanceToCenter, so the chosen view and
        // its snap distance agree.
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            /** if child center is closer than previous closest, set it as closest  **/
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // Returns the child with the smallest decorated start. Ties keep the earlier child, and
        // the result is non-null whenever any child is attached.
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int startest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);

            /** if child start is closer than previous closest, set it as closest  **/
            if (childStart < startest) {
                startest = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when the cached one belongs to a different layout manager, for
        // example after setLayoutManager.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
