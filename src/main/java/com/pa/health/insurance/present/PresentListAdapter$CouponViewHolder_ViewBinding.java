/*
 * Wires the coupon row holder's fields to the views in its item layout, and clears them again
 * later. The constructor looks up each id under the given source view. It fails, naming the quoted
 * field, when a required view is missing or has the wrong type. After unbind the holder keeps no
 * view references.
 */
package com.pa.health.insurance.present;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class PresentListAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private PresentListAdapter.CouponViewHolder target;

  @UiThread
  public PresentListAdapter$CouponViewHolder_ViewBinding(
      PresentListAdapter.CouponViewHolder target, View source) {
    this.target = target;

    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponSubName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_subname, "field 'tvCouponSubName'", TextView.class);
    target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    // rootView is fetched without a type check because its field is a plain View.
    target.rootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'rootView'");
    target.ivLetfLogo = Utils.findRequiredViewAsType(source, R.id.iv_letf_logo, "field 'ivLetfLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentListAdapter.CouponViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponName = null;
    target.tvCouponSubName = null;
    target.tvCouponDate = null;
    target.tvCouponValue = null;
    target.rootView = null;
    target.ivLetfLogo = null;
  }
}
