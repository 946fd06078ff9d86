/*
 * A ButterKnife Unbinder that, in its constructor, looks up each view of the confirm screen's
 * layout by id and stores it in the matching RenewalNewConfirmActivity field, wiring click
 * handlers to activity methods. Views that get a handler are also kept in this object's own
 * fields, so unbind can later detach those handlers. The constructor must run after the layout is
 * in source, and unbind may be called only once, after which every bound activity field is null.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.renewal.newrenewal.autorenewal.AutoPaymentView;

public class RenewalNewConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private RenewalNewConfirmActivity target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners. Three
   * of them, iv_q, iv_q2 and iv_contact_address_explain, have no activity field at all and are
   * reachable only from here.
   */
  private View viewRlApplicant;

  private View viewTvLijizhifu;

  private View viewTvModifyInsurantInfo;

  private View viewAddInsurantInfo;

  private View viewRlContactAddress;

  private View viewIvContactAddressToggle;

  private View viewIvQ;

  private View viewIvQ2;

  private View viewIvContactAddressExplain;

  /**
   * The required-lookup helpers throw when an id is missing from source or the view is not of the
   * expected class, and the quoted text names the field or method in that error. Every id below
   * must therefore exist in the layout, or binding fails on the first one absent.
   */
  @UiThread
  public RenewalNewConfirmActivity_ViewBinding(final RenewalNewConfirmActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a click handler.
    View view;
    // mContentView, mBottomView and mContainer are taken as plain View, so any view class with
    // these ids is accepted.
    target.mContentView = Utils.findRequiredView(source, R.id.scrollView, "field 'mContentView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.rl_bottom_widget, "field 'mBottomView'");
    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTextView'", TextView.class);
    target.mBaozhangriqiTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_riqi, "field 'mBaozhangriqiTextView'", TextView.class);
    target.mBaozhangeduTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_money, "field 'mBaozhangeduTextView'", TextView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mOptionLayout'", LinearLayout.class);
    target.mJihuaTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'mJihuaTextView'", TextView.class);
    target.mTotalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTextView'", TextView.class);
    target.mHasReadImageView = Utils.findRequiredViewAsType(source, R.id.iv_check_has_read, "field 'mHasReadImageView'", ImageView.class);
    target.mHasReadTextView = Utils.findRequiredViewAsType(source, R.id.tv_has_read, "field 'mHasReadTextView'", TextView.class);
    target.mTvResidentList = Utils.findRequiredViewAsType(source, R.id.tv_resident_list, "field 'mTvResidentList'", TextView.class);
    target.mTitle1TextView = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTitle1TextView'", TextView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mCardNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mCardNumberTextView'", TextView.class);
    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTextView'", TextView.class);
    // Lookup and cast are separate here so the same uncast View can be kept in viewRlApplicant and
    // given a listener, while the activity gets the RelativeLayout-typed reference.
    view = Utils.findRequiredView(source, R.id.rl_applicant, "field 'mRlApplicant' and method 'updateApplicantInfo'");
    target.mRlApplicant = Utils.castView(view, R.id.rl_applicant, "field 'mRlApplicant'", RelativeLayout.class);
    viewRlApplicant = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables it
    // after the previous one, so a quick double tap reaches updateApplicantInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateApplicantInfo();
      }
    });
    target.mProductRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_right_selected, "field 'mProductRightTextView'", TextView.class);
    target.mTitle2TextView = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTitle2TextView'", TextView.class);
    target.mRvInsurantView = Utils.findRequiredViewAsType(source, R.id.rv_insurant, "field 'mRvInsurantView'", RecyclerView.class);
    target.mSaleInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_add_insruant_info_sale, "field 'mSaleInfoTextView'", TextView.class);
    target.mTotalMoneyBefore = Utils.findRequiredViewAsType(source, R.id.tv_total_money_before, "field 'mTotalMoneyBefore'", TextView.class);
    target.mTotalMoneyBeforeBottom = Utils.findRequiredViewAsType(source, R.id.tv_total_money_before_bottom, "field 'mTotalMoneyBeforeBottom'", TextView.class);
    target.mTvPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'mTvPriceDetail'", TextView.class);
    // ll_zidongjiaofei in the layout must be an AutoPaymentView, or the type check throws here.
    target.mLlZidongjiaofei = Utils.findRequiredViewAsType(source, R.id.ll_zidongjiaofei, "field 'mLlZidongjiaofei'", AutoPaymentView.class);
    view = Utils.findRequiredView(source, R.id.tv_lijizhifu, "field 'mTvLijizhifu' and method 'gotoPayUI'");
    // The pay button is stored as a plain View with no cast, so its layout class can change
    // without touching this binding.
    target.mTvLijizhifu = view;
    viewTvLijizhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // gotoPayUI receives the tapped view, unlike updateApplicantInfo, which takes no argument.
        target.gotoPayUI(v);
      }
    });
    // Same pattern as the applicant row: find, cast to TextView for the field, keep the raw view
    // for unbind, then attach a debounced handler.
    view = Utils.findRequiredView(source, R.id.tv_modify_insurant_info, "field 'mTvModifyInsurantInfo' and method 'onUpdateInsurantClick'");
    target.mTvModifyInsurantInfo = Utils.castView(view, R.id.tv_modify_insurant_info, "field 'mTvModifyInsurantInfo'", TextView.class);
    viewTvModifyInsurantInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateInsurantClick(v);
      }
    });
    // fl_add_insurant_info must be a RelativeLayout despite its prefix, because the cast checks
    // the declared class, not the id.
    view = Utils.findRequiredView(source, R.id.fl_add_insurant_info, "field 'mAddInsurantInfoView' and method 'onAddInsurantClick'");
    target.mAddInsurantInfoView = Utils.castView(view, R.id.fl_add_insurant_info, "field 'mAddInsurantInfoView'", RelativeLayout.class);
    viewAddInsurantInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddInsurantClick(v);
      }
    });
    target.mTvContactAddressFlag = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_flag, "field 'mTvContactAddressFlag'", TextView.class);
    target.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_address, "field 'mRlContactAddress' and method 'onContactAddrClick'");
    target.mRlContactAddress = Utils.castView(view, R.id.rl_contact_address, "field 'mRlContactAddress'", RelativeLayout.class);
    viewRlContactAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactAddrClick(v);
      }
    });
    target.mRlContactAddressToggle = Utils.findRequiredViewAsType(source, R.id.rl_contact_address_toggle, "field 'mRlContactAddressToggle'", RelativeLayout.class);
    target.mTvContactAddressToggleFlag = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_toggle_flag, "field 'mTvContactAddressToggleFlag'", TextView.class);
    // The toggle icon is clickable, while the surrounding mRlContactAddressToggle and its labels
    // are bound only as fields without handlers.
    view = Utils.findRequiredView(source, R.id.iv_contact_address_toggle, "field 'mIvContactAddressToggle' and method 'onAddressToggleClick'");
    target.mIvContactAddressToggle = Utils.castView(view, R.id.iv_contact_address_toggle, "field 'mIvContactAddressToggle'", ImageView.class);
    viewIvContactAddressToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressToggleClick(v);
      }
    });
    target.mTvContactAddressToggleStatus = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_toggle_status, "field 'mTvContactAddressToggleStatus'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.root_layout, "field 'mContainer'");
    // These three icons bind no field and all call explainDialog. The View passed in is the only
    // thing that tells the three taps apart.
    view = Utils.findRequiredView(source, R.id.iv_q, "method 'explainDialog'");
    viewIvQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.explainDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_q2, "method 'explainDialog'");
    viewIvQ2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.explainDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_address_explain, "method 'explainDialog'");
    viewIvContactAddressExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.explainDialog(v);
      }
    });
  }

  /**
   * Clears every activity field and then detaches each stored click listener; CallSuper obliges
   * any overriding subclass to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be nulled first, so the binding is marked cleared before
    // any field is reset; a second call then throws.
    RenewalNewConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any activity code that still reads these fields gets null, so it must not
    // touch views after unbind.
    target.mContentView = null;
    target.mBottomView = null;
    target.mProductNameTextView = null;
    target.mBaozhangriqiTextView = null;
    target.mBaozhangeduTextView = null;
    target.mOptionLayout = null;
    target.mJihuaTextView = null;
    target.mTotalMoneyTextView = null;
    target.mHasReadImageView = null;
    target.mHasReadTextView = null;
    target.mTvResidentList = null;
    target.mTitle1TextView = null;
    target.mUserNameTextView = null;
    target.mCardNumberTextView = null;
    target.mUserPhoneTextView = null;
    target.mRlApplicant = null;
    target.mProductRightTextView = null;
    target.mTitle2TextView = null;
    target.mRvInsurantView = null;
    target.mSaleInfoTextView = null;
    target.mTotalMoneyBefore = null;
    target.mTotalMoneyBeforeBottom = null;
    target.mTvPriceDetail = null;
    target.mLlZidongjiaofei = null;
    target.mTvLijizhifu = null;
    target.mTvModifyInsurantInfo = null;
    target.mAddInsurantInfoView = null;
    target.mTvContactAddressFlag = null;
    target.mTvContactAddress = null;
    target.mRlContactAddress = null;
    target.mRlContactAddressToggle = null;
    target.mTvContactAddressToggleFlag = null;
    target.mIvContactAddressToggle = null;
    target.mTvContactAddressToggleStatus = null;
    target.mContainer = null;

    // Each anonymous listener captures the final target parameter, so removing them stops the
    // views from keeping the activity reachable; the view fields are then dropped as well.
    viewRlApplicant.setOnClickListener(null);
    viewRlApplicant = null;
    viewTvLijizhifu.setOnClickListener(null);
    viewTvLijizhifu = null;
    viewTvModifyInsurantInfo.setOnClickListener(null);
    viewTvModifyInsurantInfo = null;
    viewAddInsurantInfo.setOnClickListener(null);
    viewAddInsurantInfo = null;
    viewRlContactAddress.setOnClickListener(null);
    viewRlContactAddress = null;
    viewIvContactAddressToggle.setOnClickListener(null);
    viewIvContactAddressToggle = null;
    viewIvQ.setOnClickListener(null);
    viewIvQ = null;
    viewIvQ2.setOnClickListener(null);
    viewIvQ2 = null;
    viewIvContactAddressExplain.setOnClickListener(null);
    viewIvContactAddressExplain = null;
  }
}
