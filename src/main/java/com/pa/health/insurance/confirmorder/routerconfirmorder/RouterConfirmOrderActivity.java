/*
 * Confirm-order screen opened by route: it loads order info through the presenter, then lets the
 * user pick the insured, accept the clauses and pay. initData calls acquireOrder.
 * onAcquireOrderSuccess stores confirmOrderInfo, binds each section and may start
 * requestCalcPrice, whose onCalcPriceSuccess fills price and insurants. onPayClicked checks the
 * insured, residence and clause state and, if no price exists yet, prices first. It then generates
 * the order directly in the traceable flow, or loads force-read prompts and opens them with
 * request code 91 before generating it. onGenerateOrderSuccess stores generatedOrder and navigates
 * to payment, while clause read state lives in exceptionsList and the mHasReadImageView selection.
 */
package com.pa.health.insurance.confirmorder.routerconfirmorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.Presenter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.GeneCalcPriceParamBean;
import com.pa.health.insurance.bean.GeneOrderParamBean;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.MemRightsConfirmOrderInfo;
import com.pa.health.insurance.commonmvp.ForceReadPromptContract;
import com.pa.health.insurance.commonmvp.ForceReadPromptPresenterImpl;
import com.pa.health.insurance.confirmorder.adapter.InsuredInfoAdapter;
import com.pa.health.insurance.confirmorder.dialog.InsuranceExplainDialog;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.longinsurance.bean.AddressReq;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.ProtocolSpanUtil;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.MultifunctionItemViewNew;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.ExceptionsBean;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.event.DataEvent;
import com.cylevo.event.DurationEvent;
import com.cylevo.event.EnabledEvent;
import com.cylevo.event.PayResultEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LinearLayoutForListView;
import com.cylevo.view.PageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the given route path; the two interfaces supply the force-read prompt callbacks
 * and the acquire, price and order callbacks implemented below.
 */
@Route(path = "/insur/memRightsConfirmOrder", name = "H5跳转的订单页面")
public class RouterConfirmOrderActivity extends BaseTracebackSensorActivity<OrderContract.Presenter>
        implements ForceReadPromptContract.ForceReadPromptView, OrderContract.View2 {

    private final String tag = "RouterConfirmOrderActivity";

    /**
     * Paired with pageNullOrErrorView: setContentVisible keeps exactly one of the two visible once
     * loading has answered.
     */
    @BindView(R2.id.dataBodyView)
    protected View mDataBodyView;
    @BindView(R2.id.pageNullOrErrorView)
    protected PageNullOrErrorView pageNullOrErrorView;
    @BindView(R2.id.tv_productName)
    protected TextView mProductNameTextView;
    @BindView(R2.id.tv_scheme_name)
    protected TextView mJihuaTextView;
    @BindView(R2.id.tv_baozhangriqi)
    protected TextView mBaozhangriqiTextView;
    @BindView(R2.id.tv_baozhangedu)
    protected TextView mBaozhangeduTextView;
    @BindView(R2.id.tv_title1)
    protected TextView mTitle1TextView;
    @BindView(R2.id.tv_userName)
    protected TextView mUserNameTextView;
    @BindView(R2.id.tv_cardNumber)
    protected TextView mCardNumberTextView;
    @BindView(R2.id.tv_userPhone)
    protected TextView mUserPhoneTextView;
    @BindView(R2.id.tv_add_person_info)
    protected TextView mAddPersonInfoTextView;
    @BindView(R2.id.rl_has_benren)
    protected ViewGroup mHasBenrenLayout;
    /**
     * Its selected state records that the user chose themselves as insured; requestCalcPrice,
     * checkInsuredInfo, buildInsurantJson and buildOrderParam read it alongside or instead of
     * isSelfInsured.
     */
    @BindView(R2.id.iv_has_benren)
    protected ImageView mHasBenrenImageView;
    @BindView(R2.id.tv_tips1)
    protected TextView mTips1TextView;
    @BindView(R2.id.tv_title2)
    protected TextView mTitle2TextView;
    @BindView(R2.id.tv_add_insruant_info)
    protected TextView mAddInsruantInfoTextView;
    @BindView(R2.id.beibaoren_layout)
    protected ViewGroup mBeibaorenLayout;
    @BindView(R2.id.add_insuranter_info_layout)
    protected ViewGroup mAddInsruantInfoLayout;
    @BindView(R2.id.user_info_layout)
    protected ViewGroup mUserInfoLayout;
    @BindView(R2.id.scrollview)
    protected ScrollView scrollView;
    /**
     * Selected means the clauses are confirmed; checkResidenceAndClauses refuses payment while it
     * is unselected, and in the traceable flow a tap selects it only when hasUnReadExceptions is
     * false.
     */
    @BindView(R2.id.iv_has_read)
    protected ImageView mHasReadImageView;
    @BindView(R2.id.tv_has_read)
    protected TextView mHasReadTextView;
    /**
     * Cleared at the start of every price request and on a failed one, and filled only by
     * onCalcPriceSuccess, so blank means no current price.
     */
    @BindView(R2.id.tv_total_money)
    protected TextView mTotalMoneyTextView;
    @BindView(R2.id.rl_modify_right)
    protected ViewGroup mModifyRightLayout;
    @BindView(R2.id.switch_layout)
    protected ViewGroup mSwitchLayout;//共享保额开关
    @BindView(R2.id.insured_info_linear)
    protected LinearLayoutForListView mLinearLayoutForListView;
    @BindView(R2.id.tv_address)
    protected TextView mAddressTextView;
    /**
     * Its switch selection becomes shareLimit 1 (selected) or 2 in buildCalcParam.
     */
    @BindView(R2.id.multifunction_item_view)
    protected MultifunctionItemViewNew mMultifunctionItemView;

    /**
     * Made visible only by onAcquireOrderSuccess when the residence config asks for it; tapping it
     * opens address selection with request code 101.
     */
    @BindView(R2.id.rl_contact_address)
    protected RelativeLayout mRlContactAddress;
    @BindView(R2.id.tv_contact_address_flag)
    protected TextView mTvContactAddressFlag;
    @BindView(R2.id.tv_contact_address)
    protected TextView mTvContactAddress;

    /**
     * Created only by bindInsuredSection when isSelfInsured is false; holds the insurants picked
     * in the selector and is read when pricing and when reopening the selector.
     */
    private InsuredInfoAdapter insurantAdapter;

    /**
     * 是单被保人还是联合被保人
     */
    private boolean isSingleProduct;
    /**
     * 是否包含本人
     */
    private boolean isSelfInsured;
    /**
     * Set by onAcquireOrderSuccess; the bind, param-building and click code reads it, mostly
     * without a null check, so those paths expect a successful load first.
     */
    private MemRightsConfirmOrderInfo confirmOrderInfo;
    /**
     * Copied from confirmOrderInfo; supplies the period and scheme parameter for both price and
     * order requests.
     */
    private MemRightsConfirmOrderInfo.InsuranceScheme insuranceScheme;
    /**
     * Insurants of the last price request: set to null when a request starts and set by
     * onCalcPriceSuccess even if that response carries no price.
     */
    private List<Insurant> insurants;
    /**
     * 订单价格
     */
    private String price;
    /**
     * 订单信息
     */
    private OrderInfo generatedOrder;
    /**
     * JSON of the AddressReq picked on the address screen (request 101); must be non-empty before
     * paying whenever the residence row is shown.
     */
    private String residenceInfo;
    /**
     * Created on the first non-traceable payment and then reused; onDestroy releases it.
     */
    private ForceReadPromptContract.ForceReadPromptPresenter forceReadPresenter;

    /**
     * Filled from the "UUID" intent extra, or from saved state in onCreate after recreation; a
     * non-empty value makes onAcquireOrderSuccess push a new trace-back record.
     */
    @Autowired(desc = "可回溯埋点，投保流程 uuid", name = "UUID")
    protected String traceBackUuid;

    /**
     * Start of the interval handed to trackClickEvent's report; reset after each report, so each
     * event starts from the previous event or from page creation.
     */
    private long pageStartTime = System.currentTimeMillis();

    /**
     * True from onSaveInstanceState until the next onStart; while true, onDestroy treats the
     * destroy as recreation and skips the back-click record.
     */
    private boolean isStateSaved = false;

    /**
     * Filled from the "channel" intent extra; sent with the order and preferred over the insurance
     * id in statistics.
     */
    @Autowired(name = "channel")
    protected String channel;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_router_confirm_order;
    }

    @Override
    protected Presenter createPresenter() {
        return new OrderPresenterImpl(this);
    }

    /**
     * Puts "currentContent" into the map: the channel when present, else the generated order's
     * insurance id, joined with its insurance name. With no channel and no order yet, both keys
     * are null. A null map is replaced by a fresh one only inside this call.
     */
    @Override
    protected boolean isSpecialStatistics(Map<String, String> content) {
        if (content == null) {
            content = new HashMap<>();
        }

        String insuranceId = null, insuranceName = null;
        if (generatedOrder != null) {
            insuranceId = generatedOrder.getInsuranceId();
            insuranceName = generatedOrder.getInsuranceName();
        }
        content.put("currentContent", PaymentAnalytics.joinKeys(channel != null ? channel : insuranceId, insuranceName));
        super.isSpecialStatistics(content);
        return true;
    }

    /**
     * Sets the confirm-order title with the base back listener and turns the right image button
     * into the online-service entry.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.insurance_title_confir_order, backClickListener);
        overrideRightActionImageBtn(R.mipmap.icon_new_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler first reports the click to CrashTrail with this activity
                // class.
                CrashTrail.getInstance().onClickEventEnter(v, RouterConfirmOrderActivity.class);
                openOnlineService();
            }
        });
    }

    /**
     * Does nothing until order info with a non-empty insurance name is loaded; otherwise sets the
     * three COMMON entrance codes, with the insurance id as the second, and opens the service with
     * a message built from the name.
     */
    private void openOnlineService() {
        if (confirmOrderInfo == null || TextUtils.isEmpty(confirmOrderInfo.insuranceName)) {
            return;
        }
        final String content = getString(R.string.insurance_online_service_entrance_confirm_order_new, confirmOrderInfo.insuranceName);
        EntranceType.COMMON.setFirst("INS_NEW");
        EntranceType.COMMON.setSecond(confirmOrderInfo.insuranceId + "");
        EntranceType.COMMON.setThird("QRDD");
        OnlineServiceManager.getInstance().openService(this, EntranceType.COMMON, content, null);
    }

    /**
     * Both the data body and the error view stay hidden until acquireOrder answers. The order is
     * fetched here only when canRenew with start type 85 returns true; when it does not,
     * onLoginCompleted can still fetch it later.
     */
    @Override
    public void initData() {
        super.initData();
        //隐藏全部内容
        mDataBodyView.setVisibility(View.GONE);
        pageNullOrErrorView.setVisibility(View.GONE);

        if (InsuranceCallbackFacade.canRenew(this, 85, "")) {
            mPresenter.acquireOrder();
        }
    }

    @Override
    protected void onLoginCompleted(Object o) {
        super.onLoginCompleted(o);

        // Only a Login whose start type is 85, the value initData passes to canRenew, triggers the
        // fetch, and only if canRenew now succeeds.
        if (o instanceof Login) {
            if (((Login) o).getStartTypeID().intValue() == 85 && InsuranceCallbackFacade.canRenew(this, 85, "")) {
                mPresenter.acquireOrder();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 不是恢复-->销毁
        if (!isStateSaved) {
            // Only a real leave logs the back click with the page title.
            TraceBackSensorUtil.trackRecallClick(this, getResources().getString(R.string.insurance_title_confir_order), "返回");
        }
        // Released before super.onDestroy; it stays null if the non-traceable force-read step was
        // never reached.
        if (forceReadPresenter != null)
            forceReadPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            outState = new Bundle();
        }
        // Marks this instance as saved so a following onDestroy is not logged as a back click, and
        // keeps the trace-back UUID for the recreated instance.
        isStateSaved = true;
        outState.putString("traceBackSensorUUID", traceBackUuid);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The UUID is restored before super.onCreate so it is set before the base setup runs; the
        // current field value is the default when the key is missing.
        if (savedInstanceState != null) {
            traceBackUuid = savedInstanceState.getString("traceBackSensorUUID", traceBackUuid);
            isStateSaved = false;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Visible again, so a later destroy counts as leaving the page.
        isStateSaved = false;
    }

    @Override
    public void onAcquireOrderSuccess(MemRightsConfirmOrderInfo confirmOrderInfo) {
        this.confirmOrderInfo = confirmOrderInfo;

        // The trace-back record and params are set only when a UUID came in; the page view below
        // is recorded either way.
        if (!TextUtils.isEmpty(traceBackUuid)) {
            TraceBackSensorUtil.pushNewWithUuid(traceBackUuid, "APP-Android-新",
                    confirmOrderInfo != null ? String.valueOf(confirmOrderInfo.insuranceId) : "",
                    confirmOrderInfo != null ? confirmOrderInfo.insuranceName : "");

            initTraceBackParam();
        }

        TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.insurance_title_confir_order),
                "确认订单");

        setContentVisible(true);
        // Flags must be set before the bind calls, which branch on them; isSelectInsurant 2 makes
        // the insured fixed to self.
        isSingleProduct = true;
        isSelfInsured = this.confirmOrderInfo.isSelectInsurant == 2;
        insuranceScheme = this.confirmOrderInfo.insuranceScheme;
        bindProductInfo();
        bindApplicantInfo();
        bindInsuredSection();
        bindShareCoverageSwitch();
        bindClauseSection();
        // With the insured known up front the price is requested at once; otherwise pricing waits
        // for a selection or the self toggle.
        if (isSingleProduct) {
            if (isSelfInsured) {
                requestCalcPrice(false);
            }
        }

        if (confirmOrderInfo != null) {
            // Same condition that checkResidenceAndClauses uses to demand residenceInfo before
            // paying.
            if (confirmOrderInfo.residenceConfig!=null && confirmOrderInfo.residenceConfig.getIsShowResidence() == 1 && !TextUtils.isEmpty(confirmOrderInfo.residenceConfig.getResidenceName())) {
                mRlContactAddress.setVisibility(View.VISIBLE);
                mTvContactAddressFlag.setText(confirmOrderInfo.residenceConfig.getResidenceName());
            }
        }
    }

    private void setContentVisible(boolean isVisible) {
        mDataBodyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        pageNullOrErrorView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAcquireOrderFailed(String reason) {
        // Shows the error view in place of the content and toasts the reason.
        mDataBodyView.setVisibility(View.GONE);
        setContentVisible(false);
        ToastUtil2.getInstance().show(reason);
    }

    @Override
    public void onCalcPriceSuccess(CalcPriceNew calcPriceData, boolean isForwardingPayment, List<Insurant> insurants) {
        // Stored before the price check, so checkInsuredInfo sees these insurants even when no
        // price came back.
        this.insurants = insurants;
        if (calcPriceData == null || TextUtils.isEmpty(calcPriceData.getPrice())) {
            return;
        }
        price = calcPriceData.getPrice();
        // Shown as the price formatted into the yuan string.
        mTotalMoneyTextView.setText(getString(R.string.insurance_product_detail_yuan_new, price));

        // True only when onPayClicked started this request because price was empty, so payment
        // resumes with the new price. Example: pay tapped with price "" calls
        // requestCalcPrice(true); this callback then reruns onPayClicked, which now finds a price.
        if (isForwardingPayment) {
            onPayClicked();
        }
    }

    @Override
    public void onCalcPriceFailed(String reason) {
        // Empty price makes the next pay tap request pricing again; the view is left alone once
        // the activity is finishing.
        price = "";
        if (isFinishing()) {
            return;
        }
        if (null != mTotalMoneyTextView) {
            mTotalMoneyTextView.setText(price);
        }
    }

    @Override
    public void onGenerateOrderSuccess(OrderInfo orderInfo) {
        // Stored before the null check so the payment-result navigation on PayResultEvent and
        // isSpecialStatistics can use it.
        this.generatedOrder = orderInfo;

        if (confirmOrderInfo == null) {
            return;
        }
        // Opens payment with the order, product name and id, and renewal flag 1.
        ARouter.getInstance().build("/insur/payment")
                .withSerializable("intent_key_order_info", orderInfo)
                .withString("intent_name_product_name", confirmOrderInfo.insuranceName)
                .withInt("intent_name_product_renewal", 1)
                .withString("intent_name_product_id", confirmOrderInfo.insuranceId + "")
                .navigation();
    }

    @Override
    public void onGenerateOrderFailed(String reason) {
        ToastUtil2.getInstance().show(reason);
    }

    private void bindProductInfo() {
        mProductNameTextView.setText(confirmOrderInfo.insuranceName);
        mJihuaTextView.setText(confirmOrderInfo.insPlanName);
        mBaozhangriqiTextView.setText(getString(R.string.insurance_product_detail_shengxiaoqixian_new, confirmOrderInfo.period));
        // Single products use the coverage-amount label, others the per-insured amount label, both
        // formatted with limit.
        if (isSingleProduct) {
            mBaozhangeduTextView.setText(getString(R.string.insurance_conf_order_baozhangedu_new, confirmOrderInfo.limit));
        } else {
            mBaozhangeduTextView.setText(getString(R.string.insurance_conf_order_single_ins_money_new, confirmOrderInfo.limit));
        }

        // The page view record carries name, plan, period and limit, with the last two format
        // slots left empty.
        TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.insurance_title_confir_order),
                getString(R.string.insurance_confirm_trace_back, confirmOrderInfo.insuranceName, confirmOrderInfo.insPlanName,
                        confirmOrderInfo.period, confirmOrderInfo.limit, "", ""));
    }

    /**
     * 绑定投保人信息
     */
    private void bindApplicantInfo() {
        // The title depends on isSingleProduct. When isCheckUserInfo passes, the detail rows and
        // modify entry show and the add-info prompt hides; name, id and phone are filled only when
        // getHasBound() also equals 1.
        mTitle1TextView.setText(isSingleProduct ? R.string.insurance_conf_order_toubao_info : R.string.insurance_conf_order_group_toubao);
        User u = InsuranceCallbackFacade.getUser();
        boolean show = User.isCheckUserInfo(u);
        mAddPersonInfoTextView.setVisibility(show ? View.GONE : View.VISIBLE);
        mUserInfoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mModifyRightLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        //绑定用户信息
        if (show && u.getHasBound().equals(1)) {
            mUserNameTextView.setText(u.getRealName());
            mCardNumberTextView.setText(u.getIdCardNo());
            String phone = u.getPhone();
            try {
                // Masks characters 4 to 7: "12345678901" becomes "123****8901". A phone that is
                // null or shorter than 7 characters throws; the exception is caught and the value
                // is shown as it is.
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mUserPhoneTextView.setText(phone);
        }
    }

    /**
     * 绑定被保人信息栏目
     */
    private void bindInsuredSection() {
        mTitle2TextView.setText(isSingleProduct ? R.string.insurance_conf_order_beibao_info : R.string.insurance_conf_order_group_beibao);
        mAddInsruantInfoTextView.setText(isSingleProduct ? R.string.insurance_conf_order_select_beibao_info : R.string.insurance_conf_order_select_liandai_beibao_info);
        // The self row always shows, preselected when isSelfInsured; the selector rows hide in
        // that case.
        mHasBenrenLayout.setVisibility(View.VISIBLE);
        mTips1TextView.setVisibility(View.GONE);
        mHasBenrenImageView.setSelected(isSelfInsured);
        mAddInsruantInfoLayout.setVisibility(isSelfInsured ? View.GONE : View.VISIBLE);
        mBeibaorenLayout.setVisibility(isSelfInsured ? View.GONE : View.VISIBLE);

        // The adapter and tap handler are set up only when the insured can be chosen; tapping the
        // list reopens the selector.
        if (!isSelfInsured) {
            insurantAdapter = new InsuredInfoAdapter(this);
            mLinearLayoutForListView.setAdapter(insurantAdapter);
            mLinearLayoutForListView.setOnClickLinstener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RouterConfirmOrderActivity.class);
                    openInsurantSelector();
                }
            });
        }
    }

    private void bindShareCoverageSwitch() {
        // Single products never show the switch.
        if (isSingleProduct) {
            // 单独享隐藏共享保额开关
            mSwitchLayout.setVisibility(View.GONE);
            return;
        }
        // A showShareCoverage of 2 hides the switch and leaves the item unconfigured; any other
        // value shows it with its explain and switch handlers.
        boolean showShareCoverageSwitch = 2 == confirmOrderInfo.showShareCoverage;
        mSwitchLayout.setVisibility(showShareCoverageSwitch ? View.GONE : View.VISIBLE);
        if (showShareCoverageSwitch) {
            return;
        }

        // The item is built as a switch row titled with the shared-coverage label; its explain tap
        // shows a one-button tips dialog.
        mMultifunctionItemView.setTuple(new MultifunctionItemViewNew.ItemTuple(
                getString(R.string.insurance_product_detail_gongxiangbaoe), MultifunctionItemViewNew.ProductState.SWITCH));
        mMultifunctionItemView.setExplainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RouterConfirmOrderActivity.class);
                DialogFactory.getInstance().showConfirmDialog((Context) RouterConfirmOrderActivity.this,
                        getString(R.string.insurance_conf_order_gognxiang_tips)
                        , (String) null, getString(R.string.dialog_sure), (View.OnClickListener) null, (View.OnClickListener) null);
            }
        });
        // Toggling changes shareLimit in buildCalcParam, so joint orders are priced again.
        mMultifunctionItemView.setSwitchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RouterConfirmOrderActivity.class);
                if (!isSingleProduct) {
                    // 联合--重新计算价格
                    requestCalcPrice(false);
                }
            }
        });
    }

    /**
     * 拼接勾选责任内容
     */
    private ArrayList<String> clauseTitles = null;

    private void bindClauseSection() {
        // The titles must exist before the protocol text below is built from them.
        initClauseTitles();
        mAddressTextView.setText(confirmOrderInfo.residentListUrl);
        // 判断品保、普保
        mHasReadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RouterConfirmOrderActivity.class);
                // Traceable flow: unchecking is always allowed, checking needs every clause entry
                // read, and otherwise the viewer opens at the first unread entry. With no entries
                // built yet, hasUnReadExceptions is true, so the first tap opens clause 0.
                if (isTraceableVersion()) {
                    if (mHasReadImageView.isSelected()) {
                        mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
                        reportProtocolCheck();
                    } else if (hasUnReadExceptions()) {
                        int index = firstIndexOfUnReadException();
                        openClauseViewer(index);
                    } else {
                        mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
                        reportProtocolCheck();
                    }
                } else {
                    // The non-traceable flow toggles freely and logs the protocol event only when
                    // checking.
                    if (!mHasReadImageView.isSelected()) {
                        trackClickEvent("Ins_Order_protocol");
                    }
                    mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
                    reportProtocolCheck();
                }
            }
        });

        // A click on a titled span opens that clause by its index in clauseTitles; a click with
        // empty text only logs the protocol event.
        SpannableStringBuilder builder = ProtocolSpanUtil.buildProtocolText(clauseTitles,
                new ProtocolSpanUtil.ProtocolClickListener() {
                    @Override
                    public void onProtocolClick(int index, String text) {
                        if (!TextUtils.isEmpty(text)) {
                            openClauseViewer(index);
                            trackClickEvent("Ins_Order_clause");
                            TraceBackSensorUtil.trackRecallClick(RouterConfirmOrderActivity.this, getResources().getString(R.string.insurance_title_confir_order), text);
                        } else {
                            trackClickEvent("Ins_Order_protocol");
                        }
                    }
                });
        mHasReadTextView.setText(builder);
        // LinkMovementMethod makes the spans clickable; the transparent highlight avoids tinting a
        // tapped span.
        mHasReadTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mHasReadTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * 判断可回溯
     *
     * @return false=普通流程/true=可回溯流程
     */
    private boolean isTraceableVersion() {
        // A value of 1 selects the traceable flow; confirmOrderInfo must be loaded.
        return confirmOrderInfo.traceableVersionControl == 1;
    }

    /**
     * The annotation takes R2 ids, which are constants; the body compares R ids, which hold the
     * same values.
     */
    @OnClick({R2.id.iv_q, R2.id.rl_modify_right, R2.id.rl_has_benren, R2.id.tv_add_person_info,
            R2.id.tv_add_insruant_info, R2.id.tv_lijizhifu, R2.id.iv_q2, R2.id.rl_contact_address,
            R2.id.iv_contact_address_explain})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_q) {
            // The dialog's third argument picks the explanation: 0 here, 1 for iv_q2.
            new InsuranceExplainDialog(this, com.cylevo.lib.R.style.commonDialog, 0).show();
        } else if (v.getId() == R.id.rl_modify_right || v.getId() == R.id.tv_add_person_info) {

            TraceBackSensorUtil.trackRecallClick(this, getResources().getString(R.string.insurance_title_confir_order),
                    v.getId() == R.id.rl_modify_right ? "修改信息" : "完善个人信息");
            trackClickEvent("Ins_Order_applicant");
            // Opens the identity screen with start type 1100; the click is logged as modify or
            // complete depending on which row was tapped.
            ARouter.getInstance().build("/insur/identity")
                    .withInt("intent_key_start_type", 1100)
                    .withString("intent_key_show_prompt", "")
                    .withBoolean("has_insure", true)
                    .navigation();
        } else if (v.getId() == R.id.iv_q2) {
            new InsuranceExplainDialog(this, com.cylevo.lib.R.style.commonDialog, 1).show();
        } else if (v.getId() == R.id.rl_has_benren) {
            // A self-fixed insured cannot be toggled off; the toast explains and nothing changes.
            if (isSelfInsured) {
                // 是单独享
                ToastUtil2.getInstance().show(R.string.insurance_conf_order_notSelect_people);
                return;
            }
            toggleSelfInsured();
        } else if (v.getId() == R.id.tv_add_insruant_info) {
            if (isSelfInsured) {
                return;
            }
            // The selector opens only when the insured isn't fixed to self.
            openInsurantSelector();
        } else if (v.getId() == R.id.tv_lijizhifu) {
            onPayClicked();
        } else if (v.getId() == R.id.rl_contact_address) {
            // Result code 101 is handled in onActivityResult, which stores residenceInfo.
            ARouter.getInstance().build("/insur/addressSelect").navigation(this, 101);
        } else if (v.getId() == R.id.iv_contact_address_explain) {
            // The explain dialog shows only when text is configured; the question-mark click is
            // recorded either way.
            if (!TextUtils.isEmpty(confirmOrderInfo.residenceConfig.getResidenceExplain())) {
                new ResidenceExplainDialog(RouterConfirmOrderActivity.this).showContentWithListener(confirmOrderInfo.residenceConfig.getResidenceExplain(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, RouterConfirmOrderActivity.class);
                        TraceBackSensorUtil.trackRecallClick(RouterConfirmOrderActivity.this, getString(R.string.insurance_title_confir_order), "我知道了");
                    }
                });
            }
            TraceBackSensorUtil.trackRecallClick(RouterConfirmOrderActivity.this, getString(R.string.insurance_title_confir_order), "住所地址小问号");
        }
    }

    /**
     * 切换被保人是否为本人
     */
    private void toggleSelfInsured() {
        // Needs complete user info first, since the self insurant is built from it; then flips the
        // self box, hides or shows the selector rows to match, and re-prices.
        trackClickEvent("Ins_Order_self");
        // 判断个人信息是否完善
        User user = InsuranceCallbackFacade.getUser();
        if (!User.isCheckUserInfo(user)) {
            ToastUtil2.getInstance().show(getString(R.string.insurance_conf_order_please_per_info));
            return;
        }
        mHasBenrenImageView.setSelected(!mHasBenrenImageView.isSelected());
        boolean isSelfChecked = mHasBenrenImageView.isSelected();
        mAddInsruantInfoLayout.setVisibility(isSelfChecked ? View.GONE : View.VISIBLE);
        mBeibaorenLayout.setVisibility(isSelfChecked ? View.GONE : View.VISIBLE);
        requestCalcPrice(false);
    }

    private void openInsurantSelector() {
        trackClickEvent("Ins_Order_insured");

        // 判断个人信息是否完善
        final User user = InsuranceCallbackFacade.getUser();
        if (!User.isCheckUserInfo(user)) {
            ToastUtil2.getInstance().show(getString(R.string.insurance_conf_order_please_per_info));
            return;
        }
        // Current picks go to the selector as its preselection; flag is 1 for single products and
        // 2 otherwise.
        final List<Insurant> insurantList = new ArrayList<>();
        if (null != insurantAdapter) {
            insurantList.addAll(insurantAdapter.getInsurants());
        }
        final int count = (isSingleProduct) ? 1 : 2;
        ARouter.getInstance().build("/insur/insurant")
                .withInt("flag", count)
                .withString("insuranceId", confirmOrderInfo.insuranceId + "")
                .withSerializable("selected_insurant_list", (ArrayList<Insurant>) insurantList)
                .navigation();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // ResultEvent rebinds the applicant and re-prices; DataEvent carries the picked insurant
        // list; EnabledEvent finishes only when enabled; a DurationEvent of 1 or less ticks the
        // clause box and records it.
        if (event instanceof ResultEvent) {
            // 完善信息-->刷新投保人
            refreshUserAndPrice();
        } else if (event instanceof DataEvent) {
            // 选择被保人返回
            handleInsurantEvent((DataEvent) event);
        } else if (event instanceof PayResultEvent) {
            // Opens the payment result with the stored generatedOrder, pay status false and update
            // true, then closes this page.
            ARouter.getInstance().build("/insur/paymentResult")
                    .withSerializable("intent_key_order_info", generatedOrder)
                    .withBoolean("intent_key_pay_status", false)
                    .withBoolean("intent_key_update_status", true)
                    .navigation();
            finish();
        } else if (event instanceof EnabledEvent) {
            // 退出确认订单页面
            if (((EnabledEvent) event).enabled) {
                finish();
            }
        } else if (event instanceof DurationEvent) {
            // 品保，勾选协议自动完成
            DurationEvent evt = (DurationEvent) event;
            if (evt.duration <= 1) {
                mHasReadImageView.setSelected(true);
                reportProtocolCheck();
            }
        }
    }

    private void handleInsurantEvent(DataEvent event) {
        // Unchecked cast; the list may be null, which counts as no insured. The adapter is updated
        // before requestCalcPrice because pricing reads the insurants back from it.
        final List<Insurant> list = (List<Insurant>) event.data;
        if (isSingleProduct) {
            // 单独享处理
            if (!isSelfInsured && null != insurantAdapter) {
                // 非单独享、非本人
                insurantAdapter.setInsurants(list);
                // 刷新被保人列表
                insurantAdapter.notifyDataSetChanged();
            }
            // The add-insurant row hides once at least one insurant is picked.
            final boolean hasBeibaoren = ((null == list || list.isEmpty()) == false);
            mAddInsruantInfoLayout.setVisibility(hasBeibaoren ? View.GONE : View.VISIBLE);
        }
        // 重新计算价格
        requestCalcPrice(false);
    }

    /**
     * Rebinds from a fresh getUser and re-prices, since the self insurant is built from that user.
     */
    private void refreshUserAndPrice() {
        // 绑定投保人信息
        bindApplicantInfo();
        requestCalcPrice(false);
    }

    /**
     * 上报埋点事件
     *
     * @param eventId 事件ID
     */
    private void trackClickEvent(String eventId) {
        // content holds insurance id and period once loaded. reportTimedEvent gets pageStartTime,
        // which is then reset to now, so the next event starts from this click.
        Map<String, String> time = new HashMap<>();
        if (confirmOrderInfo != null) {
            time.put("content", getString(R.string.insurance_product_detail_reportDuration,
                    confirmOrderInfo.insuranceId, confirmOrderInfo.period));
        }
        StatisticsReporter.reportTimedEvent(this, eventId, time, pageStartTime);
        pageStartTime = System.currentTimeMillis();
    }

    private Insurant buildSelfInsurant() {
        // Builds the applicant as insurant from the login id and user profile with relation 1;
        // needs both getLogin and getUser to be non-null.
        Login login = InsuranceCallbackFacade.getLogin();
        User user = InsuranceCallbackFacade.getUser();
        Insurant insurant = new Insurant();
        insurant.setInsurantId(login.getUserId());
        insurant.setInsurantName(user.getRealName());
        insurant.setInsurantIdType(user.getIdType());
        insurant.setInsurantNo(user.getIdCardNo());
        insurant.setInsurantBirthday(user.getBirthday());
        insurant.setInsurantPhone(user.getPhone());
        insurant.setInsurantSex(user.getSex());
        insurant.setInsurantPermanentResidence(user.getResidenceId());
        insurant.setHasSocialSecurity(user.getHasSocialSecurity());
        insurant.setRelation(1);
        return insurant;
    }

    /**
     * @param isForwardingPayment 请求成功后是否立即支付
     */
    private void requestCalcPrice(boolean isForwardingPayment) {
        // The old price, insurants and shown total are cleared first so a pending request can't
        // leave a stale price payable.
        insurants = null;
        mTotalMoneyTextView.setText("");
        price = "";

        List<Insurant> list = new ArrayList<>();
        // Single: the self insurant when self is fixed or ticked, else the adapter's picks. Joint:
        // self plus every adapter pick. Example: self ticked gives the one-item list [self].
        if (isSingleProduct) {
            // 单独享——被保人：默认本人/选择本人/选择被保人
            if (isSelfInsured || mHasBenrenImageView.isSelected()) {
                list.add(buildSelfInsurant());
            } else {
                list = insurantAdapter.getInsurants();
            }
        } else {
            // 联合——被保人：默认本人+选择已添加被保人
            final Insurant self = buildSelfInsurant();
            list.add(self);
            list.addAll(insurantAdapter.getInsurants());
        }
        // Nothing picked: no request is sent and price stays empty.
        if (list.isEmpty()) {
            return;
        }
        // One insurant failing isCheckCalcInfo stops the request with a toast.
        for (Insurant i : list) {
            if (!i.isCheckCalcInfo()) {
                ToastUtil2.getInstance().show(R.string.insurance_conf_order_please_per_info);
                return;
            }
        }
        // The list is passed both inside the request body and separately, together with the
        // forwarding flag.
        mPresenter.calcPrice(buildCalcParam(list), isForwardingPayment, list);
    }

    /**
     * Clears err first, then appends one message for the first failed rule: incomplete user info,
     * no priced insurants and none waiting to be priced, or fewer than 2 for joint products.
     */
    private boolean checkInsuredInfo(StringBuilder err) {
        if (err != null) {
            err.delete(0, err.length());
        }
        // 判断个人信息是否完善
        final User user = InsuranceCallbackFacade.getUser();
        if (!User.isCheckUserInfo(user)) {
            err.append(getString(R.string.insurance_conf_order_please_per_info));
            return false;
        }
        if (null == insurants || insurants.isEmpty()) {
            // No priced insurants yet: the check passes while the price is empty and some insured
            // exists (fixed or ticked self, or adapter picks), so onPayClicked goes on to
            // requestCalcPrice(true). Example: self ticked, insurants null, price "" gives true.
            if (TextUtils.isEmpty(price) && (isSelfInsured || mHasBenrenImageView.isSelected()
                    || (insurantAdapter != null && !insurantAdapter.getInsurants().isEmpty()))) {
                return true;
            }
            err.append(getString(R.string.insurance_conf_order_please_beibao_info));
            return false;
        }
        // Checked only after pricing: joint products need at least 2 priced insurants.
        if (!isSingleProduct && insurants.size() < 2) {
            err.append(getString(R.string.insurance_conf_order_please_beibao_info_2));
            return false;
        }
        return true;
    }

    private void initClauseTitles() {
        // Built once; the order of the four titles defines the index used for itemUrls, the clause
        // viewer and the protocol span clicks.
        if (clauseTitles == null) {
            clauseTitles = new ArrayList<>();
            clauseTitles.add(getString(R.string.insurance_order_detail_insurance_clauses));
            clauseTitles.add(getString(R.string.insurance_conf_order_key_mianchu));
            clauseTitles.add(getString(R.string.insurance_conf_order_key_shengming));
            clauseTitles.add(getString(R.string.insurance_conf_order_key_xuzhi));
        }
    }

    /**
     * One entry per clause title with its url and read state; replaced by the viewer's result in
     * handleExceptionResult and read by hasUnReadExceptions and firstIndexOfUnReadException.
     */
    private ArrayList<ExceptionsBean> exceptionsList = null;

    /**
     * 打开条款查看器
     *
     * @param position 点击条款的位置角标
     */
    private void openClauseViewer(int position) {
        // Fast repeated taps are dropped.
        if (ClickGuard.isFastClick()) return;

        initClauseTitles();

        // Entries are built only when the list is empty, so read states returned by the viewer
        // survive reopening. Urls pair by index: with 2 itemUrls, titles 3 and 4 get no url.
        if (exceptionsList == null || exceptionsList.size() == 0) {
            exceptionsList = new ArrayList<>();
            for (int i = 0; i < clauseTitles.size(); i++) {
                ExceptionsBean e = new ExceptionsBean();
                if (confirmOrderInfo != null && confirmOrderInfo.getItemUrls() != null
                        && i < confirmOrderInfo.getItemUrls().size()) {
                    e.setUrl(confirmOrderInfo.getItemUrls().get(i));
                }
                e.setTitle(clauseTitles.get(i));
                exceptionsList.add(e);
            }
        }

        boolean isTraceableVersion = isTraceableVersion();
        // Request code 90 returns to onActivityResult, which uses the result only in the traceable
        // flow.
        ARouter.getInstance().navigation(AppProvider.class)
                .openExceptions(this, exceptionsList, position, null, isTraceableVersion,
                        true, !isTraceableVersion, 90);
    }

    private void onPayClicked() {
        // Tracking comes first, then the checks; once the checks pass with no price, pricing runs
        // first and payment resumes through onCalcPriceSuccess.
        trackClickEvent("Ins_Order_pay");
        TraceBackSensorUtil.trackRecallClick(this, getResources().getString(R.string.insurance_title_confir_order),
                "立即支付");

        StringBuilder err = new StringBuilder();
        if (checkResidenceAndClauses(err)) {
            if (TextUtils.isEmpty(price)) {
                requestCalcPrice(true);
                return;
            }

            // Non-traceable: fetch force-read prompts and continue in getForceReadPromptSuccess;
            // traceable: generate the order directly.
            if (!isTraceableVersion()) {
                if (forceReadPresenter == null) {
                    forceReadPresenter = new ForceReadPromptPresenterImpl(this);
                }
                forceReadPresenter.loadForceReadPrompt(String.valueOf(confirmOrderInfo.insuranceId),
                        String.valueOf(confirmOrderInfo.supportCase), "", buildInsurantJson(), "1");
            } else {
                mPresenter.generateOrder(buildOrderParam());
            }
        } else {
            ToastUtil2.getInstance().show(err.toString());
        }
    }

    private String buildInsurantJson() {
        // Returns a one-element array of insurantIsSelf and insurantId. Self is "1" when the box
        // is ticked or the first priced insurant matches the self insurant by equals5Info; the id
        // is then the login user id, otherwise the first insurant's id or empty.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        boolean isInsured = mHasBenrenImageView.isSelected();
        if (!isInsured) {
            if (insurants != null && insurants.size() > 0 && insurants.get(0) != null) {
                isInsured = insurants.get(0).equals5Info(buildSelfInsurant());
            }
        }
        jsonObject.put("insurantIsSelf", isInsured ? "1" : "2");
        String insurId = "";
        if (isInsured) {
            if (InsuranceCallbackFacade.getLogin() != null) {
                insurId = InsuranceCallbackFacade.getLogin().getUserId();
            }
        } else {
            if (insurants != null && insurants.size() > 0 && insurants.get(0) != null) {
                insurId = insurants.get(0).getInsurantId();
            }
        }
        jsonObject.put("insurantId", insurId);
        jsonArray.add(jsonObject);

        return JSON.toJSONString(jsonArray);
    }

    private boolean checkResidenceAndClauses(StringBuilder err) {
        // Checks run in order and stop at the first failure, so err holds one message: insured
        // info, then residence, then the clause box.
        if (!checkInsuredInfo(err)) {
            return false;
        }
        if (confirmOrderInfo != null && confirmOrderInfo.residenceConfig!=null && confirmOrderInfo.residenceConfig.getIsShowResidence() == 1
                && !TextUtils.isEmpty(confirmOrderInfo.residenceConfig.getResidenceName()) && TextUtils.isEmpty(residenceInfo)) {
            err.append(getString(R.string.insurance_please_select, confirmOrderInfo.residenceConfig.getResidenceName()));
            return false;
        }
        // The prompt quotes the protocol text from its first "《"; e.g. the text "read 《A》《B》"
        // gives "《A》《B》", and without that character the generic message is used. The scroll is
        // posted to the view's queue and moves the ScrollView to its bottom.
        if (!mHasReadImageView.isSelected()) {
            String desc = mHasReadTextView.getText() != null ? mHasReadTextView.getText().toString() : null;
            String tips = null;
            int index;
            if (TextUtils.isEmpty(desc)) {
                index = -1;
            } else {
                index = desc.indexOf("《");
            }
            if (index != -1) {
                tips = desc.substring(index);
            }
            if (TextUtils.isEmpty(tips)) {
                tips = getString(R.string.insurance_conf_order_please_read_tiaokuan_exclusive_rate);
            } else {
                tips = getString(R.string.insurance_conf_order_please_read_tiaokuan, tips);
            }
            err.append(tips);
            if (scrollView != null) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                });
            }
            return false;
        }
        return true;
    }

    private GeneCalcPriceParamBean buildCalcParam(List<Insurant> insurants) {
        // shareLimit is 1 when the switch is selected, else 2.
        final GeneCalcPriceParamBean calcParam = new GeneCalcPriceParamBean(insurants);
        calcParam.insuranceId = String.valueOf(confirmOrderInfo.insuranceId);
        calcParam.supportCase = String.valueOf(confirmOrderInfo.supportCase);
        // period comes from the scheme's safePeriod, not the confirmOrderInfo.period shown on
        // screen.
        calcParam.period = String.valueOf(insuranceScheme.safePeriod);
        calcParam.shareLimit = String.valueOf(mMultifunctionItemView.isSwitchSelected() ? 1 : 2);
        calcParam.insuranceScheme = insuranceScheme.getInsuranceSchemeParam();
        return calcParam;
    }

    private GeneOrderParamBean buildOrderParam() {
        // Requires insurants from a price request and a numeric price, since Double.valueOf throws
        // on empty or non-numeric text. A lone unticked insurant equal to self by equals5Info
        // still counts as self; otherwise the first insurant supplies insurantId.
        final GeneOrderParamBean orderParam = new GeneOrderParamBean();
        orderParam.insuranceld = confirmOrderInfo.insuranceId;
        boolean isInsured = mHasBenrenImageView.isSelected();
        if (!isInsured && insurants.size() == 1) {
            isInsured = insurants.get(0).equals5Info(buildSelfInsurant());
        }
        orderParam.insurantlsSelf = isInsured;
        orderParam.insurantId = isInsured ? InsuranceCallbackFacade.getLogin().getUserId() : insurants.get(0).getInsurantId();
        orderParam.supportCase = confirmOrderInfo.supportCase;
        orderParam.insuranceScheme = insuranceScheme.getInsuranceSchemeParam();
        orderParam.paymentMoney = Double.valueOf(price);
        orderParam.channel = channel;
        orderParam.traceablePoint = buildTraceBackJson();
        orderParam.residenceInfo = residenceInfo;
        return orderParam;
    }

    private String buildTraceBackJson() {
        // Uses empty strings when no sensor param is set.
        JSONObject traceBackObject = new JSONObject();
        TraceBackSensorParam backSensorParam = TraceBackSensorUtil.getSensorParam();
        traceBackObject.put("traceableSource", "APP");
        traceBackObject.put("traceableUuid", backSensorParam != null ? backSensorParam.UUID : "");
        traceBackObject.put("traceableAppSystemCode", backSensorParam != null ? backSensorParam.systemCode : "");
        return traceBackObject.toJSONString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 90 is the clause viewer, 101 the address picker and 91 the force-read viewer.
        if (90 == requestCode && RESULT_OK == resultCode && null != data) {
            if (isTraceableVersion()) {
                handleExceptionResult(data);
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                String provinceCode = data.getStringExtra("select_province_code");
                String cityCode = data.getStringExtra("select_city_code");
                String countryCode = data.getStringExtra("select_county_code");
                String provinceName = data.getStringExtra("select_province_name");
                String cityName = data.getStringExtra("select_city_name");
                String countryName = data.getStringExtra("select_county_name");
                // All six codes and names must be non-empty; the shown address joins the names
                // with no separator.
                if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceName)
                        && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName)
                        && !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryName)) {
                    AddressReq req = new AddressReq();
                    req.setProvinceCode(provinceCode).setProvinceName(provinceName)
                            .setCityCode(cityCode).setCityName(cityName)
                            .setAreaCode(countryCode).setAreaName(countryName);

                    // residenceInfo keeps the full set of codes and names as JSON and is sent
                    // unchanged in buildOrderParam.
                    this.residenceInfo = JSON.toJSONString(req);
                    String address = provinceName + cityName + countryName;
                    mTvContactAddress.setText(address);
                    TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_confir_order) , confirmOrderInfo.residenceConfig.getResidenceName(), address);
                }
            }
        } else if (91 == requestCode && RESULT_OK == resultCode && null != data) {
            // The order is generated only when every non-null entry is read; otherwise nothing
            // happens until pay is tapped again.
            ArrayList<ExceptionsBean> exceptions = (ArrayList<ExceptionsBean>) data.getSerializableExtra("data");
            if (exceptions != null && exceptions.size() > 0) {
                boolean isAllRead = true;
                // Null entries are skipped, not counted as unread.
                for (ExceptionsBean bean : exceptions) {
                    if (bean != null && !bean.isRead()) {
                        isAllRead = false;
                        break;
                    }
                }
                if (isAllRead) {
                    mPresenter.generateOrder(buildOrderParam());
                }
            }
        }
    }

    /// -------------------------------------品保相关--------------------------------------------

    @Override
    public void getForceReadPromptSuccess(ArrayList<ExceptionsBean> list) {
        // Prompts open at index 0 with request code 91; an empty or null list skips straight to
        // order generation.
        if (list != null && list.size() > 0) {
            ARouter.getInstance().navigation(AppProvider.class)
                    .openExceptionsWithProgress(this, list, 0, "", true, true, false, false, 91);
        } else {
            mPresenter.generateOrder(buildOrderParam());
        }
    }

    @Override
    public void getForceReadPromptFailed(String resResultMsg) {
        // No order is generated on failure; the reason is only toasted.
        ToastUtil2.getInstance().show(resResultMsg);
    }

    private void handleExceptionResult(Intent data) {
        // Copies the viewer's entries into the existing list in place; the result is dropped if
        // the list was never built or the result is empty. The box ticks itself once nothing is
        // unread.
        ArrayList<ExceptionsBean> exceptions = (ArrayList<ExceptionsBean>) data.getSerializableExtra("data");
        if (exceptions != null && exceptions.size() > 0) {
            if (exceptionsList != null) {
                exceptionsList.clear();
                exceptionsList.addAll(exceptions);
            }
        }
        if (!hasUnReadExceptions()) {
            mHasReadImageView.setSelected(true);
            reportProtocolCheck();
        }
    }

    public boolean hasUnReadExceptions() {
        // True for a missing or empty list; otherwise true at the first unread entry and false
        // only if every entry is read. Example: [read, unread, read] gives true.
        boolean flag = true;
        if (exceptionsList == null || exceptionsList.size() == 0) {
            flag = true;
        } else {
            for (ExceptionsBean bean : exceptionsList) {
                if (!bean.isRead()) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                    continue;
                }
            }
        }
        return flag;
    }

    public int firstIndexOfUnReadException() {
        // Falls back to 0 when the list is empty or every entry is read.
        if (exceptionsList == null || exceptionsList.size() == 0) {
            return 0;
        } else {
            for (int i = 0; i < exceptionsList.size(); i++) {
                if (!exceptionsList.get(i).isRead()) {
                    return i;
                }
            }
            return 0;
        }
    }

    private void reportProtocolCheck() {
        // Records the box's current state, so call it after changing the selection.
        if (mHasReadImageView == null) {
            return;
        }
        TraceBackSensorUtil.trackRecallInput(RouterConfirmOrderActivity.this,
                getResources().getString(R.string.insurance_title_confir_order), "确认阅读条款", mHasReadImageView.isSelected() ? "勾选" : "取消勾选");
    }
}
