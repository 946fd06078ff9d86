/*
 * Hosts a two-page pager for direct-settlement cards and visiting cards, reached by its ARouter
 * path. The routing extras are injected into subPolicyNo and tabPosition. initView builds the
 * pager and hands the sub-policy number only to the first page's fragment. initTitle sets up the
 * title's repayment button and then the page and tab listeners, and finally preselects a page from
 * tabPosition. Both back paths log the same click event before leaving.
 */
package com.pa.health.comp.service.membercard;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ReportUtils;
import com.pa.health.usercenter.view.PaTabLayout;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.cylevo.widget.SystemTitle;

/**
 * 直结卡列表页面
 */
@Route(path = "/services/membercard", name = "我的直结卡")
public class DirectCardActivity extends BaseActivity {
    /**
     * Injected from the INTENT_NAME_SUB_POLICY_NO extra and passed unchanged to MemberCardFragment
     * as its argument; it may be null.
     */
    @Autowired(name = INTENT_NAME_SUB_POLICY_NO, desc = "分单号")
    protected String subPolicyNo;
    /**
     * "1" preselects the first page and "2" the second; any other value, null included, leaves the
     * pager on its default page.
     */
    @Autowired(name = INTENT_NAME_TAB_POSITION, desc = "1：直结卡  2：就诊卡")
    protected String tabPosition;

    public static final String INTENT_NAME_SUB_POLICY_NO = "intent_name_sub_policy_no";
    public static final String INTENT_NAME_TAB_POSITION = "tabPosition";

    @BindView(R2.id.tabIndicator)//导航tab
            PaTabLayout tabIndicator;

    @BindView(R2.id.viewpager)//滚动页面
            ViewPager viewpager;

    /**
     * Looked up in initTitle rather than bound by annotation, so it is null until initTitle runs;
     * the page listener dereferences it.
     */
    SystemTitle systemTitle;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_direct_card_list;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter: this screen only hosts the two fragments.
        return null;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_title_member_card_activity2, backClickListener);
        systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setRightTextColor(ContextCompat.getColor(this, R.color.primary));
        systemTitle.setBottomSpanLineColor(R.color.white);

        // The right button logs a click and opens the repayment list; the page listener hides it
        // everywhere except on the first page.
        systemTitle.setRightBtn(getString(R.string.service_memery_card_money), v -> {
            StatisticsInitializer.trackClick("My_Service_myDrectCard_repayment", "My_Service_myDrectCard_repayment");
            ServiceNavigator.startRepaymentList(DirectCardActivity.this);
        });
        // Needs viewpager and tabIndicator already bound, because the listeners attach to them and
        // setChoose moves the pager.
        initPageListeners();
    }

    private void initPageListeners() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // initView adds exactly two pages, so positions 0 and 1 are the only cases; the
                // repayment button belongs to the card page alone.
                switch (position) {
                    case 0:
                        systemTitle.setVisiableToRightButton(true);
                        break;
                    case 1:
                        systemTitle.setVisiableToRightButton(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        tabIndicator.setOnTabSelectListener(new PaTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                StatisticsInitializer.trackClick("my_clickwodefuwu_wodezhijieka_tabqiehuan", "my_clickwodefuwu_wodezhijieka_tabqiehuan");
                // Each tab reports its own event besides the shared tab-switch click logged just
                // above.
                switch (position) {
                    case 0:
                        ReportUtils.reportEvent("my_service_mydrectcard");
                        break;
                    case 1:
                        ReportUtils.reportEvent("my_service_myVisitingcard");
                        break;
                }
            }
        });
        // Maps the one-based extra to a zero-based page: "1" gives page 0 and "2" gives page 1.
        if (TextUtils.equals("1", tabPosition)) {
            setChoose(0);
        } else if (TextUtils.equals("2", tabPosition)) {
            setChoose(1);
        }
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = new Bundle();
        // Only the first page gets the sub-policy number; VisitingCardFragment is added with no
        // arguments.
        bundle.putString(DirectCardActivity.INTENT_NAME_SUB_POLICY_NO, subPolicyNo);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("直结卡", MemberCardFragment.class, bundle)
                .add("就诊卡", VisitingCardFragment.class, null)
                .create());
        viewpager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches between
        // them.
        viewpager.setOffscreenPageLimit(2);
        // Runs after setAdapter, so the tab strip attaches to a pager that already has its pages.
        tabIndicator.setViewPager(viewpager);
    }

    /**
     * ViewPager clamps an index outside 0..1 to the nearest existing page.
     */
    public void setChoose(int index) {
        viewpager.setCurrentItem(index);
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title's back (backEvent) log the same event, so either way
        // out is counted.
        StatisticsInitializer.trackClick("My_Service_myDrectCard_back", "My_Service_myDrectCard_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        StatisticsInitializer.trackClick("My_Service_myDrectCard_back", "My_Service_myDrectCard_back");
        super.backEvent();
    }
}
