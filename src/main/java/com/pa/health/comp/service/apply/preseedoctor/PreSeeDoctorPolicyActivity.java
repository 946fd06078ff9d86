/*
 * First step of the appointment flow, reachable through the ARouter path /services/preDoctor: the
 * inherited list shows the policies, and tapping one fills PreStep1 of a new
 * PreSeeDoctorTypeSubmit and opens the type step. onCreate also sets the empty-list text, the top
 * tips and the online service button, and it loads the recommend panel with "1". trackPage shares
 * startTime, so each report covers the time since the previous one.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePrePolicyActivity;
import com.pa.health.comp.service.bean.PreSeeDoctorTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.TextHighlighter;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @desc 预约就医第一步,选择可以预约就医的保单
 */
@Route(name = "预约就医第一步，选择可以预约就医的保单", path = "/services/preDoctor")
public class PreSeeDoctorPolicyActivity extends BasePrePolicyActivity {
    private long startTime = System.currentTimeMillis();
    private PreSeeDoctorTypeSubmit submitData;
    private RecommendViewImpl recommendViewImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_pre_see_doctor_selected_policy, mBackClickListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PreSeeDoctorPolicyActivity.class);
                        // Records the click on the online service button before opening the
                        // service.
                        StatisticsInitializer.trackClick("my_clickyoushangjiaokehufuwu",
                                "my_clickyoushangjiaokehufuwu");
                        OnlineServiceHelper.openOnlineService(PreSeeDoctorPolicyActivity.this.getString(R.string.service_online_service_entrance_appointment,
                                PreSeeDoctorPolicyActivity.this.getString(R.string.service_title_pre_see_doctor_selected_policy)));
                    }
                }
        );
        mEmptyStatusTextView.setText(R.string.service_pre_see_doctor_policy_empty);
        // One submit object is created per screen instance; each tap overwrites its PreStep1 and
        // passes that same object on.
        submitData = new PreSeeDoctorTypeSubmit();
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_see_doctor_step_1_top_tips));
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreSeeDoctorPolicyActivity.class);
                // The adapter stores the row position in the clicked view's tag and uses it as an
                // index into policyList, so tag 0 selects the first policy.
                int position = (int) v.getTag();
                PreSeeDoctorTypeSubmit.PreStep1 preStep1 = new PreSeeDoctorTypeSubmit.PreStep1();
                preStep1.setPolicy(policyList.get(position));
                preStep1.setDoctorType(doctorType);
                submitData.setPreStep1(preStep1);
                ServiceNavigator.startPreSeeDoctorType(mContext, submitData);
            }
        });
        trackPage("MedTreat_step1_page");
        recommendViewImpl = new RecommendViewImpl(recommendView);
        recommendViewImpl.loadRecommend("1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recommend panel created at the end of onCreate.
        recommendViewImpl.release();
    }

    /**
     * Doctor type that this flow reports to the base policy screen.
     */
    @Override
    public int getDoctorType() {
        return 2;
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title back button report the same step1_back event.
        trackPage("MedTreat_step1_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("MedTreat_step1_back");
        super.backEvent();
    }

    /**
     * Reports pageName starting at startTime, then resets startTime to now.
     */
    private void trackPage(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, startTime, true);
        startTime = System.currentTimeMillis();
    }
}
