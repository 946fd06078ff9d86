/*
 * A pull-to-refresh container whose scrolling content is a NewTemplateExposureRecyclerView instead
 * of the library's default list. When the base class asks for its refreshable view, the request
 * goes to createRecyclerView, which builds the list, gives it a fixed id and stores it in the
 * inherited recyclerView field. All constructors simply forward to the base class.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;

public class NewPullToRefreshTemplateExposureRecyclerView extends PullToRefreshRecyclerView {
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // Routes the base class's view request through createRecyclerView, so both paths yield the
        // same instance.
        return createRecyclerView(context, attrs);
    }

    public NewPullToRefreshTemplateExposureRecyclerView(Context context) {
        super(context);
    }

    public NewPullToRefreshTemplateExposureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPullToRefreshTemplateExposureRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public NewPullToRefreshTemplateExposureRecyclerView(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        // The inherited field is assigned as well as returned, so members that read recyclerView
        // see this instance.
        recyclerView = new NewTemplateExposureRecyclerView(context);
        // The fixed id lets lookups by R.id.recyclerViewLayout find this list.
        recyclerView.setId(R.id.recyclerViewLayout);
        return recyclerView;
    }
}
