/*
 * Hosts four tabbed pages of appointment records, each an AppointmentListBaseFragment subclass
 * that differs only in its list type, 1 to 4. onCreate sets the layout first, then the title bar,
 * then builds the pager, which needs the layout's views to exist. Every tab gets the same
 * launching intent extras as its arguments, so a flag such as the bound-state boolean reaches all
 * four pages. Tab selections are reported to statistics with the tab's visible title.
 */
package com.pa.health.comp.service.record.appointment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.comp.service.R;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

import java.util.HashMap;

/**
 * 申请记录
 */
@Route(path = "/services/appointmentList", name = "预约就医申请记录")
public class AppointmentListActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_my_orders);
        initTitle();
        initViewPager();
    }

    private void initTitle() {
        setTitleBar(R.string.service_title_appointment_list, mBackClickListener);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.order_list_vp);
        // Tab order follows the add calls: all, dealing, passed, failed. getExtras may be null,
        // and a fragment with no arguments treats the user as not bound.
        FragmentPagerItemAdapter fragPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(AppointmentListActivity.this)
                        .add(R.string.service_appointment_list_tab_all, AppointmentAllFragment.class,
                                getIntent().getExtras())
                        .add(R.string.service_appointment_list_tab_dealing, AppointmentDealingFragment.class,
                                getIntent().getExtras())
                        .add(R.string.service_appointment_list_tab_passed, AppointmentPassedFragment.class,
                                getIntent().getExtras())
                        .add(R.string.service_appointment_list_tab_failed, AppointmentFailedFragment.class,
                                getIntent().getExtras())
                        .create());

        viewPager.setAdapter(fragPagerItemAdapter);
        // A limit of 3 with four pages keeps every page alive once created, so switching tabs does
        // not rebuild their views or lose loaded lists.
        viewPager.setOffscreenPageLimit(3);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.viewpagertab);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // One map is reused for every selection, and put overwrites pad_title, so each event
        // carries only the current tab's title.
        final HashMap trackParams = new HashMap<>();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no text is sent as an empty string rather than null.
                trackParams.put("pad_title", tab.getText() == null ? "" : tab.getText().toString());
                StatisticsInitializer.trackClickWithParams("my_clickwodefuwu_jiuyiyuyue_clicktabqiehuan", "my_clickwodefuwu_jiuyiyuyue_clicktabqiehuan", trackParams);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
