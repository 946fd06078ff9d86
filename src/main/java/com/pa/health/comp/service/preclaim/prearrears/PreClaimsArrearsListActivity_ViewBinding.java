/*
 * Butter Knife view binding for PreClaimsArrearsListActivity. The constructor looks up the list,
 * total text and recommendation view by id in source and assigns them to the activity's fields.
 * unbind nulls those fields and drops the target. A second unbind throws IllegalStateException.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CommonRecommendView;

public class PreClaimsArrearsListActivity_ViewBinding implements Unbinder {
  private PreClaimsArrearsListActivity target;

  @UiThread
  public PreClaimsArrearsListActivity_ViewBinding(PreClaimsArrearsListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvClaimsMoney = Utils.findRequiredViewAsType(source, R.id.tv_claims_money, "field 'mTvClaimsMoney'", TextView.class);
    target.mLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_common_recommend, "field 'mLayoutRecommend'", CommonRecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreClaimsArrearsListActivity target = this.target;
    // Clearing the target first makes unbind one-shot. Any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvClaimsMoney = null;
    target.mLayoutRecommend = null;
  }
}
