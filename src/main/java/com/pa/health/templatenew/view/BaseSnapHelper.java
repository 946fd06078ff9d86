package com.pa.health.templatenew.view;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Snaps the list to the view from findSnapView after a scroll settles, and to a position from
 * findTargetSnapPosition after a fling. It registers itself as the fling listener and adds a
 * scroll listener.
 */
public abstract class BaseSnapHelper extends RecyclerView.OnFlingListener {
    RecyclerView recyclerView;
    private Scroller scroller;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any non-zero movement and cleared on the first state 0, so a state 0 with no
        // movement before it does not snap.
        boolean scrolling = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Clearing the flag first makes the snap run once per scroll, even though the snap
            // itself moves the list again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling) {
                scrolling = false;
                snapToTargetView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) { //within the idle scroll state, dy and dx should be both zero
                scrolling = true;
            }
        }
    };

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // Returns false when the layout manager or adapter is missing, or when both velocities are
        // at or below getMinFlingVelocity.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        int minFlingVelocity = recyclerView.getMinFlingVelocity();
        // The && skips snapFromFling for slow flings, so no scroller is created for them.
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity)
                && snapFromFling(layoutManager, velocityX, velocityY);
    }

    /**
     * Creates the smooth scroller used to snap to the target position after a fling.
     */
    @Nullable
    protected RecyclerView.SmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        return createScroller(layoutManager);
    }

    /**
     * Override this method if {@link #createSnapScroller} is overridden to provide custom {@link LinearSmoothScroller}.
     *
     * @param layoutManager layout manager associated with {@link RecyclerView}.
     * @return The {@link LinearSmoothScroller} to used or null if
     * {@code layoutManager} is not an implementation of {@link RecyclerView.SmoothScroller.ScrollVectorProvider}
     */
    @Deprecated
    @Nullable
    protected LinearSmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // attachToRecyclerView(null) clears recyclerView, which can happen before this
                // callback runs.
                if (recyclerView == null) {
                    return;
                }
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A time of 0 or less leaves action unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 100 divided by densityDpi: at 160 dpi this is 0.625.
                return 100f / displayMetrics.densityDpi;
            }
        };
    }

    private boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        RecyclerView.SmoothScroller smoothScroller = createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }

        // -1 aborts before the scroller is started; the scroller just created is then dropped.
        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == -1) {
            return false;
        }

        // The target position is set before the scroller is handed to the layout manager.
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    /**
     * Called when the target view is available and snap is needed.
     */
    void snapToTargetView() {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }

        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // A zero distance on both axes skips the call, so a view already in place does not move.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    /**
     * Override this method to snap to a particular point within the target view or the container
     * view on any axis.
     *
     * @param layoutManager the {@link RecyclerView.LayoutManager} associated with the attached
     *                      {@link RecyclerView}
     * @param targetView    the target view that is chosen as the view to snap
     * @return the output coordinates the put the result into. out[0] is the distance
     * on horizontal axis and out[1] is the distance on vertical axis.
     */
    @Nullable
    public
    abstract int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                                @NonNull View targetView);

    /**
     * Override this method to provide the view that would be used as the final snap position.
     *
     * @param layoutManager the {@link RecyclerView.LayoutManager} associated with the attached
     *                      {@link RecyclerView}
     * @return the target view to which to snap. {@code null} if no views are eligible
     * for snapping.
     */
    @Nullable
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);


    /**
     * Override to provide a particular adapter target position for snapping.
     *
     * @param layoutManager the {@link RecyclerView.LayoutManager} associated with the attached {@link RecyclerView}
     * @param velocityX     fling velocity on the horizontal axis
     * @param velocityY     fling velocity on the vertical axis
     * @return the target adapter position to you want to snap or -1 if no
     * snapping should happen
     */
    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                               int velocityX, int velocityY);

    /**
     * Attaches this helper to the provided {@link RecyclerView} and registers it as its fling listener.
     * You can call this method with {@code null} to detach it from the current RecyclerView.
     *
     * @param recyclerView The RecyclerView instance to which you want to add this helper or
     *                     {@code null} if you want to remove it from the current
     *                     RecyclerView.
     * @throws IllegalStateException if another fling listener is already set on the provided
     *                               RecyclerView.
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        // Attaching to the same list again does nothing; this avoids registering twice and the
        // exception in setupRecyclerView.
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        // The old list is detached first, so its scroll and fling listeners do not stay
        // registered.
        if (this.recyclerView != null) {
            detachRecyclerView();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            setupRecyclerView();
            scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // Snaps right away so the first layout starts aligned.
            snapToTargetView();
        }
    }

    private void setupRecyclerView() throws IllegalStateException {
        // Throws if another fling listener is already set; nothing is registered in that case.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(this);
    }

    private void detachRecyclerView() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(null);
    }
}
