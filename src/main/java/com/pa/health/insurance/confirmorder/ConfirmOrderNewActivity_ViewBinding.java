/*
 * Wires the confirm-order screen's layout into its activity. The constructor finds each required
 * view in the given root by resource id and casts it to the widget type expected. It stores the
 * view in a field of the activity and, for clickable views, attaches a debounced listener that
 * forwards every click to the activity's single onClick method. unbind reverses all of this: it
 * nulls the activity's view fields and detaches every listener, so the activity and the view tree
 * stop referencing each other. The constructor must run before any of those fields are read, and
 * unbind may be called only once per instance.
 */
package com.pa.health.insurance.confirmorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Implements ButterKnife's Unbinder contract: whoever creates this binding keeps the instance and
 * calls unbind when the views are torn down, because nothing here releases the views by itself.
 */
public class ConfirmOrderNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind also uses it as the "already unbound"
   * marker, so it is the only state that distinguishes a live binding from a cleared one.
   */
  private com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity activity;

  /**
   * Each of these eighteen fields keeps a view that received a click listener, only so unbind can
   * detach that listener later. Seven of them, from modifyPerInfoView on, have no matching
   * activity field, so these fields are the only references the code keeps to those views.
   */
  private View addPersonInfoView;

  private View rlAddInsruantInfoView;

  private View modifyRightView;

  private View priceDetailView;

  private View identityUploadView;

  private View hasBenrenView;

  private View hasZidongjiaofeiView;

  private View fukuanfangshiContent1View;

  private View fukuanfangshiContent2View;

  private View hrcView;

  private View contactAddressView;

  private View modifyPerInfoView;

  private View lijizhifuView;

  private View questionIconView;

  private View questionIcon2View;

  private View yuejiaoChangeRightView;

  private View zidongjiaofeiChangeRightView;

  private View contactAddressExplainView;

  /**
   * Must run on the main thread because it reads and mutates views. Every lookup is required: a
   * missing id throws IllegalStateException whose message includes the description string (such as
   * "field 'mProductNameTextView'"). A layout lacking any of these ids therefore fails here, at
   * bind time, instead of leaving a null field that breaks later.
   */
  @UiThread
  public ConfirmOrderNewActivity_ViewBinding(final com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity activity,
      View source) {
    this.activity = activity;
    // findRequiredViewAsType combines lookup and cast. A view of the wrong widget class is
    // reported as IllegalStateException naming the field, rather than as a bare
    // ClassCastException.
    this.activity.mMultifunctionItemView = Utils.findRequiredViewAsType(source, R.id.product_switch, "field 'mMultifunctionItemView'", MultifunctionItemViewNew.class);
    this.activity.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTextView'", TextView.class);
    this.activity.mBaozhangriqiTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_riqi, "field 'mBaozhangriqiTextView'", TextView.class);
    this.activity.mBaozhangeduTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_money_title, "field 'mBaozhangeduTitleTextView'", TextView.class);
    this.activity.mBaozhangeduTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_money, "field 'mBaozhangeduTextView'", TextView.class);
    // Views that are both stored and clickable are first fetched untyped, so the same instance can
    // be cast into the activity field, remembered for unbind and given a listener. The local
    // variable view is reused for every such view below, so each block must finish with it before
    // the next lookup overwrites it.
    View view = Utils.findRequiredView(source, R.id.tv_add_person_info, "field 'mAddPersonInfoTextView' and method 'onClick'");
    this.activity.mAddPersonInfoTextView = Utils.castView(view, R.id.tv_add_person_info, "field 'mAddPersonInfoTextView'", TextView.class);
    addPersonInfoView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while the re-enable
    // posted by a previous click is still pending on the main thread. For example, a double tap
    // within one frame calls doClick once. The enable flag is shared by all such listeners, so
    // taps on two different bound views in the same frame also collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.activity. After unbind sets
        // this.activity to null, a listener would still hold and call the activity, which is why
        // unbind also removes every listener.
        activity.onClick(v);
      }
    });
    this.activity.mAddInsruantInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_add_insruant_info, "field 'mAddInsruantInfoTextView'", TextView.class);
    // Both the text view tv_add_person_info and the container rl_add_insruant_info are clickable,
    // and all clicks end up in the same activity.onClick. Only the View argument tells the handler
    // which one was tapped.
    view = Utils.findRequiredView(source, R.id.rl_add_insruant_info, "field 'mRlAddInsruantInfoTextView' and method 'onClick'");
    this.activity.mRlAddInsruantInfoTextView = Utils.castView(view, R.id.rl_add_insruant_info, "field 'mRlAddInsruantInfoTextView'", RelativeLayout.class);
    rlAddInsruantInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mAddInsruantInfoSaleTextView = Utils.findRequiredViewAsType(source, R.id.tv_add_insruant_info_sale, "field 'mAddInsruantInfoSaleTextView'", TextView.class);
    this.activity.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mPhoneEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_right, "field 'mModifyRightLayout' and method 'onClick'");
    // Cast to ViewGroup rather than RelativeLayout, so the layout may use any container class for
    // rl_modify_right without breaking this cast.
    this.activity.mModifyRightLayout = Utils.castView(view, R.id.rl_modify_right, "field 'mModifyRightLayout'", ViewGroup.class);
    modifyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mTips1TextView = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'mTips1TextView'", TextView.class);
    this.activity.mJihuaTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'mJihuaTextView'", TextView.class);
    this.activity.mTotalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTextView'", TextView.class);
    // The tv_price_detail text itself carries the click, so its stored field and its listener
    // share one view instance.
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'mTvPriceDetail' and method 'onClick'");
    this.activity.mTvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'mTvPriceDetail'", TextView.class);
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mHasReadImageView = Utils.findRequiredViewAsType(source, R.id.iv_check_has_read, "field 'mHasReadImageView'", ImageView.class);
    this.activity.mHasReadTextView = Utils.findRequiredViewAsType(source, R.id.tv_has_read, "field 'mHasReadTextView'", TextView.class);
    this.activity.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTextView'", TextView.class);
    this.activity.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mSwitchLayout'", ViewGroup.class);
    this.activity.mTitle1TextView = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTitle1TextView'", TextView.class);
    this.activity.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoLayout'", ViewGroup.class);
    this.activity.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTextView'", TextView.class);
    this.activity.mUserSocialSecurityTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_social_security, "field 'mUserSocialSecurityTextView'", TextView.class);
    this.activity.mCardNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mCardNumberTextView'", TextView.class);
    this.activity.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTextView'", TextView.class);
    this.activity.mUserInfoLongLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info_long, "field 'mUserInfoLongLayout'", ViewGroup.class);
    this.activity.mIdentityUploadLongLayout = Utils.findRequiredViewAsType(source, R.id.ll_identity_upload_long, "field 'mIdentityUploadLongLayout'", ViewGroup.class);
    this.activity.mUserNameLongTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_name_long, "field 'mUserNameLongTextView'", TextView.class);
    this.activity.mCardNumberLongTextView = Utils.findRequiredViewAsType(source, R.id.tv_card_number_long, "field 'mCardNumberLongTextView'", TextView.class);
    this.activity.mUserPhoneLongTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_long, "field 'mUserPhoneLongTextView'", TextView.class);
    this.activity.mIdentityUploadMsgTextView = Utils.findRequiredViewAsType(source, R.id.tv_identity_upload_msg, "field 'mIdentityUploadMsgTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_identity_upload, "field 'mIdentityUploadTextView' and method 'onClick'");
    this.activity.mIdentityUploadTextView = Utils.castView(view, R.id.tv_identity_upload, "field 'mIdentityUploadTextView'", TextView.class);
    identityUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mProductRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_right_selected, "field 'mProductRightTextView'", TextView.class);
    this.activity.mTitle2TextView = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTitle2TextView'", TextView.class);
    this.activity.mBeibaorenLayout = Utils.findRequiredViewAsType(source, R.id.ll_beibaoren, "field 'mBeibaorenLayout'", ViewGroup.class);
    this.activity.mHasBenrenImageView = Utils.findRequiredViewAsType(source, R.id.iv_has_benren, "field 'mHasBenrenImageView'", ImageView.class);
    // For rl_has_benren, the container layout is the clickable view. The image iv_has_benren above
    // is only stored, not given a listener.
    view = Utils.findRequiredView(source, R.id.rl_has_benren, "field 'mHasBenrenLayout' and method 'onClick'");
    this.activity.mHasBenrenLayout = Utils.castView(view, R.id.rl_has_benren, "field 'mHasBenrenLayout'", ViewGroup.class);
    hasBenrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mAddInsruantInfoLayout = Utils.findRequiredViewAsType(source, R.id.fl_add_insurant_info, "field 'mAddInsruantInfoLayout'", ViewGroup.class);
    this.activity.mLinearLayoutForListView = Utils.findRequiredViewAsType(source, R.id.linearLayoutForListView, "field 'mLinearLayoutForListView'", LinearLayoutForListView.class);
    this.activity.mLlZidongjiaofei = Utils.findRequiredViewAsType(source, R.id.ll_zidongjiaofei, "field 'mLlZidongjiaofei'", LinearLayout.class);
    // For iv_has_zidongjiaofei, the image itself is clickable. The enclosing ll_zidongjiaofei
    // above is bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_has_zidongjiaofei, "field 'mIvHasZidongjiaofei' and method 'onClick'");
    this.activity.mIvHasZidongjiaofei = Utils.castView(view, R.id.iv_has_zidongjiaofei, "field 'mIvHasZidongjiaofei'", ImageView.class);
    hasZidongjiaofeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mTvAutoRenewalStatus = Utils.findRequiredViewAsType(source, R.id.tv_auto_renewal_status, "field 'mTvAutoRenewalStatus'", TextView.class);
    this.activity.mTvZidongjiaofeiMsg = Utils.findRequiredViewAsType(source, R.id.tv_zidongjiaofei_msg, "field 'mTvZidongjiaofeiMsg'", TextView.class);
    this.activity.mTvZidongjiaofeiContent = Utils.findRequiredViewAsType(source, R.id.tv_zidongjiaofei_content, "field 'mTvZidongjiaofeiContent'", TextView.class);
    this.activity.mTvZidongjiaofeiOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_zidongjiaofei_open_tip, "field 'mTvZidongjiaofeiOpenTip'", TextView.class);
    // Looked up without a cast, so the activity field takes the view as a plain View and any
    // widget class under this id binds successfully.
    this.activity.mLlZidongjiaofeiPayChannel = Utils.findRequiredView(source, R.id.ll_zidongjiaofei_paychannel, "field 'mLlZidongjiaofeiPayChannel'");
    this.activity.mImgYuejiaoIcon = Utils.findRequiredViewAsType(source, R.id.img_yuejiao_icon, "field 'mImgYuejiaoIcon'", ImageView.class);
    this.activity.mImgZidongjiaofeiIcon = Utils.findRequiredViewAsType(source, R.id.img_zidongjiaofei_icon, "field 'mImgZidongjiaofeiIcon'", ImageView.class);
    this.activity.mLlFukuanfangshi = Utils.findRequiredViewAsType(source, R.id.ll_fukuanfangshi, "field 'mLlFukuanfangshi'", LinearLayout.class);
    this.activity.mRlFukuanfangshiWarn = Utils.findRequiredViewAsType(source, R.id.rl_fukuanfangshi_warn, "field 'mRlFukuanfangshiWarn'", RelativeLayout.class);
    // The two payment-option texts below each get their own listener. Their companion images
    // iv_fukuanfangshi_content_1 and iv_fukuanfangshi_content_2 are bound later without one.
    view = Utils.findRequiredView(source, R.id.tv_fukuanfangshi_content_1, "field 'mTvFukuanfangshiContent1' and method 'onClick'");
    this.activity.mTvFukuanfangshiContent1 = Utils.castView(view, R.id.tv_fukuanfangshi_content_1, "field 'mTvFukuanfangshiContent1'", TextView.class);
    fukuanfangshiContent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fukuanfangshi_content_2, "field 'mTvFukuanfangshiContent2' and method 'onClick'");
    this.activity.mTvFukuanfangshiContent2 = Utils.castView(view, R.id.tv_fukuanfangshi_content_2, "field 'mTvFukuanfangshiContent2'", TextView.class);
    fukuanfangshiContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mTvFukuanfangshiWarnMsg = Utils.findRequiredViewAsType(source, R.id.tv_fukuanfangshi_warn_msg, "field 'mTvFukuanfangshiWarnMsg'", TextView.class);
    this.activity.mTvFukuanfangshiWarnShuoming = Utils.findRequiredViewAsType(source, R.id.tv_fukuanfangshi_warn_shuoming, "field 'mTvFukuanfangshiWarnShuoming'", TextView.class);
    this.activity.mTotalMoneyBefore = Utils.findRequiredViewAsType(source, R.id.tv_total_money_before, "field 'mTotalMoneyBefore'", TextView.class);
    this.activity.mIvFukuanfangshiContent1 = Utils.findRequiredViewAsType(source, R.id.iv_fukuanfangshi_content_1, "field 'mIvFukuanfangshiContent1'", ImageView.class);
    this.activity.mIvFukuanfangshiContent2 = Utils.findRequiredViewAsType(source, R.id.iv_fukuanfangshi_content_2, "field 'mIvFukuanfangshiContent2'", ImageView.class);
    this.activity.mBottomMsg = Utils.findRequiredViewAsType(source, R.id.tv_bottom_msg, "field 'mBottomMsg'", TextView.class);
    // Like mLlZidongjiaofeiPayChannel, stored as an uncast View, so the container class may change
    // freely.
    this.activity.mContainerBottomMsg = Utils.findRequiredView(source, R.id.ll_bottom_msg_container, "field 'mContainerBottomMsg'");
    view = Utils.findRequiredView(source, R.id.img_hrc, "field 'mHrcImage' and method 'onClick'");
    this.activity.mHrcImage = Utils.castView(view, R.id.img_hrc, "field 'mHrcImage'", ImageView.class);
    hrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.mLlConfirmOrderJiagouzeren = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_jiagouzeren, "field 'mLlConfirmOrderJiagouzeren'", ViewGroup.class);
    this.activity.mTvZidongjiaofeiTopMsg = Utils.findRequiredViewAsType(source, R.id.tv_zidongjiaofei_top_msg, "field 'mTvZidongjiaofeiTopMsg'", TextView.class);
    this.activity.mTvContactAddressFlag = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_flag, "field 'mTvContactAddressFlag'", TextView.class);
    this.activity.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    // The contact-address row is clickable as a whole. Its flag and text views above are bound
    // only for display.
    view = Utils.findRequiredView(source, R.id.rl_contact_address, "field 'mRlContactAddress' and method 'onClick'");
    this.activity.mRlContactAddress = Utils.castView(view, R.id.rl_contact_address, "field 'mRlContactAddress'", RelativeLayout.class);
    contactAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    this.activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // From here on, views are bound only for their clicks. The description names just the method,
    // so a missing id produces an error mentioning onClick rather than a field.
    view = Utils.findRequiredView(source, R.id.ll_modify_per_info, "method 'onClick'");
    modifyPerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Bound solely to forward its click. The binding keeps the view in lijizhifuView and nowhere
    // else.
    view = Utils.findRequiredView(source, R.id.tv_lijizhifu, "method 'onClick'");
    lijizhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // iv_q and iv_q2 below are two separate ids that share the same dispatch path into onClick.
    view = Utils.findRequiredView(source, R.id.iv_q, "method 'onClick'");
    questionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_q2, "method 'onClick'");
    questionIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuejiao_change_right, "method 'onClick'");
    yuejiaoChangeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zidongjiaofei_change_right, "method 'onClick'");
    zidongjiaofeiChangeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Last listener attached. It must stay paired with the contactAddressExplainView reset in
    // unbind, like every other listener field.
    view = Utils.findRequiredView(source, R.id.iv_contact_address_explain, "method 'onClick'");
    contactAddressExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, because it performs all the field and listener
   * cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity activity = this.activity;
    // Calling unbind a second time throws instead of silently doing nothing, so callers must track
    // that they unbind exactly once.
    if (activity == null) { throw new IllegalStateException("Bindings already cleared."); }

    // Cleared before the field resets, so the binding counts as unbound from this point. The local
    // variable keeps the activity reachable for the remaining lines.
    this.activity = null;
    // Nulling each stored field lets the old view tree be collected while the activity object
    // lives on. Any activity code that reads these fields after unbind gets null and must check
    // for it.
    activity.mMultifunctionItemView = null;
    activity.mProductNameTextView = null;
    activity.mBaozhangriqiTextView = null;
    activity.mBaozhangeduTitleTextView = null;
    activity.mBaozhangeduTextView = null;
    activity.mAddPersonInfoTextView = null;
    activity.mAddInsruantInfoTextView = null;
    activity.mRlAddInsruantInfoTextView = null;
    activity.mAddInsruantInfoSaleTextView = null;
    activity.mPhoneEditText = null;
    activity.mModifyRightLayout = null;
    activity.mTips1TextView = null;
    activity.mJihuaTextView = null;
    activity.mTotalMoneyTextView = null;
    activity.mTvPriceDetail = null;
    activity.mHasReadImageView = null;
    activity.mHasReadTextView = null;
    activity.mAddressTextView = null;
    activity.mSwitchLayout = null;
    activity.mTitle1TextView = null;
    activity.mUserInfoLayout = null;
    activity.mUserNameTextView = null;
    activity.mUserSocialSecurityTextView = null;
    activity.mCardNumberTextView = null;
    activity.mUserPhoneTextView = null;
    activity.mUserInfoLongLayout = null;
    activity.mIdentityUploadLongLayout = null;
    activity.mUserNameLongTextView = null;
    activity.mCardNumberLongTextView = null;
    activity.mUserPhoneLongTextView = null;
    activity.mIdentityUploadMsgTextView = null;
    activity.mIdentityUploadTextView = null;
    activity.mProductRightTextView = null;
    activity.mTitle2TextView = null;
    activity.mBeibaorenLayout = null;
    activity.mHasBenrenImageView = null;
    activity.mHasBenrenLayout = null;
    activity.mAddInsruantInfoLayout = null;
    activity.mLinearLayoutForListView = null;
    activity.mLlZidongjiaofei = null;
    activity.mIvHasZidongjiaofei = null;
    activity.mTvAutoRenewalStatus = null;
    activity.mTvZidongjiaofeiMsg = null;
    activity.mTvZidongjiaofeiContent = null;
    activity.mTvZidongjiaofeiOpenTip = null;
    activity.mLlZidongjiaofeiPayChannel = null;
    activity.mImgYuejiaoIcon = null;
    activity.mImgZidongjiaofeiIcon = null;
    activity.mLlFukuanfangshi = null;
    activity.mRlFukuanfangshiWarn = null;
    activity.mTvFukuanfangshiContent1 = null;
    activity.mTvFukuanfangshiContent2 = null;
    activity.mTvFukuanfangshiWarnMsg = null;
    activity.mTvFukuanfangshiWarnShuoming = null;
    activity.mTotalMoneyBefore = null;
    activity.mIvFukuanfangshiContent1 = null;
    activity.mIvFukuanfangshiContent2 = null;
    activity.mBottomMsg = null;
    activity.mContainerBottomMsg = null;
    activity.mHrcImage = null;
    activity.mLlConfirmOrderJiagouzeren = null;
    activity.mTvZidongjiaofeiTopMsg = null;
    activity.mTvContactAddressFlag = null;
    activity.mTvContactAddress = null;
    activity.mRlContactAddress = null;
    activity.scrollView = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    // Without this, the views would keep the activity alive and could still forward clicks to it
    // after unbinding.
    addPersonInfoView.setOnClickListener(null);
    addPersonInfoView = null;
    rlAddInsruantInfoView.setOnClickListener(null);
    rlAddInsruantInfoView = null;
    modifyRightView.setOnClickListener(null);
    modifyRightView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
    identityUploadView.setOnClickListener(null);
    identityUploadView = null;
    hasBenrenView.setOnClickListener(null);
    hasBenrenView = null;
    hasZidongjiaofeiView.setOnClickListener(null);
    hasZidongjiaofeiView = null;
    fukuanfangshiContent1View.setOnClickListener(null);
    fukuanfangshiContent1View = null;
    fukuanfangshiContent2View.setOnClickListener(null);
    fukuanfangshiContent2View = null;
    hrcView.setOnClickListener(null);
    hrcView = null;
    contactAddressView.setOnClickListener(null);
    contactAddressView = null;
    // These seven listener-only views are reachable only through the binding's own fields, so this
    // is the only place their listeners can be removed.
    modifyPerInfoView.setOnClickListener(null);
    modifyPerInfoView = null;
    lijizhifuView.setOnClickListener(null);
    lijizhifuView = null;
    questionIconView.setOnClickListener(null);
    questionIconView = null;
    questionIcon2View.setOnClickListener(null);
    questionIcon2View = null;
    yuejiaoChangeRightView.setOnClickListener(null);
    yuejiaoChangeRightView = null;
    zidongjiaofeiChangeRightView.setOnClickListener(null);
    zidongjiaofeiChangeRightView = null;
    // Last reset. With every listener field cleared, the binding no longer references any view or
    // the activity.
    contactAddressExplainView.setOnClickListener(null);
    contactAddressExplainView = null;
  }
}
