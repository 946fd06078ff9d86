/*
 * Looks up each view of the insurant edit layout in a source view and stores it in a field of the
 * given EditInsurantNewActivity. It also wires twelve views to the activity's single onClick
 * through debouncing listeners. All lookups happen in the constructor, so a missing view or a
 * wrong view type fails there with an IllegalStateException naming the field, not later on first
 * use. The binding holds the activity and the twelve clickable views until unbind, which must be
 * called once after construction; it nulls the activity's fields and detaches every listener, and
 * a second call throws.
 */
package com.pa.health.insurance.recognizee.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class EditInsurantNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private EditInsurantNewActivity target;
    /**
     * The twelve views that get click listeners are kept here, separate from the activity's own
     * fields, so unbind can remove each listener; three of them have no activity field at all.
     */
    private View viewRelation;
    private View viewCertificateType;
    private View viewBirthday;
    private View viewSex;
    private View viewSocialSecurityYes;
    private View viewSocialSecurityNo;
    private View viewTaxType;
    private View viewUploadCardPhoto;
    private View viewSave;
    private View viewCertificateTypeIcon;
    private View viewTaxTypeExplain;
    private View viewSocialSecurityExplain;

    /**
     * Annotated for the UI thread because it sets listeners on views. The string passed with each
     * lookup only labels the field or method in the error thrown when the view is absent or has
     * the wrong type.
     */
    @UiThread
    public EditInsurantNewActivity_ViewBinding(EditInsurantNewActivity target, View source) {
        this.target = target;
        target.mTvNameFlag = Utils.findRequiredViewAsType(source, R.id.tv_name_flag, "field 'mTvNameFlag'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // A view that is both a field and a click source is found once without a type and then
        // cast to the field's type. The untyped reference is kept for unbind, and a failed cast
        // reports the field description.
        View view = Utils.findRequiredView(source, R.id.ll_relation, "field 'mLlRelation' and method 'onClick'");
        target.mLlRelation = Utils.castView(view, R.id.ll_relation, "field 'mLlRelation'", LinearLayout.class);
        this.viewRelation = view;
        // Every listener here forwards to the same target.onClick, so the activity must tell the
        // views apart by v.getId(). DebouncingOnClickListener drops a tap that arrives while an
        // earlier debounced click is still pending, across all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
        target.mTvRelationFlag = Utils.findRequiredViewAsType(source, R.id.tv_relation_flag, "field 'mTvRelationFlag'", TextView.class);
        target.mTvRelationDesc = Utils.findRequiredViewAsType(source, R.id.tv_relation_desc, "field 'mTvRelationDesc'", TextView.class);
        // The certificate type label is clickable, and so is the view with id iv_certificate_type
        // bound near the end; both reach onClick with different ids.
        View view2 = Utils.findRequiredView(source, R.id.tv_certificate_type, "field 'mTvCertificateType' and method 'onClick'");
        target.mTvCertificateType = Utils.castView(view2, R.id.tv_certificate_type, "field 'mTvCertificateType'", TextView.class);
        this.viewCertificateType = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Two separate certificate number inputs are bound, and both must exist in the layout.
        target.mEtCertificateNumber = Utils.findRequiredViewAsType(source, R.id.et_certificate_number, "field 'mEtCertificateNumber'", EditText.class);
        target.mEtCertificateNumber2 = Utils.findRequiredViewAsType(source, R.id.et_certificate_number2, "field 'mEtCertificateNumber2'", EditText.class);
        target.mViewCertificateType = Utils.findRequiredView(source, R.id.view_certificate_type, "field 'mViewCertificateType'");
        View view3 = Utils.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday' and method 'onClick'");
        target.mLlBirthday = Utils.castView(view3, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
        this.viewBirthday = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvBirthdayFlag = Utils.findRequiredViewAsType(source, R.id.tv_birthday_flag, "field 'mTvBirthdayFlag'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mViewLineBirthday = Utils.findRequiredView(source, R.id.view_line_birthday, "field 'mViewLineBirthday'");
        View view4 = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onClick'");
        target.mLlSex = Utils.castView(view4, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
        this.viewSex = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSexFlag = Utils.findRequiredViewAsType(source, R.id.tv_sex_flag, "field 'mTvSexFlag'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvSocialSecurityFlag = Utils.findRequiredViewAsType(source, R.id.tv_social_security_flag, "field 'mTvSocialSecurityFlag'", TextView.class);
        // Yes and no for social security are two separate clickable views with their own ids and
        // listeners, so onClick receives whichever one was tapped.
        View view5 = Utils.findRequiredView(source, R.id.tv_social_security_yes, "field 'mTvSocialSecurityYes' and method 'onClick'");
        target.mTvSocialSecurityYes = Utils.castView(view5, R.id.tv_social_security_yes, "field 'mTvSocialSecurityYes'", TextView.class);
        this.viewSocialSecurityYes = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_social_security_no, "field 'mTvSocialSecurityNo' and method 'onClick'");
        target.mTvSocialSecurityNo = Utils.castView(view6, R.id.tv_social_security_no, "field 'mTvSocialSecurityNo'", TextView.class);
        this.viewSocialSecurityNo = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvPhoneFlag = Utils.findRequiredViewAsType(source, R.id.tv_phone_flag, "field 'mTvPhoneFlag'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        View view7 = Utils.findRequiredView(source, R.id.rl_tax_type, "field 'mRlTaxType' and method 'onClick'");
        target.mRlTaxType = Utils.castView(view7, R.id.rl_tax_type, "field 'mRlTaxType'", RelativeLayout.class);
        this.viewTaxType = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTaxTypeFlag = Utils.findRequiredViewAsType(source, R.id.tv_tax_type_flag, "field 'mTvTaxTypeFlag'", TextView.class);
        target.mTvTaxType = Utils.findRequiredViewAsType(source, R.id.tv_tax_type, "field 'mTvTaxType'", TextView.class);
        target.mViewUploadCardPhoto = Utils.findRequiredView(source, R.id.view_upload_card_photo, "field 'mViewUploadCardPhoto'");
        View view8 = Utils.findRequiredView(source, R.id.ll_upload_card_photo, "field 'mLlUploadCardPhoto' and method 'onClick'");
        target.mLlUploadCardPhoto = Utils.castView(view8, R.id.ll_upload_card_photo, "field 'mLlUploadCardPhoto'", LinearLayout.class);
        this.viewUploadCardPhoto = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvUploadCardPhotoFlag = Utils.findRequiredViewAsType(source, R.id.tv_upload_card_photo_flag, "field 'mTvUploadCardPhotoFlag'", TextView.class);
        target.mTvUploadCardPhoto = Utils.findRequiredViewAsType(source, R.id.tv_upload_card_photo, "field 'mTvUploadCardPhoto'", TextView.class);
        target.mIvUploadCardPhotoArrow = Utils.findRequiredViewAsType(source, R.id.iv_upload_card_photo_arrow, "field 'mIvUploadCardPhotoArrow'", ImageView.class);
        View view9 = Utils.findRequiredView(source, R.id.fl_save, "field 'mFlSave' and method 'onClick'");
        target.mFlSave = Utils.castView(view9, R.id.fl_save, "field 'mFlSave'", FrameLayout.class);
        this.viewSave = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The page status view and the scroll view are plain fields with no listener.
        target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        // This view and the two explain containers after it are click sources only. Their
        // descriptions name just the method, nothing is written into the activity, and the
        // binding's own field is the only reference later used to detach the listener.
        View view10 = Utils.findRequiredView(source, R.id.iv_certificate_type, "method 'onClick'");
        this.viewCertificateTypeIcon = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.fl_tax_type_explain, "method 'onClick'");
        this.viewTaxTypeExplain = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.fl_social_security_explain, "method 'onClick'");
        this.viewSocialSecurityExplain = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reverses the constructor: it clears the activity's view fields so the activity no longer
     * holds the view tree, then detaches the listeners. CallSuper means an override in a subclass
     * must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditInsurantNewActivity target = this.target;
        // A second call finds target already null and throws here, before it can reach the
        // listener views that the first call already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent before any field is touched.
        this.target = null;
        target.mTvNameFlag = null;
        target.mEtName = null;
        target.mLlRelation = null;
        target.mTvRelation = null;
        target.mTvRelationFlag = null;
        target.mTvRelationDesc = null;
        target.mTvCertificateType = null;
        target.mEtCertificateNumber = null;
        target.mEtCertificateNumber2 = null;
        target.mViewCertificateType = null;
        target.mLlBirthday = null;
        target.mTvBirthdayFlag = null;
        target.mTvBirthday = null;
        target.mViewLineBirthday = null;
        target.mLlSex = null;
        target.mTvSexFlag = null;
        target.mTvSex = null;
        target.mTvSocialSecurityFlag = null;
        target.mTvSocialSecurityYes = null;
        target.mTvSocialSecurityNo = null;
        target.mTvPhoneFlag = null;
        target.mEtPhone = null;
        target.mRlTaxType = null;
        target.mTvTaxTypeFlag = null;
        target.mTvTaxType = null;
        target.mViewUploadCardPhoto = null;
        target.mLlUploadCardPhoto = null;
        target.mTvUploadCardPhotoFlag = null;
        target.mTvUploadCardPhoto = null;
        target.mIvUploadCardPhotoArrow = null;
        target.mFlSave = null;
        target.mNewPageNullOrErrorView = null;
        target.mScrollView = null;
        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that point back at the activity.
        this.viewRelation.setOnClickListener(null);
        this.viewRelation = null;
        this.viewCertificateType.setOnClickListener(null);
        this.viewCertificateType = null;
        this.viewBirthday.setOnClickListener(null);
        this.viewBirthday = null;
        this.viewSex.setOnClickListener(null);
        this.viewSex = null;
        this.viewSocialSecurityYes.setOnClickListener(null);
        this.viewSocialSecurityYes = null;
        this.viewSocialSecurityNo.setOnClickListener(null);
        this.viewSocialSecurityNo = null;
        this.viewTaxType.setOnClickListener(null);
        this.viewTaxType = null;
        this.viewUploadCardPhoto.setOnClickListener(null);
        this.viewUploadCardPhoto = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
        this.viewCertificateTypeIcon.setOnClickListener(null);
        this.viewCertificateTypeIcon = null;
        this.viewTaxTypeExplain.setOnClickListener(null);
        this.viewTaxTypeExplain = null;
        this.viewSocialSecurityExplain.setOnClickListener(null);
        this.viewSocialSecurityExplain = null;
    }
}
