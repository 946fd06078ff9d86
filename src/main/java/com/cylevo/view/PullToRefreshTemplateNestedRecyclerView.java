package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.R;

public class PullToRefreshTemplateNestedRecyclerView extends PullToRefreshTemplateExposureRecyclerView {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // Identical to the parent; the list type is chosen only in b.
        return b(context, attrs);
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
    protected RecyclerView b(Context context, AttributeSet attrs) {
        // Same as the parent except for the list type. The id is kept the same, so both classes
        // expose the list under recyclerViewLayout.
        b = new TemplateNestedRecyclerView(context);
        b.setId(R.id.recyclerViewLayout);
        return b;
    }
}
