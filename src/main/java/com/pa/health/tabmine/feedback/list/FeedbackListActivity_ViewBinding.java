/*
 * Butter Knife binding for FeedbackListActivity. The constructor looks up six views by id in
 * source and assigns them to the activity's fields, failing when a view is missing or has the
 * wrong type. unbind sets those fields back to null.
 */
package com.pa.health.tabmine.feedback.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is not found.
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
    FeedbackListActivity target = this.target;
    // A second unbind throws, since the first one clears target.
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
