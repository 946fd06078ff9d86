/*
 * Draws a drawable divider after each child of a linear RecyclerView and reserves matching space
 * for it. onDraw picks drawVertical or drawHorizontal by orientation. Both place each attached
 * child's divider below or to the right of it, across the parent's padded extent. Both choose the
 * drawable through getDivider and record its thickness in itemHeights. getItemOffsets reads that
 * shared map, first filling it from getDivider for a position not seen yet, so the reserved gap
 * and the painted divider use the same size.
 */
package com.cylevo.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LinearDrawableItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Source-retention marker, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Orientation {}


    /**
     * drawable提供者，用于对特定条目进行特殊显示
     */
    public interface DrawableProvider {
        Drawable getDrawable(RecyclerView parent, int position);
    }

    /**
     * Fallback that getDivider returns when the item's view type has no provider; it is
     * dereferenced directly, so it must be non-null before any draw or offset pass reaches such an
     * item.
     */
    private Drawable defaultDivider;
    /**
     * Keyed by adapter view type, not by position; a provider can still vary the drawable per
     * position.
     */
    private SparseArray<DrawableProvider> providers = new SparseArray<>();
    /**
     * Only compared with LinearLayoutManager.VERTICAL; any other value selects the horizontal
     * path.
     */
    private int orientation;
    /**
     * Maps adapter position to divider thickness in pixels along the scroll axis: height when
     * vertical, width when horizontal.
     */
    private SparseIntArray itemHeights = new SparseIntArray();


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the parent's width inside its horizontal padding, whatever the child's
        // own margins are.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            final Drawable dividerToDraw = getDivider(parent, params.getViewAdapterPosition());
            // Starts below the child's bottom margin plus the rounded ViewCompat.getTranslationY value for that
            // child.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            // Example: a 2px drawable under a child whose bottom is 100, with no margin and a zero
            // ViewCompat.getTranslationY value, gets top 100 and bottom 102.
            final int bottom = top + dividerToDraw.getIntrinsicHeight();
            // Refreshed on every frame, so a later getItemOffsets for this position reserves the
            // thickness the drawable reports now.
            itemHeights.put(params.getViewAdapterPosition(), dividerToDraw.getIntrinsicHeight());
            dividerToDraw.setBounds(left, top, right, bottom);
            dividerToDraw.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            final Drawable dividerToDraw = getDivider(parent, params.getViewAdapterPosition());
            // Mirror of the vertical case: a 3px-wide drawable beside a child whose right edge is
            // 200, with rightMargin 4 and no translation, gets left 204 and right 207.
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int right = left + dividerToDraw.getIntrinsicWidth();
            // Width is stored in the same map as heights, so the map always holds the scroll-axis
            // thickness.
            itemHeights.put(params.getViewAdapterPosition(), dividerToDraw.getIntrinsicWidth());
            dividerToDraw.setBounds(left, top, right, bottom);
            dividerToDraw.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // The last adapter item gets no gap, and the method returns before touching the cache or
        // outRect.
        if (index == parent.getAdapter().getItemCount() - 1) {
            return;
        }
        // Only a missing position is filled here; an existing entry is reused until the next draw
        // overwrites it.
        if (itemHeights.indexOfKey(index) < 0) {
            //index不存在
            Drawable divider = getDivider(parent, index);
            itemHeights.put(index, orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
        }
        // The gap goes only after the item, matching where the divider is painted; a 2px divider
        // in vertical mode gives outRect (0, 0, 0, 2).
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, itemHeights.get(parent.getChildAdapterPosition(view)));
        } else {
            outRect.set(0, 0, itemHeights.get(parent.getChildAdapterPosition(view)), 0);
        }
    }

    private Drawable getDivider(RecyclerView parent, int position) {
        // The provider is looked up by the item's view type; types without one fall back to
        // defaultDivider.
        final int type = parent.getAdapter().getItemViewType(position);
        final DrawableProvider provider = providers.get(type);
        if (provider != null) {
            return provider.getDrawable(parent, position);
        }
        return defaultDivider;
    }
}
