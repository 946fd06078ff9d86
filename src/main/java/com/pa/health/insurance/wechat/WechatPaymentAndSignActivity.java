/*
 * Runs one WeChat pay-and-sign payment for an order and then routes to a result screen. initData
 * reads the OrderInfo extra and registers the WeChat API. initView scales the price and asks the
 * presenter for signed pay parameters, and getSignAndPayInfoWXSuccessfully fills a PayReq and
 * hands it to WeChat. The outcome comes back as an EnabledEvent, which starts a payment-status
 * query; showPayResultUI turns that answer into navigation, analytics and a PaySuccessEvent.
 * requestSent, payCallbackReceived and the main-thread handler let onResume close the screen when
 * the user returns from WeChat without a callback.
 */
package com.pa.health.insurance.wechat;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.base.mvp.Presenter;
import com.base.widget.LoadingHelper;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.TraceBackH5Resp;
import com.pa.health.insurance.bean.WechatPayAndSignInfo;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.event.PaySuccessEvent;
import com.pa.health.lib.common.event.PaymentStartEvent;
import com.pa.health.lib.component.insurance.InsuranceProvider;
import com.cylevo.bean.PaymentStatus;
import com.cylevo.event.EnabledEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(name = "微信支付并且签约重新投保", path = "/insur/wechatPayAndSign")
public class WechatPaymentAndSignActivity extends BaseTracebackSensorActivity<WechatPaymentContract.WechatPaymentPresenter>
        implements WechatPaymentContract.WechatPaymentView {

    /**
     * Created and registered in initData only after orderInfo is found, so it stays null when the
     * screen finishes early.
     */
    IWXAPI wxApi;
    /**
     * Created in initView just before the sign-and-pay request, so it already exists when the
     * success callback fills it.
     */
    PayReq payReq;

    @BindView(R2.id.container)
    LinearLayout mContainer;
    private final String logTag = "WechatPaymentAndSignActivity";
    private OrderInfo orderInfo;
    private LoadingHelper loadingHelper;
    /**
     * Holds the result of sendReq, which is true when WeChat accepted the PayReq; onResume uses it
     * to tell that the user has been sent to WeChat.
     */
    private boolean requestSent;
    /**
     * Set on the first EnabledEvent so that onResume stops scheduling the fallback finish.
     */
    private boolean payCallbackReceived;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_empty;
    }

    @Override
    protected Presenter createPresenter() {
        return new WechatPaymentAndSignPresentImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // 在android4.4 以上版本开启沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")) {
            try {
                StatusBarHelper.setTransparentStatusBar(this);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Posted before any validation, so listeners see a payment start even when the extras are
        // missing and the screen closes at once.
        EventBusUtil.post(new PaymentStartEvent());
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            LogUtil.d(logTag, "Bundle info is null, just finish.");
            finish();
            return;
        }

        orderInfo = (OrderInfo) bundle.getSerializable("intent_key_order_info");
        if (orderInfo == null) {
            LogUtil.d(logTag, "PaymentInfo is null, just finish.");
            finish();
            return;
        }

        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(AppConfig2.getUserKey());

        // TraceBackSensorUtil.defaultText is shared static JSON; when present it is parsed into a
        // TraceBackH5Resp and pushed as the tracking channel, and onDestroy empties it so a later
        // screen does not pick it up again.
        if (!TextUtils.isEmpty(TraceBackSensorUtil.defaultText)) {
            TraceBackH5Resp respH5Model = JSON.parseObject(TraceBackSensorUtil.defaultText, TraceBackH5Resp.class);
            if (respH5Model != null) {
                TraceBackSensorUtil.pushNewWithChannel(respH5Model.getUuid(), respH5Model.getSystemCode(), respH5Model.getChannelCode(), respH5Model.getProductId(), respH5Model.getProductName());
                initTraceBackParam();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Built before the orderInfo check, so showLoadingView and hideLoadingView have a helper
        // on every path that gets this far.
        loadingHelper = new LoadingHelper(mContainer);

        // 订单信息缺失时页面已结束，不再发起支付
        if (orderInfo == null) {
            return;
        }

        // Needs wxApi, which initData creates only after it finds an order; the early return above
        // keeps this call from running without it.
        if (wxApi.isWXAppInstalled()) {
            // 判断用户是否已经安装微信
            payReq = new PayReq();
            // The price is multiplied by 100 and rounded to a whole number before it is sent as a
            // string, so floating-point error disappears: 19.9 * 100 is slightly below 1990, and
            // Math.round turns it into 1990, sent as "1990".
            Long price = Math.round(orderInfo.getPrice() * 100.00);
            mPresenter.requestSignAndPayInfo(orderInfo.getOrderNo(), String.valueOf(price.intValue()));
        } else {
            ToastUtil2.getInstance().show(getString(R.string.toast_not_install_weixin));
            finish();
        }
    }

    @Override
    public void getSignAndPayInfoWXSuccessfully(WechatPayAndSignInfo wechatPayAndSignInfo) {
        LogUtil.d(logTag, "startWechatPay, mPayRequest.prepayId:" + wechatPayAndSignInfo.getPrepayId());
        // appId uses the same key that initData registered the API with, while every other field
        // is copied unchanged from the server's signed response.
        payReq.appId = AppConfig2.getUserKey();
        payReq.partnerId = wechatPayAndSignInfo.getPartnerId();
        payReq.packageValue = wechatPayAndSignInfo.getPackageValue();
        payReq.prepayId = wechatPayAndSignInfo.getPrepayId();
        payReq.nonceStr = wechatPayAndSignInfo.getNonceStr();
        payReq.timeStamp = wechatPayAndSignInfo.getTimeStamp();
        payReq.sign = wechatPayAndSignInfo.getSign();

        // Only a true result from sendReq arms the fallback in onResume.
        requestSent = wxApi.sendReq(payReq);
    }

    @Override
    public void getSignAndPayInfoWXFailed(String message) {
        ToastUtil2.getInstance().show(message);
        // A failed request leaves nothing to pay, so the screen closes right after it shows the
        // server message.
        finish();

    }

    @Override
    public void showPayResultUI(PaymentStatus status) {
        // A null status comes from the presenter when the status query failed; the result page
        // then opens with the payment flag set to false.
        if (status == null) {
            ARouter.getInstance().build("/insur/paymentResult")
                    .withSerializable("intent_key_order_info", orderInfo)
                    .withBoolean("intent_key_pay_status", false)
                    .withBoolean("intent_key_from_new_insurance", true)
                    .navigation();
        } else {
            // Copies the insured person and the duration from the server status into orderInfo
            // before it is passed on, so the next screen shows the server's values.
            orderInfo.setInsurant(status.getInsurantName());
            orderInfo.setInsuredDuration(status.getInsuredDuration());
            // Only status code 2 counts as paid; every other value is treated as unpaid for
            // navigation and for the success event.
            boolean paySuccess = (2 == status.getStatus());
            // 神策相关信息埋点
            SensorsPropertiesBuilder paySuccessBuilder = new SensorsPropertiesBuilder();
            paySuccessBuilder.putString("pay_type", getString(R.string.insurance_pay_label_weixin_pay));
            if (status != null && !TextUtils.isEmpty(status.getInsuredDuration())) {
                paySuccessBuilder.putString("guarantee_period", status.getInsuredDuration());
            }
            // 订单信息缺少险种id时，使用支付状态中的险种id
            if (TextUtils.isEmpty(orderInfo.getInsuranceId())) {
                orderInfo.setInsuranceId(status.getInsuranceId());
            }
            // A renewal flag of "1" hands the order to InsuranceProvider.submitInsurance instead
            // of opening the result page, and it is tracked under a separate event id.
            if (TextUtils.equals("1", status.getIsRenewal())) {
                // 续保：跳转提交服务
                ((InsuranceProvider) ARouter.getInstance().build("/insurprovider/insur").navigation()).submitInsurance(orderInfo, null, paySuccess, false);
                trackPayEvent(status.getIsRenewal(), "xubao_insurance_pay_success", paySuccessBuilder);
            } else {
                ARouter.getInstance().build("/insur/paymentResult")
                        .withSerializable("intent_key_order_info", orderInfo)
                        .withBoolean("intent_key_pay_status", paySuccess)
                        .withBoolean("intent_key_from_new_insurance", true)
                        .navigation();
                trackPayEvent(status.getIsRenewal(), "insurance_pay_success", paySuccessBuilder);
            }
            if (paySuccess) {
                // 支付成功时发送支付成功事件
                EventBusUtil.post(new PaySuccessEvent());
            }

        }
        // 结束当前页面
        finish();
    }

    @Override
    public void setUpdatePaymentStatusFailureException(String message) {
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void onEventMainThread(Object event) {
        // An EnabledEvent carries the WeChat payment outcome; every other event is passed to the
        // base class.
        if (event instanceof EnabledEvent) {
            // Removes the pending 300 ms finish and drops the handler, so once the real callback
            // has arrived onResume cannot schedule the finish again.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            payCallbackReceived = true;
            LogUtil.d(logTag, "支付结果回调onEventMainThread()");
            // A positive outcome is checked with the server by order number before any result
            // screen opens; a negative one only closes the screen.
            if (((EnabledEvent) event).enabled) {
                // 成功
                mPresenter.requestPaymentStatus(orderInfo.getOrderNo());
            } else {
                // 失败
                finish();
            }
        } else {
            super.onEventMainThread(event);
        }

    }

    @Override
    public void showLoadingView() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }

    /**
     * Initialised on the main looper when the activity is constructed; it is set to null after the
     * callback or on destroy, so every use checks it first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(logTag, "onResume()");
        // Example: the user comes back from WeChat, requestSent is true and no EnabledEvent has
        // arrived yet, so the screen finishes 300 ms later unless a callback clears the handler in
        // the meantime.
        if (requestSent && !payCallbackReceived && handler != null) {
            // 如果已经启动支付，但没有收到支付回调，再延迟300毫秒，渠道（如微信）还没来得及回调
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Keeps the delayed Runnable from finishing a screen that is no longer alive.
                    if (ActivityUtils.isActivityAlive(WechatPaymentAndSignActivity.this)) {
                        finish();
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending delayed finish so its Runnable cannot run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 清空H5带过来的数据
        if (!TextUtils.isEmpty(TraceBackSensorUtil.defaultText)) {
            TraceBackSensorUtil.defaultText = "";
        }
    }

    /**
     * 支付相关神策数据上报
     */
    private void trackPayEvent(String isRenewal, String eventId, SensorsPropertiesBuilder sensorsPropertiesBuilder) {
        // Callers may pass null, and a fresh builder is used in that case.
        if (sensorsPropertiesBuilder == null) {
            sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        }
        // Renewals report insurance_code while new policies report ins_id; both also add the order
        // number and the unscaled order price, not the value that was sent to the server.
        if (TextUtils.equals(isRenewal, "1")) {
            sensorsPropertiesBuilder.putString("current_business", "续保");
            sensorsPropertiesBuilder.putString("insurance_code", orderInfo.getInsuranceCode());
            sensorsPropertiesBuilder.putString("insurance_name", orderInfo.getInsuranceName());
        } else {
            sensorsPropertiesBuilder.putString("current_business", "新保");
            sensorsPropertiesBuilder.putString("ins_id", orderInfo.getInsuranceId());
            sensorsPropertiesBuilder.putString("insurance_name", orderInfo.getInsuranceName());
        }
        sensorsPropertiesBuilder.putString("order_no", orderInfo.getOrderNo());
        sensorsPropertiesBuilder.putDouble("order_amount", orderInfo.getPrice());
        InsuranceTrackUtil.trackEvent(eventId, sensorsPropertiesBuilder);
    }
}
