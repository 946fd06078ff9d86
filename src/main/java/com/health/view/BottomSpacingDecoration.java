/*
 * Adds a 10dp gap below every RecyclerView item except the last, and no space on any other side.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.util.DensityUtil2;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;


    public BottomSpacingDecoration(Context context) {
        spacing = DensityUtil2.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without an adapter there is no item count to compare against, so the base class offsets
        // are used instead.
        if (parent.getAdapter() == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, spacing);
        }

    }
}
