/*
 * Adds empty space between RecyclerView grid items without drawing anything. getItemOffsets reads
 * the span count from a GridLayoutManager or StaggeredGridLayoutManager and classifies the item's
 * position as a top, bottom, left or right edge. It then sets the right and bottom gaps from the
 * default width and height, or from a provider for the item's view type. The last row or column
 * loses its trailing gap on both axes: one step trims the edge across the scroll direction, and a
 * second trims the edge along it unless keepEdgeSpacing is set. Orientation comes from the
 * constructor, not from the layout manager, so it has to match the grid for the edge tests to
 * hold.
 */
package com.cylevo.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    @Retention(RetentionPolicy.SOURCE)
    private @interface Orientation {
    }

    /**
     * While this is empty, every item uses defaultWidth and defaultHeight. Once any provider
     * exists, types without an entry get 0.
     */
    private final SparseArray<OffsetProvider> offsetProviders = new SparseArray<>();
    private int orientation;
    /**
     * The right gap in pixels. defaultHeight is the bottom gap. Both start at 0, so no space
     * appears until they are set.
     */
    private int defaultWidth;
    private int defaultHeight;
    private boolean keepEdgeSpacing;
    private boolean includeEdgeSpacing;

    /**
     * 创建一个网格间距
     *
     * @param orientation 方向
     */
    public GridOffsetsItemDecoration(@Orientation int orientation) {
        // Stored as given. The edge tests treat any value other than LinearLayoutManager.VERTICAL
        // as horizontal.
        setOrientation(orientation);
        keepEdgeSpacing = false;
        includeEdgeSpacing = false;
    }

    public GridOffsetsItemDecoration() {
        // Defaults to a vertical grid.
        this(LinearLayoutManager.VERTICAL);
    }

    public void setOrientation(@Orientation int orientation) {
        this.orientation = orientation;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setDefaultWidth(int defaultWidth) {
        this.defaultWidth = defaultWidth;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int spanCount = getSpanCount(parent);
        final int childCount = parent.getAdapter().getItemCount();
        final int childPosition = parent.getChildAdapterPosition(view);
        final int itemWidth = resolveItemWidth(parent, view);
        final int itemHeight = resolveItemHeight(parent, view);
        boolean isTopEdge = isTopEdge(childPosition, spanCount, childCount);
        boolean isBottomEdge = isBottomEdge(childPosition, spanCount, childCount);
        boolean isLeftEdge = isLeftEdge(childPosition, spanCount, childCount);
        boolean isRightEdge = isRightEdge(childPosition, spanCount, childCount);
        outRect.set(0, 0, itemWidth, itemHeight);
        // Trims across the scroll axis: in a horizontal grid the bottom row loses its bottom gap.
        // A vertical grid keeps its bottom gap here, and the step below handles it.
        outRect.bottom = orientation == LinearLayoutManager.VERTICAL || !isBottomEdge ? itemHeight : 0;
        // In the same way, the last column of a vertical grid loses its right gap. With 3 spans
        // these are positions 2, 5 and 8.
        outRect.right = orientation == LinearLayoutManager.HORIZONTAL || !isRightEdge ? itemWidth : 0;
        if (includeEdgeSpacing) {
            // Edge mode gives the first row and first column outer gaps equal to the item gap, and
            // restores the full right and bottom gaps before the trim below.
            outRect.top = isTopEdge ? itemHeight : 0;
            outRect.left = isLeftEdge ? itemWidth : 0;
            outRect.right = itemWidth;
            outRect.bottom = itemHeight;
        }
        // Without keepEdgeSpacing, the last row (vertical) or last column (horizontal) loses its
        // trailing gap. For example, a vertical grid with 4 spans and 10 items has 10 % 4 = 2, so
        // positions 8 and 9 get a bottom of 0.
        if (!keepEdgeSpacing) {
            if (orientation == LinearLayoutManager.VERTICAL && isBottomEdge) {
                outRect.bottom = 0;
            } else if (orientation == LinearLayoutManager.HORIZONTAL && isRightEdge) {
                outRect.right = 0;
            }
        }
    }

    private int resolveItemWidth(RecyclerView parent, View view) {
        if (offsetProviders.size() == 0) {
            return defaultWidth;
        }
        // The position and view type are looked up only when at least one provider exists.
        final int childPosition = parent.getChildAdapterPosition(view);
        final int type = parent.getAdapter().getItemViewType(childPosition);
        final OffsetProvider provider = offsetProviders.get(type);
        if (provider != null) {
            return provider.getItemHeight(parent, childPosition);
        }
        return 0;
    }

    private int resolveItemHeight(RecyclerView parent, View view) {
        if (offsetProviders.size() == 0) {
            return defaultHeight;
        }
        final int childPosition = parent.getChildAdapterPosition(view);
        final int type = parent.getAdapter().getItemViewType(childPosition);
        final OffsetProvider provider = offsetProviders.get(type);
        if (provider != null) {
            return provider.getItemWidth(parent, childPosition);
        }
        return 0;
    }

    private boolean isLeftEdge(int childPosition, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return childPosition % spanCount == 0;
        } else {
            int spanRemain = childCount % spanCount;
            return childPosition < childCount - (spanRemain == 0 ? spanCount : spanRemain);
        }
    }

    private boolean isRightEdge(int childPosition, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            return (childPosition + 1) % spanCount == 0;
        } else {
            int spanRemain = childCount % spanCount;
            return childPosition >= childCount - (spanRemain == 0 ? spanCount : spanRemain);
        }
    }

    private boolean isTopEdge(int childPosition, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // A vertical grid fills rows across, so the first spanCount positions form the top
            // row.
            return childPosition < spanCount;
        } else {
            // A horizontal grid fills each column downward, so the first item of each column (a
            // multiple of spanCount) is on top.
            return childPosition % spanCount == 0;
        }
    }

    private boolean isBottomEdge(int childPosition, int spanCount, int childCount) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int spanRemain = childCount % spanCount;
            return childPosition >= childCount - (spanRemain == 0 ? spanCount : spanRemain);
        } else {
            return (childPosition + 1) % spanCount == 0;
        }
    }

    /**
     * Only the span count is taken here. Orientation stays as the caller set it.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            throw new UnsupportedOperationException(
                    "the GridDividerItemDecoration can only be used in the RecyclerView which use a GridLayoutManager or StaggeredGridLayoutManager");
        }
        return spanCount;
    }

    /**
     * Returns gap sizes in pixels for items of one view type.
     */
    public interface OffsetProvider {
        int getItemWidth(RecyclerView parent, int childPosition);

        int getItemHeight(RecyclerView parent, int childPosition);
    }
}
