/*
 * Plain holder that inflates the layout from getLayoutId at construction and keeps the view for
 * getView; by default the view is not attached to the given parent.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatedViewHolder {

    private View view;

    protected Context context;

    public InflatedViewHolder(Context context, ViewGroup viewGroup) {
        this(context, viewGroup, false);
    }

    public InflatedViewHolder(Context context, ViewGroup viewGroup, boolean attachToRoot) {
        this.context = context;
        // getLayoutId is called from this constructor, before a subclass's fields are set, so it
        // must not depend on them.
        view = LayoutInflater.from(this.context).inflate(getLayoutId(), viewGroup, attachToRoot);
    }

    protected abstract int getLayoutId();

    public View getView() {
        return view;
    }
}
