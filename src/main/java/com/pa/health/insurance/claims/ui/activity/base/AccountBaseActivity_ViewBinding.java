/*
 * Connects AccountBaseActivity's view fields to the views of an inflated layout, and later
 * releases them. The constructor looks up each id under the source view and assigns it to the
 * matching field on the target. unbind must come after that and runs exactly once; it nulls the
 * same fields so the activity no longer holds the views.
 */
package com.pa.health.insurance.claims.ui.activity.base;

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
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.view.ApplyHeaderView;
import com.cylevo.view.NewPageNullOrErrorView;

public class AccountBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * second call.
   */
  private AccountBaseActivity target;

  @UiThread
  public AccountBaseActivity_ViewBinding(AccountBaseActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws when the id is missing
    // under source or the view is not of the given class. The quoted field name only goes into
    // that error message, so the layout must contain all sixteen ids with these types.
    target.mLayoutAccountProgress = Utils.findRequiredViewAsType(source, R.id.layout_account_progress, "field 'mLayoutAccountProgress'", ApplyHeaderView.class);
    target.mTvPaymentTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_title, "field 'mTvPaymentTypeTitle'", TextView.class);
    target.mTvPaymentHealthTip = Utils.findRequiredViewAsType(source, R.id.tv_payment_health_tip, "field 'mTvPaymentHealthTip'", TextView.class);
    target.mIvPaymentHealthTip = Utils.findRequiredViewAsType(source, R.id.iv_payment_health_tip, "field 'mIvPaymentHealthTip'", ImageView.class);
    target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
    target.mLayoutPayment = Utils.findRequiredViewAsType(source, R.id.layout_payment, "field 'mLayoutPayment'", LinearLayout.class);
    // Bound as an EditText, so the view under tv_person_name must be an EditText for the cast to
    // succeed.
    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", EditText.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_select, "field 'mTvBankName'", TextView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvProvinceSelect = Utils.findRequiredViewAsType(source, R.id.tv_province_select, "field 'mTvProvinceSelect'", TextView.class);
    target.mEditBankNumber = Utils.findRequiredViewAsType(source, R.id.edit_bank_number, "field 'mEditBankNumber'", EditText.class);
    target.mLayoutAccountBank = Utils.findRequiredViewAsType(source, R.id.layout_account_bank, "field 'mLayoutAccountBank'", ConstraintLayout.class);
    target.mAccountAgreement = Utils.findRequiredViewAsType(source, R.id.account_agreement, "field 'mAccountAgreement'", TextView.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mLayoutAccount'", ScrollView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBaseActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing the reference first marks the binding as spent before the fields are released.
    this.target = null;

    // Releases exactly the fields set in the constructor; a field added there must also be nulled
    // here.
    target.mLayoutAccountProgress = null;
    target.mTvPaymentTypeTitle = null;
    target.mTvPaymentHealthTip = null;
    target.mIvPaymentHealthTip = null;
    target.mTvPaymentType = null;
    target.mLayoutPayment = null;
    target.mTvPersonName = null;
    target.mTvBankName = null;
    target.mTvProvince = null;
    target.mTvProvinceSelect = null;
    target.mEditBankNumber = null;
    target.mLayoutAccountBank = null;
    target.mAccountAgreement = null;
    target.mLayoutAccount = null;
    target.mBtnNext = null;
    target.mErrorView = null;
  }
}
