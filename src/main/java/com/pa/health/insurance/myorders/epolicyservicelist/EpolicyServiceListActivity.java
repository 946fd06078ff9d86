/*
 * Shows the service list for one insurance policy and handles taps on its rows. onCreate reads
 * policyId, orderNo and policyNo from the intent and builds the presenter, and onResume asks that
 * presenter to load the list. Results come back through the view callbacks and fill the adapter. A
 * tap is dispatched by item type. Type 1 starts a certificate check, and onCheckCertifySuccess
 * then either queries surrender, shows a notice or offers a supplement page. Other types open a
 * URL or a route, or show a warning toast.
 */
package com.pa.health.insurance.myorders.epolicyservicelist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.PolicyServiceListContentBean;
import com.pa.health.insurance.bean.PolicyServiceListInfo;
import com.pa.health.insurance.refund.bean.CheckCertificateResp;
import com.pa.health.insurance.util.InsuranceEventTracker;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * 保单服务list
 */
@Route(path = "/insur/epolicyServiceList")
public class EpolicyServiceListActivity extends BaseActivity implements EpolicyServiceContract.EpolicyServiceView {
    /**
     * Intent extra key for the policy id; orderNo and policyNo are read under literal keys in
     * initData.
     */
    public static final String INTENT_POLICYID = "intent_policyid";

    @BindView(R.id.rl_recyclerView)
    RecyclerView mRecyclerView;

    private EpolicyServiceContract.EpolicyServicePresenter presenter;
    private EpolicyServiceListAdapter adapter;
    private String policyId;
    /**
     * Needed only for surrender: without it, a passing certificate check does not call
     * requestSurrender and page-view tracking is skipped.
     */
    private String orderNo;
    private String policyNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_epolicy_service_list);
        // The list and adapter are set up before initData creates the presenter. onResume runs
        // after onCreate, so the presenter exists by the time the first load is requested.
        initTitle();
        initRecyclerView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the list reloads when the user comes back from a
        // service page. Both ids must be non-empty; otherwise nothing is loaded and the list stays
        // empty.
        if (presenter != null && !TextUtils.isEmpty(policyId) && !TextUtils.isEmpty(policyNo))
            presenter.loadServiceList(policyId, policyNo);
    }

    private void initData() {
        policyId = getIntent().getStringExtra(INTENT_POLICYID);
        orderNo = getIntent().getStringExtra("orderNo");
        policyNo = getIntent().getStringExtra("policyNo");
        // Defaults a missing id to an empty string, so later emptiness checks and URL
        // concatenation never see null. An empty id still blocks loading and the surrender check.
        if (policyId == null) {
            policyId = "";
        }
        presenter = new EpolicyServicePresenterImpl(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EpolicyServiceListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<PolicyServiceListContentBean>() {
            @Override
            public void onItemClickListner(View view, PolicyServiceListContentBean item, int position) {
                handleItemClick(view, item, position);
            }

            /**
             * item点击事件
             */
            public void handleItemClick(View v, PolicyServiceListContentBean item, int pos) {
                // Drops rapid repeat taps so one tap does not start two requests or open two
                // pages.
                if (ClickGuard.isFastClick())
                    return;

                // 1 保单退保;2 开具电子发票;3 客户信息变更
                switch (item.getType()) {
                    case 1:
                        InsuranceEventTracker.trackElementClick("保单退保", "", "", "保单服务页",
                                EpolicyServiceListActivity.this.getClass().getSimpleName(), "/insur/epolicyServiceList", "保全",
                                "退保");
                        // Passes "P01" as the serviceType. The answer arrives later in
                        // onCheckCertifySuccess, not here.
                        if (!TextUtils.isEmpty(policyId) && presenter != null)
                            presenter.checkCertificate(policyId, "P01");
                        break;
                    // Types 2 and 3 share one branch; the inner if only picks which tracking event
                    // to record.
                    case 2:
                    case 3:
                        if (item.getType() == 2) {
                            trackEventWithPolicy("policy_clickkaijudianzifapiao");
                        } else if (item.getType() == 3) {
                            trackEventWithPolicy("policy_clickkehuxinxibiangeng");
                        }
                        // Without a URL the tap only records the type-specific event. For example,
                        // invoiceUrl "/svc/inv", uid 42 and policyId "P9" open
                        // "/svc/inv?userId=42&policyId=P9".
                        if (!TextUtils.isEmpty(item.getInvoiceUrl())) {
                            trackEventWithPolicy("My_Claim_service");
                            String url = item.getInvoiceUrl() + "?userId=" + AppPrefs.getCurrentUid() + "&policyId=" + policyId;
                            InsuranceNavigator.openAppService(EpolicyServiceListActivity.this, url);
                        }
                        break;
                    case 6:// 预理赔
                        if (!TextUtils.isEmpty(item.getInvoiceUrl())) {
                            trackEventWithPolicy("My_Claim_preclaim");
                            // Unlike types 2 and 3, the URL is opened as it is, with no user or
                            // policy parameters added.
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(item.getInvoiceUrl()));
                        }
                        break;
                    case 7:// 补充通知
                        InsuranceEventTracker.trackElementClick("补充健康告知", "", "", "保单服务页",
                                EpolicyServiceListActivity.this.getClass().getSimpleName(), "", "保全", "补充告知");
                        trackClick("Ins_supply_notice_service_page_supply_button");
                        // Opens the inform list route with both ids. Unlike types 1 to 3, this
                        // branch does not check them for emptiness.
                        ARouter.getInstance()
                                .build("/insur/informList")
                                .withString("policyId", policyId)
                                .withString("policyNo", policyNo)
                                .navigation();
                        break;
                    // Any type not listed above, such as 4 or 5, shows only a warning toast.
                    default:
                        ToastUtil2.getInstance().show(getString(R.string.insurance_quit_bill_default_list_warn));
                        break;
                }
            }
        });
    }

    /**
     * 点击埋点
     */
    @Override
    protected void onTitleBack() {
        // Records the same event as onBackPressed, so the title-bar back button and the system
        // back key are counted alike.
        trackClick("Ins_supply_notice_service_page_back");
        super.onTitleBack();
    }

    /**
     * 点击返回埋点
     */
    @Override
    public void onBackPressed() {
        trackClick("Ins_supply_notice_service_page_back");
        super.onBackPressed();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        initTitle(R.string.insurance_btn_epolicy_service, mBackListener);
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
    public void setEpolicyServiceListSuccess(PolicyServiceListInfo result) {
        // Guards against a response that arrives after the activity is gone. The same check
        // appears in each view callback.
        if (ActivityUtils.isActivityValid(this)) {
            if (adapter != null && result.getContent() != null) {
                adapter.setItems(result.getContent());
                // Page-view tracking uses only the first row's insurance fields. It runs only when
                // the list is non-empty and an orderNo was passed.
                if (!ListUtil.isEmpty(result.getContent()) && !TextUtils.isEmpty(orderNo)) {
                    InsuranceEventTracker.trackPolicyServicePageView(orderNo, result.getContent().get(0).getInsId(),
                            result.getContent().get(0).getInsuranceCode(),
                            result.getContent().get(0).getInsuranceName(),
                            result.getContent().get(0).getInsPlanId(),
                            result.getContent().get(0).getInsPlanName(),
                            result.getContent().get(0).isGroup());
                }
            }
        }
    }

    @Override
    public void setHttpException(String msg) {
        if (ActivityUtils.isActivityValid(this)) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil2.getInstance(this).show(msg);
            }
        }
    }

    @Override
    public void onCheckCertifySuccess(CheckCertificateResp result) {
        if (ActivityUtils.isActivityValid(this)) {
            if (result.getCheckStatus() != null) {
                // "1" goes on to query surrender, "2" shows the remind text, and "3" offers the
                // supplement page. Any other value, or a required empty text, leaves the screen
                // unchanged.
                switch (result.getCheckStatus()) {
                    case "1"://可以退保
                        if (!TextUtils.isEmpty(orderNo) && presenter != null)
                            presenter.requestSurrender(orderNo);
                        break;
                    case "2"://不可以退保
                        if (!TextUtils.isEmpty(result.getRemindWord())) {
                            showRemindDialog(result.getRemindWord());
                        }
                        break;
                    case "3"://需要补录
                        // Both texts are required; if either is empty, no dialog appears.
                        if (!TextUtils.isEmpty(result.getRemindWord()) && !TextUtils.isEmpty(result.getRouterUrl())) {
                            showSupplyDialog(result.getRemindWord(), result.getRouterUrl());
                        }
                        break;
                }
            }
        }
    }

    private void showRemindDialog(String remindWord) {
        MessageDialog.create(this)
                .hideTitle()
                .setMessage(remindWord)
                .setMessageGravity(Gravity.LEFT)
                .showKnowButton()
                .setKnowText(R.string.insurance_dialog_ok)
                .show();
    }

    private void showSupplyDialog(String remindWord, final String url) {
        MessageDialog.create(this)
                .hideTitle()
                .setMessage(remindWord)
                .setMessageGravity(Gravity.LEFT)
                .setCancelText(R.string.insurance_think_again)
                .setOkText(R.string.insurance_dialog_supply_info)
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EpolicyServiceListActivity.class);
                        // Same query form as row types 2 and 3, plus onlyShowInsured=1. For
                        // example, url "/svc/sup", uid 42 and policyId "P9" give
                        // "/svc/sup?userId=42&policyId=P9&onlyShowInsured=1".
                        String url1 = url + "?userId=" + AppPrefs.getCurrentUid() + "&policyId=" + policyId + "&onlyShowInsured=1";
                        InsuranceNavigator.openAppService(EpolicyServiceListActivity.this, url1);
                    }
                })
                .show();
    }

    /**
     * 点击埋点
     *
     * @param eventName eventName
     */
    private void trackClick(String eventName) {
        // The event name is passed as both arguments.
        StatisticsInitializer.trackClick(eventName, eventName);
    }

    /**
     * 带参数的埋点
     */
    private void trackEventWithPolicy(String eventName) {
        Map<String, String> map = new HashMap<>();
        // policyId is never null after initData, so the only case that leaves "content" out of the
        // map is an empty id.
        if (!TextUtils.isEmpty(policyId))
            map.put("content", policyId);
        StatisticsInitializer.trackClickWithParams(eventName, eventName, map);
    }
}
