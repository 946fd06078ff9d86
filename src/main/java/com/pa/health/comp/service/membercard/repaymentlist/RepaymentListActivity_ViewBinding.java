/*
 * ButterKnife binding that fills the activity's three view fields from the layout when constructed
 * and clears them on unbind. Each lookup is required, so a missing or wrongly typed view throws
 * during construction rather than later.
 */
package com.pa.health.comp.service.membercard.repaymentlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CommonRecommendView;

public class RepaymentListActivity_ViewBinding implements Unbinder {
    private RepaymentListActivity target;

    @UiThread
    public RepaymentListActivity_ViewBinding(RepaymentListActivity target, View source) {
        this.target = target;

        target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
        target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mAllMoney'", TextView.class);
        target.mLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_common_recommend, "field 'mLayoutRecommend'", CommonRecommendView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentListActivity target = this.target;
        // A second unbind throws because target is cleared on the first, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshMaterialListView = null;
        target.mAllMoney = null;
        target.mLayoutRecommend = null;
    }
}
