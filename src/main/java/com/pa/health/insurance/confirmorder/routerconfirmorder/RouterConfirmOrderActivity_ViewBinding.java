/*
 * Connects RouterConfirmOrderActivity to its layout using ButterKnife. The constructor looks up
 * each view in source by id, stores it in a field of the activity, and attaches debounced click
 * listeners that all forward to the activity's single onClick(View). It keeps its own references
 * to the clickable views so that unbind can detach their listeners later. unbind nulls every
 * activity field it set, removes the listeners and drops its own references; a second call throws.
 */
package com.pa.health.insurance.confirmorder.routerconfirmorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.view.MultifunctionItemViewNew;
import com.cylevo.view.LinearLayoutForListView;
import com.cylevo.view.PageNullOrErrorView;

/**
 * Implementing Unbinder lets whoever holds this object release every binding with one unbind call.
 */
public class RouterConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private RouterConfirmOrderActivity target;

  /**
   * These nine fields hold each view that got a click listener, including the four that are never
   * stored on the activity, so unbind can clear the listeners without looking the views up again.
   */
  private View viewAddPersonInfo;

  private View viewAddInsruantInfo;

  private View viewModifyRight;

  private View viewContactAddressExplain;

  private View viewHasBenren;

  private View viewContactAddress;

  private View viewQ;

  private View viewQ2;

  private View viewLijizhifu;

  /**
   * Must run on the UI thread. source is the root that holds every id below, and an id missing
   * from it, or bound to a view of the wrong type, throws IllegalStateException during binding.
   */
  @UiThread
  public RouterConfirmOrderActivity_ViewBinding(final RouterConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or a listener alone.
    View view;
    // The quoted text only labels the field in the error message when the lookup or cast fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mMultifunctionItemView = Utils.findRequiredViewAsType(source, R.id.product_switch, "field 'mMultifunctionItemView'", MultifunctionItemViewNew.class);
    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTextView'", TextView.class);
    target.mBaozhangriqiTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_riqi, "field 'mBaozhangriqiTextView'", TextView.class);
    target.mBaozhangeduTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_money, "field 'mBaozhangeduTextView'", TextView.class);
    // Looked up as a plain View first because the same object is cast into the activity field and
    // also kept for the click listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_add_person_info, "field 'mAddPersonInfoTextView' and method 'onClick'");
    target.mAddPersonInfoTextView = Utils.castView(view, R.id.tv_add_person_info, "field 'mAddPersonInfoTextView'", TextView.class);
    // Kept so unbind can remove the listener set below.
    viewAddPersonInfo = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. Every
    // clickable view here shares the activity's one onClick, which has to tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same find, cast, keep and listen steps as above, for tv_add_insruant_info.
    view = Utils.findRequiredView(source, R.id.tv_add_insruant_info, "field 'mAddInsruantInfoTextView' and method 'onClick'");
    target.mAddInsruantInfoTextView = Utils.castView(view, R.id.tv_add_insruant_info, "field 'mAddInsruantInfoTextView'", TextView.class);
    viewAddInsruantInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast only to ViewGroup, so the layout may use any ViewGroup subclass for this id.
    view = Utils.findRequiredView(source, R.id.rl_modify_right, "field 'mModifyRightLayout' and method 'onClick'");
    target.mModifyRightLayout = Utils.castView(view, R.id.rl_modify_right, "field 'mModifyRightLayout'", ViewGroup.class);
    viewModifyRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so this class keeps no reference to
    // them and unbind only nulls them on the activity.
    target.mTips1TextView = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'mTips1TextView'", TextView.class);
    target.mJihuaTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'mJihuaTextView'", TextView.class);
    target.mTotalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTextView'", TextView.class);
    target.mHasReadImageView = Utils.findRequiredViewAsType(source, R.id.iv_check_has_read, "field 'mHasReadImageView'", ImageView.class);
    target.mHasReadTextView = Utils.findRequiredViewAsType(source, R.id.tv_has_read, "field 'mHasReadTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTextView'", TextView.class);
    target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mSwitchLayout'", ViewGroup.class);
    target.mTitle1TextView = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTitle1TextView'", TextView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoLayout'", ViewGroup.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mCardNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mCardNumberTextView'", TextView.class);
    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTextView'", TextView.class);
    target.mTitle2TextView = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTitle2TextView'", TextView.class);
    target.mBeibaorenLayout = Utils.findRequiredViewAsType(source, R.id.ll_beibaoren, "field 'mBeibaorenLayout'", ViewGroup.class);
    target.mHasBenrenImageView = Utils.findRequiredViewAsType(source, R.id.iv_has_benren, "field 'mHasBenrenImageView'", ImageView.class);
    // The row rl_has_benren takes the click; the image bound just above it does not.
    view = Utils.findRequiredView(source, R.id.rl_has_benren, "field 'mHasBenrenLayout' and method 'onClick'");
    target.mHasBenrenLayout = Utils.castView(view, R.id.rl_has_benren, "field 'mHasBenrenLayout'", ViewGroup.class);
    viewHasBenren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddInsruantInfoLayout = Utils.findRequiredViewAsType(source, R.id.fl_add_insurant_info, "field 'mAddInsruantInfoLayout'", ViewGroup.class);
    target.pageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.pageNullOrErrorView, "field 'pageNullOrErrorView'", PageNullOrErrorView.class);
    // Bound with no cast, so dataBody may be a view of any type.
    target.mDataBodyView = Utils.findRequiredView(source, R.id.dataBody, "field 'mDataBodyView'");
    target.mLinearLayoutForListView = Utils.findRequiredViewAsType(source, R.id.linearLayoutForListView, "field 'mLinearLayoutForListView'", LinearLayoutForListView.class);
    target.mTvContactAddressFlag = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_flag, "field 'mTvContactAddressFlag'", TextView.class);
    target.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    // Cast to RelativeLayout, so rl_contact_address in the layout must be a RelativeLayout or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.rl_contact_address, "field 'mRlContactAddress' and method 'onClick'");
    target.mRlContactAddress = Utils.castView(view, R.id.rl_contact_address, "field 'mRlContactAddress'", RelativeLayout.class);
    viewContactAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to the end are wired for clicks only. The activity gets no field for
    // them, so the fields of this class are the only references unbind uses to unhook them.
    view = Utils.findRequiredView(source, R.id.iv_q, "method 'onClick'");
    viewQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_q2, "method 'onClick'");
    viewQ2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lijizhifu, "method 'onClick'");
    viewLijizhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last even though its field is declared fourth; unbind also clears it last.
    view = Utils.findRequiredView(source, R.id.iv_contact_address_explain, "method 'onClick'");
    viewContactAddressExplain = view;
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
    RouterConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a call that fails partway still counts as unbound and
    // cannot be repeated.
    this.target = null;

    // Nulls each activity field set in the constructor, in the same order, so the activity no
    // longer holds these views.
    target.scrollView = null;
    target.mMultifunctionItemView = null;
    target.mProductNameTextView = null;
    target.mBaozhangriqiTextView = null;
    target.mBaozhangeduTextView = null;
    target.mAddPersonInfoTextView = null;
    target.mAddInsruantInfoTextView = null;
    target.mModifyRightLayout = null;
    target.mTips1TextView = null;
    target.mJihuaTextView = null;
    target.mTotalMoneyTextView = null;
    target.mHasReadImageView = null;
    target.mHasReadTextView = null;
    target.mAddressTextView = null;
    target.mSwitchLayout = null;
    target.mTitle1TextView = null;
    target.mUserInfoLayout = null;
    target.mUserNameTextView = null;
    target.mCardNumberTextView = null;
    target.mUserPhoneTextView = null;
    target.mTitle2TextView = null;
    target.mBeibaorenLayout = null;
    target.mHasBenrenImageView = null;
    target.mHasBenrenLayout = null;
    target.mAddInsruantInfoLayout = null;
    target.pageNullOrErrorView = null;
    target.mDataBodyView = null;
    target.mLinearLayoutForListView = null;
    target.mTvContactAddressFlag = null;
    target.mTvContactAddress = null;
    target.mRlContactAddress = null;

    // The constructor either sets all nine references or throws, so none is null here; each
    // listener is removed before its reference is dropped.
    viewAddPersonInfo.setOnClickListener(null);
    viewAddPersonInfo = null;
    viewAddInsruantInfo.setOnClickListener(null);
    viewAddInsruantInfo = null;
    viewModifyRight.setOnClickListener(null);
    viewModifyRight = null;
    viewHasBenren.setOnClickListener(null);
    viewHasBenren = null;
    viewContactAddress.setOnClickListener(null);
    viewContactAddress = null;
    viewQ.setOnClickListener(null);
    viewQ = null;
    viewQ2.setOnClickListener(null);
    viewQ2 = null;
    viewLijizhifu.setOnClickListener(null);
    viewLijizhifu = null;
    viewContactAddressExplain.setOnClickListener(null);
    viewContactAddressExplain = null;
  }
}
