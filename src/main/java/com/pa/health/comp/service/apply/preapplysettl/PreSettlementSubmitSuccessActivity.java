/*
 * Final screen of the direct-settlement flow, which shows the result returned by the apply request
 * and offers two exits. It reads the submit object from the intent and fills labels and values
 * from its DirectPayApply. Returning home opens a tab scene through an ARouter route, and viewing
 * details builds a ServiceInfo from the same response for the direct-pay detail screen.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.apply.basepre.BasePreSubmitSuccessActivity;
import com.pa.health.comp.service.bean.PreSettlementTypeSubmit;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.util.ServiceNavigator;

public class PreSettlementSubmitSuccessActivity extends BasePreSubmitSuccessActivity {

    private PreSettlementTypeSubmit submitData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        submitData = (PreSettlementTypeSubmit) getIntent().getSerializableExtra("param_submit");
        // Without the extra the screen closes immediately; otherwise the submit and its
        // DirectPayApply must both be present, since they are dereferenced without checks.
        if (submitData == null) {
            finish();
        } else {
            mPayStatusDescTextView.setText(submitData.getSubmit().getDirectPayApply().getTips());
            mPayStatusTextView.setText(submitData.getSubmit().getDirectPayApply().getStatusName());
            mTitleTipsTextView.setText(R.string.service_pre_apply_settlement_title_tips);
            mLine1TextView.setText(R.string.service_pre_submit_hospital_name);
            mLine2TextView.setText(R.string.service_pre_see_doctor_type);
            mLine3TextView.setText(R.string.service_pre_see_doctor_department);
            mLine4TextView.setText(R.string.service_pre_see_doctor_date);
            mHospitalNameTextView.setText(submitData.getSubmit().getDirectPayApply().getHospitalName());
            mSeeDoctorTypeTextView.setText(submitData.getSubmit().getDirectPayApply().getDirectPayTypeName());
            mPreItemTextView.setText(submitData.getSubmit().getDirectPayApply().getHosDept());
            mDateTextView.setText(submitData.getSubmit().getDirectPayApply().getDateInPatient());
        }
    }

    /**
     * ButterKnife annotations use R2 ids, while the body compares against R ids at runtime.
     */
    @OnClick({R2.id.btn_return_home, R2.id.btn_see_detail})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_return_home) {
            // Route with a query parameter that selects tab index 0 of the root tab scene.
            ARouter.getInstance().build(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0")).navigation();
        } else if (i == R.id.btn_see_detail) {
            // Guards the case where the screen is finishing because the extra was missing, which
            // leaves submitData null.
            if (submitData == null || submitData.getSubmit() == null) {
                return;
            }
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.setDateInPatient(submitData.getSubmit().getDirectPayApply().getDateInPatient());
            serviceInfo.setHospitalName(submitData.getSubmit().getDirectPayApply().getHospitalName());
            serviceInfo.setAppointOrDirectPayNo(submitData.getSubmit().getDirectPayApply().getAppointNo());
            serviceInfo.setAppointOrDirectPayTypeName(submitData.getSubmit().getDirectPayApply().getDirectPayTypeName());
            serviceInfo.setAppointOrDirectPayHosDeptName(submitData.getSubmit().getDirectPayApply().getHosDept());
            // The progress value passed to the detail screen is fixed at 3 for every application
            // submitted here.
            serviceInfo.setAppointOrDirectPayProgress(3);
            ServiceNavigator.startDirectPayDetail(mContext, serviceInfo);
        }
    }
}
