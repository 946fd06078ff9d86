/*
 * Butter Knife binding for RunningShareActivity. It stores nine required views in the activity's
 * fields and wires the two share buttons to toShareWeixin and toSharePengyouquan through debounced
 * listeners. unbind clears the fields and detaches the listeners, and it may run only once.
 */
package com.dorlevo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RunningShareActivity_ViewBinding implements Unbinder {
  private RunningShareActivity target;

  /**
   * The share buttons are kept only so that unbind can detach their listeners; they are not stored
   * on the activity.
   */
  private View viewShareWeixin;

  private View viewSharePengyouquan;

  @UiThread
  public RunningShareActivity_ViewBinding(final RunningShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.mRlRunningShareContent = Utils.findRequiredViewAsType(source, R.id.rl_running_share_content, "field 'mRlRunningShareContent'", RelativeLayout.class);
    target.mLnlRunningShareParent = Utils.findRequiredViewAsType(source, R.id.lnl_running_share_parent, "field 'mLnlRunningShareParent'", LinearLayout.class);
    target.mImvRunningShareMap = Utils.findRequiredViewAsType(source, R.id.imv_running_share_map, "field 'mImvRunningShareMap'", ImageView.class);
    target.mImvRunningShareErweima = Utils.findRequiredViewAsType(source, R.id.imv_running_share_erweima, "field 'mImvRunningShareErweima'", ImageView.class);
    target.mTvRunningShareDistance = Utils.findRequiredViewAsType(source, R.id.tv_running_share_distance, "field 'mTvRunningShareDistance'", TextView.class);
    target.mTvRunningSharePeisu = Utils.findRequiredViewAsType(source, R.id.tv_running_share_peisu, "field 'mTvRunningSharePeisu'", TextView.class);
    target.mTvRunningShareTime = Utils.findRequiredViewAsType(source, R.id.tv_running_share_time, "field 'mTvRunningShareTime'", TextView.class);
    target.mTvRunningShareKcal = Utils.findRequiredViewAsType(source, R.id.tv_running_share_kcal, "field 'mTvRunningShareKcal'", TextView.class);
    target.mTvRunningShareDate = Utils.findRequiredViewAsType(source, R.id.tv_running_share_date, "field 'mTvRunningShareDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnl_running_share_weixin, "method 'toShareWeixin'");
    viewShareWeixin = view;
    // Debouncing drops a rapid second tap, so one quick double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShareWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_running_share_pengyouquan, "method 'toSharePengyouquan'");
    viewSharePengyouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSharePengyouquan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningShareActivity target = this.target;
    // Throws on a repeat call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRunningShareContent = null;
    target.mLnlRunningShareParent = null;
    target.mImvRunningShareMap = null;
    target.mImvRunningShareErweima = null;
    target.mTvRunningShareDistance = null;
    target.mTvRunningSharePeisu = null;
    target.mTvRunningShareTime = null;
    target.mTvRunningShareKcal = null;
    target.mTvRunningShareDate = null;

    // Detaching the listeners releases the activity they captured.
    viewShareWeixin.setOnClickListener(null);
    viewShareWeixin = null;
    viewSharePengyouquan.setOnClickListener(null);
    viewSharePengyouquan = null;
  }
}
