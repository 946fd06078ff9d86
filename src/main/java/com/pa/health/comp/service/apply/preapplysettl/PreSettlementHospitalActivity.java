/*
 * Third step of the direct-settlement application, where the user picks the hospital, department
 * and admission time and enters contact details. It reads the submit object from the intent,
 * configures the inherited pickers for hour-precision dates, and on a valid "next" stores a
 * PreStep3 and opens the illness-details step with the same object. Page views are reported with a
 * shared start timestamp that each report resets.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreHospitalActivity;
import com.pa.health.comp.service.bean.PreSettlementTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.comp.service.view.SeeDoctorInfoView;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class PreSettlementHospitalActivity extends BasePreHospitalActivity {

    private PreSettlementTypeSubmit submitData;
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_pre_see_doctor, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,PreSettlementHospitalActivity.class);
                OnlineServiceHelper.startOnlineService(getString(R.string.service_online_service_entrance_directpay, getString(R.string.service_title_pre_see_doctor)));
            }
        });
        // Carries steps 1 and 2; the "next" handler reads step 1's doctor type from it, so the
        // extra must be present.
        submitData = (PreSettlementTypeSubmit) getIntent().getSerializableExtra("param_submit");
        initViews();
        trackPage("Drectpay_step3_page");
    }

    private void initViews() {
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_see_doctor_step_3_top_tips));
        mMedicalInstitutionView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_hospital_name), SeeDoctorInfoView.ProductState.SELECT));
        mDepartmentView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_department), SeeDoctorInfoView.ProductState.SELECT));
        mDateView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_date), SeeDoctorInfoView.ProductState.SELECT));
        // The direct-pay notice is shown while the layout holding the direct-pay switch is hidden;
        // the switch's state is still read on submit.
        mZhijieNoticeTextView.setVisibility(View.VISIBLE);
        mApplyZhijieLayout.setVisibility(View.GONE);

        // Dates are picked to the hour; the pattern's "00" is literal text, so a pick at 9 o'clock
        // renders with minutes as "09:00".
        timeType = TimePickerView.Type.MONTH_DAY_HOUR;
        dateErrorMessage = getString(R.string.service_pre_apply_settlement_selected_date_error);
        datePattern = "yyyy-MM-dd HH:00";
    }

    /**
     * Value consumed by the base activity; the policy step in this flow also reports 3.
     */
    @Override
    protected int getAppointType() {
        return 3;
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.btn_next) {
            StringBuilder errorMsg = new StringBuilder();
            boolean validateResult = validateInput(errorMsg, 3);
            if (!validateResult) {
                ToastUtil2.with(mContext).show(errorMsg.toString());
            } else {
                PreSettlementTypeSubmit.PreStep3 preStep3 = new PreSettlementTypeSubmit.PreStep3();
                preStep3.setDoctorType(submitData.getPreStep1().getDoctorType());
                // Views keep the selected identifiers in their tags and the display names in their
                // text, so both are copied: id and name for the hospital, name and code for the
                // department.
                preStep3.setHospitalId((String) mMedicalInstitutionView.getTag());
                preStep3.setHospitalName(mMedicalInstitutionView.getRightSelectedTextViewString());
                preStep3.setHosDept(mDepartmentView.getRightSelectedTextViewString());
                preStep3.setHosDeptCode((String) mDepartmentView.getTag());
                preStep3.setDateInPatient((String) mDateView.getTag());
                preStep3.setContactName(mNameEditText.getText().toString());
                preStep3.setContactMobile(mPhoneEditText.getText().toString());
                // On maps to 1 and off to 2; the illness step later sends this value as a string.
                preStep3.setIsApplyDirectPay(mZhijieImageView.isSwitchOn() ? 1 : 2);
                submitData.setPreStep3(preStep3);
                // Reported before navigation so the interval ends when the user leaves this
                // screen.
                trackPage("Drectpay_step3_nextBtn");
                ServiceNavigator.startPreSettlementDisease(mContext, submitData);
            }
        }
    }

    @Override
    public void onBackPressed() {
        trackPage("Drectpay_step3_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("Drectpay_step3_back");
        super.backEvent();
    }

    /**
     * Reports the elapsed time since the last report or construction, then restarts the timer for
     * the next event.
     */
    private void trackPage(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
