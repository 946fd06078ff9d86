/*
 * Looks up RepaymentRecordActivity's pull-to-refresh list and empty view by id in the source view
 * and assigns them to its fields. unbind clears both fields.
 */
package com.pa.health.comp.service.membercard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.EmptyRecorderView;

public class RepaymentRecordActivity_ViewBinding implements Unbinder {
  private RepaymentRecordActivity target;

  @UiThread
  public RepaymentRecordActivity_ViewBinding(RepaymentRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyRecorderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentRecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mEmptyView = null;
  }
}
