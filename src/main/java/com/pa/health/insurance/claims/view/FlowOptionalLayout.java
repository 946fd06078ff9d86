/*
 * Builds one child view per adapter item and places the children in rows. Each row fills left to
 * right until the next child, margins included, would pass the content width; the next row then
 * starts below the tallest child of the row before. onMeasure and onLayout apply the same wrap
 * rule in the same child order, so the rows that are placed are the rows whose heights were summed
 * into the measured height. The data-set observer keeps the children in step with the adapter: any
 * change or invalidation removes every child and asks the adapter for fresh views. Both passes
 * rely on the MarginLayoutParams that the layout-params overrides give every child.
 */
package com.pa.health.insurance.claims.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays out the views of its adapter left to right, wrapping to a new row when a row is full (tags).
 * The children are rebuilt whenever the adapter's data changes.
 */
public class FlowOptionalLayout extends ViewGroup {

    /** Tells, by position, which tags an adapter marks. */
    public interface FlowPositionPredicate {
        boolean test(int index);
    }

    /**
     * Null when no adapter is set; reloadData then leaves the layout empty.
     */
    private ListAdapter adapter;
    /**
     * Both callbacks rebuild everything, so a change to one item still removes and re-adds every
     * child view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowOptionalLayout(Context context) {
        super(context);
    }

    public FlowOptionalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowOptionalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unregistering the old adapter first keeps its later changes from rebuilding this layout.
     * reloadData also runs for a null adapter, so the old children are removed.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so every item view is created anew. Passing this as
            // parent lets the adapter inflate with this layout's params. addView converts params
            // that are not MarginLayoutParams through checkLayoutParams and generateLayoutParams,
            // which is what the casts in onMeasure and onLayout depend on.
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, and all children share one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // widthUsed is 0, so each child is measured against the full width and may be as wide
            // as the whole content area.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // rowWidth > 0 keeps a child that is too wide from leaving an empty row before it.
            // Example: maxWidth 300 and widths 120, 120, 100. The first two fit at 240, but 340
            // does not, so the rows are 240 and 100 wide and usedWidth is 240.
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                totalHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is never closed inside the loop, so it is added here. With no visible
        // children both values stay 0 and only the padding is measured.
        usedWidth = Math.max(usedWidth, rowWidth);
        totalHeight += rowHeight;
        // For AT_MOST, resolveSize gives the smaller of content plus padding and the limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bounds are relative to this view, because child.layout takes coordinates in this
        // view's space.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as in onMeasure, with x starting at the left padding instead of 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins offset the child inside its slot; x then advances by the whole slot, margins
            // included.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params are rebuilt by generateLayoutParams(LayoutParams), which keeps width
        // and height but sets no margins.
        return p instanceof MarginLayoutParams;
    }
}
