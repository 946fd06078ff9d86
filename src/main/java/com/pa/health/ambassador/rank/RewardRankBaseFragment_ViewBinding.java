/*
 * ButterKnife binder for the list fragment. It looks up the refresh list and the three empty-state
 * views by id in the fragment's view, and nulls them again on unbind. A missing or mistyped view
 * makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.pa.health.ambassador.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;

public class RewardRankBaseFragment_ViewBinding implements Unbinder {
  private RewardRankBaseFragment target;

  @UiThread
  public RewardRankBaseFragment_ViewBinding(RewardRankBaseFragment target, View source) {
    this.target = target;

    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    // The empty container is bound as a plain View because the fragment only changes its
    // visibility.
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyImageView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRankBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mPullToRefreshMaterialListView = null;
    target.mEmptyView = null;
    target.mEmptyImageView = null;
    target.mEmptyTextView = null;
  }
}
