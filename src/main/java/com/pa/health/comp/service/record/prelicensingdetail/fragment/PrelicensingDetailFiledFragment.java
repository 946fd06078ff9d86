/*
 * Shows a pre-authorization detail in its filed state. onCreateView inflates the layout.
 * onActivityCreated writes item name, hospital, type and admission date, shows or hides a
 * direct-settlement row from a numeric flag, and appends one disease row per PreMdc entry. The
 * view fields are filled by PrelicensingDetailFiledFragment_ViewBinding from the inflated view,
 * and the detail comes from the base class's onCreate.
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

public class PrelicensingDetailFiledFragment extends PrelicensingDetailBaseFragment {

    @BindView(R.id.tv_prelicensing_project)
    protected TextView      mPrelicensingProjectTextView;
    @BindView(R.id.tv_hospital_name)
    protected TextView      mHospitalNameTextView;
    @BindView(R.id.tv_appointment_type)
    protected TextView      mAppointmentTypeTextView;
    @BindView(R.id.tv_date_in_patient)
    protected TextView      mDateInPatientTextView;
    /**
     * divider5 and divider7 are shown and hidden together with the direct-settlement row.
     */
    @BindView(R.id.view_divider_5)
    protected View          divider5;
    @BindView(R.id.view_divider_7)
    protected View          divider7;
    /**
     * Container row for the direct-settlement answer; its visibility follows the flag checked in
     * onActivityCreated.
     */
    @BindView(R.id.ll_is_pass_direct_settlement)
    protected ViewGroup     mIsPassDirectSetLayout;
    @BindView(R.id.tv_is_pass_direct_settlement)
    protected TextView      mIsPassDirectSettlementTextView;
    @BindView(R.id.ll_disease_view)
    protected ViewGroup     mDiseaseLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root goes into the inherited contentView and is returned unattached; the fragment
        // manager adds it to the container.
        contentView = inflater.inflate(com.pa.health.comp.service.R.layout.service_fragment_prelicensing_detail_filed,container,false);
        return contentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The item name passes through FontUtils.formatText; the other texts are set as returned.
        mPrelicensingProjectTextView.setText(FontUtils.formatText(preAuthorizationDetail.getPreAuthorizationItemName()));
        mHospitalNameTextView.setText(preAuthorizationDetail.getHospitalName());
        mAppointmentTypeTextView.setText(preAuthorizationDetail.getPreAuthorizationTypeName());
        mDateInPatientTextView.setText(preAuthorizationDetail.getDateInPatient());
        // Only flag values 1 and 2 show the row. Any other value, for example 0, takes the else
        // branch and hides the row with both of its dividers.
        if (1 == preAuthorizationDetail.getIsPassedApplyDirectPay()
                || 2 == preAuthorizationDetail.getIsPassedApplyDirectPay()){
            mIsPassDirectSetLayout.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
            divider7.setVisibility(View.VISIBLE);
            // Only 1 and 2 reach this point, so 1 shows the yes string and 2 shows the no string.
            mIsPassDirectSettlementTextView.setText(getString(preAuthorizationDetail.getIsPassedApplyDirectPay() == 1 ? com.pa.health.comp.service.R.string.service_yes:com.pa.health.comp.service.R.string.service_no));
        }else{//隐藏控件
            mIsPassDirectSetLayout.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
            divider7.setVisibility(View.GONE);
        }
        // A null or empty list leaves the disease container unchanged.
        if (preAuthorizationDetail.getPreMdc() != null && preAuthorizationDetail.getPreMdc().size() > 0) {
            for (int i = 0; i < preAuthorizationDetail.getPreMdc().size(); i++) {
                PreAuthorizationDetail.PreMdcBean bean = preAuthorizationDetail.getPreMdc().get(i);
                // The flag is true only for the last index; for two entries the calls get false,
                // then true.
                addDiseaseView((i==preAuthorizationDetail.getPreMdc().size()-1), bean);
            }

        }
    }

    /**
     * A null bean returns early, so a null entry adds no row.
     */
    private void addDiseaseView(boolean isLast, PreAuthorizationDetail.PreMdcBean bean){
        if (bean == null){
            return ;
        }
        // With a null parent, the row's root layout_* attributes are ignored, and addView supplies
        // default layout params.
        View view = LayoutInflater.from(activity).inflate(com.pa.health.comp.service.R.layout.service_layout_disease, null);
        TextView mDiseaseNameTextView = (TextView) view.findViewById(com.pa.health.comp.service.R.id.tv_disease_name);
        TextView mStartDiseaseDateTextView = (TextView) view.findViewById(com.pa.health.comp.service.R.id.tv_start_disease_date);
        View  dividerOne= view.findViewById(com.pa.health.comp.service.R.id.view_divider_2);
        View dividerTwo = view.findViewById(com.pa.health.comp.service.R.id.view_divider_1);
        View  dividerThree= view.findViewById(com.pa.health.comp.service.R.id.view_divider_3);
        View dividerFour = view.findViewById(com.pa.health.comp.service.R.id.view_divider_4);
        View dividerLast = view.findViewById(com.pa.health.comp.service.R.id.view_divider_6);
        View startDiseaseDateLayout = view.findViewById(com.pa.health.comp.service.R.id.ll_start_disease_date);
        View isFirstApplicationOnsetLayout = view.findViewById(com.pa.health.comp.service.R.id.ll_is_first_application_onset);
        // As in the failed state, only the disease name and bottom divider stay visible; the
        // onset-date and first-onset rows are hidden.
        dividerOne.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.GONE);
        dividerThree.setVisibility(View.GONE);
        dividerFour.setVisibility(View.GONE);
        dividerLast.setVisibility(View.VISIBLE);
        startDiseaseDateLayout.setVisibility(View.GONE);
        isFirstApplicationOnsetLayout.setVisibility(View.GONE);
        mDiseaseNameTextView.setText(bean.getDiseaseName());
        // The start date is written into a row that is hidden above, so it is not seen.
        mStartDiseaseDateTextView.setText(bean.getStartDiseaseDate());
        // Rows are appended in list order after any children already in the container.
        mDiseaseLayout.addView(view);
    }
}
