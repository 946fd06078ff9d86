/*
 * Shows a pre-authorization detail in its failed state. onCreateView inflates the layout.
 * onActivityCreated then writes hospital, type, item name and admission date from the detail that
 * the base class read in onCreate, and appends one disease row per PreMdc entry. The annotated
 * view fields are filled by PrelicensingDetailFailsFragment_ViewBinding from the inflated view,
 * and that binding must have run before onActivityCreated reads them.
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

public class PrelicensingDetailFailsFragment extends PrelicensingDetailBaseFragment {

    @BindView(R.id.tv_hospital_name)
    protected TextView mHospitalNameTextView;
    @BindView(R.id.tv_appointment_type)
    protected TextView mAppointmentTypeTextView;
    @BindView(R.id.tv_prelicensing_project)
    protected TextView mPrelicensingProjectTextView;
    @BindView(R.id.tv_date_in_patient)
    protected TextView mDateInPatientTextView;
    @BindView(R.id.ll_disease_view)
    protected ViewGroup mDiseaseLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in the inherited contentView and also returned, with
        // attachToRoot false because the fragment manager attaches it.
        contentView = inflater.inflate(com.pa.health.comp.service.R.layout.service_fragment_prelicensing_detail_fails,container,false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // preAuthorizationDetail is set only when onCreate found arguments, so this method relies
        // on the fragment having been made by createWithDetail.
        mHospitalNameTextView.setText(preAuthorizationDetail.getHospitalName());
        mAppointmentTypeTextView.setText(preAuthorizationDetail.getPreAuthorizationTypeName());
        // Only the item name goes through FontUtils.formatText; the other fields are shown exactly
        // as returned.
        mPrelicensingProjectTextView.setText(FontUtils.formatText(preAuthorizationDetail.getPreAuthorizationItemName()));
        mDateInPatientTextView.setText(preAuthorizationDetail.getDateInPatient());
        // A null or empty list adds no disease rows.
        if (preAuthorizationDetail.getPreMdc() != null && preAuthorizationDetail.getPreMdc().size() > 0) {
            for (int i = 0; i < preAuthorizationDetail.getPreMdc().size(); i++) {
                PreAuthorizationDetail.PreMdcBean bean = preAuthorizationDetail.getPreMdc().get(i);
                // The flag is true only for the final index; with three entries the calls get
                // false, false, true.
                addDiseaseView((i==preAuthorizationDetail.getPreMdc().size()-1), bean);
            }

        }
    }

    /**
     * A null bean is skipped, so null list entries produce no row.
     */
    private void addDiseaseView(boolean isLast, PreAuthorizationDetail.PreMdcBean bean){
        if (bean == null){
            return ;
        }
        // Inflating with a null parent means the root's layout_* attributes are not applied;
        // addView then gives the row its default layout params.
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
        // In this state each row hides these four dividers and the onset-date and first-onset
        // rows, so only the disease name and the bottom divider show.
        dividerOne.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.GONE);
        dividerThree.setVisibility(View.GONE);
        dividerFour.setVisibility(View.GONE);
        dividerLast.setVisibility(View.VISIBLE);
        startDiseaseDateLayout.setVisibility(View.GONE);
        isFirstApplicationOnsetLayout.setVisibility(View.GONE);
        mDiseaseNameTextView.setText(bean.getDiseaseName());
        // The start date is still written, but its row was set GONE above, so it is not visible.
        mStartDiseaseDateTextView.setText(bean.getStartDiseaseDate());
        // Rows are appended in list order below whatever mDiseaseLayout already contains.
        mDiseaseLayout.addView(view);
    }
}
