/*
 * Draws a divider after each item of a RecyclerView laid out as a linear list. getItemOffsets
 * reserves the divider's intrinsic height below each item (vertical) or its intrinsic width to the
 * right (horizontal), and onDraw paints the drawable into exactly that strip, shortened by inset
 * at both ends; with lastItemSkipped the final adapter item gets neither space nor drawing.
 */
package com.cylevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分隔线: 竖直列表画在每项下方, 水平列表画在每项右侧; 可跳过最后一项, 可左右(上下)缩进
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private final int orientation;
    private boolean lastItemSkipped;
    private final int inset;
    /**
     * Reused for every child on every draw, so no Rect is allocated per frame.
     */
    private final Rect bounds = new Rect();

    public ListDividerDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public ListDividerDecoration(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ListDividerDecoration(Context context, int orientation, boolean lastItemSkipped) {
        // Takes the divider from the theme's android:listDivider attribute; the TypedArray is
        // recycled once read.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = array.getDrawable(0);
        array.recycle();
        this.orientation = orientation;
        this.lastItemSkipped = lastItemSkipped;
        this.inset = 0;
    }

    /**
     * @param dividerRes 分隔线 drawable
     * @param inset      两端缩进像素
     */
    public ListDividerDecoration(Context context, int orientation, int dividerRes, int inset) {
        // This constructor leaves lastItemSkipped false until setLastItemSkipped is called.
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.orientation = orientation;
        this.inset = inset;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    public void setDivider(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    public void setLastItemSkipped(boolean lastItemSkipped) {
        this.lastItemSkipped = lastItemSkipped;
    }

    private boolean skip(View view, RecyclerView parent) {
        if (!lastItemSkipped || parent.getAdapter() == null) {
            return false;
        }
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With no drawable no space is reserved, so items sit edge to edge.
        if (divider == null || skip(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent)) {
                continue;
            }
            // Decorated bounds include the offsets from getItemOffsets and the child's margins, so
            // their bottom or right edge is the far side of the reserved strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation makes the divider follow a child that is animating.
                // Example: bounds bottom 100, translationY 0 and intrinsic height 2 give a divider
                // from 98 to 100, the strip reserved for it.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // Example of the inset: width 400, no padding and inset 16 give a divider from 16
                // to 384.
                divider.setBounds(parent.getPaddingLeft() + inset, bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight() - inset, bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop() + inset,
                        right, parent.getHeight() - parent.getPaddingBottom() - inset);
            }
            divider.draw(canvas);
        }
    }
}
