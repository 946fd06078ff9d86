/*
 * Connects the payment result screen's layout to PaymentResultNewActivity: the constructor looks
 * up each required view in source, stores it in the activity's fields, and attaches debounced
 * click listeners that forward to the activity's goto handlers. Views that have a click handler
 * are also kept in this object's own fields, so unbind() can later detach their listeners.
 * unbind() must follow the constructor and may run only once; it clears every activity field and
 * listener, and a second call throws. Each handler receives the clicked view, and gotoMember and
 * gotoShare are each reached from two different views.
 */
package com.pa.health.insurance.payment.result.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

/**
 * 支付结果页面
 */
public class PaymentResultNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind(), and unbind()
   * checks it for null, which is what makes a second unbind() fail.
   */
  private PaymentResultNewActivity target;

  /**
   * Clickable views are kept here only so unbind() can remove their listeners. Each listener
   * captures the activity, so a listener left attached would keep the activity reachable from its
   * view.
   */
  private View viewOrderDetail;

  private View viewMember;

  private View viewMemberExplain;

  private View viewShare;

  private View viewShareExplain;

  private View viewButtonRight;

  private View viewBannerImage;

  /**
   * The back-to-main view has no activity field, so this reference is the only handle left for
   * clearing its listener.
   */
  private View viewBackMain;

  /**
   * Every lookup is required: findRequiredView and findRequiredViewAsType throw when the id is
   * missing from source or has the wrong type, and the quoted string names the field or method in
   * that error message.
   */
  @UiThread
  public PaymentResultNewActivity_ViewBinding(final PaymentResultNewActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once as a
    // plain View, cast for the activity field, then kept for unbind().
    View view;
    target.mTvPaymentResult = Utils.findRequiredViewAsType(source, R.id.tv_payment_result, "field 'mTvPaymentResult'", TextView.class);
    target.mIvPaymentResult = Utils.findRequiredViewAsType(source, R.id.iv_payment_result, "field 'mIvPaymentResult'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "field 'mTvOrderDetail' and method 'gotoOrderDetail'");
    target.mTvOrderDetail = Utils.castView(view, R.id.tv_order_detail, "field 'mTvOrderDetail'", TextView.class);
    viewOrderDetail = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches gotoOrderDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoOrderDetail(v);
      }
    });
    target.mTvApplicant = Utils.findRequiredViewAsType(source, R.id.tv_applicant, "field 'mTvApplicant'", TextView.class);
    target.mTvInsurant = Utils.findRequiredViewAsType(source, R.id.tv_insurant, "field 'mTvInsurant'", TextView.class);
    target.mTvGuaranteePeriod = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_period, "field 'mTvGuaranteePeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'mTvMember' and method 'gotoMember'");
    target.mTvMember = Utils.castView(view, R.id.tv_member, "field 'mTvMember'", TextView.class);
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMember(v);
      }
    });
    // The member explanation text shares the gotoMember handler with mTvMember, so tapping either
    // view has the same entry point.
    view = Utils.findRequiredView(source, R.id.tv_member_explain, "field 'mTvMemberExplain' and method 'gotoMember'");
    target.mTvMemberExplain = Utils.castView(view, R.id.tv_member_explain, "field 'mTvMemberExplain'", TextView.class);
    viewMemberExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'gotoShare'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShare(v);
      }
    });
    // The share explanation text also routes to gotoShare, like mTvShare above.
    view = Utils.findRequiredView(source, R.id.tv_share_explain, "field 'mTvShareExplain' and method 'gotoShare'");
    target.mTvShareExplain = Utils.castView(view, R.id.tv_share_explain, "field 'mTvShareExplain'", TextView.class);
    viewShareExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_right, "field 'mTvButtonRight' and method 'gotoButtonRight'");
    target.mTvButtonRight = Utils.castView(view, R.id.tv_button_right, "field 'mTvButtonRight'", TextView.class);
    viewButtonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoButtonRight(v);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // The banner image is cast to ImageView for the field and sends clicks to gotoBanner. Its
    // container mLayoutBannerImage is bound separately and gets no listener.
    view = Utils.findRequiredView(source, R.id.imv_banner_image, "field 'mBannerImage' and method 'gotoBanner'");
    target.mBannerImage = Utils.castView(view, R.id.imv_banner_image, "field 'mBannerImage'", ImageView.class);
    viewBannerImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBanner(v);
      }
    });
    target.mLayoutBannerImage = Utils.findRequiredViewAsType(source, R.id.layout_banner_image, "field 'mLayoutBannerImage'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
    // Method-only binding: the view is not stored on the activity, so there is no cast step and
    // only the listener and viewBackMain are set.
    view = Utils.findRequiredView(source, R.id.tv_back_main, "method 'gotoMainPage'");
    viewBackMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMainPage(v);
      }
    });
  }

  /**
   * Copies target and nulls it before clearing anything, so a repeated call hits the
   * IllegalStateException instead of touching fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentResultNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it drops its references to this layout; any code that
    // reads them after unbind() gets null.
    target.mTvPaymentResult = null;
    target.mIvPaymentResult = null;
    target.mTvProductName = null;
    target.mTvOrderDetail = null;
    target.mTvApplicant = null;
    target.mTvInsurant = null;
    target.mTvGuaranteePeriod = null;
    target.mTvMember = null;
    target.mTvMemberExplain = null;
    target.mTvShare = null;
    target.mTvShareExplain = null;
    target.mTvButtonRight = null;
    target.mTvMessage = null;
    target.mBannerImage = null;
    target.mLayoutBannerImage = null;
    target.mScrollView = null;
    target.mNewPageNullOrErrorView = null;

    // Each listener is removed and its view reference nulled right away, so this object keeps no
    // view once unbind() returns.
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
    viewMemberExplain.setOnClickListener(null);
    viewMemberExplain = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShareExplain.setOnClickListener(null);
    viewShareExplain = null;
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
    viewBannerImage.setOnClickListener(null);
    viewBannerImage = null;
    viewBackMain.setOnClickListener(null);
    viewBackMain = null;
  }
}
