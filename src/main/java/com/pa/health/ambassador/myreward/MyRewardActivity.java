/*
 * Shows the user's reward summary and routes taps to the reward presenter. onCreate sets the
 * layout and title, then builds MyRewardPresenterImpl from this screen's context and the bound top
 * summary view and asks it to load. Each tapped row calls one presenter action and reports a
 * statistics event. A reward refresh event reloads the amounts through the same presenter.
 */
package com.pa.health.ambassador.myreward;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.ShareRewardTopView;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.RewardRefreshEvent;
import com.cylevo.util.ToastUtil2;
import com.pa.health.lib.statistics.StatisticsReporter;

/**
 * Registered with ARouter under this path, so other code can open the screen by the path string.
 */
@Route(name = "我的奖励", path = "/ambassador/myreward")
public class MyRewardActivity extends BaseActivity implements MyRewardContract.MyRewardView {

    @BindView(R.id.view_share_reward)
    protected ShareRewardTopView mShareRewardTopView;

    private MyRewardContract.MyRewardPresenter presenter;
    /**
     * Time handed to the next statistics report; trackEvent resets it after each report, so each
     * report receives the time of the previous one or of creation.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ambassador_activity_my_reward);
        initTitle(R.string.ambassador_title_my_reward, mBackListener);
        // The presenter casts the context it gets to MyRewardView and to Activity, so mContext has
        // to be this activity.
        presenter = new MyRewardPresenterImpl(mContext, mShareRewardTopView);
        presenter.initData(getIntent());
    }

    @OnClick({R.id.rl_sales_order, R.id.rl_tixian, R.id.rl_reward_member, R.id.rl_tixian_jilu_type})
    public void onClick(View view) {
        // The four rows share this handler and are told apart by view id; any other id does
        // nothing.
        int id = view.getId();
        if (id == R.id.rl_tixian) {
            presenter.withdraw();
            trackEvent("DSWithdraw");
        } else if (id == R.id.rl_tixian_jilu_type) {
            presenter.openWithdrawList();
            trackEvent("DSWithdrawList");
        } else if (id == R.id.rl_sales_order) {
            presenter.openSalesOrder();
            trackEvent("DSOrder");
        } else if (id == R.id.rl_reward_member) {
            presenter.openRewardMember();
            trackEvent("DSMember");
        }
    }

    @OnClick(R.id.view_share_reward)
    public void gotoPrizeRecordUI(View view) {
        presenter.openPrizeRecord();
        trackEvent("DSReceiptsList");
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        ToastUtil2.getInstance(mContext).show(errorMsg);
    }

    @Override
    public void onEventMainThread(Object message) {

        // A reward refresh event reloads the amounts; all other events go to the base class.
        if (message instanceof RewardRefreshEvent) {
            presenter.refreshData();
        } else {
            super.onEventMainThread(message);
        }
    }

    private void trackEvent(String event) {
        StatisticsReporter.reportPageView(this, event, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
