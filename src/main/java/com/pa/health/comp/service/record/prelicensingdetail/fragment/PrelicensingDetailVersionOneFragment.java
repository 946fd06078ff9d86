/*
 * Shows the full pre-authorization detail in its version-one layout. onCreateView inflates the
 * layout. onActivityCreated writes type, item, hospital, department, admission date and symptom,
 * appends one disease row per PreMdc entry with every field shown, then fills the direct-pay,
 * accident and contact fields. The view fields are filled by
 * PrelicensingDetailVersionOneFragment_ViewBinding, and the detail by the base class's onCreate.
 */
package com.pa.health.comp.service.record.prelicensingdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pa.health.R;
import com.pa.health.comp.service.bean.PreAuthorizationDetail;
import com.cylevo.util.FontUtils;

public class PrelicensingDetailVersionOneFragment extends PrelicensingDetailBaseFragment {

    @BindView(R.id.tv_appointment_type)
    protected TextView      mAppointmentTypeTextView;
    @BindView(R.id.tv_prelicensing_project)
    protected TextView      mPrelicensingProjectTextView;
    @BindView(R.id.tv_hospital_name)
    protected TextView      mHospitalNameTextView;
    @BindView(R.id.tv_department)
    protected TextView      mDepartmentTextView;
    @BindView(R.id.tv_date_in_patient)
    protected TextView      mDateInPatientTextView;
    @BindView(R.id.tv_symptom)
    protected TextView      mSymptomTextView;
    @BindView(R.id.ll_disease_view)
    protected ViewGroup     mDiseaseLayout;
    @BindView(R.id.tv_is_apply_direct_pay)
    protected TextView      mIsApplyDirectPayTextView;
    @BindView(R.id.tv_is_accident)
    protected TextView      mIsAccidentTextView;
    @BindView(R.id.tv_contact_name)
    protected TextView      mContactNameTextView;
    @BindView(R.id.tv_contact_mobile)
    protected TextView      mContactMobileTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in the inherited contentView and returned unattached for the fragment
        // manager to add.
        contentView = inflater.inflate(com.pa.health.comp.service.R.layout.service_fragment_prelicensing_detail_version_one,container,false);

        return contentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // preAuthorizationDetail comes from the arguments read in onCreate, so this method relies
        // on the fragment having been made by createWithDetail.
        mAppointmentTypeTextView.setText(preAuthorizationDetail.getPreAuthorizationTypeName());
        mPrelicensingProjectTextView.setText(FontUtils.formatText(preAuthorizationDetail.getPreAuthorizationItemName()));
        mHospitalNameTextView.setText(preAuthorizationDetail.getHospitalName());
        mDepartmentTextView.setText(preAuthorizationDetail.getHosDeptName());
        mDateInPatientTextView.setText(preAuthorizationDetail.getDateInPatient());
        // The symptom text is taken from getSelfRecount.
        mSymptomTextView.setText(preAuthorizationDetail.getSelfRecount());
        // A null or empty list adds no rows.
        if (preAuthorizationDetail.getPreMdc() != null && preAuthorizationDetail.getPreMdc().size() > 0) {
            // Rows are added in list order.
            for (PreAuthorizationDetail.PreMdcBean bean : preAuthorizationDetail.getPreMdc()) {
                addDiseaseView(bean);
            }

        }
        // The direct-pay value is set as returned, not mapped through the yes and no strings.
        mIsApplyDirectPayTextView.setText(preAuthorizationDetail.getIsApplyDirectPay());
        // Only 1 shows the yes string; any other value, including 0, shows the no string. The
        // strings are resolved through the activity the base class provides.
        mIsAccidentTextView.setText(1 == preAuthorizationDetail.getIsAccident() ? activity.getString(com.pa.health.comp.service.R.string.service_yes) : activity.getString(com.pa.health.comp.service.R.string.service_no));
        mContactNameTextView.setText(preAuthorizationDetail.getContactName());
        mContactMobileTextView.setText(preAuthorizationDetail.getContactMobile());
    }

    /**
     * There is no null check here, so every list entry must be non-null.
     */
    private void addDiseaseView(PreAuthorizationDetail.PreMdcBean bean){
        // No visibility changes are made, so every divider and row from the layout stays as
        // inflated, and the onset date and first-onset rows are shown.
        View view = LayoutInflater.from(activity).inflate(com.pa.health.comp.service.R.layout.service_layout_disease, null);
        TextView mDiseaseNameTextView = (TextView) view.findViewById(com.pa.health.comp.service.R.id.tv_disease_name);
        TextView mStartDiseaseDateTextView = (TextView) view.findViewById(com.pa.health.comp.service.R.id.tv_start_disease_date);
        TextView mIsFirstApplicationOnsetTextView = (TextView) view.findViewById(com.pa.health.comp.service.R.id.tv_is_first_application_onset);
        mDiseaseNameTextView.setText(bean.getDiseaseName());
        mStartDiseaseDateTextView.setText(bean.getStartDiseaseDate());
        // The first-onset value is written as returned by the bean.
        mIsFirstApplicationOnsetTextView.setText(bean.getIsFirstApplicationOnset());
        // The row is inflated with a null parent, so addView gives it default layout params.
        mDiseaseLayout.addView(view);
    }
}
