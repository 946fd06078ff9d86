/*
 * Binds a CouponDetailActivity's annotated view fields to the views under a given root and wires
 * the exchange button to exchangeCoupon. Each lookup is a required one, so a missing id fails in
 * the constructor instead of leaving a null field. unbind reverses this work: it clears every
 * field and the button's listener, and it can run only once.
 */
package com.pa.health.usercenter.integralmall.coupondetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View exchangeView;

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mDetailView = Utils.findRequiredView(source, R.id.ll_detail_info, "field 'mDetailView'");
    target.mButtonView = Utils.findRequiredView(source, R.id.ll_button, "field 'mButtonView'");
    target.mLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_coupon_logo, "field 'mLogoIV'", ImageView.class);
    target.mCouponNameTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponNameTV'", TextView.class);
    target.mCouponValueTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'mCouponValueTV'", TextView.class);
    target.mExchangedTV = Utils.findRequiredViewAsType(source, R.id.tv_exchange_info, "field 'mExchangedTV'", TextView.class);
    target.mCouponDescTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail_desc, "field 'mCouponDescTV'", TextView.class);
    target.mCouponIntegralTV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_integral, "field 'mCouponIntegralTV'", TextView.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mListTitle'", TextView.class);
    target.mRecyclerViewMall = Utils.findRequiredViewAsType(source, R.id.recycler_view_mall, "field 'mRecyclerViewMall'", RecyclerView.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    // The description string names the target method and appears in the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'exchangeCoupon'");
    exchangeView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap does not
    // send repeated exchange requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeCoupon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailView = null;
    target.mButtonView = null;
    target.mLogoIV = null;
    target.mCouponNameTV = null;
    target.mCouponValueTV = null;
    target.mExchangedTV = null;
    target.mCouponDescTV = null;
    target.mCouponIntegralTV = null;
    target.mListTitle = null;
    target.mRecyclerViewMall = null;
    target.mLine1 = null;

    // Removing the listener drops the button's reference back to the activity.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
