/*
 * Third step of the appointment flow: the user picks a hospital, a department, a preferred date
 * and duration, an optional spare date and duration, and contact details. onCreate reads the
 * shared PreSeeDoctorTypeSubmit from the param_submit extra and sets up the inherited views for
 * this flow. onClick validates the input, builds PreStep3 from view tags and texts, stores it and
 * forwards the same object to the disease step. trackPage shares startTime, so each report
 * measures the time since the previous one.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreHospitalActivity;
import com.pa.health.comp.service.bean.PreSeeDoctorTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.comp.service.view.SeeDoctorInfoView;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Calendar;
import java.util.Date;

/**
 * @desc 预约就医第三步,选择就医时间,就医机构，就医联系人
 */
public class PreSeeDoctorHospitalActivity extends BasePreHospitalActivity {
    private PreSeeDoctorTypeSubmit submitData;
    /**
     * Start time for the next trackPage report; reset after each report.
     */
    private long startTime = System.currentTimeMillis();
    private RecommendViewImpl recommendViewImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_pre_see_doctor, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PreSeeDoctorHospitalActivity.class);
                        OnlineServiceHelper.openOnlineService(PreSeeDoctorHospitalActivity.this.getString(R.string.service_online_service_entrance_appointment,
                                PreSeeDoctorHospitalActivity.this.getString(R.string.service_title_pre_see_doctor)));
                    }
                }

        );
        // submitData must be set before initViews, which reads the insured name from it.
        submitData = (PreSeeDoctorTypeSubmit) getIntent().getSerializableExtra("param_submit");
        initViews();
        trackPage("MedTreat_step3_page");
        recommendViewImpl = new RecommendViewImpl(recommendView);
        // Loads the recommend panel with "3" for this step; it is released in onDestroy.
        recommendViewImpl.loadRecommend("3");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recommendViewImpl.release();
    }

    private void initViews() {
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_see_doctor_step_3_top_tips));

        mBtnRight.setVisibility(View.VISIBLE);
        // Each selectable row starts in the SELECT state with its label; the chosen value is later
        // read from the row's tag and selected text.
        mMedicalInstitutionView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_hospital_name), SeeDoctorInfoView.ProductState.SELECT));
        mDepartmentView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_department), SeeDoctorInfoView.ProductState.SELECT));
        mDateView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_date), SeeDoctorInfoView.ProductState.SELECT));
        mDateDuration.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_date_duration), SeeDoctorInfoView.ProductState.SELECT));

        // The spare date row and its duration are shown for this flow, but they stay optional at
        // submit time.
        mDateSpareView.setVisibility(View.VISIBLE);
        mDateDurantionSpareLayout.setVisibility(View.VISIBLE);
        mSpareLine.setVisibility(View.VISIBLE);
        mDateSpareView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_spare), SeeDoctorInfoView.ProductState.SELECT));
        mDateSpareDuration.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_see_doctor_step_3_spare_duration), SeeDoctorInfoView.ProductState.SELECT));

        mDateDurantionLayout.setVisibility(View.VISIBLE);

        // The direct-pay notice and its apply row are hidden for this flow.
        mZhijieNoticeTextView.setVisibility(View.GONE);
        mApplyZhijieLayout.setVisibility(View.GONE);
        // The earliest selectable date is tomorrow: at 10:00 on the 5th, startCalendar becomes
        // 10:00 on the 6th, and selectedDate starts at that same instant.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        now.add(Calendar.DAY_OF_YEAR, 1);
        startCalendar = now;
        dateErrorMessage = getString(R.string.service_pre_see_doctor_selected_date_error);
        selectedDate = new Date(startCalendar.getTimeInMillis());
        // The picker offers year, month and day only.
        timeType = TimePickerView.Type.YEAR_MONTH_DAY;

        rlPatient.setVisibility(View.VISIBLE);
        linePatient.setVisibility(View.VISIBLE);
        // Each level is null-checked, so a missing policy just leaves the patient field empty.
        if (null != submitData && null != submitData.getPreStep1() && null != submitData.getPreStep1().getPolicy()) {
            editPatient.setText(submitData.getPreStep1().getPolicy().getInsurantName());
        }
    }


    @Override
    protected void onClick(int viewId) {
        if (viewId == R.id.btn_next) {
            StringBuilder message = new StringBuilder();
            // The 2 passed here matches getAppointType for this flow.
            if (!validateInput(message, 2)) {
                ToastUtil2.getInstance().show(message.toString());
                return;
            }
            PreSeeDoctorTypeSubmit.PreStep3 step3 = new PreSeeDoctorTypeSubmit.PreStep3();
            step3.setDoctorType(submitData.getPreStep1().getDoctorType());
            // Hospital and department ids come from the view tags, while their names come from the
            // selected text on screen.
            step3.setHospitalId((String) mMedicalInstitutionView.getTag());
            step3.setHospitalName(mMedicalInstitutionView.getRightSelectedTextViewString());
            step3.setHosDept(mDepartmentView.getRightSelectedTextViewString());
            step3.setHosDeptCode((String) mDepartmentView.getTag());
            step3.setDateInPatient((String) mDateView.getTag());
            // This expects the duration tag to hold an Integer. validateInput runs first.
            step3.setAppointTime(((Integer) mDateDuration.getTag()).toString());

            // The spare date and its duration are optional; a missing tag is sent as an empty
            // string rather than null.
            if (mDateSpareView.getTag() != null) {
                step3.setOptionInPatient((String) mDateSpareView.getTag());
            } else {
                step3.setOptionInPatient("");
            }
            if (mDateSpareDuration.getTag() != null) {
                // The duration tag is an Integer, so a tag of 2 is sent as "2".
                step3.setOptionTime(((Integer) mDateSpareDuration.getTag()).toString());
            } else {
                step3.setOptionTime("");
            }

            step3.setContactName(mNameEditText.getText().toString());
            step3.setContactMobile(mPhoneEditText.getText().toString());
            // Step 3 replaces any earlier PreStep3 on the shared object before it goes to the next
            // screen.
            submitData.setPreStep3(step3);
            trackPage("MedTreat_step3_next");
            ServiceNavigator.startPreSeeDoctorDisease(mContext, submitData);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title back button report the same step3_back event.
        trackPage("MedTreat_step3_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("MedTreat_step3_back");
        super.backEvent();
    }

    /**
     * Reports pageName starting at startTime, then resets startTime to now.
     */
    private void trackPage(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, startTime, true);
        startTime = System.currentTimeMillis();
    }

    /**
     * Appointment type for this flow; the same 2 is passed to validateInput in onClick.
     */
    @Override
    protected int getAppointType() {
        return 2;
    }
}
