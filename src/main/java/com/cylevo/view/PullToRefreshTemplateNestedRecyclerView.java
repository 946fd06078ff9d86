/*
 * Pull-to-refresh list that differs from its parent only in the list it hosts: createRecyclerView
 * builds a TemplateNestedRecyclerView instead, while the four constructors pass straight through.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.R;

public class PullToRefreshTemplateNestedRecyclerView extends PullToRefreshTemplateExposureRecyclerView {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // Identical to the parent; the list type is chosen only in createRecyclerView.
        return createRecyclerView(context, attrs);
    }

    public PullToRefreshTemplateNestedRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshTemplateNestedRecyclerView(Context reContext, AttributeSet attrs) {
        super(reContext, attrs);
    }

    public PullToRefreshTemplateNestedRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshTemplateNestedRecyclerView(Context context, Mode mode, AnimationStyle unused) {
        super(context, mode, unused);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        // Replaces the parent's list type. The view is kept in the inherited recyclerView field as
        // well as returned, and gets the same recyclerViewLayout id the parent assigns.
        recyclerView = new TemplateNestedRecyclerView(context);
        recyclerView.setId(R.id.recyclerViewLayout);
        return recyclerView;
    }
}
