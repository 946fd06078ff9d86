/*
 * Binds the container view of WechatPaymentAndSignActivity's layout to its mContainer field and
 * clears that field again on unbind.
 */
package com.pa.health.insurance.wechat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class WechatPaymentAndSignActivity_ViewBinding implements Unbinder {
  private WechatPaymentAndSignActivity target;

  @UiThread
  public WechatPaymentAndSignActivity_ViewBinding(WechatPaymentAndSignActivity target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatPaymentAndSignActivity target = this.target;
    // A second unbind call fails fast because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
