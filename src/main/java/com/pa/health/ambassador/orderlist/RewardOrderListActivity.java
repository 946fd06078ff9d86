/*
 * Shows reward orders in five tabs, each a fragment subclass for one order type, inside a view
 * pager linked to a tab layout. The starting tab comes from the intent's selectedIndex extra. The
 * back key and the title-bar back path both report the same page-view event before leaving.
 */
package com.pa.health.ambassador.orderlist;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pa.health.ambassador.R;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

public class RewardOrderListActivity extends BaseActivity {

    private ViewPager pager;
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ambassador_activity_reward_order_list);
        initToolbar();
        initViewPager();
        selectInitialTab();
    }

    private void initToolbar() {
        initTitle(R.string.ambassador_title_reward_order_list, mBackClickListener);
    }

    private void initViewPager() {
        pager = (ViewPager) findViewById(R.id.order_list_vp);

        // Every tab gets the same intent extras as its arguments; the order of these calls fixes
        // the indices that selectedIndex refers to, from 0 for the all-orders tab to 4 for
        // renewal.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.ambassador_reward_order_tab_all, RewardOrderListAllFragment.class, getIntent().getExtras())
                .add(R.string.ambassador_reward_order_tab_not_paid, RewardOrderListUnpaidFragment.class, getIntent().getExtras())
                .add(R.string.ambassador_reward_order_tab_effective, RewardOrderListEffectiveFragment.class, getIntent().getExtras())
                .add(R.string.ambassador_reward_order_tab_invalid, RewardOrderListInvalidFragment.class, getIntent().getExtras())
                .add(R.string.ambassador_reward_order_tab_renewal, RewardOrderListRenewalFragment.class, getIntent().getExtras()).create());
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.viewpagertab)).setupWithViewPager(pager);
        // selectInitialTab replaces this selection right away.
        pager.setCurrentItem(0);
    }

    private void selectInitialTab() {
        int selectedIndex = 0;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras or no selectedIndex key, the index stays 0; for example, a value of 2
            // opens the third tab, the one built from RewardOrderListEffectiveFragment.
            selectedIndex = bundle.getInt("selectedIndex", 0);
        }

        if (pager != null) {
            pager.setCurrentItem(selectedIndex);
        }
    }

    @Override
    public void onBackPressed() {
        trackEvent("My_InsPolicy_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackEvent("My_InsPolicy_back");
        super.backEvent();
    }

    private void trackEvent(String pageName) {
        // Reset after reporting, so the next report measures from this moment.
        StatisticsReporter.reportPageView(this, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
