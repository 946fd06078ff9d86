/*
 * Adds dividers around the items of a grid RecyclerView. getItemOffsets reserves dividerSize on
 * the left and right of every item and twice that below it. Items it judges to be in the last row
 * get no bottom space, a judgment made from span sizes read through the grid's SpanSizeLookup.
 * onDraw then paints, beneath the items, a vertical strip after each child's right edge and a
 * horizontal strip below each child. The strips use either a drawable or a solid paint, depending
 * on the constructor.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc 横向和纵向分割线
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The 2 px default holds for the theme constructor; the drawable constructor replaces it with
     * the drawable's intrinsic height, and the colour constructor with its argument.
     */
    private int dividerSize = 2;
    private Paint dividerPaint;
    private final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Stays null after the colour constructor, which does not read the theme, so only dividerPaint
     * draws there; after the other constructors dividerPaint stays null.
     */
    private Drawable divider;

    /**
     * 从父类主题里获取分割线风格
     *
     * @param context 上下文
     */
    public GridDividerDecoration(Context context) {
        // Reads the theme's listDivider drawable and recycles the typed array straight after
        // reading it.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 使用自定义drawable
     *
     * @param context 上下文
     * @param divider 分割线drawable
     */
    public GridDividerDecoration(Context context, Drawable divider) {
        this(context);
        this.divider = divider;
        // The drawable needs an intrinsic height, because getIntrinsicHeight returns -1 when it
        // has none.
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * 使用纯色分割线
     *
     * @param context     上下文
     * @param dividerSize 分割线宽度(px)
     * @param color       分割线颜色
     */
    public GridDividerDecoration(Context context, int dividerSize, int color) {
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int currentItemPos;
        // Uses the layout position from grid layout params where present, otherwise the adapter
        // position.
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            currentItemPos = params.getViewLayoutPosition();
        } else {
            currentItemPos = parent.getChildAdapterPosition(view);
        }
        // item总数
        int itemBottomPos = parent.getAdapter().getItemCount();
        // 横向spanCount
        int spanCount = getSpanCount(parent);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // 当前位置的item横向跨占的位置
        int currentSpanSize;
        // 当前位置后一个item跨占的位置
        int nextSpanSize;
        // 当前位置前一个item横向跨占的位置
        int preSpanSize = spanCount;
        // Span values are worked out only for a grid manager whose getSpanSizeLookup() is non-null. The value is
        // spanCount divided by getSpanSize(pos); for example, spanCount 4 and a result of 2 give 2.
        if (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).getSpanSizeLookup() != null) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            // 当前跨占的横向位置
            currentSpanSize = spanCount / manager.getSpanSizeLookup().getSpanSize(currentItemPos);
            // 下一个item的位置
            int nextPos = currentItemPos + 1;
            // Past the last item, the next value falls back to spanCount.
            nextSpanSize = nextPos < itemBottomPos ? spanCount / manager.getSpanSizeLookup().getSpanSize(nextPos) : spanCount;
        } else {
            currentSpanSize = spanCount;
            nextSpanSize = spanCount;
        }
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            if (manager.getSpanSizeLookup() != null && currentItemPos > 0) {
                preSpanSize = manager.getSpanCount() / manager.getSpanSizeLookup().getSpanSize(currentItemPos - 1);
            }
        }
        // Example with 10 items, all of span 2 out of 4: currentSpanSize is 2, so item 8 (8 + 2 ≥
        // 10) and item 9 count as last row and get no bottom offset, while item 7 (7 + 2 = 9) gets
        // dividerSize * 2 below it.
        if (isLastRowItem(parent, currentItemPos, currentSpanSize, itemBottomPos, nextSpanSize)) {
            outRect.set(dividerSize, 0, dividerSize, 0);
        } else {
            outRect.set(dividerSize, 0, dividerSize, dividerSize * 2);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Vertical strips are painted first and horizontal ones over them; both go beneath the
        // item views because this is onDraw.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**
     * 绘制横向分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // Each horizontal strip runs the full inner width of the list, not just the child's width,
        // starting at the outer edge of the child's bottom margin.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // The drawable and the paint are each drawn when set; the constructors leave at most
            // one of them set.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 绘制纵向分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        // Each vertical strip spans the full inner height of the list, starting at the outer edge
        // of the child's right margin.
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 判断是否为最后一行
     *
     * @param parent           RecyclerView
     * @param curItemPos       当前item的position
     * @param curSpan          当前item跨占的spanCount
     * @param itemMaxPos       item总数
     * @param lastBottomSpanSize 后一个Item的跨占位置
     * @return 是否为最后一行
     */
    private boolean isLastRowItem(RecyclerView parent, int curItemPos, int curSpan, int itemMaxPos, int lastBottomSpanSize) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Returns false for any non-grid manager. In a grid, an item is in the last row when its
        // position plus its per-row count reaches the item count. For the second-to-last item,
        // this also requires the last item to have the same per-row count: with spanCount 4,
        // per-row counts 2 and 1 give false.
        if (layoutManager instanceof GridLayoutManager && curItemPos + curSpan >= itemMaxPos) {
            if (curItemPos + 1 == itemMaxPos - 1 && lastBottomSpanSize > 0) {
                return curSpan == lastBottomSpanSize;
            }
            return true;
        }
        return false;
    }

    /**
     * 获取横向总共列数
     *
     * @param parent RecyclerView
     * @return 总列数
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays -1 when the manager is not a grid; the offsets then take the non-grid branch, and
        // isLastRowItem returns false.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
