/* Stand-in for the handmark PullToRefresh library (app fork), which no registry serves: a container around a
 * refreshable view that shows a header (or footer) while the view is pulled past its start (or end), and
 * calls the refresh listener when it is released far enough. */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        static Mode fromFlag(int flag) {
            switch (flag) {
                case 0: return DISABLED;
                case 2: return PULL_FROM_END;
                case 3: return BOTH;
                case 4: return MANUAL_REFRESH_ONLY;
                default: return PULL_FROM_START;
            }
        }
    }

    public enum AnimationStyle { ROTATE, FLIP }

    public enum Orientation { VERTICAL, HORIZONTAL }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int loadingSize;
    private int touchSlop;
    private boolean refreshing;
    private boolean releaseToRefresh;
    private boolean beingDragged;
    private float initialMotion, lastMotion, lastOther;
    private ValueAnimator scroller;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    private boolean isVertical() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL;
    }

    @SuppressWarnings("unchecked")
    private void init(Context context, AttributeSet attrs) {
        setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    mode = Mode.fromFlag(attrs.getAttributeIntValue(i, 1));
                }
            }
        }
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        refreshableView = (T) createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        updateUIForMode();
    }

    /** Children added from XML go into the refreshable view when it is a container. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    private void updateUIForMode() {
        if (headerLayout.getParent() == this) removeViewInLayout(headerLayout);
        if (footerLayout.getParent() == this) removeViewInLayout(footerLayout);
        if (mode.showHeaderLoadingLayout()) {
            super.addView(headerLayout, 0, loadingLayoutParams());
        }
        if (mode.showFooterLoadingLayout()) {
            super.addView(footerLayout, -1, loadingLayoutParams());
        }
        refreshLoadingViewsSize();
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    private LinearLayout.LayoutParams loadingLayoutParams() {
        return isVertical()
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingSize)
                : new LinearLayout.LayoutParams(loadingSize, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void refreshLoadingViewsSize() {
        int start = mode.showHeaderLoadingLayout() ? -loadingSize : 0;
        int end = mode.showFooterLoadingLayout() ? -loadingSize : 0;
        if (isVertical()) {
            setPadding(getPaddingLeft(), start, getPaddingRight(), end);
        } else {
            setPadding(start, getPaddingTop(), end, getPaddingBottom());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        if (isVertical() ? lp.height != h : lp.width != w) {
            if (isVertical()) lp.height = h; else lp.width = w;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) proxy.add(headerLayout);
        if (includeEnd) proxy.add(footerLayout);
        return proxy;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            currentMode = mode.showHeaderLoadingLayout() || !mode.showFooterLoadingLayout()
                    ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
            startRefreshing(doScroll);
        }
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            releaseToRefresh = false;
            beingDragged = false;
            headerLayout.reset();
            footerLayout.reset();
            smoothScrollTo(0);
        }
    }

    private void startRefreshing(boolean doScroll) {
        refreshing = true;
        boolean start = currentMode == Mode.PULL_FROM_START;
        (start ? headerLayout : footerLayout).refreshing();
        if (doScroll) {
            smoothScrollTo(start ? -loadingSize : loadingSize);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (start) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START: return isReadyForPullStart();
            case PULL_FROM_END: return isReadyForPullEnd();
            case BOTH: return isReadyForPullStart() || isReadyForPullEnd();
            default: return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        float main = isVertical() ? event.getY() : event.getX();
        float other = isVertical() ? event.getX() : event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPull()) {
                lastMotion = initialMotion = main;
                lastOther = other;
                beingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (refreshing) {
                return true;
            }
            if (isReadyForPull()) {
                float diff = main - lastMotion;
                if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(other - lastOther)) {
                    if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                        lastMotion = main;
                        beingDragged = true;
                        currentMode = Mode.PULL_FROM_START;
                    } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                        lastMotion = main;
                        beingDragged = true;
                        currentMode = Mode.PULL_FROM_END;
                    }
                }
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        if (refreshing) {
            return true;
        }
        float main = isVertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotion = initialMotion = main;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastMotion = main;
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (releaseToRefresh && (onRefreshListener != null || onRefreshListener2 != null)) {
                        startRefreshing(true);
                    } else {
                        releaseToRefresh = false;
                        headerLayout.reset();
                        footerLayout.reset();
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullEvent() {
        int newScroll;
        if (currentMode == Mode.PULL_FROM_END) {
            newScroll = Math.round(Math.max(initialMotion - lastMotion, 0) / FRICTION);
        } else {
            newScroll = Math.round(Math.min(initialMotion - lastMotion, 0) / FRICTION);
        }
        setHeaderScroll(newScroll);
        if (newScroll != 0) {
            LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
            boolean release = Math.abs(newScroll) > loadingSize;
            if (release != releaseToRefresh) {
                releaseToRefresh = release;
                if (release) layout.releaseToRefresh(); else layout.pullToRefresh();
            }
        }
    }

    final void setHeaderScroll(int value) {
        int max = Math.round((isVertical() ? getHeight() : getWidth()) / FRICTION);
        if (max > 0) {
            value = Math.max(-max, Math.min(max, value));
        }
        if (isVertical()) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    /** Shows a fling that runs past the start or end of the refreshable view, then springs back. */
    final void overScrollBounce(int value) {
        if (scroller != null && scroller.isRunning()) {
            return;
        }
        setHeaderScroll(value);
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int target) {
        if (scroller != null) {
            scroller.cancel();
        }
        int from = isVertical() ? getScrollY() : getScrollX();
        if (from == target) {
            return;
        }
        scroller = ValueAnimator.ofInt(from, target);
        scroller.setDuration(SCROLL_DURATION);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scroller.start();
    }
}
