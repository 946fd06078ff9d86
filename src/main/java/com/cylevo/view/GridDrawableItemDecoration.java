/*
 * Draws divider drawables to the right of and below each item in a RecyclerView that uses
 * GridLayoutManager or StaggeredGridLayoutManager, and reserves matching space for them.
 * getItemOffsets takes each position's divider from a provider registered for the item's view
 * type, or from the default drawables, caches its size by adapter position, and drops the gap on
 * the last column and last row. onDraw paints right dividers and then bottom dividers across the
 * full padded height or width of the RecyclerView, and refreshes the cached sizes as it goes.
 * getSpanCount also records the layout orientation that the edge tests read, so it must run before
 * them.
 */
package com.cylevo.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GridDrawableItemDecoration extends RecyclerView.ItemDecoration {

    @Retention(RetentionPolicy.SOURCE)
    private @interface Orientation {
    }

    /**
     * Set by getSpanCount from the layout manager on each offset query. The edge tests branch on
     * it.
     */
    private int orientation;

    private Drawable defaultBottomDivider;
    private Drawable defaultRightDivider;
    /**
     * Divider source for each item view type. A type with no entry uses the default drawables.
     */
    private SparseArray<DividerProvider> drawableProviders = new SparseArray<>();

    /**
     * Divider thickness in pixels, keyed by adapter position. getItemOffsets fills in missing
     * entries and the draw methods overwrite them. Nothing in this class removes entries.
     */
    private SparseIntArray rightDividerSizes = new SparseIntArray();
    private SparseIntArray bottomDividerSizes = new SparseIntArray();

    public GridDrawableItemDecoration(Drawable defaultBottomDivider, Drawable defaultRightDivider) {
        this.defaultBottomDivider = defaultBottomDivider;
        this.defaultRightDivider = defaultRightDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawRightDividers(c, parent);
        drawBottomDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Called first so that orientation is current before the edge tests below.
        final int spanCount = getSpanCount(parent);
        final int childCount = parent.getAdapter().getItemCount();
        final int childPosition = parent.getChildAdapterPosition(view);

        // A negative indexOfKey means no size is cached yet, so the divider is resolved only on a
        // position's first offset query.
        if (rightDividerSizes.indexOfKey(childPosition) < 0) {
            rightDividerSizes.put(childPosition, resolveRightDivider(parent, childPosition).getIntrinsicWidth());
        }
        if (bottomDividerSizes.indexOfKey(childPosition) < 0) {
            bottomDividerSizes.put(childPosition, resolveBottomDivider(parent, childPosition).getIntrinsicHeight());
        }
        outRect.set(0, 0, rightDividerSizes.get(childPosition), bottomDividerSizes.get(childPosition));
        // For example, in a vertical grid with 3 spans and 7 items, 7 % 3 = 1, so only position 6
        // is on the bottom edge and loses its bottom gap. Positions 2 and 5 lose their right gap.
        if (isBottomEdge(childPosition, spanCount, childCount)) {
            outRect.bottom = 0;
        }

        if (isRightEdge(childPosition, spanCount, childCount)) {
            outRect.right = 0;
        }
    }


    private boolean isRightEdge(int childPosition, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return (childPosition + 1) % spanCount == 0;
        } else {
            // Horizontal grids fill columns along the scroll direction, so the right edge is the
            // last column. That column holds the final spanRemain items, or a full spanCount when
            // the count divides evenly.
            int spanRemain = childCount % spanCount;
            return childPosition >= childCount - (spanRemain == 0 ? spanCount : spanRemain);
        }
    }

    private boolean isBottomEdge(int childPosition, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int spanRemain = childCount % spanCount;
            return childPosition >= childCount - (spanRemain == 0 ? spanCount : spanRemain);
        } else {
            // Each column of a horizontal grid fills from top to bottom, so every spanCount-th
            // item sits at the bottom. With 3 spans these are positions 2, 5 and 8.
            return (childPosition + 1) % spanCount == 0;
        }
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else {
            throw new UnsupportedOperationException(
                    "the GridDividerItemDecoration can only be used in the RecyclerView which use a GridLayoutManager or StaggeredGridLayoutManager");
        }
        return spanCount;
    }

    public void drawBottomDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // getViewAdapterPosition ties the drawn divider to the same position key that the
            // offset cache uses.
            final Drawable dividerDrawable = resolveBottomDivider(parent, params.getViewAdapterPosition());

            // Adding the translation keeps the divider attached to the item while it moves in an
            // animation.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + dividerDrawable.getIntrinsicHeight();
            // A changed divider size is written here, so the offset pass reads the new size from
            // the cache on later queries.
            bottomDividerSizes.put(params.getViewAdapterPosition(), dividerDrawable.getIntrinsicHeight());
            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(canvas);
        }
    }

    public void drawRightDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final Drawable dividerDrawable = resolveRightDivider(parent, params.getViewAdapterPosition());

            // Starts just past the item's right margin and follows translationX while the item
            // animates.
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            // Right divider thickness comes from the drawable's intrinsic width, the same measure
            // cached for offsets, so the drawn width matches the reserved space.
            final int right = left + dividerDrawable.getIntrinsicWidth();
            rightDividerSizes.put(params.getViewAdapterPosition(), dividerDrawable.getIntrinsicWidth());
            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(canvas);
        }
    }

    /**
     * The adapter's view type for the position selects the provider. Without one, the default
     * drawable is returned.
     */
    private Drawable resolveBottomDivider(RecyclerView parent, int childPosition) {
        final int type = parent.getAdapter().getItemViewType(childPosition);
        DividerProvider provider = drawableProviders.get(type);
        if (provider != null) {
            return provider.getBottomDivider(parent, childPosition);
        }
        return defaultBottomDivider;
    }

    private Drawable resolveRightDivider(RecyclerView parent, int childPosition) {
        final int type = parent.getAdapter().getItemViewType(childPosition);
        DividerProvider provider = drawableProviders.get(type);
        if (provider != null) {
            return provider.getRightDivider(parent, childPosition);
        }
        return defaultRightDivider;
    }

    /**
     * Supplies dividers per position for one view type. The drawables must not be null, because
     * their intrinsic sizes and bounds are used directly.
     */
    public interface DividerProvider {
        Drawable getBottomDivider(RecyclerView parent, int childPosition);

        Drawable getRightDivider(RecyclerView parent, int childPosition);
    }

}
