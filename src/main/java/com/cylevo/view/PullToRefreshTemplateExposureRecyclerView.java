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
        // Creation goes through b, so a subclass can swap the list type by overriding b alone.
        return b(context, attrs);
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
    protected RecyclerView b(Context context, AttributeSet attrs) {
        // Stored in field b as well as returned. It gets the recyclerViewLayout id, the same id
        // the nested subclass uses.
        b = new TemplateExposureRecyclerView(context);
        b.setId(R.id.recyclerViewLayout);
        return b;
    }

}
