/*
 * Looks up the activity's views by resource id in a source hierarchy, stores them in the
 * activity's fields, and attaches debounced click listeners to twelve of them. All twelve
 * listeners forward to the activity's single onClick. The constructor does all the binding in one
 * pass. unbind reverses it: it nulls every field the constructor assigned, then detaches each
 * listener through the private view references held here. Bind once per source view and call
 * unbind at most once, because a second call throws.
 */
package com.pa.health.insurance.perinfo.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.ContainsEmojiEditText;

/**
 * The activity's own fields are written directly, so every field named in the constructor must
 * exist on BaseLongPerInforActivity and be reachable from this package with a compatible type.
 */
public class BaseLongPerInforActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value here is how unbind detects
   * that it has already run.
   */
  private BaseLongPerInforActivity target;

  /**
   * The clickable views are kept here as well as in the target's fields because unbind nulls the
   * target fields before it removes the listeners. These references are the only way left to reach
   * the views at that point.
   */
  private View sexLayoutView;

  private View certifiTypeLayoutView;

  private View birthdayLayoutView;

  private View addrLayoutView;

  private View socialSecurityLayoutView;

  private View relationshipLayoutView;

  private View uploadCardPhotoLayoutView;

  /**
   * This view and the four after it get a listener but no target field. This private reference is
   * therefore the only handle unbind has on each of them.
   */
  private View hasHealthView;

  private View taxTypeLayoutView;

  private View taxTypeExplainView;

  private View contactAddressExplainView;

  private View contactAddressLayoutView;

  /**
   * Every lookup goes through a findRequired call, so each id must be present under source. The
   * quoted description string names the field or method that needed the view, which identifies it
   * if the lookup fails.
   */
  @UiThread
  public BaseLongPerInforActivity_ViewBinding(BaseLongPerInforActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the value captured by a listener is the view held at that
    // moment, not a later one.
    View view;
    // Bound as a plain View with no type cast, so the activity can call only View methods on this
    // field.
    target.mTipsBottomTextView = Utils.findRequiredView(source, R.id.ll_tips_top, "field 'mTipsBottomTextView'");
    target.mTvTipsBottomTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips_top, "field 'mTvTipsBottomTextView'", TextView.class);
    target.mRealNameEditText = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'mRealNameEditText'", EditText.class);
    target.mRealNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTextView'", TextView.class);
    target.mSexSelectedTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex_selected, "field 'mSexSelectedTextView'", TextView.class);
    // A single lookup serves both the field and the click handler. The view is cast to ViewGroup
    // for the field but kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mSexLayout' and method 'onClick'");
    target.mSexLayout = Utils.castView(view, R.id.rl_sex, "field 'mSexLayout'", ViewGroup.class);
    sexLayoutView = view;
    // The debouncing listener calls doClick only for clicks it does not filter out, so rapid
    // repeated taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClick with the clicked view, so the
        // activity must tell the sources apart by the view, for example by its id.
        target.onClick(v);
      }
    });
    target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTextView'", TextView.class);
    target.mInsurantPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mInsurantPhoneNumberLayout'", ViewGroup.class);
    target.mInsurantPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.edt_insurant_phone, "field 'mInsurantPhoneNumberEditText'", EditText.class);
    target.mInsurantPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_insurant_phone_number, "field 'mInsurantPhoneTextView'", TextView.class);
    target.mCertifiTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'mCertifiTypeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_certificate_type, "field 'mCertifiTypeLayout' and method 'onClick'");
    target.mCertifiTypeLayout = Utils.castView(view, R.id.rl_certificate_type, "field 'mCertifiTypeLayout'", ViewGroup.class);
    certifiTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Despite its name, this field is typed TextView, and the cast checks that type.
    target.mCertifiTypeTypeLayout = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type_flag, "field 'mCertifiTypeTypeLayout'", TextView.class);
    target.mCertifiNumber = Utils.findRequiredViewAsType(source, R.id.edt_certificate_number, "field 'mCertifiNumber'", EditText.class);
    target.mCertifiNumber2 = Utils.findRequiredViewAsType(source, R.id.edt_certificate_number2, "field 'mCertifiNumber2'", EditText.class);
    target.mCertifiNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificate_number, "field 'mCertifiNumberTextView'", TextView.class);
    target.mCertifiTypeDividerLayout = Utils.findRequiredView(source, R.id.view_certificate_type, "field 'mCertifiTypeDividerLayout'");
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'mBirthdayLayout' and method 'onClick'");
    target.mBirthdayLayout = Utils.castView(view, R.id.rl_birthday, "field 'mBirthdayLayout'", ViewGroup.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBirthdayFlagTextView = Utils.findRequiredViewAsType(source, R.id.tv_birthday_flag, "field 'mBirthdayFlagTextView'", TextView.class);
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthdayTextView'", TextView.class);
    target.mBirthdayDividerView = Utils.findRequiredView(source, R.id.view_birthday, "field 'mBirthdayDividerView'");
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'mAddrLayout' and method 'onClick'");
    target.mAddrLayout = Utils.castView(view, R.id.rl_addr, "field 'mAddrLayout'", ViewGroup.class);
    addrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddrTextView = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mAddrTextView'", TextView.class);
    target.mAddressFlagTextView = Utils.findRequiredViewAsType(source, R.id.tv_address_flag, "field 'mAddressFlagTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_social_security, "field 'mSocialSecurityLayout' and method 'onClick'");
    target.mSocialSecurityLayout = Utils.castView(view, R.id.rl_social_security, "field 'mSocialSecurityLayout'", ViewGroup.class);
    socialSecurityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSocialSecurityTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_security, "field 'mSocialSecurityTextView'", TextView.class);
    target.mShebaoFlagTextView = Utils.findRequiredViewAsType(source, R.id.tv_shebao_flag, "field 'mShebaoFlagTextView'", TextView.class);
    target.mSexBottomDivider = Utils.findRequiredView(source, R.id.divider_bottom_sex, "field 'mSexBottomDivider'");
    view = Utils.findRequiredView(source, R.id.rl_relationship, "field 'mRelationshipLayout' and method 'onClick'");
    target.mRelationshipLayout = Utils.castView(view, R.id.rl_relationship, "field 'mRelationshipLayout'", ViewGroup.class);
    relationshipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRelationshipSelectedTextView = Utils.findRequiredViewAsType(source, R.id.tv_relationship_selected, "field 'mRelationshipSelectedTextView'", TextView.class);
    target.mRelationTextView = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mRelationTextView'", TextView.class);
    target.mRelationshipDescLayout = Utils.findRequiredViewAsType(source, R.id.ll_relationship_desc, "field 'mRelationshipDescLayout'", ViewGroup.class);
    target.mRelationshipDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_relationship_desc, "field 'mRelationshipDescTextView'", TextView.class);
    target.mTopDividerView = Utils.findRequiredView(source, R.id.view_top_divider, "field 'mTopDividerView'");
    target.mMiddleDividerView = Utils.findRequiredView(source, R.id.view_middle_divider, "field 'mMiddleDividerView'");
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mDeleteLayout'", ViewGroup.class);
    target.errorBody = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'errorBody'", NewPageNullOrErrorView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ScrollView.class);
    // This cast is stricter than the ViewGroup casts above: the layout must use a RelativeLayout
    // at this id, or the cast fails.
    view = Utils.findRequiredView(source, R.id.rl_upload_card_photo, "field 'mRlUploadCardPhoto' and method 'onClick'");
    target.mRlUploadCardPhoto = Utils.castView(view, R.id.rl_upload_card_photo, "field 'mRlUploadCardPhoto'", RelativeLayout.class);
    uploadCardPhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUploadCardPhotoFlag = Utils.findRequiredViewAsType(source, R.id.tv_upload_card_photo_flag, "field 'mTvUploadCardPhotoFlag'", TextView.class);
    target.mTvUploadCardPhoto = Utils.findRequiredViewAsType(source, R.id.tv_upload_card_photo, "field 'mTvUploadCardPhoto'", TextView.class);
    target.mIvUploadCardPhotoArrow = Utils.findRequiredViewAsType(source, R.id.iv_upload_card_photo_arrow, "field 'mIvUploadCardPhotoArrow'", ImageView.class);
    target.mTvTaxTypeFlag = Utils.findRequiredViewAsType(source, R.id.tv_tax_type_flag, "field 'mTvTaxTypeFlag'", TextView.class);
    target.mTvTaxType = Utils.findRequiredViewAsType(source, R.id.tv_tax_type, "field 'mTvTaxType'", TextView.class);
    target.mTvContactAddressFlag = Utils.findRequiredViewAsType(source, R.id.tv_contact_address_flag, "field 'mTvContactAddressFlag'", TextView.class);
    target.mTvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    target.mTvDetailAddressFlag = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_flag, "field 'mTvDetailAddressFlag'", TextView.class);
    // The detail-address field must be the project's ContainsEmojiEditText, not a plain EditText,
    // for this typed lookup to succeed.
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", ContainsEmojiEditText.class);
    // Bound only for its click method, so the description string mentions no field.
    view = Utils.findRequiredView(source, R.id.iv_has_health, "method 'onClick'");
    hasHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tax_type, "method 'onClick'");
    taxTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tax_type_explain, "method 'onClick'");
    taxTypeExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_contact_address_explain, "method 'onClick'");
    contactAddressExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_address, "method 'onClick'");
    contactAddressLayoutView = view;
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
    BaseLongPerInforActivity target = this.target;
    // Makes a double unbind fail loudly instead of silently detaching listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above. The local copy
    // keeps the target reachable for the rest of this method.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor assigned. A field added to
    // the constructor must also be added here, or the activity keeps holding that view.
    target.mTipsBottomTextView = null;
    target.mTvTipsBottomTextView = null;
    target.mRealNameEditText = null;
    target.mRealNameTextView = null;
    target.mSexSelectedTextView = null;
    target.mSexLayout = null;
    target.mSexTextView = null;
    target.mInsurantPhoneNumberLayout = null;
    target.mInsurantPhoneNumberEditText = null;
    target.mInsurantPhoneTextView = null;
    target.mCertifiTypeTextView = null;
    target.mCertifiTypeLayout = null;
    target.mCertifiTypeTypeLayout = null;
    target.mCertifiNumber = null;
    target.mCertifiNumber2 = null;
    target.mCertifiNumberTextView = null;
    target.mCertifiTypeDividerLayout = null;
    target.mBirthdayLayout = null;
    target.mBirthdayFlagTextView = null;
    target.mBirthdayTextView = null;
    target.mBirthdayDividerView = null;
    target.mAddrLayout = null;
    target.mAddrTextView = null;
    target.mAddressFlagTextView = null;
    target.mSocialSecurityLayout = null;
    target.mSocialSecurityTextView = null;
    target.mShebaoFlagTextView = null;
    target.mSexBottomDivider = null;
    target.mRelationshipLayout = null;
    target.mRelationshipSelectedTextView = null;
    target.mRelationTextView = null;
    target.mRelationshipDescLayout = null;
    target.mRelationshipDescTextView = null;
    target.mTopDividerView = null;
    target.mMiddleDividerView = null;
    target.mDeleteLayout = null;
    target.errorBody = null;
    target.mContentContainer = null;
    target.mRlUploadCardPhoto = null;
    target.mTvUploadCardPhotoFlag = null;
    target.mTvUploadCardPhoto = null;
    target.mIvUploadCardPhotoArrow = null;
    target.mTvTaxTypeFlag = null;
    target.mTvTaxType = null;
    target.mTvContactAddressFlag = null;
    target.mTvContactAddress = null;
    target.mTvDetailAddressFlag = null;
    target.mEtDetailAddress = null;

    // Removing the listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity. Nulling the private field then drops this binding's own hold on the
    // view.
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    certifiTypeLayoutView.setOnClickListener(null);
    certifiTypeLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    addrLayoutView.setOnClickListener(null);
    addrLayoutView = null;
    socialSecurityLayoutView.setOnClickListener(null);
    socialSecurityLayoutView = null;
    relationshipLayoutView.setOnClickListener(null);
    relationshipLayoutView = null;
    uploadCardPhotoLayoutView.setOnClickListener(null);
    uploadCardPhotoLayoutView = null;
    hasHealthView.setOnClickListener(null);
    hasHealthView = null;
    taxTypeLayoutView.setOnClickListener(null);
    taxTypeLayoutView = null;
    taxTypeExplainView.setOnClickListener(null);
    taxTypeExplainView = null;
    contactAddressExplainView.setOnClickListener(null);
    contactAddressExplainView = null;
    contactAddressLayoutView.setOnClickListener(null);
    contactAddressLayoutView = null;
  }
}
