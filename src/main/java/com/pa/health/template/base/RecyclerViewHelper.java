package com.pa.health.template.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared set-up of the template pages' recycler views: floors are rebound in place, so the item
 * animator is taken off. Also holds the view type of the floor holder being created.
 */
public final class RecyclerViewHelper {

    private static final RecyclerViewHelper INSTANCE = new RecyclerViewHelper();

    private int viewType;

    private RecyclerViewHelper() {
    }

    public static RecyclerViewHelper getInstance() {
        return INSTANCE;
    }

    public void attach(RecyclerView recyclerView) {
        removeItemAnimator(recyclerView);
    }

    public void removeItemAnimator(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void release() {
        viewType = 0;
    }
}
