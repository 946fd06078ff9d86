/*
 * Connects the views of the BasePreHospitalActivity layout to the activity's fields and sends
 * clicks on ten of them to the activity's single onClick method. The constructor looks up each
 * view by resource id inside the source view, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps its own plain reference, so the listener can be
 * removed later. unbind may run only once after construction: it nulls every field it set on the
 * target, then detaches the ten click listeners and drops its own references.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CustomSwitchView;
import com.pa.health.comp.service.view.ProductRecommendView;
import com.pa.health.comp.service.view.SeeDoctorInfoView;

public class BasePreHospitalActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private BasePreHospitalActivity target;

    /**
     * Plain View references to the clickable views, kept apart from the target's typed fields so
     * unbind can still remove listeners after it has nulled those fields.
     */
    private View mMedicalInstitutionView;
    private View mDepartmentView;
    private View mDateView;
    private View mDateSpareView;
    private View mZhijieImageView;
    private View mBtnRightView;
    private View mDateDurationView;
    private View mDateSpareDurationView;
    private View mSupplementPhotoView;
    private View mNextView;

    /**
     * Must run on the UI thread. If any id below is missing from source, or a view is not of the
     * requested class, the lookup throws with the quoted description naming the field, so the
     * layout must contain all of these ids.
     */
    @UiThread
    public BasePreHospitalActivity_ViewBinding(BasePreHospitalActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same steps: find it once as a plain View, cast it for
        // the target's typed field, keep it here for unbinding, then attach a listener.
        view = Utils.findRequiredView(source, R.id.view_medical_institution, "field 'mMedicalInstitutionView' and method 'onClick'");
        target.mMedicalInstitutionView = Utils.castView(view, R.id.view_medical_institution, "field 'mMedicalInstitutionView'", SeeDoctorInfoView.class);
        mMedicalInstitutionView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap reaches target.onClick once. All ten listeners call the same handler, which must
        // tell the views apart by the id of v. The listener captures the activity, which is why
        // unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_department, "field 'mDepartmentView' and method 'onClick'");
        target.mDepartmentView = Utils.castView(view, R.id.view_department, "field 'mDepartmentView'", SeeDoctorInfoView.class);
        mDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_date, "field 'mDateView' and method 'onClick'");
        target.mDateView = Utils.castView(view, R.id.view_date, "field 'mDateView'", SeeDoctorInfoView.class);
        mDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_date_spare, "field 'mDateSpareView' and method 'onClick'");
        target.mDateSpareView = Utils.castView(view, R.id.view_date_spare, "field 'mDateSpareView'", SeeDoctorInfoView.class);
        mDateSpareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that take no clicks are found and cast in a single call, with no local reference
        // kept, because there is no listener to remove later.
        target.rlPatient = Utils.findRequiredViewAsType(source, R.id.rl_patient, "field 'rlPatient'", RelativeLayout.class);
        target.editPatient = Utils.findRequiredViewAsType(source, R.id.edit_patient, "field 'editPatient'", TextView.class);
        // linePatient is bound as a plain View, so any view class in the layout is accepted.
        target.linePatient = Utils.findRequiredView(source, R.id.line_patient, "field 'linePatient'");
        target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNameEditText'", EditText.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEditText'", EditText.class);
        // The target field is typed CustomSwitchView, so the view with this id must be that class
        // or a subclass, or the cast throws.
        view = Utils.findRequiredView(source, R.id.iv_zhijie, "field 'mZhijieImageView' and method 'onClick'");
        target.mZhijieImageView = Utils.castView(view, R.id.iv_zhijie, "field 'mZhijieImageView'", CustomSwitchView.class);
        mZhijieImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);
        // The quoted descriptions use the target's field name mBtnRight, since that is the name
        // reported when the lookup fails. The local copy kept for unbinding is mBtnRightView.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
        mBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mZhijieNoticeTextView = Utils.findRequiredViewAsType(source, R.id.tv_zhijie_notice, "field 'mZhijieNoticeTextView'", TextView.class);
        target.mApplyZhijieLayout = Utils.findRequiredViewAsType(source, R.id.ll_apply_zhijie, "field 'mApplyZhijieLayout'", ViewGroup.class);
        target.mBottomTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_see_doctor_zhijie_bottom, "field 'mBottomTipsTextView'", TextView.class);
        // The containing layouts for the duration rows are bound without listeners. Only the inner
        // duration views at the next steps take clicks.
        target.mDateDurantionLayout = Utils.findRequiredViewAsType(source, R.id.ll_date_durantion, "field 'mDateDurantionLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.view_date_duration, "field 'mDateDuration' and method 'onClick'");
        target.mDateDuration = Utils.castView(view, R.id.view_date_duration, "field 'mDateDuration'", SeeDoctorInfoView.class);
        mDateDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDateDurantionSpareLayout = Utils.findRequiredViewAsType(source, R.id.ll_date_durantion_spare, "field 'mDateDurantionSpareLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.view_date_duration_spare, "field 'mDateSpareDuration' and method 'onClick'");
        target.mDateSpareDuration = Utils.castView(view, R.id.view_date_duration_spare, "field 'mDateSpareDuration'", SeeDoctorInfoView.class);
        mDateSpareDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mSpareLine is another plain View with no type check and no listener.
        target.mSpareLine = Utils.findRequiredView(source, R.id.spare_line, "field 'mSpareLine'");
        // The supplement-photo container itself is the click target, typed only as ViewGroup, so a
        // tap anywhere in it reaches onClick.
        view = Utils.findRequiredView(source, R.id.ll_supplement_photo, "field 'mSupplementPhotoLayout' and method 'onClick'");
        target.mSupplementPhotoLayout = Utils.castView(view, R.id.ll_supplement_photo, "field 'mSupplementPhotoLayout'", ViewGroup.class);
        mSupplementPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mUploadPhotoNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_upload_photo_number, "field 'mUploadPhotoNumberTextView'", TextView.class);
        target.mUploadPhotoTextView = Utils.findRequiredViewAsType(source, R.id.tv_upload_photo, "field 'mUploadPhotoTextView'", TextView.class);
        // recommendView is the last typed field. Its view must be a ProductRecommendView.
        target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", ProductRecommendView.class);
        // btn_next is clickable only: no target field is assigned for it, so mNextView is its only
        // reference and the only way unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        mNextView = view;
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
        BasePreHospitalActivity target = this.target;
        // A second call finds target already null and throws before reaching the listener removals
        // below, which would otherwise dereference the nulled local fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields are nulled through the local copy taken above. After this the
        // activity holds no references to these views.
        target.mMedicalInstitutionView = null;
        target.mDepartmentView = null;
        target.mDateView = null;
        target.mDateSpareView = null;
        target.rlPatient = null;
        target.editPatient = null;
        target.linePatient = null;
        target.mNameEditText = null;
        target.mPhoneEditText = null;
        target.mZhijieImageView = null;
        target.mTipsTopTextView = null;
        target.mBtnRight = null;
        target.mZhijieNoticeTextView = null;
        target.mApplyZhijieLayout = null;
        target.mBottomTipsTextView = null;
        target.mDateDurantionLayout = null;
        target.mDateDuration = null;
        target.mDateDurantionSpareLayout = null;
        target.mDateSpareDuration = null;
        target.mSpareLine = null;
        target.mSupplementPhotoLayout = null;
        target.mUploadPhotoNumberTextView = null;
        target.mUploadPhotoTextView = null;
        target.recommendView = null;

        // Each listener is detached before its reference is dropped. A listener left attached
        // would keep the activity reachable from the view.
        mMedicalInstitutionView.setOnClickListener(null);
        mMedicalInstitutionView = null;
        mDepartmentView.setOnClickListener(null);
        mDepartmentView = null;
        mDateView.setOnClickListener(null);
        mDateView = null;
        mDateSpareView.setOnClickListener(null);
        mDateSpareView = null;
        mZhijieImageView.setOnClickListener(null);
        mZhijieImageView = null;
        mBtnRightView.setOnClickListener(null);
        mBtnRightView = null;
        mDateDurationView.setOnClickListener(null);
        mDateDurationView = null;
        mDateSpareDurationView.setOnClickListener(null);
        mDateSpareDurationView = null;
        mSupplementPhotoView.setOnClickListener(null);
        mSupplementPhotoView = null;
        mNextView.setOnClickListener(null);
        mNextView = null;
    }
}
