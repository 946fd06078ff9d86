/*
 * Hosts two tabs, the appeal submission fragment and the appeal record list, in a ViewPager with a
 * tab strip. initData reads the tab, state, claim number and claim id from the launch extras and
 * builds both fragments. initView then hands them to the pager and opens the requested tab. Both
 * back paths pass control to the submission fragment, which decides whether and when the activity
 * finishes.
 */
package com.pa.health.comp.service.claimlist.claimservice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.claimlist.claimservice.claimlist.ClaimServiceListFragment;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.insurance.productlist.view.ProTabWithIndecatorLayout;

import java.util.ArrayList;

/*
 * 理赔申诉
 * */
@Route(path = "/services/claimAppeal", name = "申诉")
public class ClaimServiceDetailActivity extends BaseActivity {
    @BindView(R2.id.layout_tab)
    ProTabWithIndecatorLayout mLayoutTab;

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    private ClaimServicePagerAdapter pagerAdapter;

    /**
     * The tab opened first: 0 is the submission tab and 1 the record tab.
     */
    @Autowired(name = "tabPosition", desc = "0:发起申诉；1：申诉记录")
    protected int tabPosition = 0;

    /**
     * Passed unchanged to the submission fragment, whose initTitle acts only on the values 1, 2
     * and 3.
     */
    @Autowired(name = "isClaimAppeal", desc = "0:可申诉；1：不可申诉；2：申诉中")
    protected int claimAppealState = 0;//申诉类型

    @Autowired(name = "docuno", desc = "报案号")
    protected String docuNo = "";

    @Autowired(name = "claimsApplyId", desc = "理赔Id")
    protected String claimApplyId = "";

    private ArrayList<String> tabTitles = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claim_service_detail;
    }

    @Override
    public void initData() {
        super.initData();

        // Re-reads the same keys directly from the extras. A missing int becomes 0 here and a
        // missing string becomes null.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle bundle = this.getIntent().getExtras();
            tabPosition = bundle.getInt("tabPosition");
            claimAppealState = bundle.getInt("isClaimAppeal");
            docuNo = bundle.getString("docuno");
            claimApplyId = bundle.getString("claimsApplyId");
        }

        tabTitles.add(getString(R.string.service_claim_service_tab1));
        tabTitles.add(getString(R.string.service_claim_service_tab2));

        // Order matters: index 0 must be the submission fragment, because both back handlers cast
        // fragments.get(0) to it.
        fragments.add(ClaimServiceApplyFragment.newInstance(claimAppealState));
        fragments.add(ClaimServiceListFragment.newInstance(docuNo));
    }

    @Override
    public void initView() {
        super.initView();

        pagerAdapter = new ClaimServicePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mLayoutTab.setDataList(tabTitles);
        mLayoutTab.setupWithViewPager(mViewPager);
        // The ViewPager clamps a position outside 0..1 to the nearest tab.
        mViewPager.setCurrentItem(tabPosition);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 切换到申诉记录页时上报
                if (position == 1) {
                    trackEvent("Claim_clappeal_log");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_title_claim_service, backClickListener);
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter; the fragments do all the data work.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The default back behavior is never called, so the activity closes only when the fragment
        // finishes it, possibly after its dialogs. With fewer than two fragments, back does
        // nothing.
        if (fragments != null && fragments.size() > 1) {
            ClaimServiceApplyFragment fragment = (ClaimServiceApplyFragment) fragments.get(0);
            fragment.handleBackPress();
        }
    }

    @Override
    protected void backEvent() {
        // The title-bar back button follows the same path as the system back key.
        if (fragments != null && fragments.size() > 1) {
            ClaimServiceApplyFragment fragment = (ClaimServiceApplyFragment) fragments.get(0);
            fragment.handleBackPress();
        }
    }

    private void trackEvent(String id) {
        StatisticsInitializer.trackClick(id, id);
    }

}
