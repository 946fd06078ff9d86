/*
 * Runs the base hospital screen in search mode, with title, list-search entry and list hidden and
 * only the search box and cancel button showing until a search returns rows. It sets the box's
 * clear icon, wires keyboard and cancel handling, and opens the keyboard at once.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import android.view.View;

import com.pa.health.comp.service.R;

public class ClaimsHospitalSearchActivity extends ClaimsVisitingHospitalActivity {
    @Override
    public void initData() {
        super.initData();
        searchMode = true;
        //title不显示，搜索框可见
        mSystemTitle.setVisibility(View.GONE);
        mTvSearchTip.setVisibility(View.GONE);
        mTvListSearch.setVisibility(View.GONE);
        mEditSearch.setVisibility(View.VISIBLE);
        mTvCancel.setVisibility(View.VISIBLE);
        mLine1.setVisibility(View.VISIBLE);
        mRefreshRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();
        mEditSearch.setClearDrawable(getResources().getDrawable(R.mipmap.service_icon_search_delete));
        bindSearchListeners();
        showSoftKeyBoard();
    }
}
