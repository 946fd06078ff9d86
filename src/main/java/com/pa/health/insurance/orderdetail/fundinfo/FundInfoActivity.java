/*
 * Shows the current and initial account amounts and a liability note for one sub-policy. onCreate
 * sets the layout and title, then creates a FundInfoPresenterImpl with this activity as its view
 * and asks it to load. The presenter reports back through showProgress, hideProgress, refreshUI or
 * setHttpException. The root view stays hidden until hideProgress reveals it, so nothing but the
 * loading view shows while the request runs.
 */
package com.pa.health.insurance.orderdetail.fundinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.FundInfo;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.LogUtil;

@Route(path = "/insur/fundInfo", name = "保障详情")
public class FundInfoActivity extends BaseActivity implements FundInfoContract.FundInfoView {

    @BindView(R.id.tv_fund_info_current_money)
    TextView mCurrentMoneyTV;//当前账户金额

    @BindView(R.id.tv_fund_info_initial_money)
    TextView mInitialMoneyTV;//初始账户金额

    /**
     * 责任项说明文字
     */
    @BindView(R.id.tv_liab_item_doc)
    TextView tvLiabItemDoc;

    /**
     * 服务产品Id
     */
    @Autowired(name = "subPolicyNo", desc = "服务产品Id")
    protected String subPolicyNo;

    /**
     * 服务产品Id
     */
    @Autowired(name = "customerNo", desc = "服务产品Id")
    protected String customerNo;

    /**
     * 是否是团险
     */
    @Autowired(name = "flag", desc = "是否是团险")
    protected int groupFlag;

    /**
     * 根视图,用于数据加载完后显示
     */
    @BindView(R.id.ll_root_view)
    View mRootView;

    private FundInfoContract.FundInfoPresenter presenter;

    private final String tag = getClass().getSimpleName();

    private long startTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_fund_info);
        initTitle();
        initPresenter();
    }

    private void initTitle() {
        initTitle(R.string.insurance_title_fund_info, mBackListener);
    }

    /**
     * Without a subPolicyNo there is nothing to query, so the screen closes before any request is
     * sent. customerNo may still be null and is passed on unchanged.
     */
    private void initPresenter() {
        if (TextUtils.isEmpty(subPolicyNo)) {
            finish();
            return;
        }

        mRootView.setVisibility(View.GONE);
        mRootView.setVisibility(View.GONE);

        // The presenter casts this activity to its view interface, so the activity must keep
        // implementing FundInfoContract.FundInfoView.
        presenter = new FundInfoPresenterImpl(this);
        presenter.loadFundInfo(subPolicyNo, customerNo, groupFlag);
    }

    @Override
    public void onBackPressed() {
        trackEvent("clin_return");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        trackEvent("clin_return");
        super.onTitleBack();
    }

    /**
     * Reports the page view measured from startTime, then resets startTime to now. A second report
     * therefore covers only the time since the first one.
     */
    private void trackEvent(String eventName) {
        StatisticsReporter.reportPageView(this, eventName, startTime, true);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        // A response can arrive after the activity has finished. The alive check skips touching
        // views in that case.
        if (!ActivityUtils.isActivityAlive(mContext)) return;
        dismissLoadingView();
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHttpException(String exception) {
        ToastUtil2.getInstance(this).show(exception);
    }

    @Override
    public void refreshUI(FundInfo fundInfo) {
        // A null result leaves the views as laid out. Otherwise the three values from FundInfo are
        // set as returned, with no formatting added here.
        if (!ActivityUtils.isActivityAlive(mContext)) return;

        if (fundInfo == null) {
            LogUtil.d(tag, "liabItemList is null.");
            return;
        }

        mCurrentMoneyTV.setText(fundInfo.getCurrentAccountAmount());
        mInitialMoneyTV.setText(fundInfo.getInitialAccountAmount());
        tvLiabItemDoc.setText(fundInfo.getLiabItemDoc());
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }
}
