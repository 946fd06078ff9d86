/*
 * Connects SelectedPolicyActivity's four view fields to views looked up by id in the source view,
 * and clears them again on unbind. Each lookup is required, so a missing id or a wrong view type
 * fails in the constructor with an exception naming the field.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CommonRecommendView;

public class SelectedPolicyActivity_ViewBinding implements Unbinder {
  private SelectedPolicyActivity target;

  @UiThread
  public SelectedPolicyActivity_ViewBinding(SelectedPolicyActivity target, View source) {
    this.target = target;

    // Lookups are cast to the declared field types; mSplitHeader needs no cast because it is a
    // plain View.
    target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipsTopTextView'", TextView.class);
    target.mSplitHeader = Utils.findRequiredView(source, R.id.split_header, "field 'mSplitHeader'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_common_recommend, "field 'mLayoutRecommend'", CommonRecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws instead of
    // clearing twice.
    this.target = null;

    target.mTipsTopTextView = null;
    target.mSplitHeader = null;
    target.mRecyclerView = null;
    target.mLayoutRecommend = null;
  }
}
