/*
 * Draws dividers between RecyclerView items, using the theme's android:listDivider drawable or one
 * given through setDivider. getItemOffsets reserves room for the divider, and onDraw paints it
 * into that room. In vertical mode, the default, the divider is a strip at the bottom of each item
 * except adapter position 0, inset 15dp on both sides. In horizontal mode it is a strip at the
 * right of every item, and with no divider drawable nothing is drawn and no space is reserved.
 */
package com.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.util.DensityUtil2;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single-attribute array, so obtainStyledAttributes returns the theme's listDivider at index
     * 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private final Rect bounds = new Rect();
    /**
     * Current orientation. Either HORIZONTAL or VERTICAL.
     */
    private int orientation;


    public ListDividerDecoration(Context context) {
        // If the theme defines no listDivider, divider stays null until setDivider is called.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();


        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Accepts only LinearLayout.HORIZONTAL or VERTICAL and throws for any other value.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public void setDivider(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            drawDividers(canvas, parent);
        } else {
            drawHorizontalDividers(canvas, parent);
        }
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;

        // With clipToPadding on, the dividers span only the padded width and the canvas is clipped
        // to the padded area. Otherwise they span the full list width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // bottom follows translationY so dividers move with animating items, and the divider
            // fills its intrinsic height upward from there, inside the offset reserved below the
            // item.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();

            // The item at adapter position 0 never gets a divider drawn.
            if (parent.getChildAdapterPosition(child) != 0) {
                // The divider is inset 15dp on each side. At density 2, on a 720px list with no
                // padding, it runs from x=30 to x=690.
                divider.setBounds(DensityUtil2.dip2px(parent.getContext(), 15) + left, top, right - DensityUtil2.dip2px(parent.getContext(), 15), bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;

        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Horizontal dividers sit at the right edge of each item, follow translationX, and are
            // drawn for every child with no inset.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            // Position 0 gets no bottom offset set here, which matches drawDividers painting
            // nothing under it.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            // In horizontal mode every item, including the first and the last, reserves the
            // divider's intrinsic width on its right.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
