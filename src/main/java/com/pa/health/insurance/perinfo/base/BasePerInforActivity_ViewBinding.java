/*
 * Binds the activity's form views by resource id from a source hierarchy into its fields and hooks
 * seven of them to debounced click listeners that call the activity's onClick. This binding covers
 * a smaller set than the long variant: no birthday flag, card photo, tax or contact-address views.
 * The constructor binds everything in one pass. unbind clears the fields and then removes the
 * listeners, and throws if it is called a second time.
 */
package com.pa.health.insurance.perinfo.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

/**
 * Assigns the activity's fields directly, so each field named here must exist on
 * BasePerInforActivity and be reachable from this package with a matching type.
 */
public class BasePerInforActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. unbind reads this value to refuse a
   * repeated call.
   */
  private BasePerInforActivity target;

  /**
   * Each clickable view is held here separately from the target's field because unbind nulls the
   * target's fields before removing listeners.
   */
  private View sexLayoutView;

  private View certifiTypeLayoutView;

  private View birthdayLayoutView;

  private View addrLayoutView;

  private View socialSecurityLayoutView;

  private View relationshipLayoutView;

  /**
   * The only reference to this view, since it is bound for its click method alone and has no
   * target field.
   */
  private View hasHealthView;

  /**
   * Each findRequired call requires the id to be present in source. The quoted string identifies
   * which field or method needed the view.
   */
  @UiThread
  public BasePerInforActivity_ViewBinding(BasePerInforActivity target, View source) {
    this.target = target;

    View view;
    target.mRealNameEditText = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'mRealNameEditText'", EditText.class);
    target.mRealNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTextView'", TextView.class);
    target.mSexSelectedTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex_selected, "field 'mSexSelectedTextView'", TextView.class);
    // One lookup feeds both the ViewGroup-typed field and the click listener, and the untyped view
    // is what the listener is set on.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mSexLayout' and method 'onClick'");
    target.mSexLayout = Utils.castView(view, R.id.rl_sex, "field 'mSexLayout'", ViewGroup.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener calls the same onClick with the clicked view, so the activity decides what
        // to do based on which view was passed.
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
    // Although named as a layout, this field is typed TextView, and the lookup enforces that type.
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
    // Bound later here than in the long variant, but as a plain View in both. Because the
    // assignments are independent lookups, their order has no effect on the result.
    target.mTipsBottomTextView = Utils.findRequiredView(source, R.id.ll_tips_top, "field 'mTipsBottomTextView'");
    target.mTopDividerView = Utils.findRequiredView(source, R.id.view_top_divider, "field 'mTopDividerView'");
    target.mMiddleDividerView = Utils.findRequiredView(source, R.id.view_middle_divider, "field 'mMiddleDividerView'");
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mDeleteLayout'", ViewGroup.class);
    target.errorBody = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'errorBody'", NewPageNullOrErrorView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ScrollView.class);
    // Only the click method is bound for this view. hasHealthView keeps it so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_has_health, "method 'onClick'");
    hasHealthView = view;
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
    BasePerInforActivity target = this.target;
    // The check rejects a second unbind, so callers must ensure the method runs only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one. Any field added to the binding has to be
    // nulled here too.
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

    // The listeners capture the activity, so each is removed from its view before the view
    // reference is dropped. Otherwise a view that outlives the activity would keep it in memory.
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
    hasHealthView.setOnClickListener(null);
    hasHealthView = null;
  }
}
