/*
 * Reimbursement record list: a ViewPager holds two ExpenseListFragment pages, in progress (tabType
 * 6) and completed (tabType 5), linked to a tab layout. initData reads tabPosition from the intent
 * extras, and initView opens that page and reports each tab selection to analytics. initView gets
 * the intent value only if initData has already run. The apply button and the warning area are
 * hidden. A banner is shown only when setAdvertList is called, and no presenter is used.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.banner.BannerFragment;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.claims.ui.fragment.ExpenseListFragment;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

/**
 * 功能：报销列表界面
 */

@Route(path = "/insur/reimburseList", name = "报销列表")
public class ExpenseListActivity extends BaseActivity {

    @BindView(R2.id.layout_tab)
    protected TabLayout mLayoutTab;

    @BindView(R2.id.layout_list_warning)
    protected LinearLayout mLayoutListWarning;

    @BindView(R2.id.view_pager)
    protected ViewPager mViewPager;

    @BindView(R2.id.layout_banner)
    public LinearLayout mLayoutBanner;

    @BindView(R2.id.btn_apply)
    public TextView mBtnApply;

    /**
     * The values match the page order built in initView: position 0 is the in-progress page and
     * position 1 is the completed page.
     */
    @Autowired(name = "tabPosition", desc = "0:报销中；1：已报销")
    protected int tabPosition = 0;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_claims_common_list;
    }

    @Override
    public void initData() {
        super.initData();
        // This guards against a missing intent or missing extras; a missing key yields 0 and
        // overwrites any value the injector set.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tabPosition = getIntent().getExtras().getInt("tabPosition", 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        Bundle args;

        args = new Bundle();
        // Each page gets its own tabType, 6 for the first and 5 for the second;
        // ExpenseListFragment decides what these values select.
        args.putInt("tabType", 6);
        Bundle args2 = new Bundle();
        args2.putInt("tabType", 5);
        FragmentPagerItemAdapter adapter;
        // The order of add calls fixes the page positions (0 going, 1 complete), and tabPosition
        // and trackTabSelected rely on that order.
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.insurance_expense_tab_going, ExpenseListFragment.class, args)
                .add(R.string.insurance_expense_tab_complete, ExpenseListFragment.class, args2)
                .create()
        );

        mBtnApply.setVisibility(View.GONE);
        mLayoutListWarning.setVisibility(View.GONE);
        mViewPager.setAdapter(adapter);
        mLayoutTab.setupWithViewPager(mViewPager);
        // ViewPager clamps an out-of-range item to the nearest valid page; for example,
        // tabPosition 1 opens the completed page.
        mViewPager.setCurrentItem(tabPosition);
        // The first tab is tracked by hand because the page-change listener is added only
        // afterwards, so the setCurrentItem above does not reach it.
        trackTabSelected(tabPosition);
        addPageChangeListener();
    }

    private void addPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                trackTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only positions 0 and 1 send an event; the tab_name value is the tab's display string, and
     * any other position sends nothing.
     */
    private void trackTabSelected(int position) {
        switch (position) {
            case 0:
                SensorsClaimTracker.trackEvent("click_expensemark_page_tab",
                        "tab_name", getString(R.string.insurance_expense_tab_going));
                break;
            case 1:
                SensorsClaimTracker.trackEvent("click_expensemark_page_tab",
                        "tab_name", getString(R.string.insurance_expense_tab_complete));
                break;
            default:
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.insurance_expense_list_title, backClickListener);
    }

    /**
     * Wraps the list into a BannerListModel and shows it; each call adds another BannerFragment to
     * the container instead of replacing an existing one.
     */
    public void setAdvertList(List<BannerModel> list) {
        BannerListModel model = new BannerListModel();
        model.setContent(list);
        showBanner(model);
    }


    private void showBanner(BannerListModel model) {
        Bundle mBundle = new Bundle();
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        BannerFragment bannerFragment = new BannerFragment();
        mBundle.putSerializable("param_content", model);
        bannerFragment.setArguments(mBundle);
        mFragmentTransaction.add(R.id.layout_banner, bannerFragment);
        // commitAllowingStateLoss does not throw when the activity's state has already been saved,
        // but the added banner may then be missing after the activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected Presenter createPresenter() {
        // The screen has no presenter, so every page loads its own data through its fragment.
        return null;
    }

}
