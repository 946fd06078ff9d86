/*
 * Shows a renewal reminder for one policy and routes the user into whichever renewal flow the
 * policy allows. On start it asks the presenter for the order detail, loads a tips text and
 * registers a retain dialog. A successful detail load fills the list, caches the order, builds the
 * source JSON and fires analytics. Pressing next then branches on the renewal permission type.
 * Some branches call the presenter again and continue in its callbacks, and others navigate
 * straight away. Back presses from the title button or the system go through the retain dialog
 * before the page closes.
 */
package com.pa.health.insurance.renewal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.CommonRequestController;
import com.base.commonrequest.staydialog.StayDialogBean;
import com.base.commonrequest.staydialog.StayDialogCloseListener;
import com.base.commonrequest.staydialog.StayDialogExtra;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.commonrequest.staydialog.StayDialogShowListener;
import com.base.mvp.Presenter;
import com.base.widget.StayDialogHelper;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.RenewalStayRemindResp;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.renewal.stay.RenewalStayRemindContract;
import com.pa.health.insurance.renewal.stay.RenewalStayRemindPresenterImpl;
import com.pa.health.insurance.traceback.TraceBackDialog;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.RenewalEventTracker;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.lib.common.bean.PageConfigInfo;
import com.pa.health.lib.common.event.CloseRenewalPageEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.pageinfo.PageInfoContracts;
import com.cylevo.pageinfo.PageInfoPresenterImpl;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

@Route(name = "", path = "/insur/remindRenewal")
public class RemindRenewalActivity
        extends BaseTracebackSensorActivity<PolicyDetailContract.PolicyDetailPresenter>
        implements PolicyDetailContract.PolicyDetailView,
        RenewalStayRemindContract.View2,
        PageInfoContracts.PageInfoView {
    /**
     * Injected from the Intent extras; these identifiers are passed unchanged to every order
     * detail request, including reloads after a failure.
     */
    @Autowired(name = "policyId", desc = "policyId")
    protected String policyId;
    @Autowired(name = "policyNo", desc = "")
    protected String policyNo;
    @Autowired(name = "subPolicyNo", desc = "")
    protected String subPolicyNo;
    @Autowired(name = "orderNo", desc = "orderNo")
    protected String orderNo;
    @Autowired(name = "resource", desc = "")
    protected String resource;
    /**
     * When non-empty, replaces resource in initData and is then reported with the page entry
     * analytics.
     */
    @Autowired(name = "webResource", desc = "")
    protected String webResource;
    /**
     * The three source fields feed buildAwakeInfo; bizSourceId may be filled from the loaded order
     * there.
     */
    @Autowired(name = "bizSourceCate", desc = "源触点_bizSourceCate")
    protected String bizSourceCate;
    @Autowired(name = "bizSourceType", desc = "源触点_bizSourceCate")
    protected String bizSourceType;
    @Autowired(name = "bizSourceId", desc = "")
    protected String bizSourceId;
    @BindView(R2.id.system_title)
    SystemTitle mSystemTitle;
    @BindView(R2.id.tv_tips)
    TextView mTvTips;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.page_status_view)
    NewPageNullOrErrorView nullOrErrorView;
    /**
     * Dialog content received from the retain dialog request; it stays null until onShowWithBean
     * runs.
     */
    StayDialogResBean stayDialogResBean;
    private RenewalAdapter renewalAdapter;
    /**
     * Null until the first successful detail load; the next button and the analytics builder do
     * nothing while it is null.
     */
    private OrderDetailInfo orderDetailInfo;
    private RenewalStayRemindResp stayRemindResp;
    private RenewalStayRemindContract.Presenter stayRemindPresenter;
    private PageInfoContracts.PageInfoPresenter traceBackPresenter;
    /**
     * JSON of the source fields, built once after the first successful detail load and reused by
     * later loads and by every renewal navigation.
     */
    private String awakeInfo;
    private CommonRequestController stayDialogManager;
    /**
     * True only after the retain dialog request delivered content and before it has been shown
     * once; it decides what the first back press does.
     */
    private boolean stayDialogShown = false;

    @Override
    protected int getlayoutId() {
        return com.pa.health.insurance.R.layout.insurance_activity_remind_renewal;
    }

    @Override
    protected Presenter createPresenter() {
        return new RemindRenewalPresenterImpl(this);
    }

    /**
     * Normalises resource before it is reported: a non-empty webResource replaces it, and every
     * other case, including the values 1, 2 and 3, leaves it empty.
     */
    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(webResource)) {
            resource = webResource;
        } else if (TextUtils.equals("1", resource)) {
            resource = "";
        } else if (TextUtils.equals("2", resource)) {
            resource = "";
        } else if (TextUtils.equals("3", resource)) {
            resource = "";
        } else {
            resource = "";
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The left button is set again just below so that a tap goes through onBackPressed and
        // therefore through the retain dialog check.
        decodeSystemTitle(com.pa.health.insurance.R.string.insurance_remind_renewal_title, backClickListener);
        mSystemTitle.setLeftBtn(com.pa.health.insurance.R.mipmap.ic_new_info_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, RemindRenewalActivity.class);
                onBackPressed();
            }
        });
        // 初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the detail request starts, because the success callback
        // writes the item list into it.
        renewalAdapter = new RenewalAdapter(this);
        mRecyclerView.setAdapter(renewalAdapter);

        traceBackPresenter = new PageInfoPresenterImpl(this, this);
        traceBackPresenter.loadPageInfo("renewalRemind");

        // Starts the order detail request; its result arrives in getPolicyDetailSuccess or
        // getPolicyDetailFails.
        mPresenter.loadOrderDetail(policyNo, policyId, subPolicyNo, orderNo);
        
        // 初始化stay-remind
        stayRemindPresenter = new RenewalStayRemindPresenterImpl(this);
        // The retain reminder response is only stored, in getStayRemindInfo.
        stayRemindPresenter.requestStayRemind(policyNo, "", 1);
        
        // 初始化挽留弹窗管理器并注册弹窗
        stayDialogManager = new CommonRequestController(this);
        // Needs stayDialogManager, so it must run after the line above.
        registerStayDialog();
    }

    @OnClick(R2.id.tv_next)
    public void onViewClicked() {
        // 神策：原单信息
        SensorsPropertiesBuilder original = buildOriginalOrderSensorsData();
        // Analytics is skipped when the detail has not loaded yet; handleRenewalClick then returns
        // early for the same reason.
        if (original != null) {
            RenewalEventTracker.trackDuePaymentReminder(original);
        }
        handleRenewalClick();
    }

    /**
     * Collects the original order fields into a fresh builder per call. It returns null before the
     * detail has loaded, so callers must check. A null limit is stored as null rather than the
     * text null, while the price is always converted with String.valueOf.
     */
    private SensorsPropertiesBuilder buildOriginalOrderSensorsData() {
        if (orderDetailInfo == null) return null;
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("original_order_no", orderDetailInfo.getOrderNo());
        builder.putString("original_policy_no", orderDetailInfo.getPolicyNo());
        builder.putString("original_insurance_code", orderDetailInfo.getInsuranceCode());
        builder.putString("original_insurance_name", orderDetailInfo.getInsuranceName());
        builder.putString("original_ins_plan_name", orderDetailInfo.getSupportCaseName());
        builder.putString("orginal_lines", orderDetailInfo.getLimit() != null ? String.valueOf(orderDetailInfo.getLimit()) : null);
        builder.putString("original_order_amount", String.valueOf(orderDetailInfo.getPrice()));
        builder.putString("original_guarantee_period_start", orderDetailInfo.getStartDate());
        builder.putString("original_guarantee_period_end", orderDetailInfo.getEndDate());
        return builder;
    }

    /**
     * 处理续保按钮点击事件
     */
    private void handleRenewalClick() {
        if (orderDetailInfo == null) return;

        //商品回溯神策埋点，点击
        TraceBackSensorUtil.trackRecallClick(this,getString(com.pa.health.insurance.R.string.insurance_remind_renewal_title),"");

        StatisticsInitializer.trackClick("renewal_expire_next", "renewal_expire_next");

        switch (orderDetailInfo.getRenewalPermissionType()) {
            //套餐续保
            case 1:
                // Continues in renewalPlanMultiple once the presenter has prepared the group data.
                mPresenter.loadGroupRenewalInfo(orderDetailInfo.getPolicyNo(), orderDetailInfo.getPolicyId());
                break;
            //标准续保
            case 2:
            case 3:
            case 4:
                // Continues in standardRenewal when the response carries insurants.
                mPresenter.loadStandardRenewalInfo(orderDetailInfo.getPolicyNo(), orderDetailInfo.getPolicyId());
                break;
            case 5:
            case 8:
                // 跳转标准续保最后一步
                Bundle bundle = new Bundle();
                bundle.putString("intent_name_policy_no", orderDetailInfo.getPolicyNo());
                bundle.putString("intent_name_policy_id", orderDetailInfo.getPolicyId());
                bundle.putInt("intent_name_renewalPermissionType", orderDetailInfo.getRenewalPermissionType());
                if (!TextUtils.isEmpty(awakeInfo)) {
                    bundle.putString("intent_name_awake_info", awakeInfo);
                }
                bundle.putBoolean("is_from_remind_renewal", true);
                ARouter.getInstance().build("/insur/standardRenewalLast").with(bundle).navigation();
                break;
            //返回h5链接的续保类型
            case 7:
                // 调用接口，获取链接
                mPresenter.loadRenewalUrl(orderDetailInfo.getPolicyNo(), orderDetailInfo.getPolicyId());
                break;
            case 9:
                // 直接使用orderDetailInfo中的H5链接跳转
                if (!TextUtils.isEmpty(orderDetailInfo.getRenewalH5Url())) {
                    ARouter.getInstance()
                            .navigation(AppProvider.class)
                            .openWebPage(orderDetailInfo.getRenewalH5Url());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void getPolicyDetailSuccess(OrderDetailInfo info) {
        TraceBackSensorUtil.trackRecallClickWithUrl("", "", info.getOrderNo(), info.getPolicyNo());

        initTraceBackParam();
        EventBusUtil.post(new CloseRenewalPageEvent());

        NewPageNullOrErrorView.switchToView(nullOrErrorView, (View) null);
        // Must be set before buildAwakeInfo, which reads the order's insurance code as a fallback
        // source id.
        orderDetailInfo = info;
        awakeInfo = buildAwakeInfo();
        //弹窗

        if(info.getTraceableSwitch() != null) {
            if(TextUtils.equals("1",info.getTraceableSwitch().getAlertSwitch())) {
                TraceBackDialog.createAlertDialog(this,
                        info.getTraceableSwitch().getAlertMsg(),
                        info.getTraceableSwitch().getImgUrl(),
                        2).show();
            }
            if(TextUtils.equals("1",info.getTraceableSwitch().getMiddlePageSwitch())) {
                TraceBackDialog.createMiddleDialog(this,
                        info.getTraceableSwitch().getMiddlePageMsg(),
                        info.getTraceableSwitch().getImgUrl(),
                        2).show();
            }
        }

        // 将数据转换为RecyclerView可显示的格式
        List<RenewalAdapter.RenewalItem> itemList = new ArrayList<>();
        // 添加保险产品信息
        RenewalAdapter.RenewalItem productItem = new RenewalAdapter.RenewalItem();
        productItem.setTitle(info.getInsuranceName() + "-" + info.getSupportCaseName());
        productItem.setType(5);
        itemList.add(productItem);
        // 添加保单号
        RenewalAdapter.RenewalItem policyItem = new RenewalAdapter.RenewalItem();
        policyItem.setType(1);
        policyItem.setTitle(getString(com.pa.health.insurance.R.string.insurance_remind_renewal_item_policy));
        policyItem.setPolicyNo(info.getPolicyNo());
        policyItem.setDuration(info.getInsuredDuration());
        itemList.add(policyItem);
        // 添加投保人
        RenewalAdapter.RenewalItem holderItem = new RenewalAdapter.RenewalItem();
        holderItem.setType(2);
        holderItem.setTitle(getString(com.pa.health.insurance.R.string.insurance_remind_renewal_item_holder));
        holderItem.setName(info.getHolderName());
        holderItem.setNumber(info.getHolderNo());
        itemList.add(holderItem);
        // 添加被保人
        if (info.getInsurant() != null) {
            List<RenewalAdapter.RenewalItem> insurantItems = new ArrayList<>();
            for (int i = 0; i < info.getInsurant().size(); i++) {
                RenewalAdapter.RenewalItem insurantItem = new RenewalAdapter.RenewalItem();
                insurantItem.setType(3);
                // Insurant titles are numbered from 1, so a policy with two insurants gets titles
                // ending in 1 and 2.
                insurantItem.setTitle(getString(com.pa.health.insurance.R.string.insurance_remind_renewal_item_insurant) + (i + 1));
                insurantItem.setName(info.getInsurant().get(i).getInsurantName());
                insurantItem.setNumber(info.getInsurant().get(i).getInsurantNo());
                insurantItems.add(insurantItem);
            }
            // A null insurant list simply yields no insurant rows.
            itemList.addAll(insurantItems);
        }
        renewalAdapter.setData(itemList);

        //神策上报：原单信息 + resource
        SensorsPropertiesBuilder originalData = buildOriginalOrderSensorsData();
        if (originalData != null) {
            originalData.putString("resource", resource);
            RenewalEventTracker.trackEnterRenewal(originalData);
        }

        //商品回溯埋点：页面曝光
        TraceBackSensorUtil.trackRecallPageView(this,getString(com.pa.health.insurance.R.string.insurance_remind_renewal_title),"");

    }




    @Override
    public void getPolicyDetailFails(String message) {
        EventBusUtil.post(new CloseRenewalPageEvent());
        ToastUtil2.getInstance().show(message);

        NewPageNullOrErrorView.showError(nullOrErrorView, "");
        nullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RemindRenewalActivity.class);
                mPresenter.loadOrderDetail(policyNo, policyId, subPolicyNo, orderNo);
            }
        });

    }

    @Override
    public void renewalPlanMultiple(StandardGroupRenewalInfo data, String policyNo, String policyId) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(awakeInfo)) {
            data.setAwakeInfo(awakeInfo);
        }
        bundle.putSerializable("intent_key_renew_info", data);
        bundle.putString("intent_name_policy_no", policyNo);
        bundle.putString("intent_name_policy_id", policyId);
        bundle.putBoolean("is_from_remind_renewal", true);
        ARouter.getInstance().build("/insurance/standardRenewalGroup").with(bundle).navigation();
    }

    @Override
    public void standardRenewal(StandardRenewalInfo data, String policyNo, String policyId) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(awakeInfo)) {
            data.setAwakeInfo(awakeInfo);
        }
        bundle.putSerializable("intent_key_renew_info", data);
        bundle.putString("intent_name_policy_no", policyNo);
        bundle.putString("intent_name_policy_id", policyId);
        ARouter.getInstance().build("/insurance/standardRenewal").with(bundle).navigation();
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void queryRenewalUrlSuccessfully(RenewalJumpToH5Bean renewalJumpToH5Bean) {
        //如果页面已经失效，则不执行任何回调
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (renewalJumpToH5Bean == null) {
            return;
        }
        // 根据返回结果决定是否跳转
        if (TextUtils.equals("1", renewalJumpToH5Bean.getIsRenewal())) {
            // 使用ARouter跳转，参数为link链接
            if (!TextUtils.isEmpty(renewalJumpToH5Bean.getLink())) {
                ARouter.getInstance()
                        .navigation(AppProvider.class)
                        .openWebPage(renewalJumpToH5Bean.getLink());
            }
        } else {
            // 无法续保，提示speechCraft内容
            if (!TextUtils.isEmpty(renewalJumpToH5Bean.getSpeechCraft())) {
                ToastUtil2.getInstance().show(renewalJumpToH5Bean.getSpeechCraft());
            }
        }
    }

    @Override
    public void getStayRemindInfo(RenewalStayRemindResp remindInfo) {
        stayRemindResp = remindInfo;
    }


    private void handleBackPress() {
        showStayDialogOrFinish();
    }

    /**
     * Requests retain dialog content under this page key. Content arriving through onShowWithBean
     * arms the next back press to show the dialog, while onShow disarms it.
     */
    private void registerStayDialog() {
        StayDialogExtra extra = new StayDialogExtra();
        extra.setKey("renewalreminderpage");
        stayDialogManager.loadStayDialog(extra, new StayDialogShowListener() {
            @Override
            public void onShowWithBean(StayDialogResBean resBean) {
                stayDialogShown = true;
                stayDialogResBean = resBean;
            }

            @Override
            public void onShow() {
                stayDialogShown = false;
            }
        });
    }

    private void showStayDialogOrFinish() {
        // The flag is cleared first so the dialog appears at most once; the next back press
        // finishes the page directly and sends the back click event.
        if (stayDialogShown) {
            stayDialogShown = false;
            StayDialogBean stayDialogBean =  new StayDialogBean();
            stayDialogBean.setActivity(this);
            stayDialogBean.setManager(stayDialogManager);
            stayDialogBean.setBean(stayDialogResBean);
            stayDialogBean.setUser(InsuranceCallbackFacade.getUser());
            StayDialogHelper.showStayDialog(stayDialogBean, new StayDialogCloseListener(){
                @Override
                public void onClose() {
                    finish();
                }
            });
        } else {
            StatisticsInitializer.trackClick("renewal_expire_back", "renewal_expire_back");
            finish();
        }
    }

    @Override
    public void getPageInfoSuccess(PageConfigInfo info) {
        // The tips text is replaced only by non-empty content; otherwise the layout's default text
        // stays.
        if (mTvTips != null && info != null && !TextUtils.isEmpty(info.getContent())) {
            mTvTips.setText(info.getContent());
        }

    }

    @Override
    public void getPageInfoFailure() {
        if (mTvTips != null ) {
            mTvTips.setText(com.pa.health.insurance.R.string.insurance_error_network);
        }

    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onDestroy() {
        // Posts the close event and releases the retain reminder presenter before the base class
        // tears down.
        EventBusUtil.post(new CloseRenewalPageEvent());
        if (stayRemindPresenter != null) {
            stayRemindPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns the cached JSON when it already exists. Otherwise it builds a JSON object from the
     * non-empty source fields. With bizSourceCate 250, no bizSourceId and insurance code P1, the
     * result is {"bizSourceCate":"250","bizSourceId":"P1"}, and bizSourceId keeps P1 afterwards.
     * With no source fields at all it yields {}, which is non-empty and is reused. A JSON error
     * yields an empty string.
     */
    private String buildAwakeInfo() {
        String finalAwakeInfo = awakeInfo;
        if (TextUtils.equals(bizSourceCate, "250") && TextUtils.isEmpty(bizSourceId) && orderDetailInfo != null) {
            bizSourceId = orderDetailInfo.getInsuranceCode();
        }
        if (TextUtils.isEmpty(finalAwakeInfo)) {
            try {
                JSONObject param = new JSONObject();
                if (!TextUtils.isEmpty(bizSourceCate)) {
                    param.put("bizSourceCate", bizSourceCate);
                }
                if (!TextUtils.isEmpty(bizSourceType)) {
                    param.put("bizSourceType", bizSourceType);
                }
                if (!TextUtils.isEmpty(bizSourceId)) {
                    param.put("bizSourceId", bizSourceId);
                }
                finalAwakeInfo = JSONObject.toJSONString(param);
            } catch (JSONException ex) {
                ex.printStackTrace();
                finalAwakeInfo = "";
            }
        }
        return finalAwakeInfo;
    }
}
