/*
 * Interception decides when a drag belongs to the layout: it must go toward the header, be mostly
 * horizontal, pass the touch slop, and start with the content unable to scroll further that way.
 * From then on, onTouchEvent shifts the content by half the finger's travel. On release it either
 * locks the content at the header's width and calls the listener, or slides it back. While a
 * refresh runs, touches go straight to the children.
 */
package com.pa.health.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 横向拉动刷新：内容横向滑到头后继续拉，露出刷新头，松手超过刷新头宽度即触发回调。
 * Wraps one horizontally scrolling child. Dragged on past its end (the right end, or the left end
 * for position 0), the child moves aside and shows the refresh header; released beyond the
 * header's width, the listener is called and the header stays until refreshComplete().
 */
public class HorizontalRefreshLayout extends FrameLayout {

    /** The header sits at the left end. */
    public static final int LEFT = 0;

    /** The header sits at the right end. */
    public static final int RIGHT = 1;

    /**
     * Content moves half as far as the finger: a 240 px pull shifts it by 120 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader refreshHeader;
    private View headerView;
    private int headerPosition = RIGHT;
    private PullStateListener refreshCallback;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * True from a release past the header's width until refreshComplete(); it keeps interception
     * off, so a second drag can't start in the meantime.
     */
    private boolean refreshing;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshCallback(PullStateListener callback) {
        this.refreshCallback = callback;
    }

    /** @param position LEFT or RIGHT */
    public void setRefreshHeader(RefreshHeader header, int position) {
        // A second call replaces the header: the old view is removed, so the layout never holds
        // two headers set this way.
        if (headerView != null) {
            removeView(headerView);
        }
        this.refreshHeader = header;
        this.headerPosition = position;
        headerView = header.onCreateView(this);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                position == LEFT ? android.view.Gravity.START : android.view.Gravity.END);
        headerView.setVisibility(INVISIBLE);
        // Index 0 puts the header below the content in drawing order, so it shows only where the
        // content has moved aside.
        addView(headerView, 0, params);
    }

    /** Ends a refresh: the content slides back over the header. */
    public void refreshComplete() {
        refreshing = false;
        if (refreshHeader != null && headerView != null) {
            refreshHeader.onFinish(headerView);
        }
        moveContent(0);
    }

    private View content() {
        // The last child that isn't the header is the content, the view that gets moved; with no
        // such child, drags are ignored.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean atEnd(View content) {
        // -1 asks whether the content can scroll further toward the left end, 1 toward the right;
        // the header is reachable only when it can't.
        return !content.canScrollHorizontally(headerPosition == LEFT ? -1 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (refreshHeader == null || content == null || refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                boolean towardsHeader = headerPosition == LEFT ? dx > touchSlop : -dx > touchSlop;
                if (towardsHeader && Math.abs(dx) > Math.abs(dy) && atEnd(content)) {
                    dragging = true;
                    // Offsets are measured from where the drag was taken over, so the content
                    // doesn't jump by the touch slop.
                    downX = ev.getX();
                    headerView.setVisibility(VISIBLE);
                    refreshHeader.onStateChanged(0, headerView);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging || headerView == null) {
            return super.onTouchEvent(ev);
        }
        // At least 1, so the ratio passed to onMove never divides by zero before the header is
        // measured.
        int width = Math.max(1, headerView.getWidth());
        float offset = Math.abs(ev.getX() - downX) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(offset);
                refreshHeader.onMove(offset, offset / width, headerView);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 120 px header, a 300 px pull gives offset 150 and starts a refresh; a 200
                // px pull gives 100 and slides back.
                if (offset >= width) {
                    refreshing = true;
                    moveContent(width);
                    refreshHeader.onStart(headerView);
                    if (refreshCallback != null) {
                        // Both callbacks run right here, one after the other; ending the refresh
                        // is left to refreshComplete().
                        refreshCallback.onBeforeRefresh();
                        refreshCallback.onAfterRefresh();
                    }
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationX(headerPosition == LEFT ? offset : -offset);
        }
        // Back at 0 the header is hidden again, both after a short pull and after
        // refreshComplete().
        if (offset == 0 && headerView != null) {
            headerView.setVisibility(INVISIBLE);
        }
    }
}
