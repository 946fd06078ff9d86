/*
 * Gives every RecyclerView item an equal margin on all four sides and, when a color is given,
 * paints that margin. getItemOffsets insets each child by half the space, so two neighbours end up
 * a full space apart. onDraw fills the same half-space band around each child with the paint built
 * in the constructor.
 */
package com.cylevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出 space 像素的间隔, 间隔涂成 color (为 -1 时不涂色)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Total gap between neighbouring items in pixels. Each side of an item gets half of it,
     * rounded down by integer division: 10 gives 5 per side, and 7 gives 3 per side, so neighbours
     * sit 6 apart.
     */
    private final int space;
    private final Paint paint;

    public SpaceItemDecoration(Context context, int space, int color) {
        this.space = space;
        // As an ARGB int, -1 is opaque white, so passing white also leaves the gap unpainted.
        if (color != -1) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
        } else {
            // A null paint tells onDraw to skip painting.
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        int half = space / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The top and bottom strips run half a space past both sides of the child, so they
            // also fill the corners. The left and right strips span only the child's height.
            c.drawRect(child.getLeft() - half, child.getTop() - half, child.getRight() + half, child.getTop(), paint);
            c.drawRect(child.getLeft() - half, child.getBottom(), child.getRight() + half, child.getBottom() + half, paint);
            c.drawRect(child.getLeft() - half, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + half, child.getBottom(), paint);
        }
    }
}
