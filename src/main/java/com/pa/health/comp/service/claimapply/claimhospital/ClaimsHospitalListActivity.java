/*
 * Shows the full claim hospital list and can open a separate search screen, passing a pick made
 * there back to its own caller. It runs the base screen in list mode, with the title shown and the
 * search box hidden, and loads page 1 with the loading indicator at the end of initView. A search
 * opened with request code 71 that ends with result code 91, which the base class sets in search
 * mode, is forwarded as result 90 with the same hospitalId and hospitalName, and this screen then
 * closes.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ClaimsHospitalListActivity extends ClaimsVisitingHospitalActivity {
    @Override
    public void initData() {
        super.initData();
        searchMode = false;
        //到该页面默认清空关键字
        keyword = "";
        //title显示，搜索框不可见
        mSystemTitle.setVisibility(View.VISIBLE);
        mTvCancel.setVisibility(View.GONE);
        mEditSearch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        mTvListSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,ClaimsHospitalListActivity.class);
                if (!ClickGuard.isFastClick()) {
                    StatisticsInitializer.trackClick("My_Service_claim_hospital_search",
                            "My_Service_claim_hospital_search");
                    // This request code must match the 71 checked in onActivityResult, or a pick
                    // made on the search screen is not forwarded.
                    ServiceNavigator.startClaimsHospitalSearchForResult(ClaimsHospitalListActivity.this, 71);
                }
            }
        });
        loadHospitals(true, true);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_claim_hospital_search_list, backClickListener);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so state left by an earlier search never drives the
        // next load.
        super.onResume();
        //到该页面默认清空关键字
        searchMode = false;
        keyword = "";
        //title显示，搜索框不可见
        mTvCancel.setVisibility(View.GONE);
        mEditSearch.setVisibility(View.INVISIBLE);
        mSystemTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //来源于是搜索页
        super.onActivityResult(requestCode, resultCode, data);
        if (71 == requestCode     //打开搜索页的请求码
                && 91 == resultCode) {//搜索页返回的结果码
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("hospitalId", data.getStringExtra("hospitalId"));
                intent.putExtra("hospitalName", data.getStringExtra("hospitalName"));
                setResult(90, intent);
            }
            // Closes even when data is null; in that case no result is set here.
            finish();
        }
    }
}
