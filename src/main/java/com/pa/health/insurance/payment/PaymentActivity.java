/*
 * Shows an insurance order and lets the user pay it by WeChat, Alipay or an in-app wallet, then
 * opens a result page and closes. The order comes from the launch intent, either as JSON or as a
 * Serializable, and each pay click hands its order number and amount in cents to the payment
 * presenter, which reports back through the PaymentView callbacks. Wallet steps also arrive as
 * event-bus events. When productRenewal is 4, every call uses the manual order number and the
 * "WithUrl"/"WithExtra" presenter variants with an extra "1". A second presenter fetches the data
 * for the prompt shown on back press.
 */
package com.pa.health.insurance.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.RenewalStayRemindResp;
import com.pa.health.insurance.bean.TraceBackH5Resp;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.basepayment.bean.PayResult;
import com.pa.health.insurance.payment.bean.WechatPayInfo;
import com.pa.health.insurance.renewal.stay.RenewalStayRemindContract;
import com.pa.health.insurance.renewal.stay.RenewalStayRemindPresenterImpl;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.lib.common.bean.HealthPayUrlInfo;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.common.event.EmptyEventLima;
import com.pa.health.lib.common.event.EmptyEventRomeo;
import com.pa.health.lib.component.insurance.InsuranceProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.bean.PaymentStatus;
import com.cylevo.event.EnabledEvent;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.ConfirmDialog;
import com.pingan.spartasdk.SpartaHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.health.sp.AppPrefs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 商品支付页面
 */
@Route(path = "/insur/payment",name = "")
public class PaymentActivity extends BaseTracebackSensorOldActivity implements PaymentContract.PaymentView, RenewalStayRemindContract.View2 {
    /**
     * The tag of class.
     */
    private final String tag = getClass().getSimpleName();

    // 跳转类型：1--投保，2、4--续保
    private int productRenewal;

    /**
     * Read from the launch intent; used in the online-service messages and, for new-business
     * orders, as the reported insurance name.
     */
    private String productName;
    /**
     * May be empty at launch; it is filled later from orderInfo when the service button is tapped,
     * or from the payment status in showPayResultUI.
     */
    private String productId;

    @BindView(R.id.insurance_product_name_tv)
    TextView mProductNameTV;
    @BindView(R.id.insurance_order_date_layout)
    View mOrderDateLayout;
    @BindView(R.id.insurance_order_date_tv)
    TextView mOrderDateTV;
    @BindView(R.id.insurance_order_price_tv)
    TextView mOrderPriceTV;
    @BindView(R.id.insurance_description_tv)
    TextView mDescriptionTV;
    @BindView(R.id.insurance_wx_pay_layout)
    View mWXPayLayout;
    @BindView(R.id.insurance_ali_pay_layout)
    View mAliPayLayout;
    @BindView(R.id.insurance_wallet_pay_layout)
    View mWalletPayLayout;


    /**
     * Intent extra keys read in onCreate; the order itself comes under the separate key
     * "intent_key_order_info".
     */
    public static final String INTENT_NAME_PRODUCT_NAME = "intent_name_product_name";
    public static final String INTENT_NAME_PRODUCT_ID = "intent_name_product_id";
    public static final String INTENT_NAME_PRODUCT_RENEWAL = "intent_name_product_renewal";
    /**
     * WeiXin api.
     */
    IWXAPI wxApi;
    /**
     * PayReq object.
     */
    PayReq payReq;
    /**
     * Order info.
     */
    private OrderInfo orderInfo;
    /**
     * Payment presenter.
     */
    private PaymentContract.PaymentPresenter paymentPresenter;
    /**
     * Sparta response.
     */
    private String spartaResponse = "";

    /**
     * Set by whichever pay button was tapped last and reported as pay_type when the payment result
     * arrives.
     */
    private String payTypeLabel;
    private RenewalStayRemindContract.Presenter stayRemindPresenter;
    /**
     * Null until getStayRemindInfo delivers the response, so a back press before then skips the
     * prompt.
     */
    private RenewalStayRemindResp stayRemindResp;
    private ConfirmDialog stayRemindDialog;

    /**
     * Built during activity construction on the main thread, so messages sent from the Alipay
     * worker thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is the only code sent, by startAliPay, and obj holds the result map from
                // PayTask.payV2.
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtil2.getInstance().show(getString(R.string.insurance_title_payment_result_activity_success));
                        // After Alipay reports success, the order goes to the same presenter call
                        // that the wallet events use, with the manual order number when
                        // productRenewal is 4.
                        if (productRenewal==4){
                            paymentPresenter.startWalletPayWithExtra(AppPrefs.getCurrentUid(), orderInfo.getManualOrderNo(), "1",orderInfo.getInsuranceId());
                        }else {
                            paymentPresenter.startWalletPay(AppPrefs.getCurrentUid(), orderInfo.getOrderNo(),orderInfo.getInsuranceId());
                        }
                    } else {
                        // Any status other than "9000", including a user cancel, shows the error
                        // toast and is tracked as a payment close.
                        ToastUtil2.getInstance().show(getString(R.string.insurance_title_payment_result_activity_error));
                        trackEvent("Ins_Payment_close");
                    }
                    break;
                }
                default: {
                }
            }
        }
    };

    /**
     * Always returns true after adding currentContent, the insurance id and name joined by
     * PaymentAnalytics. If data is null, a fresh map is made so the base class still receives the
     * key.
     */
    @Override
    protected boolean isSpecialStatistics(Map<String, String> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        String insId = null,insuranceName=null;
        if (orderInfo != null) {
            insId = orderInfo.getInsuranceId();
            insuranceName=orderInfo.getInsuranceName();
        }
        data.put("currentContent", PaymentAnalytics.joinKeys(insId,insuranceName));
        super.isSpecialStatistics(data);
        return true;
    }

    /**
     * Order matters: initOrderData must run before showOrderInfo and before any click, because
     * those read orderInfo, paymentPresenter and wxApi without null checks.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_payment);
        EventBusUtil.post(new EmptyEventRomeo());
        SpartaHandler handler = new SpartaHandler(getApplicationContext());
        try {
            // Reset first so that, if getResponsed throws, spartaResponse stays "" rather than
            // null; it is passed to every payment call.
            spartaResponse = "";
            spartaResponse = handler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productName = getIntent().getStringExtra(INTENT_NAME_PRODUCT_NAME);
        productRenewal = getIntent().getIntExtra(INTENT_NAME_PRODUCT_RENEWAL, 0);
        productId = getIntent().getStringExtra(INTENT_NAME_PRODUCT_ID);
        // The online-service button is added only when a product name was passed and the jump type
        // is non-zero; otherwise the title bar keeps its default.
        if (!TextUtils.isEmpty(productName) && productRenewal != 0) {
            overrideRightImageBtn(R.mipmap.icon_new_online_service, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PaymentActivity.class);
                    // Falls back to the order's insurance id when no product id came with the
                    // intent.
                    if (StringUtils2.isEmpty(productId) && orderInfo != null) {
                        productId = orderInfo.getInsuranceId();
                    }
                    // Type 1 (new purchase) tracks the click with the plan name and opens the
                    // common service entrance; types 2 and 4 (renewal) open the online-service
                    // route with a renewal message; any other type uses the unpaid-order message.
                    if (productRenewal == 1) {
                        String online_msg = getString(R.string.insurance_online_service_entrance_payment_new, productName);
                        SensorsPropertiesBuilder pro = new SensorsPropertiesBuilder();
                        pro.putBoolean("", false);
                        pro.putString("page_name", "");
                        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getInsPlanName())) {
                            pro.putString("ins_plan_name", orderInfo.getInsPlanName());
                        }
                        trackSensorsEvent("click_customer_service", pro);

                        // EntranceType.COMMON is shared, so its three fields are overwritten
                        // before each openService call.
                        EntranceType.COMMON.setFirst("");
                        EntranceType.COMMON.setSecond(productId);
                        EntranceType.COMMON.setThird("");
                        OnlineServiceManager.getInstance().openService(PaymentActivity.this, EntranceType.COMMON, online_msg, null);
                    } else if (productRenewal==2||productRenewal==4){
                        String online_msg = getString(R.string.insurance_online_service_entrance_payment_renewal, productName);
                        SensorsPropertiesBuilder pro = new SensorsPropertiesBuilder();
                        pro.putBoolean("", true);
                        pro.putString("page_name", "");
                        pro.putString("", productId);
                        InsuranceTrackUtil.trackEvent("click_customer_service", pro);
                        Bundle params = new Bundle();
                        params.putString("intent_key_online_service_entrance", online_msg);
                        // Renewal orders pass the message to the online-service route as a Bundle
                        // extra instead of calling OnlineServiceManager.
                        ARouter.getInstance()
                                .build("/insurance/online")
                                .with(params)
                                .navigation();
                    } else {
                        String online_msg = getString(R.string.insurance_online_service_entrance_payment_unpaid, productName);
                        EntranceType.COMMON.setFirst("");
                        EntranceType.COMMON.setSecond(productId);
                        EntranceType.COMMON.setThird("");
                        OnlineServiceManager.getInstance().openService(PaymentActivity.this, EntranceType.COMMON, online_msg, null);
                    }
                    // Tracked for every jump type after its branch has run.
                    trackEvent("Ins_Order_Pay_service");
                }
            });
        }
        initViews();
        initOrderData();
        showOrderInfo();
        // TraceBackSensorUtil.defaultText is a shared JSON string; when present, its uuid, system,
        // channel and product fields are pushed before initTraceBackParam runs. onDestroy clears
        // it afterwards.
        if (!TextUtils.isEmpty(TraceBackSensorUtil.defaultText)) {
            TraceBackH5Resp traceBackH5Resp = JSON.parseObject(TraceBackSensorUtil.defaultText, TraceBackH5Resp.class);
            if (null != traceBackH5Resp) {
                TraceBackSensorUtil.pushNewWithChannel(traceBackH5Resp.getUuid(), traceBackH5Resp.getSystemCode(), traceBackH5Resp.getChannelCode(), traceBackH5Resp.getProductId(), traceBackH5Resp.getProductName());
                initTraceBackParam();
            }
        }

        TraceBackSensorUtil.trackRecallPageView(this, getString(R.string.insurance_title_payment_activity), "");
    }

    private void initViews() {
        initTitle(R.string.insurance_title_payment_activity, mBackListener);
    }

    /**
     * The prompt is shown only for renewal orders (jump type 2 or payOrRenewal 2) when the
     * response has hasRemind 1 and a non-empty message; otherwise the back press is tracked and
     * the page closes as usual.
     */
    @Override
    public void onBackPressed() {
        TraceBackSensorUtil.trackRecallClick(this,getResources().getString(R.string.insurance_title_payment_activity),"");
        if ((productRenewal == 2||orderInfo.getPayOrRenewal()==2) && stayRemindResp != null && 1 == stayRemindResp.getHasRemind()&&!TextUtils.isEmpty(stayRemindResp.getSpeechCraft())) {
            showStayRemindDialog();
        } else {
            trackEvent("Ins_Order_Pay_back");
            super.onBackPressed();
        }
    }

    /**
     * The title-bar back button goes through onBackPressed so it gets the same prompt check.
     */
    @Override
    protected void onTitleBack() {
        onBackPressed();
    }

    /**
     * Adds content as "insuranceId_insuranceName" and pad_title only when an order is loaded; the
     * event name is used both as the click id and as its label.
     */
    private void trackEvent(String event) {
        Map<String, String> properties = new HashMap<>();
        if (null != orderInfo) {
            properties.put("content",orderInfo.getInsuranceId()+"_"+orderInfo.getInsuranceName());
            properties.put("pad_title", orderInfo.getInsuranceName());
            properties.put("", "");
        }
        StatisticsInitializer.trackClickWithParams(event, event, properties);
    }

    /**
     * Init order data.
     */
    private void initOrderData() {
        // The order may arrive as a JSON string or as a Serializable under the same key, so both
        // are read and JSON is tried first.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            LogUtil.debug(tag, "Bundle info is null, just finish.");
            finish();
        }

        Serializable orderInfoSerializable = bundle.getSerializable("intent_key_order_info");
        String orderInfoJson = bundle.getString("intent_key_order_info");

        //转换json
        orderInfo = JSON.parseObject(orderInfoJson, OrderInfo.class);

        // Used when JSON parsing gives null, for example when the extra was stored as a
        // Serializable rather than a string.
        if (orderInfo == null) {
            orderInfo = (OrderInfo) orderInfoSerializable;
        }
        if (null == orderInfo || (!(orderInfo instanceof OrderInfo))) {
            LogUtil.debug(tag, "PaymentInfo is null, just finish.");
            finish();
        }

        // The presenter, the WeChat API and the stay-remind request are all set up here, after the
        // order is known.
        paymentPresenter = new PaymentPresenterImpl(this, this);

        // Init WX object.
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Registered with AppConfig2.getUserKey(), the same value startWechatPay puts in
        // payReq.appId.
        wxApi.registerApp(AppConfig2.getUserKey());

        // 续保停留弹窗接口
        stayRemindPresenter = new RenewalStayRemindPresenterImpl(this);
        // Asks for the stay prompt of this order number; the reply lands in getStayRemindInfo.
        stayRemindPresenter.requestStayRemind("", orderInfo.getOrderNo(), 2);
    }

    /**
     * Show order info.
     */
    private void showOrderInfo() {

          // A flag of 2 hides a payment method; any other value shows it. The Alipay and wallet
          // flags below follow the same rule.
          if(orderInfo.getWxFlag()==2){

              mWXPayLayout.setVisibility(View.GONE);
          }else {
              mWXPayLayout.setVisibility(View.VISIBLE);

          }

        if(orderInfo.getZfbFlag()==2){

            mAliPayLayout.setVisibility(View.GONE);
        }else {
            mAliPayLayout.setVisibility(View.VISIBLE);

        }

        if(orderInfo.getWalletFlag()==2){

            mWalletPayLayout.setVisibility(View.GONE);
        }else {
            mWalletPayLayout.setVisibility(View.VISIBLE);

        }


        mProductNameTV.setText(orderInfo.getInsuranceName());

        String orderDate = orderInfo.getDate();

        if (TextUtils.isEmpty(orderDate)) {
            mOrderDateLayout.setVisibility(View.GONE);
        } else {
            mOrderDateLayout.setVisibility(View.VISIBLE);
            mOrderDateTV.setText(orderDate);
        }

        // Shows the price with two decimals, for example 12.5 becomes "12.50", inside the currency
        // string.
        mOrderPriceTV.setText(getString(R.string.insurance_price_with_yuan, String.format(Locale.getDefault(), "%.2f", orderInfo.getPrice())));

        String description = orderInfo.getIntroduction();
        if (TextUtils.isEmpty(description)) {
            mDescriptionTV.setVisibility(View.GONE);
        } else {
            mDescriptionTV.setVisibility(View.VISIBLE);
            mDescriptionTV.setText(description);
        }

        // Jump type 4 always hides the description, even when the order has one.
        if (productRenewal == 4) {
            mDescriptionTV.setVisibility(View.GONE);
        }
    }

    /**
     * Wallet steps report back through the event bus. EnabledEvent with enabled true, and
     * EmptyEventLima, start the wallet payment; EnabledEvent with false is tracked as a close;
     * EmptyEventIndia prepares a wallet payment; any other event goes to the base class.
     */
    @Override
    public void onEventMainThread(Object event) {

        if (event instanceof EnabledEvent) {
            if (((EnabledEvent) event).enabled) {
                if(productRenewal==4){
                    paymentPresenter.startWalletPayWithExtra(AppPrefs.getCurrentUid(), orderInfo.getManualOrderNo(), "1",orderInfo.getInsuranceId());
                }else {
                    paymentPresenter.startWalletPay(AppPrefs.getCurrentUid(), orderInfo.getOrderNo(),orderInfo.getInsuranceId());
                }

            } else {
                trackEvent("Ins_Payment_close");
            }
        } else if (event instanceof EmptyEventIndia) {

            // Yuan are converted to whole cents by rounding, not truncating: 0.29 * 100 is
            // 28.999999999999996 in double, which rounds to 29 but would truncate to 28.
            Long price = Math.round(orderInfo.getPrice() * 100);
            if(productRenewal==4){
                paymentPresenter.prepareWalletPayWithUrl(orderInfo.getManualOrderNo(), spartaResponse, price.intValue(), "1");
            }else {
                paymentPresenter.prepareWalletPay(orderInfo.getOrderNo(), spartaResponse, price.intValue());
            }

        } else if (event instanceof EmptyEventLima) {
            if(productRenewal==4){
                paymentPresenter.startWalletPayWithExtra(AppPrefs.getCurrentUid(), orderInfo.getManualOrderNo(), "1",orderInfo.getInsuranceId());
            }else {
                paymentPresenter.startWalletPay(AppPrefs.getCurrentUid(), orderInfo.getOrderNo(),orderInfo.getInsuranceId());
            }

        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * The wallet path starts with an account query; the reply arrives in setQuerUserAccountInfo,
     * which decides whether to prepare a payment, open a boot page or show a message.
     */
    @OnClick(R.id.insurance_wallet_pay_layout)
    public void onWalletPay(View view) {
        payTypeLabel = getString(R.string.insurance_pay_label_wallet_pay);
        SensorsPropertiesBuilder props = new SensorsPropertiesBuilder();
        props.putString("pay_type", getString(R.string.insurance_pay_label_wallet_pay));
        // Renewal orders (jump type 2 or payOrRenewal 2) report the choice under the renewal event
        // name; all others use choose_pay_type.
        if (productRenewal != 2 && orderInfo.getPayOrRenewal()!=2) {
            trackSensorsEvent("choose_pay_type", props);
        } else {
            trackSensorsEvent("xubao_choose_pay_type", props);
        }
        TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_payment_activity), "", payTypeLabel);
        paymentPresenter.queryWalletAccount();
    }

    /**
     * WeChat payment is requested from the presenter only when the WeChat app is installed; the
     * server's reply comes back in startWechatPay.
     */
    @OnClick(R.id.insurance_wx_pay_layout)
    public void onWeiXinPay(View view) {
        trackEvent("Ins_Order_Pay_wechat");
        payTypeLabel = getString(R.string.insurance_pay_label_weixin_pay);
        SensorsPropertiesBuilder props = new SensorsPropertiesBuilder();
        props.putString("pay_type", getString(R.string.insurance_pay_label_weixin_pay));
        if (productRenewal != 2 && orderInfo.getPayOrRenewal() != 2) {
            trackSensorsEvent("choose_pay_type", props);
        } else {
            trackSensorsEvent("xubao_choose_pay_type", props);
        }
        TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_payment_activity), "", payTypeLabel);
        if (wxApi.isWXAppInstalled()) {
            // Same yuan-to-cents rounding as the wallet path, for example 0.29 becomes 29.
            Long price = Math.round(orderInfo.getPrice() * 100);
            String productName = orderInfo.getInsuranceName();
            if(productRenewal==4){
                paymentPresenter.startWeChatPayWithUrl(productName, orderInfo.getManualOrderNo(), price.intValue(), spartaResponse,"1");
            }else {
                paymentPresenter.startWeChatPay(productName, orderInfo.getOrderNo(), price.intValue(), spartaResponse);
            }
        } else {
            ToastUtil2.getInstance().show(getString(R.string.toast_not_install_weixin));
        }
    }

    /**
     * Alipay needs no app check; the presenter's reply comes back in startAliPay with the signed
     * order string.
     */
    @OnClick(R.id.insurance_ali_pay_layout)
    public void onAliPay(View view) {
        trackEvent("Ins_Order_Pay_aliPay");
        payTypeLabel = getString(R.string.insurance_label_ali_pay);
        SensorsPropertiesBuilder props = new SensorsPropertiesBuilder();
        props.putString("pay_type", getString(R.string.insurance_pay_label_ali_pay));
        if (productRenewal != 2 && orderInfo.getPayOrRenewal() != 2) {
            trackSensorsEvent("choose_pay_type", props);
        } else {
            trackSensorsEvent("xubao_choose_pay_type", props);
        }
        TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_payment_activity), "", payTypeLabel);

        Long price = Math.round(orderInfo.getPrice() * 100);
        if(productRenewal==4){
            paymentPresenter.startAliPayWithUrl(orderInfo.getManualOrderNo(), price.intValue(), spartaResponse,"1");
        }else {
            paymentPresenter.startAliPay2(orderInfo.getOrderNo(), price.intValue(), spartaResponse);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Fills PayReq from the server's signed prepay data and hands it to the WeChat SDK. The appId
     * must match the key registered in initOrderData.
     */
    @Override
    public void startWechatPay(WechatPayInfo mPayRequest) {
        reportUserInfo();
        LogUtil.error(tag, "startWechatPay, mPayRequest.prepayId:" +
                mPayRequest.getPrepayId());
        payReq.appId = AppConfig2.getUserKey();
        payReq.partnerId = mPayRequest.getPartnerId();
        payReq.packageValue = mPayRequest.getPackageValue();
        payReq.prepayId = mPayRequest.getPrepayId();
        payReq.nonceStr = mPayRequest.getNonceStr();
        payReq.timeStamp = mPayRequest.getTimeStamp();
        payReq.sign = mPayRequest.getSign();
        wxApi.sendReq(payReq);
    }

    /**
     * Any exception while reading user or login data is caught and printed, so a reporting failure
     * never stops the payment. Missing user or login data is sent as empty strings.
     */
    private void reportUserInfo() {
        try {
            String mobile = "";
            if (InsuranceCallbackFacade.getUser() != null) {
                mobile = InsuranceCallbackFacade.getUser().getPhone();
            }
            StatisticsReporter.reportProductEvent(this, "",
                    InsuranceCallbackFacade.getLogin() != null ?
                            InsuranceCallbackFacade.getLogin().getUserId() : "",
                    mobile,
                    orderInfo!= null ? orderInfo.getInsuranceName() + "_" + orderInfo.getSupportCaseId() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the presenter has the payment status. It reports the success events, picks the
     * result page by renewal type, and always finishes this activity, even when the status is
     * null.
     */
    @Override
    public void showPayResultUI(PaymentStatus mPayStatus) {
        //原模块统计
        trackEvent("public_insdetail__zhifuchenggong");
        trackEvent("Ins_Payment_pay");
        //神策统计
        SensorsPropertiesBuilder props = new SensorsPropertiesBuilder();
        props.putString("pay_type", payTypeLabel);
        if (mPayStatus != null && !TextUtils.isEmpty(mPayStatus.getInsuredDuration())) {
            props.putString("guarantee_period", mPayStatus.getInsuredDuration());
        }
        // Keeps an id already known from the intent or a service click, and uses the status's
        // insurance id only when none is set.
        if (TextUtils.isEmpty(productId) && mPayStatus != null) {
            productId = mPayStatus.getInsuranceId();
        }
        // The renewal success event is used when the jump type is 2 or the status marks the order
        // as a renewal ("1"); no Sensors success event is sent for a null status.
        if (mPayStatus != null) {
            if (productRenewal == 2 || TextUtils.equals("1", mPayStatus.getIsRenewal())) {
                trackSensorsEvent("xubao_insurance_pay_success", props);
            } else {
                trackSensorsEvent("insurance_pay_success", props);
            }
        }
        // A null status opens the result page as not successful.
        if (mPayStatus == null) {
            InsuranceNavigator.openPaymentResult(this, orderInfo, false, false);
        } else {
            orderInfo.setInsurant(mPayStatus.getInsurantName());
            orderInfo.setInsuredDuration(mPayStatus.getInsuredDuration());
            boolean isSuccess = false;
            // Only status 2 counts as success; any other value opens the result page in its
            // failure state.
            if (2 == mPayStatus.getStatus()) {
                isSuccess = true;
            }

            // A status marked as renewal is handed to the insurance provider through ARouter
            // instead of a result page; jump type 4 uses the renewal result page that also
            // receives the jump type.
            if (TextUtils.equals("1", mPayStatus.getIsRenewal())) {
                InsuranceProvider insuranceProvider = (InsuranceProvider) ARouter.getInstance().build("/insurprovider/insur").navigation();
                insuranceProvider.submitInsurance(orderInfo, null, isSuccess, false);
            }else if (productRenewal == 4){
                InsuranceNavigator.openPaymentResultWithRenewal(this, orderInfo, isSuccess, false, productRenewal);
            } else {
                InsuranceNavigator.openPaymentResult(this, orderInfo, isSuccess, false);
            }
            // The success event is posted only after navigation, and only for status 2.
            if (isSuccess) {
                EventBusUtil.post(new EmptyEventEcho());
            }
        }
        finish();
    }

    /**
     * Shows the presenter's error text as is; no tracking is added here.
     */
    @Override
    public void setHttpException(String errMsg) {
        ToastUtil2.getInstance(this).show(errMsg);
    }

    /**
     * A failed status update is tracked as a payment failure before the message is shown.
     */
    @Override
    public void setUpdatePaymentStatusFailureException(String msg) {
        trackEvent("public_insdetail_zhifushibai");
        ToastUtil2.getInstance(this).show(msg);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * map is handed to payResultHandler as message 1 for the main thread.
     */
    @Override
    public void startAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtil.info("", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Does nothing when the info or its account type is null. Type 1 prepares a wallet payment the
     * same way EmptyEventIndia does; type 2 opens a web view built from the boot page; type 3
     * shows the server message; any other value is ignored.
     */
    @Override
    public void setQuerUserAccountInfo(HealthQbOpenInfo healthQbOpenInfo) {
        if(healthQbOpenInfo!=null && healthQbOpenInfo.getAccountType()!=null){
            int accountType = Integer.parseInt(healthQbOpenInfo.getAccountType());
            switch (accountType){
                // Converts the price to cents with the same rounding used by the other payment
                // paths.
                case 1:
                    Long price = Math.round(orderInfo.getPrice() * 100);
                    if(productRenewal==4){
                        paymentPresenter.prepareWalletPayWithUrl(orderInfo.getManualOrderNo(), spartaResponse, price.intValue(), "1");
                    }else {
                        paymentPresenter.prepareWalletPay(orderInfo.getOrderNo(), spartaResponse, price.intValue());
                    }
                    trackEvent("healthqbPayEnterDredge");
                    trackEvent("");
                    break;
                case 2:
                    ARouter.getInstance().build("/app/commonWebView")
                            .withString("urlString", HealthQbOpenInfo.getBootPage(healthQbOpenInfo.getBootPage(), "2", ""))
                            .navigation();
                    trackEvent("");
                    break;
                case 3:
                    ToastUtil2.getInstance().show(healthQbOpenInfo.getMessage());
                    trackEvent("");
                    break;
            }
        }

    }

    /**
     * Opens the wallet URL in the common web view; a null response is ignored.
     */
    public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo){
        if(healthQbUrlInfo!=null){
            ARouter.getInstance().build("/app/commonWebView").withString("urlString",healthQbUrlInfo.getWalletUrl()).navigation();
        }
    }

    /**
     * The prepared wallet payment continues in a web view opened on the returned order-info URL;
     * completion is then reported through the event bus into onEventMainThread.
     */
    @Override
    public void setHealthWalletPreparePay(HealthPayUrlInfo healthOpenSuccessUrlInfo) {
        if(healthOpenSuccessUrlInfo!=null){
            ARouter.getInstance().build("/app/commonWebView").withString("urlString",healthOpenSuccessUrlInfo.getOrderInfo()).navigation();
        }
    }

    /**
     * Releases the stay-remind presenter and clears the shared trace-back text so a later page
     * does not reuse it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (stayRemindPresenter != null) {
            stayRemindPresenter.onDestroy();
        }
        if (!TextUtils.isEmpty(TraceBackSensorUtil.defaultText)) {
            TraceBackSensorUtil.defaultText = "";
        }
    }

    /**
     * Only stores the response; onBackPressed reads it later to decide on the prompt.
     */
    @Override
    public void getStayRemindInfo(RenewalStayRemindResp resp) {
        stayRemindResp = resp;
    }

    /**
     * 显示停留提醒弹窗
     */
    private void showStayRemindDialog() {
        // The first listener tracks a cancel and closes the page; the second dismisses the dialog
        // and keeps the user here. The message comes from the stay-remind response, which
        // onBackPressed has already checked is non-empty.
        stayRemindDialog = new ConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, PaymentActivity.class);
                StatisticsInitializer.trackClick("ins_paid_popup_cancle", "ins_paid_popup_cancle");
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, PaymentActivity.class);
                stayRemindDialog.dismiss();
                StatisticsInitializer.trackClick("ins_paid_popup_continue", "ins_paid_popup_continue");
            }
        }, stayRemindResp.getSpeechCraft(), getString(R.string.insurance_app_continue_pay), getString(R.string.insurance_app_abandon_pay), 0, 1);
        stayRemindDialog.show();
    }

    /**
     * Routes the stay-remind presenter's request to hide loading through the same dismiss path as
     * the payment presenter.
     */
    @Override
    public void hideLoadingView() {
        hideProgress();
    }

    /**
     * A null builder is replaced by an empty one. New-business orders add the intent's product id
     * and name, renewal orders add the insurance code and name from the order, and every event
     * gets the order number and the price in yuan.
     */
    private void trackSensorsEvent(String eventTrackKey, SensorsPropertiesBuilder props) {
        if (props == null) {
            props = new SensorsPropertiesBuilder();
        }
        if (productRenewal != 2 && orderInfo.getPayOrRenewal() != 2) {
            props.putString("current_business", "");
            props.putString("", productId);
            props.putString("insurance_name", productName);
        } else {
            props.putString("current_business", "");
            props.putString("insurance_code", orderInfo.getInsuranceCode());
            props.putString("insurance_name", orderInfo.getInsuranceName());
        }
        // Always sends orderInfo.getOrderNo(), even for jump type 4, where the payment calls use
        // the manual order number.
        props.putString("order_no", orderInfo.getOrderNo());
        props.putDouble("order_amount", orderInfo.getPrice());
        InsuranceTrackUtil.trackEvent(eventTrackKey, props);
    }
}
