/*
 * Turns horizontal drags on RecyclerView children into swipe-to-dismiss. onTouch hit-tests
 * ACTION_DOWN to pick the child, follows ACTION_MOVE to slide and fade it, and on ACTION_UP either
 * animates it off-screen or back into place. Dismissed views go through animateCollapse, which
 * shrinks their height; once every pending animation has finished, it reports all their positions
 * in one DismissHandler.onItemsDismissed call. The listener from createScrollListener turns
 * swiping off while the list is dragged and tracks whether the list is at its top or bottom.
 * slideOutView starts the same dismissal without a gesture.
 */
package com.peldavan.materialList.listener;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeDismissTouchListener implements View.OnTouchListener {

    // Cached ViewConfiguration
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int touchSlop;

    // Cached system resources
    private long animTime;

    // Fixed properties
    private RecyclerView recyclerView;
    private DismissHandler dismissCallback;
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    // Transient properties
    private List<PendingDismiss> pendingDismisses = new ArrayList<>();
    /**
     * Counts dismiss animations started but not yet collapsed; pendingDismisses is only reported
     * and cleared when this drops back to 0.
     */
    private int pendingAnimations = 0;

    private View downView; // Current view pressed
    private boolean swipeDisabled;
    private int slopOffset; // Touch slop subtracted from the swipe translation
    private VelocityTracker velocityTracker;
    /**
     * Adapter position of downView, reset to RecyclerView.NO_POSITION after each gesture ends.
     */
    private int downPosition;
    private float downX;
    private float downY;
    private boolean swiping;

    /**
     * Written only by the scroll listener; nothing in this class reads them.
     */
    protected boolean atTop = true;
    protected boolean atBottom = false;

    public SwipeDismissTouchListener( RecyclerView recyclerView, DismissHandler dismissCallback) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        // The platform minimum fling velocity is multiplied by 16, so only a much faster flick
        // counts as a fling dismissal; animTime is the platform short animation duration and is
        // used for every animation here.
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        animTime = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        this.recyclerView = recyclerView;
        this.dismissCallback = dismissCallback;
    }

    /**
     * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
     *
     * @param enabled Whether or not to watch for gestures.
     */
    public void setSwipeable(boolean enabled) {
        // While disabled, ACTION_DOWN and ACTION_MOVE are ignored, but ACTION_UP and ACTION_CANCEL
        // still finish a gesture that had already started.
        swipeDisabled = !enabled;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {

            // Filled in onScrolled and read later in onScrollStateChanged, so they hold the values
            // from the most recent scroll callback.
            int[] firstPositions;
            int[] lastPositions;
            int firstVisiblePosition;
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Swiping is paused while the user drags the list and resumes when it is idle or
                // settling.
                setSwipeable(newState != RecyclerView.SCROLL_STATE_DRAGGING);

                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();

                if (mLayoutManager instanceof LinearLayoutManager) {
                    // Before any scroll, firstVisiblePosition is still 0, so atTop starts true.
                    // atBottom is only true when the list is idle and the last completely visible
                    // position is the last item, for example 20 items with lastVisiblePosition 19.
                    atTop = firstVisiblePosition == 0;
                    boolean last = recyclerView.getLayoutManager().getItemCount() == lastVisiblePosition + 1;
                    atBottom = (newState == RecyclerView.SCROLL_STATE_IDLE) && last;
                } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    // Only the first span's entry decides atTop; before any scroll the arrays are
                    // null and both flags are set true.
                    if (firstPositions != null) {
                        atTop = firstPositions[0] == 0;
                    } else {
                        atTop = true;
                    }

                    if (lastPositions != null) {
                        // The end counts as reached if either of the first two span entries equals
                        // count-1 or count; with 10 items, lastPositions {8, 9} gives true.
                        boolean last = (mLayoutManager.getItemCount() - 1 == lastPositions[0]) || (mLayoutManager.getItemCount() == lastPositions[1])
                                || (mLayoutManager.getItemCount() - 1 == lastPositions[1]) || (mLayoutManager.getItemCount() == lastPositions[0]);
                        atBottom = (newState == RecyclerView.SCROLL_STATE_IDLE) && last;
                    } else {
                        atBottom = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                    int firstSize = mStaggeredGridLayoutManager.getSpanCount();
                    // Arrays are sized to the span count, holding one completely visible position
                    // per span.
                    firstPositions = mStaggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(new int[firstSize]);
                    lastPositions = mStaggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(new int[firstSize]);
                } else if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mLayoutManager;
                    firstVisiblePosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    lastVisiblePosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        };
    }


    /**
     * @see View.OnTouchListener#onTouch(View, MotionEvent)
     */
    @Override
    public boolean onTouch(View view, final MotionEvent motionEvent) {
        // viewWidth starts at 1 and is reread from the RecyclerView until the view reports a width
        // of 2 or more; it sets both the dismiss distance and the off-screen slide distance.
        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (swipeDisabled)
                    return false;

                // Raw screen coordinates minus the RecyclerView's screen position give coordinates
                // in its own space, matching the children's hit rectangles; the first child
                // containing the point becomes downView.
                Rect rect = new Rect();
                int childCount = recyclerView.getChildCount();
                int[] location = new int[2];
                recyclerView.getLocationOnScreen(location);
                int X = (int) motionEvent.getRawX() - location[0];
                int Y = (int) motionEvent.getRawY() - location[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = recyclerView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(X, Y)) {
                        this.downView = child;
                        break;
                    }
                }

                if (downView != null) {
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    downPosition = recyclerView.getChildPosition(downView);
                    // A velocity tracker is only created for a dismissable item. MOVE, UP and
                    // CANCEL do nothing without one, so a refused item is never swiped.
                    if (dismissCallback.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        this.downView = null;
                    }
                }

                // Returning false lets the down event continue to normal handling for scrolling
                // and clicks.
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float newDownX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                velocityTracker.computeCurrentVelocity(1000);
                float velX = velocityTracker.getXVelocity();
                float absVelX = Math.abs(velX);
                float absVelY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Dismissal is by distance or by fling, and both require swiping. Distance: with
                // viewWidth 1080, a drag beyond 540 px dismisses in the drag direction. Fling:
                // computeCurrentVelocity(1000) gives pixels per second, which must lie between the
                // two limits, be more horizontal than vertical, and point the same way as the
                // drag.
                if (Math.abs(newDownX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = newDownX > 0;
                } else if (minFlingVelocity <= absVelX && absVelX <= maxFlingVelocity
                        && absVelY < absVelX && swiping) {

                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velX < 0) == (newDownX < 0);
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // The current view and position are captured for the end listener.
                // pendingAnimations is raised before the slide so animateCollapse knows how many
                // collapses are still outstanding.
                if (dismiss && downPosition != RecyclerView.NO_POSITION) {
                    // dismiss
                    final View downView = this.downView; // downView gets null'd before animation ends
                    final int downPosition = this.downPosition;
                    ++pendingAnimations;
                    com.nineoldandroids.view.ViewPropertyAnimator.animate(this.downView).translationX((float) (dismissRight ? viewWidth : -viewWidth))
                            .alpha(0.0f).setDuration(animTime).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                    animateCollapse(downView, downPosition);
                                }
                            });
                } else {
                    // cancel
                    com.nineoldandroids.view.ViewPropertyAnimator.animate(downView).translationX(0.0f).alpha(1.0f).setDuration(animTime)
                            .setListener((com.nineoldandroids.animation.Animator.AnimatorListener) null);
                }

                // Ends the gesture: recycles the tracker and clears all per-gesture state so the
                // next ACTION_DOWN starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = RecyclerView.NO_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || swipeDisabled) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float newDownX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // Swiping starts when horizontal travel exceeds touchSlop and vertical travel is
                // under half of it. With touchSlop 24 and dx 40, dy 15 qualifies because 15 < 20,
                // while dy 25 does not. The test repeats on every move, so slopOffset follows the
                // current direction.
                if (Math.abs(newDownX) > touchSlop && Math.abs(deltaY) < Math.abs(newDownX) / 2) {
                    swiping = true;
                    slopOffset = (newDownX > 0 ? touchSlop : -touchSlop);
                    // Stops parents from intercepting the rest of the gesture while the item is
                    // swiped.
                    recyclerView.requestDisallowInterceptTouchEvent(true);

                    // Cancel the RecyclerView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The cancel action is combined with the pointer index in the bits given by
                    // ACTION_POINTER_INDEX_SHIFT, which keeps the copied event's pointer.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (motionEvent.getActionIndex()
                            << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    recyclerView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    // Translation lags the finger by touchSlop, so with slop 24 a dx of 40 moves
                    // the view 16 px. Alpha is 1 - 2|dx|/width, clamped to 0..1: with width 1080,
                    // dx 270 gives 0.5, and dx 540 or more gives 0, the point where a release
                    // dismisses.
                    com.nineoldandroids.view.ViewHelper.setTranslationX(downView, newDownX - slopOffset);
                    com.nineoldandroids.view.ViewHelper.setAlpha(downView, Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(newDownX) / viewWidth)));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // Only a view that is already swiping is animated back; the rest of the cleanup
                // matches ACTION_UP.
                if (downView != null && swiping) {
                    // cancel
                    com.nineoldandroids.view.ViewPropertyAnimator.animate(downView).translationX(0.0f).alpha(1.0f).setDuration(animTime)
                            .setListener((com.nineoldandroids.animation.Animator.AnimatorListener) null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = RecyclerView.NO_POSITION;
                swiping = false;
                break;
            }
        }

        return false;
    }

    /**
     * Dismisses without a gesture: slides the view right by its measured width while fading it,
     * then collapses it like a swiped item, counting toward the same pendingAnimations batch.
     */
    public void slideOutView(final View view, final int position) {
        float newDownX = view.getMeasuredWidth();
        ++pendingAnimations;
        com.nineoldandroids.view.ViewPropertyAnimator.animate(view).translationX(newDownX)
                .alpha(0.0f).setDuration(animTime).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                        animateCollapse(view, position);
                    }
                });
    }

    /**
     * Shrinks the view's layout height from its current height to 1 px over animTime, and records
     * the view as a PendingDismiss with its original height so that height can be restored.
     */
    private void animateCollapse(final View view, final int dismissPosition) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animTime);

        animator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // Each finished collapse lowers the counter, and only the last collapse of an
                // overlapping batch reports, so overlapping dismissals produce one
                // onItemsDismissed call with all their positions.
                --pendingAnimations;
                if (pendingAnimations == 0) {

                    // PendingDismiss sorts by descending position, so the array passed on lists
                    // the largest first; removing items in that order keeps the lower positions
                    // valid.
                    Collections.sort(pendingDismisses);

                    int[] dismissPositions = new int[pendingDismisses.size()];
                    for (int i = pendingDismisses.size() - 1; i >= 0; i--) {
                        dismissPositions[i] = pendingDismisses.get(i).position;
                    }

                    dismissCallback.onItemsDismissed(recyclerView, dismissPositions);
                    downPosition = RecyclerView.NO_POSITION;

                    // After reporting, every collapsed view gets full alpha, zero translation and
                    // its original height back.
                    for (PendingDismiss pendingDismiss : pendingDismisses) {
                        com.nineoldandroids.view.ViewHelper.setAlpha(pendingDismiss.view, 1f);
                        com.nineoldandroids.view.ViewHelper.setTranslationX(pendingDismiss.view, 0f);
                        ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                        lp.height = pendingDismiss.originalHeight;
                        pendingDismiss.view.setLayoutParams(lp);
                    }

                    // Send a cancel event
                    long time = SystemClock.uptimeMillis();
                    // A synthetic cancel stamped with the current time is sent through the
                    // RecyclerView, so any touch handling still in progress is ended.
                    MotionEvent cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    recyclerView.dispatchTouchEvent(cancelEvent);

                    pendingDismisses.clear();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each animation frame writes the current height into the layout params and
                // reapplies them so the view is laid out again.
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });

        // The entry is added before start, so it is already in the list by the time its end
        // listener can run.
        PendingDismiss pendingDismiss = new PendingDismiss(dismissPosition, view);
        pendingDismiss.originalHeight = originalHeight;
        pendingDismisses.add(pendingDismiss);
        animator.start();
    }

    public interface DismissHandler {
        /**
         * Determines whether a child of the recycler view at the given {@code position} can be
         * dismissed.
         *
         * @param position The position to check
         * @return {@code true} if the item is dismissible at this position
         */
        boolean canDismiss(int position);

        /**
         * Called when the user has indicated they would like to dismiss one or more list items.
         *
         * @param recyclerView    The originating {@link RecyclerView}.
         * @param reverseSortedDismissedPositions An array of positions to dismiss, sorted in
         *                                        descending order for convenience.
         */
        void onItemsDismissed(RecyclerView recyclerView,
                              int[] reverseSortedDismissedPositions);
    }

    /**
     * Records one dismissed view, its adapter position, and its height before collapsing.
     */
    class PendingDismiss implements Comparable<PendingDismiss> {
        public int position;
        public View view;
        public int originalHeight;

        public PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public int compareTo(@NonNull PendingDismiss other) {
            return comparePosition(other);
        }

        /**
         * Returns other.position - position, so positions 2, 7 and 4 sort as 7, 4, 2.
         */
        public int comparePosition(@NonNull PendingDismiss other) {
            // Sort by descending position
            return other.position - position;
        }
    }

}
