/*
 * Spaces the items of a grid RecyclerView. Rows after the first get a 12dp top gap, and inner
 * column edges get half of that on each side. There is no space at the outer left and right edges
 * or above the first row.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.util.DensityUtil2;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;


    public GridSpacingDecoration(Context context) {
        spacing = DensityUtil2.dip2px(context, 12);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Seven columns are used when no layout manager is set. The layout manager must be a
        // GridLayoutManager or null.
        int span = 7;
        if (gridLayoutManager != null) {
            span = gridLayoutManager.getSpanCount();
        }
        int halfSpacing = spacing / 2;
        int position = parent.getChildAdapterPosition(view);
        // First-row positions are below span, so they get no top offset; here column equals the
        // position itself.
        if (position < span) {
            int column = position % span;
            if (column == 0) {
                outRect.set(0, 0, halfSpacing, 0);
            } else if (column == span - 1) {
                outRect.set(halfSpacing, 0, 0, 0);
            } else {
                outRect.set(halfSpacing, 0, halfSpacing, 0);
            }
        } else {
            // Example at density 2: spacing is 24px and half is 12px. With 7 spans, position 9 is
            // column 2 of the second row and gets left 12, top 24 and right 12.
            int item = position % span;
            if (item == 0) {
                outRect.set(0, spacing, halfSpacing, 0);
            } else if (item == span - 1) {
                outRect.set(halfSpacing, spacing, 0, 0);
            } else {
                outRect.set(halfSpacing, spacing, halfSpacing, 0);
            }
        }

    }
}
