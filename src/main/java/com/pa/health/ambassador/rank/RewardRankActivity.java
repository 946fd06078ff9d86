/*
 * Screen that hosts four ranking tabs under a header showing the current user's own rank summary.
 * onCreate fixes the order: header views first, then the pager with its four fragments, then a
 * RankInfoPresenter that loads the header data and reports back through refreshUI or onFailure,
 * and finally the tab chosen by the intent's selectedIndex extra. The tab fragments push the rank
 * text of their own list into the header through refreshRankInfo. Leaving through backEvent or
 * onBackPressed reports a page view covering the time since the last report.
 */
package com.pa.health.ambassador.rank;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.base.image.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pa.health.R;
import com.pa.health.ambassador.bean.UserRankBasicInfo;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

@Route(name = "排行榜", path = "/ambassador/rewardrank")
public class RewardRankActivity extends BaseActivity implements RankContract.View2 {
    /**
     * Kept as a field because selectInitialTab runs after initViewPager and moves the same pager.
     */
    private ViewPager viewPager;
    @BindView(R.layout.template_module_item_type_home_hot_goods_1_with_title)
    TextView mTitleView;
    @BindView(R.layout.insurance_adapter_refund_detention)
    ImageView mBackArrow;
    @BindView(R.layout.insurance_adapter_refund_detail)
    RoundedImageView mAvatarView;
    @BindView(R.layout.shortvideo_item_video_player)
    TextView mMonthIncomeTV;
    @BindView(R.layout.shortvideo_layout_recommends_product)
    TextView mNameTV;
    @BindView(com.pa.health.ambassador.R.layout.system_title_web)
    TextView mRankTV;
    @BindView(R.layout.shortvideo_layout_operation)
    TextView mMonthPremiumTV;

    private RankContract.Presenter presenter;
    /**
     * Start of the interval sent with the next page-view report; it is set when the activity
     * object is created and reset after every report.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.ambassador.R.layout.ambassador_activity_reward_rank);
        initViews();
        initViewPager();
        initPresenter();
        // Must follow initViewPager, which has already selected item 0; this replaces that choice
        // with the requested tab.
        selectInitialTab();
    }

    private void initPresenter() {
        // Loading starts at once; the result comes back through this activity's View2 callbacks.
        presenter = new RankInfoPresenter(this);
        presenter.loadUserRankInfo();
    }

    private void initViews() {
        mTitleView.setText(com.pa.health.ambassador.R.string.ambassador_label_reward_rank);
        mBackArrow.setOnClickListener(mBackListener);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(com.pa.health.ambassador.R.id.order_list_vp);
        // Every tab receives the activity's own intent extras as its arguments. The order of the
        // add calls sets the indexes that selectedIndex refers to: 0 month premium, 1 annual
        // premium, 2 month income, 3 annual income.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(com.pa.health.ambassador.R.string.ambassador_reward_rank_tab_month_premium, CurrentMonthPremiumFragment.class, getIntent().getExtras())
                .add(com.pa.health.ambassador.R.string.ambassador_reward_rank_tab_annual_premium, AnnualPremiumFragment.class, getIntent().getExtras())
                .add(com.pa.health.ambassador.R.string.ambassador_reward_rank_tab_month_income, CurrentMonthIncomeFragment.class, getIntent().getExtras())
                .add(com.pa.health.ambassador.R.string.ambassador_reward_rank_tab_annual_income, AnnualIncomeFragment.class, getIntent().getExtras())
                .create());
        viewPager.setAdapter(adapter);

        TabLayout smartTabLayout = (TabLayout) findViewById(com.pa.health.ambassador.R.id.viewpagertab);
        smartTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void selectInitialTab() {
        int selectedIndex = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extras or the key are missing, the first tab is used. ViewPager clamps an
            // out-of-range index, so 7 lands on the last tab.
            selectedIndex = bundle.getInt("selectedIndex", 0);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(selectedIndex);
        }
    }

    @Override
    protected void backEvent() {
        // Sends the same page-view event as onBackPressed, so both ways out are reported.
        trackPageView("My_InsPolicy_back");
        super.backEvent();
    }
    @Override
    public void onBackPressed() {
        trackPageView("My_InsPolicy_back");
        super.onBackPressed();
    }
    private void trackPageView(String pageName) {
        // Reports the time since pageStartTime, then restarts the interval so the same time is not
        // counted in a later report.
        StatisticsReporter.reportPageView(this, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(int code, String msg) {
        // The message is shown as given, and the code is not used.
        ToastUtil2.getInstance(this).show(msg);
    }

    @Override
    public void refreshUI(UserRankBasicInfo userRankBasicInfo) {
        // A null result leaves the header as it was.
        if (userRankBasicInfo == null) {
            return;
        }
        mMonthIncomeTV.setText(userRankBasicInfo.getCurrentMonthPrize());
        mMonthPremiumTV.setText(userRankBasicInfo.getCurrentMonthInsuranceFee());
        mNameTV.setText(userRankBasicInfo.getUserName());
        // The rank is formatted into the same string resource that refreshRankInfo uses, so
        // updates from this call and from the tabs look the same.
        mRankTV.setText(getString(com.pa.health.ambassador.R.string.ambassador_label_reward_rank_info, userRankBasicInfo.getRank()));
        // The bundled avatar image is passed to the loader as its fallback.
        ImageLoader.getInstance().loadImage(userRankBasicInfo.getUserImageUrl(), mAvatarView, com.pa.health.ambassador.R.mipmap.ambassador_jkds_phb_tx);
    }

    /**
     * Called by a tab fragment when its list reports a rank. It overwrites the rank text that
     * refreshUI set.
     */
    public void refreshRankInfo(String rank) {
        mRankTV.setText(getString(com.pa.health.ambassador.R.string.ambassador_label_reward_rank_info, rank));
    }
}
