/*
 * Looks up the pull-to-refresh list and the empty-state view in the fragment's inflated layout and
 * stores them in MyOrdersBaseFragment. The constructor throws if either id is missing or has the
 * wrong type. unbind clears both fields and may run only once.
 */
package com.pa.health.insurance.myorders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.insurance.R;
import com.pa.health.insurance.myorders.view.RecommendEmptyView;

public class MyOrdersBaseFragment_ViewBinding implements Unbinder {
    private MyOrdersBaseFragment target;

    @UiThread
    public MyOrdersBaseFragment_ViewBinding(MyOrdersBaseFragment target, View source) {
        this.target = target;

        target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", RecommendEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrdersBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target already null and throws at the check above.
        this.target = null;

        target.mPullToRefreshMaterialListView = null;
        target.mLayoutEmpty = null;
    }
}
