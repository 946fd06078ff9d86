/*
 * Base adapter that fills a ListViewLinearLayoutView with one view per item, built by the subclass
 * in createView. setParentView must be given a non-null parent before setItems or refreshViews,
 * because refreshViews throws without one. setItems replaces the list contents and then rebuilds
 * every child view in order.
 */
package com.cylevo.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter2<T> {
    public Context context;

    public List<T> items;

    public TagAdapter2(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public ListViewLinearLayoutView parentView;

    /**
     * A null argument is ignored, so any parent set earlier stays in place.
     */
    public void setParentView(ListViewLinearLayoutView lllParent) {
        if (lllParent == null) {
            // ignore
            return;
        }
        parentView = lllParent;
    }

    public void setItems(List<T> items) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        // Copying before clear keeps this working when the caller passes the list returned by
        // getItems, which clear would otherwise empty before addAll.
        List<T> copy = new ArrayList<T>(items);
        this.items.clear();
        this.items.addAll(copy);
        refreshViews();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        if (items == null) {
            return null;
        }
        // Only the upper bound is checked here; a negative position reaches List.get, which throws
        // IndexOutOfBoundsException.
        if (position >= items.size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return items.get(position);
    }

    public abstract View createView(int position);

    public void refreshViews() {
        if (parentView == null) {
            throw new NullPointerException("TagLinearLayoutView为空");
        }
        // Reset the list
        parentView.removeAllViews();
        if (items == null || items.size() == 0) {
            return;
        }

        // a view without its own layout params reuses the last params seen
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // send generate views request to adapter by position.
        for (int i = 0; i < items.size(); i++) {
            View view = createView(i);
            if (view == null) {
                throw new NullPointerException("ListView item  is null");
            }
            // The cast requires each created view's layout params to be MarginLayoutParams or
            // null; any other type throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            if (layoutParams != null) {
                params = layoutParams;
            }
            // add view at index i with the chosen layout params
            parentView.addView(view, i, params);
        }
    }
}
