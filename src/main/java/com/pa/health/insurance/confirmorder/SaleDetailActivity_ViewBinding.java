/*
 * Binds the views of SaleDetailActivity in the ButterKnife manner and wires its click handlers.
 * The constructor looks up each required view by id, assigns it to the activity's field, and
 * attaches debounced click listeners. touch_outside and tv_price_detail both call onTouchOutside,
 * and tv_lijizhifu calls sale. The clickable views are kept so that unbind can detach their
 * listeners. unbind nulls every field and listener and works only once; a second call throws
 * IllegalStateException.
 */
package com.pa.health.insurance.confirmorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.PageNullOrErrorView;
import com.tencent.smtt.sdk.WebView;

public class SaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as its one-shot guard.
   */
  private SaleDetailActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View priceDetailView;
  private View outsideView;
  private View payView;

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener.
    View view;
    // Each lookup fails if the id is absent from the layout or the view is of another type; the
    // text names the field in that error.
    target.llBodyAll = Utils.findRequiredViewAsType(source, R.id.lnl_body_all, "field 'llBodyAll'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mWebView'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.nullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'nullOrErrorView'", PageNullOrErrorView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", RelativeLayout.class);
    target.mTotalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTextView'", TextView.class);
    // tv_price_detail is both a bound field and a click target, so it is found as a plain View
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'mTvPriceDetail' and method 'onTouchOutside'");
    target.mTvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'mTvPriceDetail'", TextView.class);
    priceDetailView = view;
    // Debounced listeners ignore rapid repeat taps, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTouchOutside();
      }
    });
    target.mTotalMoneyBefore = Utils.findRequiredViewAsType(source, R.id.tv_total_money_before, "field 'mTotalMoneyBefore'", TextView.class);
    target.mTvTotalMoneyBeforeNew = Utils.findRequiredViewAsType(source, R.id.tv_before_money_new, "field 'mTvTotalMoneyBeforeNew'", TextView.class);
    // touch_outside has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.touch_outside, "method 'onTouchOutside'");
    outsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTouchOutside();
      }
    });
    // The pay button also has no field; its click runs sale.
    view = Utils.findRequiredView(source, R.id.tv_lijizhifu, "method 'sale'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sale();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared first, so a second unbind meets the null check and throws.
    SaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which its own null checks in onPageFinished
    // and finish allow for.
    target.llBodyAll = null;
    target.mWebView = null;
    target.mProgress = null;
    target.mContentLayout = null;
    target.nullOrErrorView = null;
    target.mMainLayout = null;
    target.mTotalMoneyTextView = null;
    target.mTvPriceDetail = null;
    target.mTotalMoneyBefore = null;
    target.mTvTotalMoneyBeforeNew = null;

    // Listeners are detached so the views no longer call back into the activity.
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
    outsideView.setOnClickListener(null);
    outsideView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
