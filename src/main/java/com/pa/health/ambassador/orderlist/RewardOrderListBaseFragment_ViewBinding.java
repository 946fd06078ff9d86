/*
 * Looks up the list, the empty-state container and its image and text in the given root view and
 * assigns them to the fragment's fields; unbind clears those fields and may run only once.
 */
package com.pa.health.ambassador.orderlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;

public class RewardOrderListBaseFragment_ViewBinding implements Unbinder {
    private RewardOrderListBaseFragment target;

    @UiThread
    public RewardOrderListBaseFragment_ViewBinding(RewardOrderListBaseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and names the
        // quoted field in the message.
        target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(
                source, R.id.pull_to_refresh_material_list_view,
                "field 'mPullToRefreshMaterialListView'",
                PullToRefreshRecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
        target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyImageView'", ImageView.class);
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardOrderListBaseFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No click listeners were attached here, so clearing the fields is all that is needed.
        target.mPullToRefreshMaterialListView = null;
        target.mEmptyView = null;
        target.mEmptyImageView = null;
        target.mEmptyTextView = null;
    }
}
