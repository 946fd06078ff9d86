/*
 * Connects a ClaimAccountInfoActivity to its layout: the constructor looks up each view by id
 * under the given root, stores it in the activity's field, and for six clickable views installs a
 * debouncing click listener that forwards to the activity's onViewClicked. Those six views are
 * also kept here so unbind can detach their listeners. unbind must run once, after which the
 * activity's view fields are null and the binding no longer refers to it.
 */
package com.pa.health.comp.service.claimapply.accountinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.ClaimsApplyHeaderView;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.ContainsEmojiEditText;

public class ClaimAccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private ClaimAccountInfoActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners; they are the same
   * views the activity holds in its fields.
   */
  private View viewPayCurrency;

  private View viewBankName;

  private View viewBankProvince;

  private View viewPaymentHealthTip;

  private View viewPaymentType;

  private View viewBtnNext;

  @UiThread
  public ClaimAccountInfoActivity_ViewBinding(final ClaimAccountInfoActivity target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view, found first as a plain View and then
    // cast, so the same instance gets both the field and the listener.
    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the type
    // differs, so layout and field types must agree.
    target.mClaimApplyHeaderView = Utils.findRequiredViewAsType(source, R.id.view_claim_progress, "field 'mClaimApplyHeaderView'", ClaimsApplyHeaderView.class);
    target.mPersonNameTV = Utils.findRequiredViewAsType(source, R.id.tv_claim_person, "field 'mPersonNameTV'", EditText.class);
    target.mPersonNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_claim_person2, "field 'mPersonNameTwo'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_currency_name, "field 'mPayCurrencyTV' and method 'onViewClicked'");
    target.mPayCurrencyTV = Utils.castView(view, R.id.tv_pay_currency_name, "field 'mPayCurrencyTV'", TextView.class);
    viewPayCurrency = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked with the clicked view, so the activity
        // tells them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mBankNameTV' and method 'onViewClicked'");
    target.mBankNameTV = Utils.castView(view, R.id.tv_bank_name, "field 'mBankNameTV'", TextView.class);
    viewBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This province label is bound without a click listener, unlike the bank province field below
    // it.
    target.mBankClaimAccountProvinceTV = Utils.findRequiredViewAsType(source, R.id.tv_claim_account_province, "field 'mBankClaimAccountProvinceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_province_of_bank, "field 'mBankProvinceTV' and method 'onViewClicked'");
    target.mBankProvinceTV = Utils.castView(view, R.id.tv_province_of_bank, "field 'mBankProvinceTV'", TextView.class);
    viewBankProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBankCardTV = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mBankCardTV'", EditText.class);
    target.mTvPayeeAddress = Utils.findRequiredViewAsType(source, R.id.tv_payee_address, "field 'mTvPayeeAddress'", TextView.class);
    target.mEtPayeeAddress = Utils.findRequiredViewAsType(source, R.id.et_payee_address, "field 'mEtPayeeAddress'", ContainsEmojiEditText.class);
    target.mLayoutAccountOld = Utils.findRequiredViewAsType(source, R.id.layout_account_old, "field 'mLayoutAccountOld'", ConstraintLayout.class);
    target.mAccountAgreement = Utils.findRequiredViewAsType(source, R.id.account_agreement, "field 'mAccountAgreement'", TextView.class);
    target.mTvClaimsPaymentHealthTip = Utils.findRequiredViewAsType(source, R.id.tv_claims_payment_health_tip, "field 'mTvClaimsPaymentHealthTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_claims_payment_health_tip, "field 'mIvClaimsPaymentHealthTip' and method 'onViewClicked'");
    target.mIvClaimsPaymentHealthTip = Utils.castView(view, R.id.iv_claims_payment_health_tip, "field 'mIvClaimsPaymentHealthTip'", ImageView.class);
    viewPaymentHealthTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claims_payment_type, "field 'mTvClaimsPaymentType' and method 'onViewClicked'");
    target.mTvClaimsPaymentType = Utils.castView(view, R.id.tv_claims_payment_type, "field 'mTvClaimsPaymentType'", TextView.class);
    viewPaymentType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layouts and the status view are bound for field access only; they get no listener.
    target.mLayoutClaimsPayment = Utils.findRequiredViewAsType(source, R.id.layout_claims_payment, "field 'mLayoutClaimsPayment'", LinearLayout.class);
    target.mNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNullOrErrorView'", NewPageNullOrErrorView.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mLayoutAccount'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be checked and cleared before the activity's
    // fields are reset.
    ClaimAccountInfoActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled so the activity no longer holds views from
    // this layout after unbinding.
    target.mClaimApplyHeaderView = null;
    target.mPersonNameTV = null;
    target.mPersonNameTwo = null;
    target.mPayCurrencyTV = null;
    target.mBankNameTV = null;
    target.mBankClaimAccountProvinceTV = null;
    target.mBankProvinceTV = null;
    target.mBankCardTV = null;
    target.mTvPayeeAddress = null;
    target.mEtPayeeAddress = null;
    target.mLayoutAccountOld = null;
    target.mAccountAgreement = null;
    target.mTvClaimsPaymentHealthTip = null;
    target.mIvClaimsPaymentHealthTip = null;
    target.mTvClaimsPaymentType = null;
    target.mLayoutClaimsPayment = null;
    target.mNullOrErrorView = null;
    target.mLayoutAccount = null;
    target.mBtnNext = null;

    // Each stored clickable view loses its listener, which drops the listener's reference to the
    // activity, and then the stored reference itself is cleared.
    viewPayCurrency.setOnClickListener(null);
    viewPayCurrency = null;
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewBankProvince.setOnClickListener(null);
    viewBankProvince = null;
    viewPaymentHealthTip.setOnClickListener(null);
    viewPaymentHealthTip = null;
    viewPaymentType.setOnClickListener(null);
    viewPaymentType = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
