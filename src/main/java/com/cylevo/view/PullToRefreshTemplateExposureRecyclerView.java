package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.R;

/**
 * 一个带曝光功能的PullToRefresh RecyclerView
 */
public class PullToRefreshTemplateExposureRecyclerView extends PullToRefreshRecyclerView {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // Creation goes through createRecyclerView, so a subclass can swap the list type by overriding it alone.
        return createRecyclerView(context, attrs);
    }

    public PullToRefreshTemplateExposureRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshTemplateExposureRecyclerView(Context reContext, AttributeSet attrs) {
        super(reContext, attrs);
    }

    public PullToRefreshTemplateExposureRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshTemplateExposureRecyclerView(Context context, Mode mode, AnimationStyle unused) {
        super(context, mode, unused);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        // Stored in field recyclerView as well as returned. It gets the recyclerViewLayout id, the same id
        // the nested subclass uses.
        recyclerView = new TemplateExposureRecyclerView(context);
        recyclerView.setId(R.id.recyclerViewLayout);
        return recyclerView;
    }

}
