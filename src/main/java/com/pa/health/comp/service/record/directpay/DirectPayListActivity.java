/*
 * Hosts the direct-pay records as four tabbed list pages in a ViewPager, and lets the user start a
 * new direct-pay application from the toolbar. An application goes ahead only when
 * PhotoAppFacade.checkPermission passes and the user has a bound identity; otherwise the user is
 * routed to the identity page. requestCode ties an application attempt to a later login callback,
 * and bus events either resume the flow or refresh the pages.
 */
package com.pa.health.comp.service.record.directpay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.record.prelicensing.PrelicensingListBaseFragment;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.SubmitSuccessEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;

/**
 * @description 我的-直接结算
 */
@Route(name = "我的直接结算", path = "/services/directPayList")
public class DirectPayListActivity extends BaseActivity {
    private ViewPager viewPager;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Start of the interval reported as a page view in applyDirectPay; it is reset after each
     * report, so the next report measures from that click.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Stays 0 until applyDirectPay sets it to 80; onLoginCompleted acts only when the login's
     * start type equals it.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_my_orders);
        initToolbar();
        initViewPager();
    }

    private void initToolbar() {
        initTitle(R.string.service_title_directpay_list, mBackListener);
        // The toolbar action records the click with the crash trail and with analytics before
        // running the application flow.
        overrideTitleActionBtn(getString(R.string.service_label_direct_pay_apply), mContext.getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DirectPayListActivity.class);
                StatisticsInitializer.trackClick("my_zhijiejiesuan_clickzhijiejiesuanjilu",
                        "my_zhijiejiesuan_clickzhijiejiesuanjilu");
                applyDirectPay(v);
            }
        });
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.order_list_vp);
        // Each page is added with the launching intent's extras; DirectPayListBaseFragment reads
        // intent_key_has_bound from its arguments to choose between the list and the unbound
        // notice.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.service_directpay_list_tab_all, DirectPayAllFragment.class, getIntent().getExtras())
                        .add(R.string.service_directpay_list_tab_dealing, DirectPayDealingFragment.class,
                                getIntent().getExtras())
                        .add(R.string.service_directpay_list_tab_passed, DirectPayPassedFragment.class,
                                getIntent().getExtras())
                        .add(R.string.service_directpay_list_tab_failed, DirectPayFailedFragment.class,
                                getIntent().getExtras())
                        .create());
        viewPager.setAdapter(pagerAdapter);

        TabLayout mTabLayout = findViewById(R.id.viewpagertab);
        mTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // One map is reused for every tab event, so each put overwrites pad_type with the newly
        // selected tab's title, or with an empty string when the tab has no text.
        final HashMap params = new HashMap();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                params.put("pad_type", tab.getText() == null ? "" : tab.getText().toString());
                StatisticsInitializer.trackClickWithParams("my_clickzhijiejiesuanjilu_clicktabqiehuan",
                        "my_clickzhijiejiesuanjilu_clicktabqiehuan", params);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void applyDirectPay(View view) {
        StatisticsReporter.reportPageView(DirectPayListActivity.this, "My_Service_drectpay_apply", startTime, true);
        startTime = System.currentTimeMillis();

        // Marks this attempt, so that a later Login whose start type is 80 can resume it in
        // onLoginCompleted.
        requestCode = 80;

        if (PhotoAppFacade.checkPermission(DirectPayListActivity.this, requestCode)) {
            User user = PhotoAppFacade.getUser();
            // A hasBound value of 2 counts as not bound, as does a missing user. Start type 1204
            // sent here is the code onEventMainThread waits for before it opens the application
            // page.
            if (user != null && !user.getHasBound().equals(2)) {
                // 已经绑定证件，进入申请页
                ServiceNavigator.startPreSettlementPolicy(mContext);
            } else {
                // 未绑定证件，强制跳转绑定页
                ARouter.getInstance().build("/insur/identity")
                        .withString("intent_key_show_prompt", getString(R.string.service_prompt_need_bind_id_first_direct_pay))
                        .withInt("intent_key_start_type", 1204).navigation();
            }
        }
    }

    @Override
    protected void onLoginCompleted(Object roleInfo) {
        super.onLoginCompleted(roleInfo);
        // Other role info types are ignored, and so is any login not started with this screen's
        // request code. For example, after applyDirectPay sets 80, a Login with start type 80
        // continues, while one with 1200 returns here.
        if (!(roleInfo instanceof Login)) {
            return;
        }

        int startTypeID = ((Login) roleInfo).getStartTypeID();
        if (requestCode != startTypeID) {
            return;
        }

        User user = PhotoAppFacade.getUser();
        if (startTypeID == 80) {
            // Same bound test as applyDirectPay, but the unbound branch sends a different prompt
            // and start type 1200, which onEventMainThread does not handle.
            if (user != null && !user.getHasBound().equals(2)) {
                // 已经绑定证件，进入申请页
                ServiceNavigator.startPreSettlementPolicy(mContext);
            } else {
                // 未绑定证件，强制跳转绑定页
                ARouter.getInstance().build("/insur/identity")
                        .withString("intent_key_show_prompt", getString(R.string.service_prompt_need_bind_id_first))
                        .withInt("intent_key_start_type", 1200).navigation();
            }
        }
    }

    @Override
    public void onEventMainThread(Object eventBus) {
        super.onEventMainThread(eventBus);
        if (eventBus instanceof ResultEvent) {
            // Only the result for start type 1204 reopens the application page.
            if (((ResultEvent) eventBus).requestCode == 1204) {
                ServiceNavigator.startPreSettlementPolicy(mContext);
            }
        } else if (eventBus instanceof SubmitSuccessEvent) {
            // Each page that is a PrelicensingListBaseFragment and is added to the activity
            // reloads its advert with 1; pages of other types are skipped.
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment fragment = pagerAdapter.getPage(i);
                    if (fragment instanceof PrelicensingListBaseFragment) {
                        PrelicensingListBaseFragment pf = (PrelicensingListBaseFragment) fragment;
                        if (pf.isAdded()) {
                            pf.loadAdvert(1);
                        }
                    }
                }
            }
        }
    }
}
