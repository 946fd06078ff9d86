/*
 * Draws a drawable divider after each child of a RecyclerView laid out in one orientation, and
 * reserves room for it. getItemOffsets adds the divider's intrinsic height below each item
 * (vertical) or its intrinsic width to the right (horizontal). onDraw paints into that gap, using
 * each visible child's edge plus its margin. In vertical mode a positive inset narrows the
 * drawable while a white rectangle fills the full row beneath it. Orientation must be
 * LinearLayoutManager.HORIZONTAL or VERTICAL, and setOrientation checks it.
 */
package com.cylevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.lib.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    /**
     * Pixels trimmed from the divider's horizontal ends in vertical mode; the constructor turns on
     * both insetLeft and insetRight for any value above 0.
     */
    private int inset;

    /**
     * Fills the whole row width under an inset divider, so the trimmed ends show white rather than
     * whatever lies behind the list.
     */
    private Paint dividerPaint;

    /**
     * 为false时跳过最后一个item的绘制
     */
    private boolean lastItemSkipped;

    /**
     * 是否显示第一个item的divider
     */
    private boolean drawFirstItem = true;

    /**
     * 是否显示两边留白
     */
    private boolean insetRight = false;

    private boolean insetLeft = false;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation, int drawableId, int inset) {
        divider = context.getResources().getDrawable(drawableId);
        this.inset = inset;

        if (inset > 0) {
            insetLeft = true;
            insetRight = true;
        }

        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.white));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);

        // Goes through setOrientation, so an unsupported value makes the constructor throw
        // IllegalArgumentException.
        setOrientation(orientation);
    }

    public void setLastItemSkipped(boolean lastItemSkipped) {
        this.lastItemSkipped = lastItemSkipped;
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        //当lastItemSkipped为true时，循环终止值childCount - 0 ：childCount - 1
        final int min = lastItemSkipped ? 0 : 1;

        for (int i = 0; i < childCount - min; i++) {
            //增加一个相应的配置字段来表示是否显示第一个item的divider
            if (i == 0 && !drawFirstItem) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin, inside the space
            // getItemOffsets reserved below the item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            if (inset > 0) {
                c.drawRect(left, top, right, bottom, dividerPaint);
                if (insetRight && insetLeft) {
                    // Example: parent width 1080, no padding, inset 32: the white rect spans
                    // 0..1080 and the drawable spans 32..1048.
                    divider.setBounds(left + inset, top, right - inset, bottom);
                } else {
                    if (insetRight) {
                        divider.setBounds(left, top, right - inset, bottom);
                    } else if (insetLeft) {
                        divider.setBounds(left + inset, top, right, bottom);
                    }
                }
            } else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Horizontal mode always leaves out the divider after the last visible child and does not
        // use the inset.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved for every item, including the last, even when onDraw draws no
            // divider there.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
