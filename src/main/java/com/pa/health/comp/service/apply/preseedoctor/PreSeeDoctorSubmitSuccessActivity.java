/*
 * Last screen of the appointment flow: it shows the result of the submit, read from the Submit
 * part of the param_submit object. Its two buttons are wired to onClick through the view binding.
 * onClick either returns to the app's home tab through an ARouter URI or opens the appointment
 * detail built from the same result.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreSubmitSuccessActivity;
import com.pa.health.comp.service.bean.PreSeeDoctorTypeSubmit;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.util.ServiceNavigator;

/**
 * @desc 预约就医最后一步,预约就医提交成功
 */
public class PreSeeDoctorSubmitSuccessActivity extends BasePreSubmitSuccessActivity {
    private PreSeeDoctorTypeSubmit submitData;
    private RecommendViewImpl recommendViewImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        recommendViewImpl = new RecommendViewImpl(recommendView);
        // Loads the recommend panel with "5" for this screen; it is released in onDestroy.
        recommendViewImpl.loadRecommend("5");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recommendViewImpl.release();
    }

    private void initViews() {
        // The object must carry a Submit holding its VipOutpatientAppointApply, since every value
        // shown below reads from it.
        submitData = (PreSeeDoctorTypeSubmit) getIntent().getSerializableExtra("param_submit");
        mPayStatusDescTextView.setText(submitData.getSubmit().getVipOutpatientAppointApply().getTips());
        mPayStatusTextView.setText(submitData.getSubmit().getVipOutpatientAppointApply().getStatusName());
        // Row labels are set for this flow; the value views below fill in the hospital,
        // appointment type, department and date, in that order.
        mTitleTipsTextView.setText(R.string.service_pre_see_doctor_title_tips);
        mLine1TextView.setText(R.string.service_pre_submit_hospital_name);
        mLine2TextView.setText(R.string.service_pre_see_doctor_type);
        mLine3TextView.setText(R.string.service_pre_see_doctor_department);
        mLine4TextView.setText(R.string.service_pre_see_doctor_date);

        mHospitalNameTextView.setText(submitData.getSubmit().getVipOutpatientAppointApply().getHospitalName());
        mSeeDoctorTypeTextView.setText(submitData.getSubmit().getVipOutpatientAppointApply().getAppointTypeName());
        mPreItemTextView.setText(submitData.getSubmit().getVipOutpatientAppointApply().getHosDept());
        mDateTextView.setText(submitData.getSubmit().getVipOutpatientAppointApply().getDateInPatient());
    }

    @OnClick({R.id.btn_return_home, R.id.btn_see_detail})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_return_home) {
            // Navigates by URI with selectedIndex=0 instead of finishing this screen.
            ARouter
                    .getInstance()
                    .build(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0"))
                    .navigation();
        } else if (viewId == R.id.btn_see_detail) {
            // Does nothing if there is no submitted result.
            if (null == submitData || null == submitData.getSubmit()) {
                return;
            }

            // Copies the result into a ServiceInfo for the detail screen; the appointment number
            // fills the appoint-or-direct-pay number, and progress is fixed at 3.
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.setDateInPatient(submitData.getSubmit().getVipOutpatientAppointApply().getDateInPatient());
            serviceInfo.setHospitalName(submitData.getSubmit().getVipOutpatientAppointApply().getHospitalName());
            serviceInfo.setAppointOrDirectPayNo(submitData.getSubmit().getVipOutpatientAppointApply().getAppointNo());
            serviceInfo.setAppointOrDirectPayTypeName(submitData.getSubmit().getVipOutpatientAppointApply().getAppointTypeName());
            serviceInfo.setAppointOrDirectPayHosDeptName(submitData.getSubmit().getVipOutpatientAppointApply().getHosDept());
            serviceInfo.setAppointOrDirectPayProgress(3);
            ServiceNavigator.startAppointmentDetail(mContext, serviceInfo);
        }
    }
}
