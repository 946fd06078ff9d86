/*
 * Shows the result screen after a claim appeal is submitted. onCreate sets the layout, then
 * configures the title bar, then the list, then reads the ClaimAppealSuccess passed in the intent
 * and hands it to ClaimAppealSuccessAdapter, so the adapter must exist before loadIntentData runs.
 * The title's right button records a click and closes the screen. The detail button opens the
 * appeal detail for the stored appealId and also closes the screen. appealSuccess is the state
 * that loadIntentData writes and onViewClicked reads.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealsuccess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pa.health.R;
import com.pa.health.comp.service.bean.ClaimAppealSuccess;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ClaimAppealSuccessActivity extends BaseActivity {
    /**
     * 申诉成功
     */
    public static final String INTENT_EXTRA_CLAIM_APPEAL_SUCCESS="ClaimAppealSuccess";

    @BindView(R.id.rl_success_recyclerview)
    RecyclerView rlSuccessRecyclerview;
    private ClaimAppealSuccessAdapter adapter;

    private ClaimAppealSuccess appealSuccess;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_claim_appeal_success);

        initTitleBar();
        initRecyclerView();
        loadIntentData();
    }


    private void loadIntentData(){

        // If the extra is absent this is null, and null is what the adapter receives.
        appealSuccess = (ClaimAppealSuccess) getIntent().getSerializableExtra(INTENT_EXTRA_CLAIM_APPEAL_SUCCESS);

        adapter.setItem(appealSuccess);

    }


    /**
     * rlSuccessRecyclerview must already be bound when this runs, since it is dereferenced at
     * once.
     */
    private void initRecyclerView() {

        rlSuccessRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ClaimAppealSuccessAdapter(this);
        rlSuccessRecyclerview.setAdapter(adapter);
    }



    private void initTitleBar() {
        SystemTitle systemTitle= (SystemTitle) findViewById(R.id.system_title);

        systemTitle.setTitle(getString(R.string.service_title_claimapplay_success));
        systemTitle.setRightTextColor(ContextCompat.getColor(this,R.color.black_light));

        // The Done button records its click under its tracking name and then finishes the
        // activity.
        systemTitle.setRightBtn(getString(R.string.service_title_right_done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ClaimAppealSuccessActivity.class);
                trackClick("Claim_clappeal_succBack");

        finish();

            }
        });
    }

    @OnClick(R.id.btn_detail)
    public void onViewClicked() {
        // Without a loaded appeal, or with an empty appealId, the tap does nothing and the screen
        // stays open.
        if(appealSuccess!=null&&!TextUtils.isEmpty(appealSuccess.getAppealId())){
            ServiceNavigator.startClaimAppealDetail(mContext,appealSuccess.getAppealId());
            trackClick("Claim_clappeal_succQuery");

            finish();
        }
    }

    private void trackClick(String Name){
        // The same name is passed as both arguments.
        StatisticsInitializer.trackClick(Name, Name);
    }
}
