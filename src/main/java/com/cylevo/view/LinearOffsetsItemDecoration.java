/*
 * Adds spacing between items of a linear RecyclerView without drawing anything. getItemOffsets
 * asks measureOffset for the gap after each item along the scroll axis. When includeEdges is set,
 * it copies that gap to both cross-axis sides and to the leading side of the first item. Finally
 * it clears the trailing gap of the last item unless includeLast is set.
 */
package com.cylevo.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LinearOffsetsItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * offset提供者，用于对特定条目设置特殊offset
     */
    public interface OffsetProvider {
        int getOffset(RecyclerView parent, int position);
    }

    /**
     * Source-retention marker with no run-time effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Orientation {
    }

    /**
     * Only LinearLayoutManager.HORIZONTAL is tested; every other value is handled as vertical.
     */
    private int orientation;
    private SparseArray<OffsetProvider> offsetProviders = new SparseArray<>();
    private int spacing;
    private boolean includeEdges;
    private boolean includeLast;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = measureOffset(parent, view);
        } else {
            outRect.bottom = measureOffset(parent, view);
        }

        //  包含边缘时，第一个条目前方及两侧也使用同样的偏移量
        if (includeEdges) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.left = pos == 0 ? outRect.right : 0;
                outRect.top = outRect.right;
                outRect.bottom = outRect.right;
            } else {
                outRect.top = pos == 0 ? outRect.bottom : 0;
                outRect.left = outRect.bottom;
                outRect.right = outRect.bottom;
            }
        }

        //  到数组尾部之后
        if (pos == parent.getAdapter().getItemCount() - 1) {
            if (!includeLast) {
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.right = 0;
                } else {
                    outRect.bottom = 0;
                }
            }
        }
    }

    private int measureOffset(RecyclerView parent, View child) {
        // Once any provider is registered, spacing is ignored entirely, and view types without a
        // provider get a gap of 0.
        if (offsetProviders.size() == 0) {
            //没有设置特殊的偏移条目，直接使用统一的spacing
            return spacing;
        }
        //  找到该条目
        int position = parent.getChildAdapterPosition(child);
        //  找到该视图的类型
        int type = parent.getAdapter().getItemViewType(position);
        //  查找是否有匹配的provider
        OffsetProvider provider = offsetProviders.get(type);
        if (provider != null) {
            return provider.getOffset(parent, position);
        }
        return 0;
    }
}
