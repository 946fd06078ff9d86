/*
 * Shows the policy holder's details for one policy. onCreate sets the layout and title, hides the
 * root view and starts a presenter load with the injected policyId, policyNo and type, then sets
 * the labels according to flag. The presenter later calls hideProgress, which shows the root view
 * again, and then either refreshUI or setHttpException. A flag of 1 selects the enterprise labels
 * and the address row, and any other value selects the personal labels and the email row. Back
 * actions report a page-view statistic that measures from pageStartTime.
 */
package com.pa.health.insurance.orderdetail.policyholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.PolicyHolder;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

/**
 * 投保人信息
 */
@Route(path = "/insur/policyHolder", name = "投保人信息")
public class PolicyHolderActivity extends BaseActivity implements PolicyHolderContract.PolicyHolderView {

    private final String logTag = this.getClass().getSimpleName();
    /**
     * Set when the activity object is created and reset after each report, so each report measures
     * the time since the previous report or since creation.
     */
    private long pageStartTime = System.currentTimeMillis();

    @BindView(R2.id.ll_root_view)
    View mRootView;

    @BindView(R2.id.tv_holder_title)
    TextView mHolderTitleTV;

    @BindView(R2.id.tv_name_key)
    TextView mNameKeyTV;

    @BindView(R2.id.tv_name)
    TextView mNameTV;

    @BindView(R2.id.tv_id_no)
    TextView mIDTV;

    @BindView(R2.id.tv_phone)
    TextView mMobileTV;

    @BindView(R2.id.ll_address)
    View mAddressLayout;

    @BindView(R2.id.tv_address)
    TextView mAddressTV;

    @BindView(R2.id.ll_email)
    View mEmailLayout;

    @BindView(R2.id.tv_email)
    TextView mEmailTV;

    @Autowired(desc = "服务产品Id", name = "policyId")
    protected String policyId;
    @Autowired(desc = "服务产品Id", name = "policyNo")
    protected String policyNo;
    @Autowired(desc = "服务产品Id", name = "type")
    protected String type;
    @Autowired(desc = "服务产品Id", name = "flag")
    protected int flag; // 1 单位投保人; 其他 个人投保人

    private PolicyHolderContract.PolicyHolderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_policy_holder);
        initTitle();
        // The load starts before updateLabels. When policyId is empty, finish() is requested, but
        // updateLabels still runs in this call.
        loadPolicyHolder();
        updateLabels();
    }

    private void initTitle() {
        initTitle(R.string.insurance_title_policy_holder, mBackListener);
    }

    // 加载投保人信息
    private void loadPolicyHolder() {
        // Without a policyId there is nothing to query. The screen closes without creating a
        // presenter, so presenter stays null.
        if (TextUtils.isEmpty(policyId)) {
            finish();
            return;
        }
        // The root view stays hidden until hideProgress shows it, and the presenter calls
        // hideProgress on both data and error.
        mRootView.setVisibility(View.GONE);
        presenter = new PolicyHolderPresenterImpl(this);
        presenter.loadPolicyHolder(policyId, policyNo, type);
    }

    private void updateLabels() {
        if (1 == flag) { // 企业投保人
            mHolderTitleTV.setText(R.string.insurance_tv_enterprise_info);
            mNameKeyTV.setText(R.string.insurance_tv_holder_name);
            mAddressLayout.setVisibility(View.VISIBLE);
            mEmailLayout.setVisibility(View.GONE);
        } else {
            mHolderTitleTV.setText(R.string.insurance_tv_personal_info);
            mNameKeyTV.setText(R.string.insurance_tv_name);
            mAddressLayout.setVisibility(View.GONE);
            mEmailLayout.setVisibility(View.VISIBLE);
        }
    }

    // ============== 以下为事件统计 ============
    @Override
    public void onBackPressed() {
        reportClickEvent("clin_return");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        reportClickEvent("clin_return");
        super.backEvent();
    }

    private void reportClickEvent(String eventId) {
        // The reporter receives the current pageStartTime first. The clock is reset only
        // afterwards, so the next event measures from this report.
        StatisticsReporter.reportPageView(this, eventId, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }


    // ================ mvp callback ===================
    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // mRootView becomes null once the binding is cleared, and this check skips showing it in
        // that case.
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.with(this).show(msg);
    }

    @Override
    public void refreshUI(PolicyHolder holder) {
        // A null holder leaves every text field unchanged and only writes a debug log.
        if (null == holder) {
            LogUtil.d(this.logTag, "liabItemList is null.");
            return;
        }
        // Address and email are filled for both holder kinds. Only the visibility set in
        // updateLabels decides which of them appears.
        mNameTV.setText(holder.getHolderName());
        mIDTV.setText(holder.getHolderIdCardNo());
        mMobileTV.setText(holder.getContactPhone());
        mAddressTV.setText(holder.getContactAddress());
        mEmailTV.setText(holder.getHolderEmail());
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

}
