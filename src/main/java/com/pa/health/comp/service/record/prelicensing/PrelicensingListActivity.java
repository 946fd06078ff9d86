/*
 * Hosts the pre-authorization list screen: three tab fragments in a ViewPager tied to a TabLayout,
 * each built with the activity's intent extras as its arguments. The title bar's action button
 * records a click and opens policy selection. Tab fragments show adverts by toggling bannerLayout
 * and calling setClaimsAdvertList. An EmptyEventBr event makes every added tab reload its adverts
 * after a delay.
 */
package com.pa.health.comp.service.record.prelicensing;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.banner.BannerFragment;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.EmptyEventBr;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * <p>功能描述</p>:预授权列表
 */

@Route(path = "/services/prelicensingList", name = "预授权进度查询")
public class PrelicensingListActivity extends BaseActivity {
    private ViewPager viewPager;
    /**
     * Left protected so the tab fragments can show or hide the banner container directly.
     */
    protected LinearLayout bannerLayout;
    /**
     * Kept so onEventMainThread can reach the tab fragments it created.
     */
    private FragmentPagerItemAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_my_orders);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        // The back button uses the base activity's listener.
        initTitle(R.string.service_title_prelicensing_list, mBackClickListener);
        // The right-hand action text is tinted with the primary color. A tap records a statistics
        // event before opening policy selection.
        overrideTitleActionBtn(getString(R.string.service_title_right_apply), mContext.getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PrelicensingListActivity.class);
                trackEvent("public_yushouquan_clickshenqing");
                ServiceNavigator.startSelectedPolicy(mContext);
            }
        });
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.order_list_vp);
        bannerLayout = (LinearLayout) findViewById(R.id.layout_pre_licensing_banner);
        // All tabs receive the same extras, so the bound flag each fragment reads is the one this
        // screen was opened with.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.service_prelicensing_list_tab_all, PrelicensingAllFragment.class, getIntent().getExtras())
                        .add(R.string.service_prelicensing_list_tab_dealing, PrelicensingDealingFragment.class, getIntent().getExtras())
                        .add(R.string.service_prelicensing_list_tab_alread_deal, PrelicensingAlreadyDealFragment.class, getIntent().getExtras())
                        .create());
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.viewpagertab)).setupWithViewPager(viewPager);
        // The screen always starts on the first tab.
        viewPager.setCurrentItem(0);

    }

    private void showBanner(BannerListModel mLabMenuList) {
        // Every call adds a new BannerFragment into the banner container.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BannerFragment bannerFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_content", mLabMenuList);
        // A03 is the same advert code the list fragments request.
        bundle.putString("param_type", "A03");
        bannerFragment.setArguments(bundle);
        ft.add(R.id.layout_pre_licensing_banner, bannerFragment);
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // which can happen because fragments reach this from network callbacks.
        ft.commitAllowingStateLoss();
    }

    /**
     * Wraps the adverts in a BannerListModel for showBanner. It is called from the fragments'
     * hideLoading3.
     */
    public void setClaimsAdvertList(List<BannerModel> advertList) {
        BannerListModel model = new BannerListModel();
        model.setContent(advertList);
        showBanner(model);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof EmptyEventBr) {
            // Any page that is not a PrelicensingListBaseFragment, null included, fails the
            // instanceof check. Fragments that are not added are skipped.
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment fragment = pagerAdapter.getPage(i);
                    if (fragment instanceof PrelicensingListBaseFragment) {
                        final PrelicensingListBaseFragment baseFragment = (PrelicensingListBaseFragment) fragment;
                        if (baseFragment.isAdded()) {
                            // After 2000 ms each added tab calls loadAdvert(1), which shows
                            // loading and then reloads that tab's list.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    baseFragment.loadAdvert(1);
                                }
                            }, 2000);
                        }
                    }
                }
            }
        }
    }

    private void trackEvent(String actn) {
        // The action string is passed as both arguments.
        StatisticsInitializer.trackClick(actn, actn);
    }
}
