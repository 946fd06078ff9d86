/*
 * Shows the result of an appointment change, using the layout and text views of
 * BasePreSubmitSuccessActivity. The VipOutpatientAppointUpdate sent as the "param_submit" extra
 * supplies the status, tips and appointment details. The two buttons either return to the home
 * tabs or post the appointment number as a UrlEvent and close this screen.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreSubmitSuccessActivity;
import com.pa.health.comp.service.bean.VipOutpatientAppointUpdate;
import com.cylevo.event.UrlEvent;

/**
 * @description 预约修改成功
 */

public class AppointmentUpdateSuccessActivity extends BasePreSubmitSuccessActivity {
    /**
     * Kept after initViews so the detail button can read the appointment number later.
     */
    private VipOutpatientAppointUpdate appointmentUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        appointmentUpdate = (VipOutpatientAppointUpdate) getIntent()
                .getSerializableExtra("param_submit");
        mPayStatusDescTextView.setText(appointmentUpdate.getUpdateVo().getTips());
        mPayStatusTextView.setText(appointmentUpdate.getUpdateVo().getStatusName());
        // Each fixed label row is paired with a value set below: hospital name, visit type,
        // department and date.
        mTitleTipsTextView.setText(R.string.service_pre_see_doctor_title_tips);
        mLine1TextView.setText(R.string.service_pre_submit_hospital_name);
        mLine2TextView.setText(R.string.service_pre_see_doctor_type);
        mLine3TextView.setText(R.string.service_pre_see_doctor_department);
        mLine4TextView.setText(R.string.service_pre_see_doctor_date);
        mHospitalNameTextView.setText(appointmentUpdate.getUpdateVo().getHospitalName());
        mSeeDoctorTypeTextView.setText(appointmentUpdate.getUpdateVo().getAppointTypeName());
        mPreItemTextView.setText(appointmentUpdate.getUpdateVo().getHosDept());
        mDateTextView.setText(appointmentUpdate.getUpdateVo().getDateInPatient());
    }

    @OnClick({R.id.btn_return_home, R.id.btn_see_detail})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_return_home) {
            ARouter.getInstance().build(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0")).navigation();
        } else if (id == R.id.btn_see_detail) {
            // The screen closes right after posting, so it does not stay on the back stack.
            postEvent(new UrlEvent(appointmentUpdate.getUpdateVo().getAppointNo()));
            finish();
        }
    }
}
