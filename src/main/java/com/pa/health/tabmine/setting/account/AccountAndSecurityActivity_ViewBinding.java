/*
 * Connects AccountAndSecurityActivity to its layout. The constructor finds each view in source,
 * stores it in the activity's fields and attaches a DebouncingOnClickListener that calls the
 * matching handler; unbind reverses both steps. The seven click views are also kept in this
 * object's own fields, because unbind must detach their listeners. The constructor must run on the
 * UI thread, and unbind may succeed only once.
 */
package com.pa.health.tabmine.setting.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null means the bindings are already released.
   */
  private AccountAndSecurityActivity target;

  private View rlLockUpdateView;

  private View rlLockView;

  private View logOffHealthView;

  private View logOffAccountView;

  private View modifyFingerprintView;

  private View loginRecordView;

  private View modifyPhoneView;

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type. The quoted text names the field in that message.
    target.tvLockUpdate = Utils.findRequiredViewAsType(source, R.id.tv_lock_update, "field 'tvLockUpdate'", TextView.class);
    target.btnArrowUpdate = Utils.findRequiredViewAsType(source, R.id.btn_arrow_update, "field 'btnArrowUpdate'", ImageView.class);
    View view;
    // A view that carries a handler is looked up once as a plain View and then cast for its field.
    // The same object fills rlLockUpdate and receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_lock_update, "field 'rlLockUpdate' and method 'patternLockUpdate'");
    target.rlLockUpdate = Utils.castView(view, R.id.rl_lock_update, "field 'rlLockUpdate'", RelativeLayout.class);
    rlLockUpdateView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.patternLockUpdate();
      }
    });
    target.btnArrow = Utils.findRequiredViewAsType(source, R.id.btn_arrow, "field 'btnArrow'", ImageView.class);
    target.tvLockStatus = Utils.findRequiredViewAsType(source, R.id.tv_lock_status, "field 'tvLockStatus'", TextView.class);
    target.ivLockStatus = Utils.findRequiredViewAsType(source, R.id.iv_lock_status, "field 'ivLockStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'patternLock'");
    target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    rlLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.patternLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogOffHealth, "field 'tvLogOffHealth' and method 'logOffHealth'");
    target.tvLogOffHealth = Utils.castView(view, R.id.tvLogOffHealth, "field 'tvLogOffHealth'", TextView.class);
    logOffHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOffHealth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogOffAccount, "field 'tvLogOffAccount' and method 'logOffAccount'");
    target.tvLogOffAccount = Utils.castView(view, R.id.tvLogOffAccount, "field 'tvLogOffAccount'", TextView.class);
    logOffAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOffAccount(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // rlCreateTime is declared as View, so no cast is needed.
    target.rlCreateTime = Utils.findRequiredView(source, R.id.rl_create_time, "field 'rlCreateTime'");
    target.tvFingerprintStatus = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_status, "field 'tvFingerprintStatus'", TextView.class);
    target.ivFingerprintStatus = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint_status, "field 'ivFingerprintStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fingerprint, "field 'rlFingerprint' and method 'modifyFingerprint'");
    target.rlFingerprint = Utils.castView(view, R.id.rl_fingerprint, "field 'rlFingerprint'", RelativeLayout.class);
    modifyFingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyFingerprint();
      }
    });
    // These two views get handlers but no field on the activity, so only this object keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.tvloginrecord, "method 'tvloginrecord'");
    loginRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvloginrecord(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_phone, "method 'modifyPhone'");
    modifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPhone(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views are cleared, which marks the binding as released.
    this.target = null;

    // After this, handlers that read these fields see null, which is why onResume checks tvPhone.
    target.tvLockUpdate = null;
    target.btnArrowUpdate = null;
    target.rlLockUpdate = null;
    target.btnArrow = null;
    target.tvLockStatus = null;
    target.ivLockStatus = null;
    target.rlLock = null;
    target.tvLogOffHealth = null;
    target.tvLogOffAccount = null;
    target.tvPhone = null;
    target.tvCreateTime = null;
    target.rlCreateTime = null;
    target.tvFingerprintStatus = null;
    target.ivFingerprintStatus = null;
    target.rlFingerprint = null;

    // Each stored click view loses its listener, so it no longer refers to the activity, and then
    // its field is dropped.
    rlLockUpdateView.setOnClickListener(null);
    rlLockUpdateView = null;
    rlLockView.setOnClickListener(null);
    rlLockView = null;
    logOffHealthView.setOnClickListener(null);
    logOffHealthView = null;
    logOffAccountView.setOnClickListener(null);
    logOffAccountView = null;
    modifyFingerprintView.setOnClickListener(null);
    modifyFingerprintView = null;
    loginRecordView.setOnClickListener(null);
    loginRecordView = null;
    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
  }
}
