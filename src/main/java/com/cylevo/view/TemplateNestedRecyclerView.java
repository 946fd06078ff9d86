package com.cylevo.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Template list whose last row holds lists of its own (the home's content tabs). Once this list
 * is scrolled to its end, a drag over an inner list that can still scroll that way goes to the
 * inner list; the registered children hear when the last row is shown or scrolled away.
 */
public class TemplateNestedRecyclerView extends TemplateExposureRecyclerView {

    public interface NestedRecyclerChild {
        /** The row holding this child came into view (true) or was scrolled out of view (false). */
        void onVisibilityChanged(boolean visible);
    }

    private final List<NestedRecyclerChild> nestedChildren = new ArrayList<>();
    private boolean lastRowVisible;
    private float downY;

    public TemplateNestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TemplateNestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateNestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void registerNestedChild(NestedRecyclerChild child) {
        if (child != null && !nestedChildren.contains(child)) {
            nestedChildren.add(child);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter<?> adapter = getAdapter();
        if (adapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        boolean visible = adapter.getItemCount() > 0 && last == adapter.getItemCount() - 1;
        if (visible != lastRowVisible) {
            lastRowVisible = visible;
            for (NestedRecyclerChild child : new ArrayList<>(nestedChildren)) {
                child.onVisibilityChanged(visible);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !canScrollVertically(1)) {
            // At the end: leave the drag to the inner list under the finger while it can scroll.
            int direction = downY > e.getRawY() ? 1 : -1;
            RecyclerView inner = findInnerList(this, (int) e.getRawX(), (int) e.getRawY());
            if (inner != null && inner.canScrollVertically(direction)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /** The innermost vertical list under the screen point (x, y) among the descendants of parent. */
    @Nullable
    private static RecyclerView findInnerList(ViewGroup parent, int x, int y) {
        Rect rect = new Rect();
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !child.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
                continue;
            }
            if (child instanceof ViewGroup) {
                RecyclerView inner = findInnerList((ViewGroup) child, x, y);
                if (inner != null) {
                    return inner;
                }
            }
            if (child instanceof RecyclerView && ((RecyclerView) child).getLayoutManager() != null
                    && ((RecyclerView) child).getLayoutManager().canScrollVertically()) {
                return (RecyclerView) child;
            }
        }
        return null;
    }
}
