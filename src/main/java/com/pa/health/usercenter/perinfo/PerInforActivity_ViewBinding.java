/*
 * Binds the personal-info screen's views to fields of PerInforActivity and wires six clickable
 * views to its handler methods, then undoes both in unbind. The constructor runs on the UI thread
 * after the layout is inflated, and every lookup is required, so an id missing from source fails
 * at once. unbind may run only once, and it uses the view references held here to detach every
 * listener it attached.
 */
package com.pa.health.usercenter.perinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class PerInforActivity_ViewBinding implements Unbinder {
  private PerInforActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the activity's own field for the
   * same view is nulled separately.
   */
  private View healthAmbView;

  private View userAvatarView;

  private View logoutButtonView;

  private View commonPassengerView;

  private View idenInforView;

  private View accountManagerView;

  @UiThread
  public PerInforActivity_ViewBinding(PerInforActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIV'", ImageView.class);
    target.mIdenInforTextView = Utils.findRequiredViewAsType(source, R.id.tv_iden_infor, "field 'mIdenInforTextView'", TextView.class);
    target.mAccountManager = Utils.findRequiredViewAsType(source, R.id.tv_account_manager, "field 'mAccountManager'", TextView.class);
    target.mHealthAmbHint = Utils.findRequiredViewAsType(source, R.id.tv_health_amb_hint, "field 'mHealthAmbHint'", TextView.class);
    // The same view becomes both the mHealthAmbLayout field and the click source for
    // gotoShareReward.
    view = Utils.findRequiredView(source, R.id.rl_health_amb, "field 'mHealthAmbLayout' and method 'gotoShareReward'");
    target.mHealthAmbLayout = view;
    healthAmbView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShareReward(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_avatar, "method 'onAvatarClick'");
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    // This view and the next three all call the shared onClick, so that method must tell them
    // apart by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changyongbeibaoren, "method 'onClick'");
    commonPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_iden_infor, "method 'onClick'");
    idenInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_manager, "method 'onClick'");
    accountManagerView = view;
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
    PerInforActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the old views be released once the layout is gone.
    target.mAvatarIV = null;
    target.mIdenInforTextView = null;
    target.mAccountManager = null;
    target.mHealthAmbHint = null;
    target.mHealthAmbLayout = null;

    // Each listener is removed before its reference is dropped, so no later click can reach the
    // unbound activity.
    healthAmbView.setOnClickListener(null);
    healthAmbView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    commonPassengerView.setOnClickListener(null);
    commonPassengerView = null;
    idenInforView.setOnClickListener(null);
    idenInforView = null;
    accountManagerView.setOnClickListener(null);
    accountManagerView = null;
  }
}
