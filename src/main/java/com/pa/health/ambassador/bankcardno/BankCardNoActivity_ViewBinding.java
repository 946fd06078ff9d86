/*
 * ButterKnife binding for BankCardNoActivity. The constructor finds each annotated view under
 * source and stores it in the activity's fields. It wraps the four clickable views in
 * DebouncingOnClickListener instances that all call target.onClick. References to those four views
 * are kept so that unbind can remove their listeners, and unbind clears every field it set.
 * Unbinding works once only.
 */
package com.pa.health.ambassador.bankcardno;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.ambassador.R;

public class BankCardNoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private BankCardNoActivity target;

  private View sendCodeView;

  private View doneButtonView;

  private View bankView;

  private View cityView;

  @UiThread
  public BankCardNoActivity_ViewBinding(final BankCardNoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccountNameTextView'", TextView.class);
    target.mCertiNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificate_number, "field 'mCertiNumberTextView'", TextView.class);
    target.mBankTextView = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mBankTextView'", TextView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.tv_city_selected, "field 'mCityTextView'", TextView.class);
    target.mCardNoEditText = Utils.findRequiredViewAsType(source, R.id.edit_card_no_selected, "field 'mCardNoEditText'", EditText.class);
    target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneNumberTextView'", TextView.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCodeEditText'", EditText.class);
    // The send-code view is both a field and a click target, so it is looked up once, then cast
    // and wired.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCodeTextView' and method 'onClick'");
    target.mSendCodeTextView = Utils.castView(view, R.id.tv_send_code, "field 'mSendCodeTextView'", TextView.class);
    sendCodeView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mDoneButton' and method 'onClick'");
    target.mDoneButton = Utils.castView(view, R.id.btn_done, "field 'mDoneButton'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bank and city rows have no fields in the activity; they are looked up only to attach
    // click handling.
    view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onClick'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardNoActivity target = this.target;
    // A second unbind throws instead of failing later on the already-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound from here on.
    this.target = null;

    target.mAccountNameTextView = null;
    target.mCertiNumberTextView = null;
    target.mBankTextView = null;
    target.mCityTextView = null;
    target.mCardNoEditText = null;
    target.mPhoneNumberTextView = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;
    target.mDoneButton = null;

    // Removing the listeners drops the anonymous classes, which hold target, so the views no
    // longer point back to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
