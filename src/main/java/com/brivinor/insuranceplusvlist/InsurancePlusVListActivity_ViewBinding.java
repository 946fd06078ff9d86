/*
 * Connects the activity's annotated view fields to views in the given source layout and clears
 * them again. The constructor looks up each id with findRequiredView or findRequiredViewAsType,
 * which throw if the id is missing or of the wrong type, naming the field in the message. unbind
 * nulls the target reference first and then each field, so a second unbind throws
 * IllegalStateException rather than clearing twice.
 */
package com.brivinor.insuranceplusvlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.brivinor.R;

public class InsurancePlusVListActivity_ViewBinding implements Unbinder {
  private InsurancePlusVListActivity target;

  @UiThread
  public InsurancePlusVListActivity_ViewBinding(InsurancePlusVListActivity target, View source) {
    this.target = target;

    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mEmptyStatusView = Utils.findRequiredViewAsType(source, R.id.tv_empty_status, "field 'mEmptyStatusView'", TextView.class);
    target.mEmptyExplainView = Utils.findRequiredViewAsType(source, R.id.tv_empty_explain, "field 'mEmptyExplainView'", TextView.class);
    target.mEmptyButton = Utils.findRequiredViewAsType(source, R.id.btn_empty_button, "field 'mEmptyButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the fields can still be cleared after the member is nulled.
    InsurancePlusVListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mEmptyView = null;
    target.mEmptyIcon = null;
    target.mEmptyStatusView = null;
    target.mEmptyExplainView = null;
    target.mEmptyButton = null;
  }
}
