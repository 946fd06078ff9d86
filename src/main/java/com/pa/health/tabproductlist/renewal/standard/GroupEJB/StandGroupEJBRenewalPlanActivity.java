/*
 * Shows the renewal plan options for a group policy and sends the user on to either the order form
 * or a health notice page. Renewal data comes from the launching intent. When the intent has none,
 * GroupRenewalPlanPresenter fetches it and calls back renewalPlanSuccess, and both paths end in
 * renderRenewalPlan. selectedIndex picks which entry of the renewal list is shown and is shared by
 * rendering, the two tab handlers, the next button and navigation. Events are handled here first
 * and then forwarded to the presenter.
 */
package com.pa.health.tabproductlist.renewal.standard.GroupEJB;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.renewal.plan.RenewalContract;
import com.pa.health.insurance.traceback.TraceBackDialog;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.url.UrlParams;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.tabproductlist.confirmorder.GenerateOrderActivity;
import com.pa.health.tabproductlist.renewal.standard.StandardRenewalItemView;
import com.pa.health.tabproductlist.renewal.standard.StandardRenewalListView;
import com.pa.health.util.Navigator;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 续保方案信息页面
 */
@Route(path = "/insurance/standardRenewalGroup")
@Instrumented
public class StandGroupEJBRenewalPlanActivity extends BaseTracebackSensorOldActivity implements RenewalContract.RenewalView {

    /**
     * 保单号
     */
    public static final String INTENT_NAME_POLICY_NO = "intent_name_policy_no";
    /**
     * 保单Id
     */
    public static final String INTENT_NAME_POLICY_ID = "intent_name_policy_id";
    /**
     * 续保信息
     */
    public static final String INTENT_KEY_RENEW_INFO = "intent_key_renew_info";
    private static final String TAG = "StandGroupEJBRenewalPlanActivity";

    /**
     * Tab bar with two tabs; hidden when there is only one renewal entry.
     */
    @BindView(R.id.ll_tab)
    protected View mTabLayout;
    @BindView(R.id.tv_tab_left)
    protected TextView mTabLeftTV;
    @BindView(R.id.hint_line_left)
    protected View mTabLeftHintView;
    @BindView(R.id.tv_tab_right)
    protected TextView mTabRightTV;
    @BindView(R.id.hint_line_right)
    protected View mTabRightHintView;

    @BindView(R.id.tv_renew_hint)
    protected TextView mRenewHintTV;
    @BindView(R.id.ll_renewal_list)
    protected ViewGroup mRenewalListLayout;

    @BindView(R.id.tv_current_plan)
    protected TextView mCurrentPlanView;
    @BindView(R.id.tv_renew_rule)
    protected TextView mRuleView;

    /**
     * Index into renewalInfo.getRenewalInfo() for the shown plan; the tab handlers set it to 0 or
     * 1, and every render and navigation call reads it.
     */
    private int selectedIndex = 0;

    private StandardGroupRenewalInfo renewalInfo;
    private RenewalContract.RenewalListener presenter;
    /**
     * True when launched from a renewal reminder; it suppresses the traceback push and the
     * traceback dialogs.
     */
    private boolean fromRemindRenewal;
    /**
     * Set once a traceback dialog has been shown, so re-renders after a tab switch do not show it
     * again.
     */
    private boolean alertShown;

    /**
     * Start of the current dwell-time interval reported by trackPageEvent; reset after each
     * report.
     */
    private long startTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // Tracing brackets the whole of onCreate, with this start call and the end call after
            // the page view is tracked.
            ActivityInfo.startTraceActivity(getClass().getName());super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejbrenewal_plan_new);
        initTitle(R.string.title_renewal_plan, mBackClickListener);

        Intent intent = this.getIntent();
        String policyNo = intent.getStringExtra(INTENT_NAME_POLICY_NO);
        String policyId = intent.getStringExtra(INTENT_NAME_POLICY_ID);
        //是否来自续保提醒
        fromRemindRenewal = getIntent().getBooleanExtra("is_from_remind_renewal", false);
        // When the intent carries no renewal info, the presenter fetches it by policy number and
        // id and the page is drawn later in renewalPlanSuccess; otherwise it is drawn right away.
        renewalInfo = (StandardGroupRenewalInfo) intent.getSerializableExtra(INTENT_KEY_RENEW_INFO);
        presenter = new GroupRenewalPlanPresenter(mContext);

        if (renewalInfo == null) {
            presenter.onError(policyNo, policyId);
        } else {
            if (!fromRemindRenewal) {
                TraceBackSensorUtil.pushContinue("",
                        "",
                        renewalInfo.getOrderNo(),
                        renewalInfo.getPolicyNo()
                );
                initTraceBackParam();
            }
            renderRenewalPlan(renewalInfo);
        }

        //在线客服入口
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,StandGroupEJBRenewalPlanActivity.class);
                // Tapping before the data has arrived does nothing; afterwards the service entry
                // text names the insurance of the selected tab.
                if (renewalInfo == null) {
                    return;
                }
                Navigator.openOnlineService(StandGroupEJBRenewalPlanActivity.this,
                        getString(R.string.insurance_online_service_entrance_renewal_plan, renewalInfo
                                .getRenewalInfo().get(selectedIndex).getInsuranceName()));
            }
        });

        TraceBackSensorUtil.trackRecallPageView(this, getString(R.string.title_renewal_plan),
                "");
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void renderRenewalPlan(StandardGroupRenewalInfo renewalInfo) {
        // Missing or empty data is only logged, leaving the layout untouched.
        if (renewalInfo == null || renewalInfo.getRenewalInfo() == null || renewalInfo.getRenewalInfo().size
                () < 1) {
            LogUtil.d(TAG, "Renewal info is null.");
            return;
        }

        // With one entry the tab bar is hidden; otherwise only the first two entries get tabs, so
        // with three entries the third is never labelled or selectable.
        if(renewalInfo.getRenewalInfo().size() == 1) {
            //只有1个tab就不显示tab栏
            mTabLayout.setVisibility(View.GONE);
        }else {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLeftTV.setText(renewalInfo.getRenewalInfo().get(0).getInsuranceName());
            mTabRightTV.setText(renewalInfo.getRenewalInfo().get(1).getInsuranceName());
        }
        TraceBackSensorParam sensorParam = TraceBackSensorUtil.getSensorParam();
        // Copies the selected product into the shared sensor params before re-initialising them;
        // skipped when there are no params.
        if (sensorParam != null && renewalInfo.getRenewalInfo().size() > selectedIndex && renewalInfo.getRenewalInfo().size() > 0){
            sensorParam.productId = renewalInfo.getRenewalInfo().get(selectedIndex).getInsuranceCode();
            sensorParam.productName = renewalInfo.getRenewalInfo().get(selectedIndex).getInsuranceName();
            initTraceBackParam();
        }

        // Intro text uses | as a line break, so "A|B" is shown as the two lines "A" and "B"; an
        // empty intro hides the hint view.
        if (!TextUtils.isEmpty(renewalInfo.getRenewalInfo().get
                (selectedIndex).getInsuranceIntro())) {
            mRenewHintTV.setVisibility(View.VISIBLE);
            mRenewHintTV.setText(renewalInfo.getRenewalInfo().get
                    (selectedIndex).getInsuranceIntro().replace("|", "\n"));
        }else{
            mRenewHintTV.setVisibility(View.GONE);
        }

        //获取旧保单信息 并且显示在页面上
        mCurrentPlanView.setText(renewalInfo.getOldPolicyPlan());

        //获取续保规则信息    并且显示在页面上
        if(!TextUtils.isEmpty(renewalInfo.getRenewalInfo().get
                (selectedIndex).getRenewRuleIntro())){
            mRuleView.setText(renewalInfo.getRenewalInfo().get
                    (selectedIndex).getRenewRuleIntro().replace("|", "\n"));
        }

        //清理原有布局
        mRenewalListLayout.removeAllViews();
        List<StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean> itemListBeans = renewalInfo.getRenewalInfo().get
                (selectedIndex).getItemList();
        //动态显示续保信息List列表布局
        if (null != itemListBeans && itemListBeans.size()>0) {
            // Each item is built by dataType: 3 becomes a StandardRenewalItemView, 4 a
            // StandardRenewalListView, and any other type is skipped. The layout was cleared just
            // before this, so switching tabs replaces the list rather than appending to it.
            for (StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean itemListBean : itemListBeans) {
                switch (itemListBean.getDataType()){
                    case 3:
                        StandardRenewalItemView standardRenewalItemView = new StandardRenewalItemView(this);
                        mRenewalListLayout.addView(standardRenewalItemView);
                        standardRenewalItemView.setOptionTitle(itemListBean.getTitle());
                        standardRenewalItemView.setGroupOptionList(itemListBean.getItemValueList());
                        break;
                    case 4:
                        StandardRenewalListView standardRenewalListView = new StandardRenewalListView(this);
                        mRenewalListLayout.addView(standardRenewalListView);
                        standardRenewalListView.setOptionTitle(itemListBean.getTitle());
                        standardRenewalListView.setGroupOptionList(itemListBean.getItemValueList());
                        break;
                }
            }
        }

        // Dialogs are shown at most once per page, never for reminder launches, and only when
        // traceableSwitch is present; if both the alert and middle switches are "1", both dialogs
        // open in this pass.
        if (!alertShown && !fromRemindRenewal) {
            if(renewalInfo.getTraceableSwitch()!=null) {
                if (TextUtils.equals("1", renewalInfo.getTraceableSwitch().getAlertSwitch())) {
                    alertShown = true;
                    TraceBackDialog predialog = TraceBackDialog.createAlertDialog(StandGroupEJBRenewalPlanActivity.this,
                            renewalInfo.getTraceableSwitch().getAlertMsg(),
                            renewalInfo.getTraceableSwitch().getImgUrl(), 2);
                    predialog.show();
                }

                if (TextUtils.equals("1", renewalInfo.getTraceableSwitch().getMiddlePageSwitch())) {
                    alertShown = true;
                    TraceBackDialog nowpredialog = TraceBackDialog.createMiddleDialog(StandGroupEJBRenewalPlanActivity
                            .this, renewalInfo.getTraceableSwitch().getMiddlePageMsg(),
                            renewalInfo.getTraceableSwitch().getImgUrl(), 2);
                    nowpredialog.show();
                }

            }
        }
    }

    @Override
    public void renewalPlanSuccess(StandardGroupRenewalInfo renewalInfo) {
        // The presenter already drops empty replies. This stores the data so the tab, service and
        // next handlers can use it, then does the same traceback push as onCreate before
        // rendering.
        if (renewalInfo == null) {
            return;
        }
        this.renewalInfo = renewalInfo;
        if (!fromRemindRenewal) {
            TraceBackSensorUtil.pushContinue("",
                    "",
                    this.renewalInfo.getOrderNo(),
                    this.renewalInfo.getPolicyNo()
            );
            initTraceBackParam();
        }
        renderRenewalPlan(renewalInfo);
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
    public void onFailure(String message) {
        ToastUtil2.getInstance(mContext).show(message);
    }

    @OnClick(R.id.ll_left_tab)
    public void onLeftTabClick(View view) {
        // Re-selecting the current tab returns early, avoiding a redundant render and a duplicate
        // tracking event.
        if (selectedIndex == 0) {
            return;
        }
        selectedIndex = 0;
        mTabLeftTV.setTextColor(getResources().getColor(R.color.primary));
        mTabLeftHintView.setVisibility(View.VISIBLE);
        mTabRightTV.setTextColor(getResources().getColor(R.color.black_dark));
        mTabRightHintView.setVisibility(View.GONE);
        // The index is also stored on the bean, which is handed to the next pages.
        renewalInfo.setSelectIndex(0);
        TraceBackSensorUtil.trackRecallInput(this,
                getString(R.string.title_renewal_plan),
                "",
                renewalInfo.getRenewalInfo().get(renewalInfo.getSelectIndex()).getInsuranceName()
        );
        renderRenewalPlan(renewalInfo);
    }

    @OnClick(R.id.ll_right_tab)
    public void onRightTabClick(View view) {
        // Mirror of onLeftTabClick for index 1; it reads entry 1, so it relies on the tab bar
        // being visible only when at least two entries exist.
        if (selectedIndex == 1) {
            return;
        }
        selectedIndex = 1;
        mTabLeftTV.setTextColor(getResources().getColor(R.color.black_dark));
        mTabLeftHintView.setVisibility(View.GONE);
        mTabRightTV.setTextColor(getResources().getColor(R.color.primary));
        mTabRightHintView.setVisibility(View.VISIBLE);
        renewalInfo.setSelectIndex(1);
        TraceBackSensorUtil.trackRecallInput(this,
                getString(R.string.title_renewal_plan),
                "",
                renewalInfo.getRenewalInfo().get(renewalInfo.getSelectIndex()).getInsuranceName()
        );
        renderRenewalPlan(renewalInfo);
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // Ignored until renewal data exists. Dwell time is reported before leaving, and
        // setShowHealthNotice(1) is set on both paths.
        if (renewalInfo == null) {
            return;
        }
        TraceBackSensorUtil.trackRecallClick(this, getString(R.string.title_renewal_plan), "");
        trackPageEvent("");
        renewalInfo.setShowHealthNotice(1);
        // A true result means there is no default promoted plan, and the flow goes straight to the
        // order form. Otherwise the bean is marked as having shown the notice, and the health
        // notice page opens.
        if (needsHealthNotice()) {
            gotoGenerateOrderActivity(renewalInfo);
        } else {
            renewalInfo.setAlreadyShowHealthNotice(1);
            gotoHealthNoticeActivity(renewalInfo);
        }
    }

    /**
     * 没有默认选中的推荐计划时返回true，直接进入下单页
     * @return
     */
    private boolean needsHealthNotice() {
        // Same result as hasNoPromotePlan, so true leads to the order form in onClick.
        if (hasNoPromotePlan()) {
            return true;
        }
        return false;
    }

    /**
     * 投保计划中没有既默认选中又是推荐计划的选项时返回true
     * @return
     */
    private boolean hasNoPromotePlan() {
        // Scans only items named insurancePlan in the selected entry. The first value with both
        // defaultChoose and promotePlan equal to 1 gives false. Example: values (1,0) and (1,1)
        // give false, while (1,0) and (0,1) give true.
        for(StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean itemListBean : renewalInfo.getRenewalInfo().get
                (selectedIndex).getItemList()){
            if(TextUtils.equals("insurancePlan" , itemListBean.getItemName
                    ())){
                for (StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean itemValue : itemListBean.getItemValueList
                        ()) {
                    if(1 == itemValue.getDefaultChoose()
                            && 1 == itemValue.getPromotePlan
                            ()){
                        return false;
                    }
                }
            }
        }
        return true;
    }


    public void gotoHealthNoticeActivity(StandardGroupRenewalInfo renewalInfo) {
        if (this.renewalInfo != null && TextUtils.isEmpty(this.renewalInfo.getAwakeInfo())) {
            renewalInfo.setAwakeInfo(this.renewalInfo.getAwakeInfo());
        }
        // The insurance id is prefixed with UrlParams.randomInsuranceSuffix. The cast needs
        // getInsurant() to return an ArrayList at runtime, otherwise it throws ClassCastException.
        Navigator.openHealthNoticeWebView(mContext,
                "",
                renewalInfo.getRenewalInfo().get
                        (selectedIndex).getHealthNoticeUrl(),
                UrlParams.randomInsuranceSuffix + renewalInfo.getRenewalInfo().get
                        (selectedIndex).getInsuranceId(),
                renewalInfo,
                (ArrayList<Insurant>) renewalInfo.getInsurant(),
                null,
                null,
                null,
                renewalInfo.getRenewalInfo().get
                        (selectedIndex).getInsuranceName()
                ,
                2,
                null);
    }


    /**
     * 跳到填写投保人员信息页
     *
     * @param renewalInfo
     */
    public void gotoGenerateOrderActivity(StandardGroupRenewalInfo renewalInfo) {
        if (this.renewalInfo != null && TextUtils.isEmpty(this.renewalInfo.getAwakeInfo())) {
            renewalInfo.setAwakeInfo(this.renewalInfo.getAwakeInfo());
        }
        // Opens the order form in group-renewal mode with the selected entry's insurance name; the
        // same ArrayList cast requirement applies to getInsurant().
        Navigator.openGenerateOrder(mContext,
                renewalInfo,
                GenerateOrderActivity.GenerateOrder.GENERATE_ORDER_GROUP_RENEWAL,
                (ArrayList<Insurant>) renewalInfo.getInsurant(),
                renewalInfo.getRenewalInfo().get
                        (selectedIndex).getInsuranceName(),
                2);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Superclass handling runs first and the presenter last, so the presenter sees each event
        // after local data is updated.
        super.onEventMainThread(event);
        // A ResultEvent copies the logged-in user's social security flag onto the policy holder
        // when the data, holder and user all exist.
        if (event instanceof ResultEvent) {
            User user = PAHApplication.getInstance().getCurrentUser();
            if (this.renewalInfo != null && this.renewalInfo.getHolder() != null && user != null) {
                this.renewalInfo.getHolder().setHasSocialSecurity(user.getHasSocialSecurity());
            }
        }
        // A CodeDataEvent carrying an Insurant updates the social security flag of the first
        // insurant with the same id; an unmatched id changes nothing.
        if (event instanceof CodeDataEvent) {
            CodeDataEvent codeDataEvent = (CodeDataEvent) event;
            Insurant insurant = null;
            if (codeDataEvent.data instanceof Insurant) {
                insurant = (Insurant) codeDataEvent.data;
            }
            if (insurant != null && renewalInfo != null && renewalInfo.getInsurant() != null && renewalInfo.getInsurant()
                    .size() > 0) {
                for (Insurant subInsurant : this.renewalInfo.getInsurant()) {
                    if (TextUtils.equals(subInsurant.getInsurantId(), insurant.getInsurantId())) {
                        subInsurant.setHasSocialSecurity(insurant.getHasSocialSecurity());
                        break;
                    }
                }
            }
        }
        // An enabled EnabledEvent makes the presenter finish this page.
        presenter.onEventMainThread(event);
    }

    /**
     * 页面停留时长上报埋点
     *
     * @param eventName
     */
    private void trackPageEvent(String eventName) {
        // Reports the time since startTime, then restarts the interval so the next report does not
        // count it again.
        StatisticsReporter.reportPageView(this, eventName, startTime, true);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        // The back key and the title back both report dwell time before the page closes.
        trackPageEvent("");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        trackPageEvent("");
        super.onTitleBack();
    }

    @Override
    public void finish() {
        super.finish();
            ActivityInfo.finishActivity(getClass().getName());
    }

    /**
     * Each lifecycle override calls the matching ActivityInfo or AppStaticUtils hook with the
     * class name around the superclass call; finish, onRestart and onStop call theirs after it.
     */
    @Override
    public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
            AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
            ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
            ActivityInfo.endResumeTrace(getClass().getName());;
    }

    @Override
    public void onStart() {
            ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
            ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
            ActivityInfo.stopActivity();
    }
}
