/*
 * Item decoration that draws a bottom divider and a right divider over each attached child after
 * the children themselves are drawn. A divider is skipped when the child's decorated edge lies
 * within 2 px of the parent's padded edge. After drawing, it sets the child's padding to the
 * divider's size.
 */
package com.pa.health.template.base;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public class FloorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable bottomDivider;

    private final Drawable rightDivider;

    public FloorDividerDecoration(Drawable drawable) {
        // The same drawable is used for both the right and the bottom divider.
        this(drawable, drawable);
    }

    public FloorDividerDecoration(Drawable rightDrawable, Drawable bottomDrawable) {
        this.rightDivider = rightDrawable;
        this.bottomDivider = bottomDrawable;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // These are the parent's inner right and bottom edges, after subtracting padding, and are
        // used to detect the last column and the last row.
        int right = parent.getWidth() - parent.getPaddingRight();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int l = layoutManager.getDecoratedLeft(child);
            int t = layoutManager.getDecoratedTop(child);
            int r = layoutManager.getDecoratedRight(child);
            int b = layoutManager.getDecoratedBottom(child);

            // 绘制分割线
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // The decorated bottom minus the child's bottom and minus its layout margin gives the
            // inset the decorations add below the child.
            int bottomMargin = b - child.getBottom() - params.bottomMargin;
            // The divider is drawn only when the child ends more than 2 px above the padded
            // bottom. Example: with an inner bottom of 1000, b of 999 gives -1 and no divider,
            // while b of 900 gives a divider.
            if (b - bottom < -2) {
                // Places the divider directly above that inset, with the same width as the
                // decorated child.
                int top = b - bottomMargin - bottomDivider.getIntrinsicHeight();
                int bottom1 = top + bottomDivider.getIntrinsicHeight();
                bottomDivider.setBounds(l, top, r, bottom1);
                bottomDivider.draw(canvas);
                // This resets the left, top and right padding to 0; the right-divider step below
                // reads the padding back, so it keeps this bottom value.
                child.setPadding(0,0,0, bottomDivider.getIntrinsicHeight());
            }
            // Mirrors the bottom case: the right divider starts at the decorated right edge minus
            // the decoration inset and spans the child's full decorated height.
            int rightMargin = r - child.getRight() - params.rightMargin;
            if (r - right < -2) {
                int l1 = r - rightMargin;
                int r1 = l1 + rightDivider.getIntrinsicWidth();
                rightDivider.setBounds(l1, t, r1, b);
                rightDivider.draw(canvas);
                child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), rightDivider.getIntrinsicWidth(), child.getPaddingBottom());
            }
        }
    }
}
