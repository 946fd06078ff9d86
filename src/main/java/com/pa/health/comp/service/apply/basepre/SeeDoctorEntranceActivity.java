/*
 * Entry screen for a see-doctor application that reads an entrance object and an order from JSON
 * intent extras and sets up the title bar with an online-service button. It then hosts one of two
 * fragments chosen by the entrance's senior flag, giving both the same two objects as arguments.
 * Leaving by the system back key or by backEvent reports a page-view statistic timed from
 * lastEventTime.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cylevo.util.JsonUtil;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.lib.common.bean.EntranceToDoctor;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;

@Route(path = "/services/seeDoctorEntrance", name = "选择预授权保单，申请预授权第一步")
public class SeeDoctorEntranceActivity extends BaseActivity {

    private EntranceToDoctor entranceToDoctor;

    /**
     * Start time for the next report; each upload resets it to now, so every report starts from
     * the previous one.
     */
    private long lastEventTime = System.currentTimeMillis();//统计使用。
    private OrderInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_see_doctor_entrance);
        // A missing or unparsable order stays null and is still put into the fragment arguments.
        orderInfo = JsonUtil.parseObjectSafely(getIntent().getStringExtra("intent_key_order_info"), OrderInfo.class);
        entranceToDoctor = JsonUtil.parseObjectSafely(getIntent().getStringExtra("intent_content"), EntranceToDoctor.class);
        // Without an entrance there is nothing to show, so the title and fragment setup below are
        // skipped.
        if (entranceToDoctor == null) {
            finish();
            return;
        }
        initTitle(R.string.service_title_doctor_entrance, backListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SeeDoctorEntranceActivity.class);
                OnlineServiceHelper.open(getString(R.string.service_online_service_entrance_appointment, getString(R.string.service_title_doctor_entrance)));
            }
        });
        // Flag values other than 1 and 2 add no fragment, leaving the container empty.
        if (1 == entranceToDoctor.getIsSenior()) {
            //高端医疗项目申请
            addHighSeeDoctorFragment(entranceToDoctor);
        } else if (2 == entranceToDoctor.getIsSenior()) {
            //专家网诊项目申请
            addNetSeeDoctorFragment(entranceToDoctor);
        }
    }

    /**
     * Adds HighSeeDoctorFragment to fl_fragment_layout with the entrance and order stored under
     * fixed argument keys.
     */
    private void addHighSeeDoctorFragment(EntranceToDoctor item) {
        HighSeeDoctorFragment fragment = new HighSeeDoctorFragment();
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("param_entrance_to_doctor", item);
        mBundle.putSerializable("intent_key_order_info", orderInfo);
        fragment.setArguments(mBundle);
        manager.add(R.id.fl_fragment_layout, fragment);
        manager.commit();
    }

    /**
     * Mirrors addHighSeeDoctorFragment, with the same argument keys, for NetSeeDoctorFragment.
     */
    private void addNetSeeDoctorFragment(EntranceToDoctor item) {
        NetSeeDoctorFragment fragment = new NetSeeDoctorFragment();
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("param_entrance_to_doctor", item);
        mBundle.putSerializable("intent_key_order_info", orderInfo);
        fragment.setArguments(mBundle);
        manager.add(R.id.fl_fragment_layout, fragment);
        manager.commit();
    }

    /**
     * The system back key and backEvent both report the same page view before delegating to the
     * superclass.
     */
    @Override
    public void onBackPressed() {
        uploadStatisticsEvent("peReturnBack");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        uploadStatisticsEvent("peReturnBack");
        super.backEvent();
    }

    /**
     * Reports a timed event whose map holds contentID under "content", passing lastEventTime as
     * the start time, then resets the clock to now.
     */
    public void uploadStatisticsEvent(String action, String contentID) {

        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("content", contentID);
        StatisticsReporter.reportTimedEvent(SeeDoctorEntranceActivity.this, action, eventMap, lastEventTime);
        lastEventTime = System.currentTimeMillis();
    }

    /**
     * Reports a page view for contentID with lastEventTime as its start, then resets the clock so
     * the next report starts from here.
     */
    public void uploadStatisticsEvent(String contentID) {
        StatisticsReporter.reportPageView(SeeDoctorEntranceActivity.this, contentID, lastEventTime, true);
        lastEventTime = System.currentTimeMillis();
    }
}
