/*
 * Wires MyRewardActivity to its layout. The constructor fetches the top summary view into its
 * field and gives it and four row views click listeners that forward to the activity's click
 * methods. It keeps each view so that unbind can detach its listener. unbind runs once: it clears
 * the target, the field, every listener and every stored view, and a second call throws.
 * DebouncingOnClickListener ignores further clicks until the first has been handled on the main
 * thread, so a fast double tap runs one action.
 */
package com.pa.health.ambassador.myreward;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.ShareRewardTopView;

public class MyRewardActivity_ViewBinding implements Unbinder {
  private MyRewardActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View shareRewardView;

  private View withdrawView;

  private View salesOrderView;

  private View withdrawListView;

  private View rewardMemberView;

  @UiThread
  public MyRewardActivity_ViewBinding(final MyRewardActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method that need this id, for the error thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.view_share_reward, "field 'mShareRewardTopView' and method 'gotoPrizeRecordUI'");
    // castView checks that the found view is a ShareRewardTopView before it is stored.
    target.mShareRewardTopView = Utils.castView(view, R.id.view_share_reward, "field 'mShareRewardTopView'", ShareRewardTopView.class);
    shareRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrizeRecordUI(v);
      }
    });
    // The four rows forward to the same onClick, which tells them apart by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.rl_tixian, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales_order, "method 'onClick'");
    salesOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tixian_jilu_type, "method 'onClick'");
    withdrawListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reward_member, "method 'onClick'");
    rewardMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareRewardTopView = null;

    shareRewardView.setOnClickListener(null);
    shareRewardView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    salesOrderView.setOnClickListener(null);
    salesOrderView = null;
    withdrawListView.setOnClickListener(null);
    withdrawListView = null;
    rewardMemberView.setOnClickListener(null);
    rewardMemberView = null;
  }
}
