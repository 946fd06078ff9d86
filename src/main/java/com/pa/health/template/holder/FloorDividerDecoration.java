/*
 * Adds vertical spacing around the items of a RecyclerView and draws a one-pixel horizontal line
 * at the bottom edge of each child. The spacing depends on the item's position and on the floor
 * type of the first item in the list. The constructor sizes the line once, and only when the list
 * has at least two entries. Until then the drawable stays null, so onDraw draws nothing and every
 * spacing value is 0. getItemOffsets reads the same list that was passed in, so later changes to
 * that list change the offsets.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.template.base.FloorModule;
import com.cylevo.util.DensityUtil2;

import java.util.List;

/**
 * 绘制 divider.
 */
public class FloorDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused for every child on every frame, so drawing allocates no new Rect.
     */
    private final Rect boundsRect = new Rect();
    private List<FloorModule> floorList;
    private GradientDrawable dividerDrawable;
    private int dividerHeight; //高
    private int edgeSpacing; //边距
    private int itemSpacing; //item的边距
    /**
     * A null value means not yet worked out; drawDivider sets it on the first draw and keeps it
     * for the rest of this decoration's life.
     */
    private Boolean reverseLayout;
    int orientation;

    /**
     * Rejects a null list with a NullPointerException before anything else runs, because
     * initDivider and getItemOffsets both read the list.
     */
    public FloorDividerDecoration(Context context, List<FloorModule> dataList, int orientation) {
        if (dataList == null) {
            throw new NullPointerException("data cannot be null.");
        }

        this.floorList = dataList;
        this.orientation = orientation;
        initDivider(context);
    }

    /**
     * With zero or one item this returns at once, so dividerDrawable stays null and the three
     * spacing fields stay 0; getItemOffsets then returns all-zero offsets.
     */
    private void initDivider(Context context) {
        // 少于两条数据时不初始化分割线
        if (floorList.size() == 0 || floorList.size() == 1) return;
        // One pixel; used both as the line's height and as extra top space in getItemOffsets, so
        // the line fits inside the gap.
        dividerHeight = 1;
        // Converted from dp, e.g. 20 dp at density 3.0 gives 60 px.
        edgeSpacing = DensityUtil2.dip2px(context, 20);
        itemSpacing = DensityUtil2.dip2px(context, 0);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(Color.parseColor("#E5E5E5"));
        // setSize makes getIntrinsicHeight return dividerHeight, which drawDivider uses to find
        // the line's top.
        dividerDrawable.setSize(screenWidth, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager no children are laid out, and without a drawable there is
        // nothing to draw.
        if (parent.getLayoutManager() == null || dividerDrawable == null) {
            return;
        }
        drawDivider(c, parent);
    }

    /**
     * 绘制divider
     */
    private void drawDivider(Canvas c, RecyclerView parent) {
        // save/restore keeps the padding clip below from affecting anything drawn on this canvas
        // afterwards.
        c.save();
        final int childCount = parent.getChildCount();
        final int left;
        final int right;
        // If the recyclerview's padding is set, fix our bounds to match
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // Worked out only when the parent RecyclerView sits directly inside another RecyclerView;
        // true when that outer manager's child count equals this decoration's orientation value.
        if (reverseLayout == null) {
            if (parent.getParent() instanceof RecyclerView) {
                RecyclerView npv = (RecyclerView) parent.getParent();
                RecyclerView.LayoutManager manager = npv.getLayoutManager();
                if (manager != null) {
                    reverseLayout = manager.getChildCount() == orientation;
                } else {
                    reverseLayout = false;
                }
            } else {
                reverseLayout = false;
            }
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // && binds before ||, so the first child is always skipped and the last child is
            // skipped only when reverseLayout is true.
            if (i == 0 || i == childCount - 1 && reverseLayout) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, boundsRect);
            // Adds translationY so the line moves with a child that is being animated.
            final int bottom = boundsRect.bottom + Math.round(child.getTranslationY());
            // The line grows upward from the bottom of the decorated bounds, e.g. bottom 300 with
            // height 1 gives top 299.
            final int top = bottom - dividerDrawable.getIntrinsicHeight();
            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Worked example at density 3.0 with a first floor of type 1010: position 0 gets top 0 and
        // bottom 60, and position 1 gets top 61 and bottom 60.
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        int bottom = 0;
        if (position == 0) {
            // Only a first floor of type 1010 gets any space; any other first floor sits flush
            // with zero offsets.
            if (floorList.get(position).getFloorType() != 1010) {
                top = 0;
                bottom = 0;
            } else {
                top = itemSpacing;
                bottom = edgeSpacing;
            }
        } else if (1 == position) {
            // Position 1 looks at the type of floor 0, not its own type, to choose its top gap.
            if (floorList.get(0).getFloorType() != 1010) {
                top = itemSpacing;
                bottom = edgeSpacing;
            } else {
                top = edgeSpacing + dividerHeight;
                bottom = edgeSpacing;
            }
        } else if (position == floorList.size() - 1) {
            top = (edgeSpacing + dividerHeight);
            bottom = edgeSpacing;
        } else {
            top = (edgeSpacing + dividerHeight);
            bottom = edgeSpacing;
        }
        // Left and right are always 0; only vertical space is added.
        outRect.set(0, top, 0, bottom);
    }
}
