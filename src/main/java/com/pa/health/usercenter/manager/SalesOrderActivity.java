/*
 * Hosts the sales order screen: a titled toolbar and a ViewPager with four order tabs, each a
 * SalesOrders fragment given this activity's intent extras. After the pager is built, the tab
 * named by the integer extra selectedIndex is opened. initViewPager must run before
 * selectInitialTab, which only switches tabs once viewPager is assigned.
 */
package com.pa.health.usercenter.manager;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.manager.fragment.SalesOrdersAllFragment;
import com.pa.health.usercenter.manager.fragment.SalesOrdersEffectiveFragment;
import com.pa.health.usercenter.manager.fragment.SalesOrdersRenewalFragment;
import com.pa.health.usercenter.manager.fragment.SalesOrdersUnpaidFragment;
import com.cylevo.app.BaseActivity;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

/**
 * 销售管理我的订单
 *
 */
public class SalesOrderActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_my_orders);
        initToolbar();
        initViewPager();
        selectInitialTab();
    }

    private void initToolbar() {
        initTitle(R.string.usercenter_title_sales_order, mBackClickListener);
    }
    //初始化viewpager
    private void initViewPager() {
        viewPager = findViewById(R.id.order_list_vp);
        // Every tab receives the same extras bundle, which is null when the intent carried none.
        // The order of add calls fixes the indices selectedIndex refers to: 0 all, 1 unpaid, 2
        // effective, 3 renewal.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.usercenter_my_order_tab_all, SalesOrdersAllFragment.class,
                                getIntent().getExtras())
                        .add(R.string.usercenter_my_order_tab_not_paid, SalesOrdersUnpaidFragment.class,
                                getIntent().getExtras())
                        .add(R.string.usercenter_my_order_tab_effective, SalesOrdersEffectiveFragment.class,
                                getIntent().getExtras())
                        .add(R.string.usercenter_my_order_tab_renewal, SalesOrdersRenewalFragment.class,
                                getIntent().getExtras())
                        .create());
        viewPager.setAdapter(adapter);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.viewpagertab);
        tabLayout.setupWithViewPager(viewPager);
        // This selection to the first tab is replaced right after by selectInitialTab.
        viewPager.setCurrentItem(0);
    }

    private void selectInitialTab() {
        // Defaults to the first tab when there are no extras or no selectedIndex key; for example,
        // extras with selectedIndex set to 2 open the effective tab.
        int selectedIndex = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedIndex = bundle.getInt("selectedIndex", 0);
        }
        if (null != viewPager)
            viewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }

    protected void initData() {
    }
}
