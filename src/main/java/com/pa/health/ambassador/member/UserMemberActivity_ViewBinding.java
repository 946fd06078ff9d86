/*
 * Connects UserMemberActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under the given source view and casts it to the field's type.
 * unbind nulls every field and the stored target, so a second unbind throws.
 */
package com.pa.health.ambassador.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;

public class UserMemberActivity_ViewBinding implements Unbinder {
  private UserMemberActivity target;

  @UiThread
  public UserMemberActivity_ViewBinding(UserMemberActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // text names the field in that error.
    target.mMemberTotalTV = Utils.findRequiredViewAsType(source, R.id.tv_member_total, "field 'mMemberTotalTV'", TextView.class);
    target.mIndirectFeeTV = Utils.findRequiredViewAsType(source, R.id.tv_indirect_fee, "field 'mIndirectFeeTV'", TextView.class);
    target.mPullToRefreshMaterialListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'", PullToRefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyImageView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberActivity target = this.target;
    // Nulling target before the fields makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberTotalTV = null;
    target.mIndirectFeeTV = null;
    target.mPullToRefreshMaterialListView = null;
    target.mEmptyView = null;
    target.mEmptyImageView = null;
    target.mEmptyTextView = null;
  }
}
