/*
 * Connects PreSettlementTypeActivity's seven annotated view fields to views found in a given root
 * view, and can later clear them. The constructor looks each view up by id and checks its type.
 * unbind hands back the target exactly once.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class PreSettlementTypeActivity_ViewBinding implements Unbinder {
  private PreSettlementTypeActivity target;

  @UiThread
  public PreSettlementTypeActivity_ViewBinding(PreSettlementTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class. The
    // quoted field name goes into that error.
    target.mPolicyTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mPolicyTipsTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);
    target.mBottomTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mBottomTipsTextView'", TextView.class);
    target.mEmptyStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty_status, "field 'mEmptyStatusTextView'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLayout'", ViewGroup.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mDefaultLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSettlementTypeActivity target = this.target;
    // Calling unbind a second time throws, because the target reference was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPolicyTipsTextView = null;
    target.mRecyclerView = null;
    target.mTipsTopTextView = null;
    target.mBottomTipsTextView = null;
    target.mEmptyStatusTextView = null;
    target.mEmptyLayout = null;
    target.mDefaultLayout = null;
  }
}
