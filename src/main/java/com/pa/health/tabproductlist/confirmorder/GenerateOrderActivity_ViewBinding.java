/*
 * Binds GenerateOrderActivity's view fields to views found by id under a source view, and routes
 * clicks on ten views to the activity's handlers. The constructor looks up each id and stores the
 * typed view in the activity's field. For clickable ids it also keeps the raw view in a private
 * field and attaches a debouncing listener. Nine of these listeners forward to target.onClick, and
 * the address toggle icon goes to onAddressToggleClick. unbind reverses all of this: it nulls
 * every activity field, detaches each listener and drops the stored views, and it may run only
 * once per binding.
 */
package com.pa.health.tabproductlist.confirmorder;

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

import com.pa.health.R;
import com.pa.health.view.MultifunctionItemView;
import com.cylevo.view.LinearLayoutForListView;

public class GenerateOrderActivity_ViewBinding implements Unbinder {

  /**
   * The activity whose fields are filled; it is set in the constructor and nulled by unbind, which
   * uses that null to detect a second call.
   */
  private GenerateOrderActivity target;

  /**
   * This and the nine fields below keep each clickable view so unbind can detach its listener; for
   * the four ids bound only to a handler, these are the sole references.
   */
  private View viewAddPersonInfo;

  private View viewModifyRight;

  private View viewAddInsurantInfo;

  private View viewCheckHasRead;

  private View viewContactAddress;

  private View viewAddressToggle;

  private View viewPayNow;

  private View viewQuestion;

  private View viewQuestion2;

  private View viewAddressExplain;

  /**
   * Must run on the main thread, with source holding every id below; a missing id or a view of the
   * wrong class throws at once, and the quoted description names the field or method in that
   * error.
   */
  @UiThread
  public GenerateOrderActivity_ViewBinding(GenerateOrderActivity target, View source) {
    this.target = target;

    // Plain fields use a typed lookup that finds and casts in one step; the string appears only in
    // the error message.
    target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTextView'", TextView.class);
    target.mBaozhangriqiTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_riqi, "field 'mBaozhangriqiTextView'", TextView.class);
    target.mBaozhangeduTextView = Utils.findRequiredViewAsType(source, R.id.tv_baozhang_money, "field 'mBaozhangeduTextView'", TextView.class);
    target.mJihuaTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'mJihuaTextView'", TextView.class);
    target.mTitle1TextView = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTitle1TextView'", TextView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoLayout'", ViewGroup.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mUserSocialSecurityTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_social_security, "field 'mUserSocialSecurityTextView'", TextView.class);
    target.mCardNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mCardNumberTextView'", TextView.class);
    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTextView'", TextView.class);
    // Clickable ids are found untyped first so the same view can be cast into the activity field
    // and also kept for unbind, which is why the description names both the field and the handler.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_person_info, "field 'mAddPersonInfoTextView' and method 'onClick'");
    target.mAddPersonInfoTextView = Utils.castView(view, R.id.tv_add_person_info, "field 'mAddPersonInfoTextView'", TextView.class);
    viewAddPersonInfo = view;
    // The debouncing listener drops further clicks that arrive before the previous click has been
    // handled and reset, so a fast double tap reaches the activity once; the anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This layout and every other view below that calls target.onClick share one handler, so the
    // activity has to tell them apart from the view argument.
    view = Utils.findRequiredView(source, R.id.rl_modify_right, "field 'mModifyRightLayout' and method 'onClick'");
    target.mModifyRightLayout = Utils.castView(view, R.id.rl_modify_right, "field 'mModifyRightLayout'", ViewGroup.class);
    viewModifyRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTips1TextView = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'mTips1TextView'", TextView.class);
    target.mTitle2TextView = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTitle2TextView'", TextView.class);
    target.mBeibaorenLayout = Utils.findRequiredViewAsType(source, R.id.ll_beibaoren, "field 'mBeibaorenLayout'", ViewGroup.class);
    target.mHasBenrenImageView = Utils.findRequiredViewAsType(source, R.id.iv_has_benren, "field 'mHasBenrenImageView'", ImageView.class);
    target.mHasBenrenLayout = Utils.findRequiredViewAsType(source, R.id.rl_has_benren, "field 'mHasBenrenLayout'", ViewGroup.class);
    target.mAddInsruantInfoLayout = Utils.findRequiredViewAsType(source, R.id.fl_add_insurant_info, "field 'mAddInsruantInfoLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_add_insruant_info, "field 'mAddInsruantInfoTextView' and method 'onClick'");
    target.mAddInsruantInfoTextView = Utils.castView(view, R.id.tv_add_insruant_info, "field 'mAddInsruantInfoTextView'", TextView.class);
    viewAddInsurantInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinearLayoutForListView = Utils.findRequiredViewAsType(source, R.id.linearLayoutForListView, "field 'mLinearLayoutForListView'", LinearLayoutForListView.class);
    target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mSwitchLayout'", ViewGroup.class);
    target.mMultifunctionItemView = Utils.findRequiredViewAsType(source, R.id.product_switch, "field 'mMultifunctionItemView'", MultifunctionItemView.class);
    target.mTotalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_check_has_read, "field 'mHasReadImageView' and method 'onClick'");
    target.mHasReadImageView = Utils.castView(view, R.id.iv_check_has_read, "field 'mHasReadImageView'", ImageView.class);
    viewCheckHasRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHasReadTextView = Utils.findRequiredViewAsType(source, R.id.tv_has_read, "field 'mHasReadTextView'", TextView.class);
    target.mTvResidentList = Utils.findRequiredViewAsType(source, R.id.tv_resident_list, "field 'mTvResidentList'", TextView.class);
    target.mTvContactAddressFlag = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_flag, "field 'mTvContactAddressFlag'", TextView.class);
    target.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_address, "field 'mRlContactAddress' and method 'onClick'");
    target.mRlContactAddress = Utils.castView(view, R.id.rl_contact_address, "field 'mRlContactAddress'", RelativeLayout.class);
    viewContactAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlContactAddressToggle = Utils.findRequiredViewAsType(source, R.id.rl_contact_address_toggle, "field 'mRlContactAddressToggle'", RelativeLayout.class);
    target.mTvContactAddressToggleFlag = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_toggle_flag, "field 'mTvContactAddressToggleFlag'", TextView.class);
    target.mIvContactAddressToggle = Utils.findRequiredViewAsType(source, R.id.iv_contact_address_toggle, "field 'mIvContactAddressToggle'", ImageView.class);
    target.mTvContactAddressToggleStatus = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_toggle_status, "field 'mTvContactAddressToggleStatus'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // iv_contact_address_toggle was already bound to mIvContactAddressToggle above; it is looked
    // up again here only to attach onAddressToggleClick, the one listener that does not go to
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_contact_address_toggle, "method 'onAddressToggleClick'");
    viewAddressToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressToggleClick(v);
      }
    });
    // From here on the ids bind a handler only: the activity holds no field for them, and the
    // stored view is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.tv_lijizhifu, "method 'onClick'");
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_q, "method 'onClick'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_q2, "method 'onClick'");
    viewQuestion2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_address_explain, "method 'onClick'");
    viewAddressExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call through, since this body clears everything bound
   * above; a second call throws IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    GenerateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated call fail the check above.
    this.target = null;

    // Every field set in the constructor is nulled so the activity stops referencing views after
    // unbinding; code that touches these fields afterwards will get null.
    target.mProductNameTextView = null;
    target.mBaozhangriqiTextView = null;
    target.mBaozhangeduTextView = null;
    target.mJihuaTextView = null;
    target.mTitle1TextView = null;
    target.mUserInfoLayout = null;
    target.mUserNameTextView = null;
    target.mUserSocialSecurityTextView = null;
    target.mCardNumberTextView = null;
    target.mUserPhoneTextView = null;
    target.mAddPersonInfoTextView = null;
    target.mModifyRightLayout = null;
    target.mTips1TextView = null;
    target.mTitle2TextView = null;
    target.mBeibaorenLayout = null;
    target.mHasBenrenImageView = null;
    target.mHasBenrenLayout = null;
    target.mAddInsruantInfoLayout = null;
    target.mAddInsruantInfoTextView = null;
    target.mLinearLayoutForListView = null;
    target.mSwitchLayout = null;
    target.mMultifunctionItemView = null;
    target.mTotalMoneyTextView = null;
    target.mHasReadImageView = null;
    target.mHasReadTextView = null;
    target.mTvResidentList = null;
    target.mTvContactAddressFlag = null;
    target.mTvContactAddress = null;
    target.mRlContactAddress = null;
    target.mRlContactAddressToggle = null;
    target.mTvContactAddressToggleFlag = null;
    target.mIvContactAddressToggle = null;
    target.mTvContactAddressToggleStatus = null;
    target.scrollView = null;

    // Each listener is removed before its view reference is dropped, because the listener captures
    // the activity and would otherwise keep it reachable from the view for as long as the view
    // lives.
    viewAddPersonInfo.setOnClickListener(null);
    viewAddPersonInfo = null;
    viewModifyRight.setOnClickListener(null);
    viewModifyRight = null;
    viewAddInsurantInfo.setOnClickListener(null);
    viewAddInsurantInfo = null;
    viewCheckHasRead.setOnClickListener(null);
    viewCheckHasRead = null;
    viewContactAddress.setOnClickListener(null);
    viewContactAddress = null;
    viewAddressToggle.setOnClickListener(null);
    viewAddressToggle = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewQuestion2.setOnClickListener(null);
    viewQuestion2 = null;
    viewAddressExplain.setOnClickListener(null);
    viewAddressExplain = null;
  }
}
