/*
 * Measures a grid RecyclerView so it wraps its items instead of filling the parent. onMeasure
 * walks every adapter position and calls measureChild, which takes a view from the recycler,
 * measures it against the padding and its layout params, writes its width and height including
 * margins into the shared childSize array, and then recycles it. Along the scroll axis one item
 * per row (every span-th position) is added up, while the cross axis takes the first item's size.
 * An EXACTLY spec on either axis replaces the computed value.
 */
package com.cylevo.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 高度适应GridLayoutManager
 */

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * item 的尺寸数组
     */
    private int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);//宽度的测量模式
        int heightMode = View.MeasureSpec.getMode(heightSpec);//高度的测量模式
        int widthSize = View.MeasureSpec.getSize(widthSpec);//宽度
        int heightSize = View.MeasureSpec.getSize(heightSpec);//高度
        // With no items both stay 0, so the view measures 0x0 unless a spec is EXACTLY.
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // childSize is reused for every position, so each loop pass reads the values this call
            // just wrote.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() != 0) {//纵向滑动
                // Only the first item of each row counts, so its size stands for the whole row:
                // with span 3 and 7 items, positions 0, 3 and 6 add up to three rows.
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                // The cross-axis size comes from item 0 alone and is not widened by later items.
                if (i == 0) {
                    width = childSize[0];
                }
            } else {//横向滑动
                if (i % span == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            }
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {//宽度的测量模式为精确模式
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {//高度的测量模式为精确模式
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 获取某个childView的尺寸
     *
     * @param recycler
     * @param position 第几个Item
     * @param widthSpec 宽的MeasureSpec
     * @param heightSpec 高的MeasureSpec
     * @param childSize childSize[0]为宽，childSize[1]为高
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {
        // On an exception the error is only printed, and childSize keeps the previous item's
        // values, which the caller then adds again.
        if (position < getItemCount()) {
            try {
                View child = recycler.getViewForPosition(position);
                if (child != null) {
                    RecyclerView.LayoutParams childLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    child.measure(
                        ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), childLayoutParams.width),
                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), childLayoutParams.height));

                    childSize[0] = child.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
                    childSize[1] = child.getMeasuredHeight() + childLayoutParams.bottomMargin + childLayoutParams.topMargin;
                    // The measured view goes back to the recycler so layout can reuse it instead
                    // of inflating a new one.
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
