/*
 * Binds AboutActivity's views and click handlers to a given root view. The constructor looks up
 * each view by id, assigns the three view fields, and routes clicks on eight views to KeFuCall,
 * upgrade or the shared onClick; unbind later undoes all of it. Every lookup is required, so a
 * layout missing any of these ids fails in the constructor. The binding keeps the target and each
 * clicked view so that unbind can detach the listeners, and it can be unbound only once.
 */
package com.pa.health.tabmine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null marks a binding that has already been
   * released.
   */
  private AboutActivity target;

  private View viewKefuTel;

  private View viewCheckUpdate;

  private View viewServiceProtocol;

  private View viewPrivacyPolicy;

  private View viewGotoMark;

  private View viewAboutUs;

  private View viewServiceHelp;

  private View viewShareApp;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view. The quoted text names the field in the
    // error when the id is absent or the type is wrong.
    target.mAboutVersionTextView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mAboutVersionTextView'", TextView.class);
    target.mChannleTextView = Utils.findRequiredViewAsType(source, R.id.tv_channle, "field 'mChannleTextView'", TextView.class);
    // This one row serves both as the mKefuTel field and as the KeFuCall click target, so it is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_kefu_tel, "field 'mKefuTel' and method 'KeFuCall'");
    target.mKefuTel = Utils.castView(view, R.id.rl_kefu_tel, "field 'mKefuTel'", RelativeLayout.class);
    viewKefuTel = view;
    // DebouncingOnClickListener forwards to doClick and ignores a repeat tap that arrives before
    // the first one is handled, so a double tap does not start two dial flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.KeFuCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'upgrade'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgrade(v);
      }
    });
    // Six views share the activity's onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onClick'");
    viewServiceProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_mark, "method 'onClick'");
    viewGotoMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_help, "method 'onClick'");
    viewServiceHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "method 'onClick'");
    viewShareApp = view;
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
    AboutActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released along with the binding.
    target.mAboutVersionTextView = null;
    target.mChannleTextView = null;
    target.mKefuTel = null;

    // Each stored view has its listener removed, so no click can reach the activity after
    // unbinding.
    viewKefuTel.setOnClickListener(null);
    viewKefuTel = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewServiceProtocol.setOnClickListener(null);
    viewServiceProtocol = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewGotoMark.setOnClickListener(null);
    viewGotoMark = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewServiceHelp.setOnClickListener(null);
    viewServiceHelp = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
  }
}
