/*
 * Binds the activity's annotated views and click handlers by looking up each id in the source
 * view, and releases them in unbind. Each of the three clickable views gets a
 * DebouncingOnClickListener that forwards to the matching activity method, and is also kept in its
 * own field so unbind can detach that listener. findRequiredView fails when an id is missing,
 * using the descriptive string for its message. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.pa.health.insurance.autorenewal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class AutoRenewalModifyActivity_ViewBinding implements Unbinder {
  private AutoRenewalModifyActivity target;

  private View modifyAccountView;

  private View alterChannelView;

  private View closeRenewalView;

  @UiThread
  public AutoRenewalModifyActivity_ViewBinding(final AutoRenewalModifyActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_auto_renewal_modify_account, "field 'mAutoRenewalModifyLayout' and method 'gotoAutoRenewalOpenPage'");
    // castView checks the view is a RelativeLayout, as the field's type needs.
    target.mAutoRenewalModifyLayout = Utils.castView(view, R.id.rl_auto_renewal_modify_account, "field 'mAutoRenewalModifyLayout'", RelativeLayout.class);
    modifyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAutoRenewalOpenPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alter_auto_renewal_channel, "field 'mAutoRenewalModifyChannelLayout' and method 'gotoAutoRenewalModifyChannel'");
    // This field is typed as plain View, so no cast is needed.
    target.mAutoRenewalModifyChannelLayout = view;
    alterChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAutoRenewalModifyChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_renewal_insurance_no, "field 'mAutoRenewalCloseLayout' and method 'closeAutoRenewal'");
    target.mAutoRenewalCloseLayout = view;
    closeRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeAutoRenewal(v);
      }
    });
    target.nullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'nullOrErrorView'", NewPageNullOrErrorView.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.content_layout, "field 'layoutContent'");
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccountName'", TextView.class);
    target.mNoticeWordTv = Utils.findRequiredViewAsType(source, R.id.tv_notice_word, "field 'mNoticeWordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRenewalModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.mAutoRenewalModifyLayout = null;
    target.mAutoRenewalModifyChannelLayout = null;
    target.mAutoRenewalCloseLayout = null;
    target.nullOrErrorView = null;
    target.layoutContent = null;
    target.mAccountName = null;
    target.mNoticeWordTv = null;

    // Clearing the listeners stops these views from holding references back to the activity.
    modifyAccountView.setOnClickListener(null);
    modifyAccountView = null;
    alterChannelView.setOnClickListener(null);
    alterChannelView = null;
    closeRenewalView.setOnClickListener(null);
    closeRenewalView = null;
  }
}
