/*
 * Connects the insured-person form's layout to BaseLongInsurantPerInforActivity. The constructor
 * finds the name, sex, phone, certificate, birthday, address, social security, relationship, card
 * photo and tax views, and assigns them to the activity's fields. Every click listener here
 * forwards to the single target.onClick, so the activity must tell the clicked rows apart by view
 * id. The ten clickable views are also kept in this object's fields so unbind() can detach them.
 * unbind() may run only once after construction: it nulls every activity field, then removes each
 * listener.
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

public class BaseLongInsurantPerInforActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() nulls it, and its null check makes a second unbind() throw
   * IllegalStateException.
   */
  private BaseLongInsurantPerInforActivity target;

  /**
   * References to clickable rows, held only so unbind() can clear their listeners. Each listener
   * captures the activity, so a listener left attached would keep the activity reachable.
   */
  private View viewSex;

  private View viewCertificateType;

  private View viewBirthday;

  private View viewAddr;

  private View viewSocialSecurity;

  private View viewRelationship;

  private View viewUploadCardPhoto;

  /**
   * The tax type, tax explanation and has-health views have no matching activity field, so these
   * three references are the only way to reach them in unbind().
   */
  private View viewTaxType;

  private View viewTaxTypeExplain;

  private View viewHasHealth;

  /**
   * Every id below must exist in source with the expected type; otherwise construction fails with
   * an IllegalStateException whose message uses the quoted field or method description.
   */
  @UiThread
  public BaseLongInsurantPerInforActivity_ViewBinding(final BaseLongInsurantPerInforActivity target,
      View source) {
    this.target = target;

    // Reused for each row that gets both a field and a listener: it is found as a plain View, cast
    // for the field, then stored for unbind().
    View view;
    target.mRealNameEditText = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'mRealNameEditText'", EditText.class);
    target.mRealNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTextView'", TextView.class);
    target.mSexSelectedTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex_selected, "field 'mSexSelectedTextView'", TextView.class);
    // The sex row is cast to ViewGroup for mSexLayout and kept in viewSex. Like every clickable
    // row in this class, it forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mSexLayout' and method 'onClick'");
    target.mSexLayout = Utils.castView(view, R.id.rl_sex, "field 'mSexLayout'", ViewGroup.class);
    viewSex = view;
    // The debouncing listener ignores a second tap while the first is still pending, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTextView'", TextView.class);
    target.mInsurantPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mInsurantPhoneNumberLayout'", ViewGroup.class);
    target.mInsurantPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.edt_insurant_phone, "field 'mInsurantPhoneNumberEditText'", EditText.class);
    target.mInsurantPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_insurant_phone_number, "field 'mInsurantPhoneTextView'", TextView.class);
    target.mCertifiTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'mCertifiTypeTextView'", TextView.class);
    // The certificate type row follows the same find, cast, store and listen pattern as the sex
    // row.
    view = Utils.findRequiredView(source, R.id.rl_certificate_type, "field 'mCertifiTypeLayout' and method 'onClick'");
    target.mCertifiTypeLayout = Utils.castView(view, R.id.rl_certificate_type, "field 'mCertifiTypeLayout'", ViewGroup.class);
    viewCertificateType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a TextView despite its name, so the view at tv_certificate_type_flag must be a
    // TextView or a subclass, or the cast check fails.
    target.mCertifiTypeTypeLayout = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type_flag, "field 'mCertifiTypeTypeLayout'", TextView.class);
    target.mCertifiNumber = Utils.findRequiredViewAsType(source, R.id.edt_certificate_number, "field 'mCertifiNumber'", EditText.class);
    // Two certificate-number EditTexts are bound, and the layout must contain both.
    target.mCertifiNumber2 = Utils.findRequiredViewAsType(source, R.id.edt_certificate_number2, "field 'mCertifiNumber2'", EditText.class);
    target.mCertifiNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificate_number, "field 'mCertifiNumberTextView'", TextView.class);
    // Divider views use findRequiredView with no type check, because the fields accept a plain
    // View.
    target.mCertifiTypeDividerLayout = Utils.findRequiredView(source, R.id.view_certificate_type, "field 'mCertifiTypeDividerLayout'");
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'mBirthdayLayout' and method 'onClick'");
    target.mBirthdayLayout = Utils.castView(view, R.id.rl_birthday, "field 'mBirthdayLayout'", ViewGroup.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBirthdayFlagTextView = Utils.findRequiredViewAsType(source, R.id.tv_birthday_flag, "field 'mBirthdayFlagTextView'", TextView.class);
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthdayTextView'", TextView.class);
    target.mBirthdayDividerView = Utils.findRequiredView(source, R.id.view_birthday, "field 'mBirthdayDividerView'");
    // Address row; its click also goes to onClick, so onClick must handle the rl_addr id.
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'mAddrLayout' and method 'onClick'");
    target.mAddrLayout = Utils.castView(view, R.id.rl_addr, "field 'mAddrLayout'", ViewGroup.class);
    viewAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddrTextView = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mAddrTextView'", TextView.class);
    target.mAddressFlagTextView = Utils.findRequiredViewAsType(source, R.id.tv_address_flag, "field 'mAddressFlagTextView'", TextView.class);
    // The social security row is another onClick row. Its label and flag TextViews are bound right
    // after.
    view = Utils.findRequiredView(source, R.id.rl_social_security, "field 'mSocialSecurityLayout' and method 'onClick'");
    target.mSocialSecurityLayout = Utils.castView(view, R.id.rl_social_security, "field 'mSocialSecurityLayout'", ViewGroup.class);
    viewSocialSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSocialSecurityTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_security, "field 'mSocialSecurityTextView'", TextView.class);
    target.mShebaoFlagTextView = Utils.findRequiredViewAsType(source, R.id.tv_shebao_flag, "field 'mShebaoFlagTextView'", TextView.class);
    target.mSexBottomDivider = Utils.findRequiredView(source, R.id.divider_bottom_sex, "field 'mSexBottomDivider'");
    // The relationship row is stored as a ViewGroup. Its selected-value and description views
    // follow without listeners.
    view = Utils.findRequiredView(source, R.id.rl_relationship, "field 'mRelationshipLayout' and method 'onClick'");
    target.mRelationshipLayout = Utils.castView(view, R.id.rl_relationship, "field 'mRelationshipLayout'", ViewGroup.class);
    viewRelationship = view;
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
    // mTipsBottomTextView is bound to ll_tips_top as a plain View, not as a TextView.
    target.mTipsBottomTextView = Utils.findRequiredView(source, R.id.ll_tips_top, "field 'mTipsBottomTextView'");
    target.mTopDividerView = Utils.findRequiredView(source, R.id.view_top_divider, "field 'mTopDividerView'");
    target.mMiddleDividerView = Utils.findRequiredView(source, R.id.view_middle_divider, "field 'mMiddleDividerView'");
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mDeleteLayout'", ViewGroup.class);
    target.errorBody = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'errorBody'", NewPageNullOrErrorView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ScrollView.class);
    // The upload row is cast to RelativeLayout, which is narrower than the ViewGroup used for the
    // other rows. The layout must use a RelativeLayout, or a subclass of it, at this id.
    view = Utils.findRequiredView(source, R.id.rl_upload_card_photo, "field 'mRlUploadCardPhoto' and method 'onClick'");
    target.mRlUploadCardPhoto = Utils.castView(view, R.id.rl_upload_card_photo, "field 'mRlUploadCardPhoto'", RelativeLayout.class);
    viewUploadCardPhoto = view;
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
    // The tax type row, its explanation row and the has-health icon are bound for clicks only.
    // They get no activity field and are reached later only through viewTaxType,
    // viewTaxTypeExplain and viewHasHealth.
    view = Utils.findRequiredView(source, R.id.rl_tax_type, "method 'onClick'");
    viewTaxType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tax_type_explain, "method 'onClick'");
    viewTaxTypeExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The has-health image also routes to the shared onClick, so onClick must recognise the
    // iv_has_health id.
    view = Utils.findRequiredView(source, R.id.iv_has_health, "method 'onClick'");
    viewHasHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies and nulls target first; a second call then finds null and throws rather than clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseLongInsurantPerInforActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity holds no view of this
    // layout; code that reads these fields after unbind() gets null.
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
    target.mTipsBottomTextView = null;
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

    // Detaching each listener removes the view's path back to the captured activity. The field is
    // nulled right after, so this object keeps no view.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewCertificateType.setOnClickListener(null);
    viewCertificateType = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewAddr.setOnClickListener(null);
    viewAddr = null;
    viewSocialSecurity.setOnClickListener(null);
    viewSocialSecurity = null;
    viewRelationship.setOnClickListener(null);
    viewRelationship = null;
    viewUploadCardPhoto.setOnClickListener(null);
    viewUploadCardPhoto = null;
    viewTaxType.setOnClickListener(null);
    viewTaxType = null;
    viewTaxTypeExplain.setOnClickListener(null);
    viewTaxTypeExplain = null;
    viewHasHealth.setOnClickListener(null);
    viewHasHealth = null;
  }
}
