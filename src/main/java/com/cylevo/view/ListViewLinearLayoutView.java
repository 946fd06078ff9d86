/*
 * LinearLayout that keeps an item-click listener and registers itself with a TagAdapter2 through
 * setParentView. It adds no children or layout logic of its own. This class only stores the
 * listener and returns it from getOnItemClickListener; it never invokes it.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListViewLinearLayoutView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public ListViewLinearLayoutView(Context context) {
        super(context);
    }

    public ListViewLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter2 adapter) {
        // The adapter itself is not kept; only this call is made on it.
        adapter.setParentView(this);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
