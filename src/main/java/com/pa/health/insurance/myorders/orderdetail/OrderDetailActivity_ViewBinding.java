/*
 * Binds OrderDetailActivity's layout views to its fields and wires click handlers, then releases
 * them all in unbind. The constructor looks up each view by id in the source view and assigns it
 * to the activity. For clickable sections it also keeps the view here, so unbind can detach its
 * listener. Every listener is a DebouncingOnClickListener that forwards the clicked view to a
 * method on the activity. unbind may run only once; a second call throws.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.myorders.view.ButtonWidget;
import com.cylevo.view.PageNullOrErrorView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and cleared to null by unbind, which uses that null
   * as its already-unbound marker.
   */
  private OrderDetailActivity target;

  /**
   * Views that carry click listeners are kept in their own fields so unbind can remove those
   * listeners after the activity's fields are nulled.
   */
  private View securityDetailView;

  private View policyVoucherView;

  private View policyView;

  private View healthPolicyView;

  private View autoRenewalView;

  private View renewalView;

  private View insuredView;

  private View serviceView;

  private View holderInfoView;

  /**
   * Must run on the UI thread; every id below is resolved within source, and a missing required
   * view aborts binding with an exception before later fields are set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted description names the
    // field in that error message.
    target.mRootView = Utils.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mRootView'");
    // The AsType variant also casts the found view to the given class, so a layout element of
    // another type fails here.
    target.mAutoRenewalIsOpenTV = Utils.findRequiredViewAsType(source, R.id.tv_status_open_flag, "field 'mAutoRenewalIsOpenTV'", TextView.class);
    target.mTvPayTipText = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip_text, "field 'mTvPayTipText'", TextView.class);
    target.mIvActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'mIvActivityBg'", ImageView.class);
    target.mLayoutActivityBg = Utils.findRequiredViewAsType(source, R.id.layout_activity_bg, "field 'mLayoutActivityBg'", ConstraintLayout.class);
    target.auto_renewal_line = Utils.findRequiredView(source, R.id.auto_renewal_line, "field 'auto_renewal_line'");
    target.mWaringLayout = Utils.findRequiredView(source, R.id.ll_warning, "field 'mWaringLayout'");
    target.mWarningTV = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mWarningTV'", TextView.class);
    target.mProductNameTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_product_name, "field 'mProductNameTV'", TextView.class);
    target.mOrderStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'mOrderStatusTV'", TextView.class);
    target.mPriceLayout = Utils.findRequiredView(source, R.id.ll_order_detail_price, "field 'mPriceLayout'");
    target.mPolicyNumLayout = Utils.findRequiredView(source, R.id.ll_order_detail_policy_no, "field 'mPolicyNumLayout'");
    target.mPolicyKeyTV = Utils.findRequiredViewAsType(source, R.id.tv_order_num_key, "field 'mPolicyKeyTV'", TextView.class);
    target.mPolicyNumTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_policy_no, "field 'mPolicyNumTV'", TextView.class);
    target.mInsurantNameTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_insured_name, "field 'mInsurantNameTV'", TextView.class);
    target.mInsurantNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_insured_name_arrow, "field 'mInsurantNameArrow'", ImageView.class);
    target.mHolderNameTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_holder_name, "field 'mHolderNameTV'", TextView.class);
    target.mInsurantDurationTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_insurant_duration, "field 'mInsurantDurationTV'", TextView.class);
    target.mPayPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'mPayPriceTV'", TextView.class);
    target.mOrderNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'mOrderNumberTV'", TextView.class);
    target.mCreateTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_create_time, "field 'mCreateTimeTV'", TextView.class);
    target.mPayTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_time, "field 'mPayTimeTV'", TextView.class);
    // The same local view is reused for each clickable section: it is stored on the activity, kept
    // in a field for unbind, then given a listener whose doClick calls the activity's handler with
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_order_detail_security_details, "field 'mSecurityDetailLayout' and method 'gotoFundInfo'");
    target.mSecurityDetailLayout = view;
    securityDetailView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its last click is reset, so a
    // quick double tap triggers gotoFundInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFundInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_detail_policy_voucher, "field 'mPolicyVoucherLayout' and method 'downloadPolicyVoucher'");
    target.mPolicyVoucherLayout = view;
    policyVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadPolicyVoucher(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_detail_electronic_policy, "field 'mPolicyLayout' and method 'downloadPolicy'");
    target.mPolicyLayout = view;
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadPolicy(v);
      }
    });
    // The click target is the row layout, while mHealthPolicyTV is bound afterward as a plain
    // field with no listener.
    view = Utils.findRequiredView(source, R.id.ll_order_detail_health_policy, "field 'mHealthPolicyLayout' and method 'healthServiceProtocol'");
    target.mHealthPolicyLayout = view;
    healthPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.healthServiceProtocol(v);
      }
    });
    target.mHealthPolicyTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_health_policy, "field 'mHealthPolicyTV'", TextView.class);
    // The auto-renewal row calls gotoRenewalInsurance, while the renewal row below calls
    // gotoMainRenewalInsuanrance.
    view = Utils.findRequiredView(source, R.id.rl_order_detail_automatic_renewal_insurance, "field 'mAutoRenewalLayout' and method 'gotoRenewalInsurance'");
    target.mAutoRenewalLayout = view;
    autoRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRenewalInsurance(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_detail_renewal_insurance, "field 'mRenewalLayout' and method 'gotoMainRenewalInsuanrance'");
    target.mRenewalLayout = view;
    renewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMainRenewalInsuanrance(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_detail_insured_info, "field 'mInsuredLayout' and method 'gotoPolicyInsurant'");
    target.mInsuredLayout = view;
    insuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPolicyInsurant(v);
      }
    });
    target.mPolicyTV = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_electronic_policy, "field 'mPolicyTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_detail_service, "field 'mOrderDetailServiceLayout' and method 'orderDetailService'");
    // Unlike the other sections, this field is typed ViewGroup, so castView checks the found
    // view's type before assignment while the listener goes on the uncast view.
    target.mOrderDetailServiceLayout = Utils.castView(view, R.id.ll_order_detail_service, "field 'mOrderDetailServiceLayout'", ViewGroup.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderDetailService(v);
      }
    });
    // The remaining views get no listeners, so unbind only nulls them on the activity.
    target.mButtonsLayout = Utils.findRequiredView(source, R.id.ll_buttons, "field 'mButtonsLayout'");
    target.pageStatusView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'pageStatusView'", PageNullOrErrorView.class);
    // ButtonWidget and PageNullOrErrorView are custom view types; the typed lookup fails if the
    // layout uses another class at these ids.
    target.buttonWidget = Utils.findRequiredViewAsType(source, R.id.buttonWidget, "field 'buttonWidget'", ButtonWidget.class);
    target.mLnlDutyAll = Utils.findRequiredViewAsType(source, R.id.lnl_duty_all, "field 'mLnlDutyAll'", LinearLayout.class);
    target.mLnlDutyItem = Utils.findRequiredViewAsType(source, R.id.lnl_duty_item, "field 'mLnlDutyItem'", LinearLayout.class);
    // The holder-info row has no activity field; only this binding keeps it, for its listener and
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_order_detail_holder_info, "method 'gotoPolicyHolder'");
    holderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPolicyHolder(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    OrderDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity holds no layout
    // references after unbind.
    target.mRootView = null;
    target.mAutoRenewalIsOpenTV = null;
    target.mTvPayTipText = null;
    target.mIvActivityBg = null;
    target.mLayoutActivityBg = null;
    target.auto_renewal_line = null;
    target.mWaringLayout = null;
    target.mWarningTV = null;
    target.mProductNameTV = null;
    target.mOrderStatusTV = null;
    target.mPriceLayout = null;
    target.mPolicyNumLayout = null;
    target.mPolicyKeyTV = null;
    target.mPolicyNumTV = null;
    target.mInsurantNameTV = null;
    target.mInsurantNameArrow = null;
    target.mHolderNameTV = null;
    target.mInsurantDurationTV = null;
    target.mPayPriceTV = null;
    target.mOrderNumberTV = null;
    target.mCreateTimeTV = null;
    target.mPayTimeTV = null;
    target.mSecurityDetailLayout = null;
    target.mPolicyVoucherLayout = null;
    target.mPolicyLayout = null;
    target.mHealthPolicyLayout = null;
    target.mHealthPolicyTV = null;
    target.mAutoRenewalLayout = null;
    target.mRenewalLayout = null;
    target.mInsuredLayout = null;
    target.mPolicyTV = null;
    target.mOrderDetailServiceLayout = null;
    target.mButtonsLayout = null;
    target.pageStatusView = null;
    target.buttonWidget = null;
    target.mLnlDutyAll = null;
    target.mLnlDutyItem = null;

    // Each kept clickable view loses its listener, removing the view's link to the activity, and
    // is then released. This includes the holder-info row, which has no activity field.
    securityDetailView.setOnClickListener(null);
    securityDetailView = null;
    policyVoucherView.setOnClickListener(null);
    policyVoucherView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    healthPolicyView.setOnClickListener(null);
    healthPolicyView = null;
    autoRenewalView.setOnClickListener(null);
    autoRenewalView = null;
    renewalView.setOnClickListener(null);
    renewalView = null;
    insuredView.setOnClickListener(null);
    insuredView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    holderInfoView.setOnClickListener(null);
    holderInfoView = null;
  }
}
