/*
 * Connects CouponListActivity to its inflated layout. Each view field is looked up by id and cast,
 * and construction throws if a required view is missing. The notification banner's open and close
 * views send debounced clicks to onViewClick. unbind undoes this by nulling the fields and
 * clearing the two click listeners. It may run only once.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.view.PaTabLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View toOpenView;

  private View tipsCloseView;

  @UiThread
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the id
    // is absent or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.couponTabLayout, "field 'mTabLayout'", PaTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.couponViewPager, "field 'mViewPager'", ViewPager.class);
    target.mBtnRedeemCode = Utils.findRequiredViewAsType(source, R.id.btn_redeem_code, "field 'mBtnRedeemCode'", TextView.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mRlOpenSystemNotification = Utils.findRequiredViewAsType(source, R.id.rl_open_system_notification, "field 'mRlOpenSystemNotification'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_open, "method 'onViewClick'");
    // Both click-source views are kept in fields so unbind can remove their listeners.
    toOpenView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_close, "method 'onViewClick'");
    tipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBtnRedeemCode = null;
    target.mLayoutEmpty = null;
    target.mRlOpenSystemNotification = null;

    toOpenView.setOnClickListener(null);
    toOpenView = null;
    tipsCloseView.setOnClickListener(null);
    tipsCloseView = null;
  }
}
