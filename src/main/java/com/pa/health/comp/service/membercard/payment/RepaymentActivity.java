/*
 * Lets the user pay an outstanding repayment order by WeChat or Alipay. onCreate reads device risk
 * info and sets up the WeChat API and the pay-method list. It then asks the presenter to load the
 * order for docuNo, and updateRepaymentUI stores the RepayInfo and draws the order rows and
 * methods. A method click sends tracking events and asks the presenter to start that payment,
 * which calls back startWechatPay or startAliPay. Success arrives as an EnabledEvent or through
 * payHandler, both ending in confirmRepayment, and showPayResultUI then opens the result screen
 * and finishes. repayInfo is shared by these paths and must be loaded before any click or result.
 */
package com.pa.health.comp.service.membercard.payment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.pa.basepayment.bean.PayResult;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepayInfo;
import com.pa.health.comp.service.bean.RepayWechatPayInfo;
import com.pa.health.comp.service.bean.RepaymentConfirmInfo;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.PaymentKeyValueInfoView;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.bean.SensorsClaimArrearsBean;
import com.cylevo.event.RepaymentFinishEvent;
import com.cylevo.event.EnabledEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pingan.spartasdk.SpartaHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

@Route(path = "/services/repay", name = "\u8fd8\u6b3e\u652f\u4ed8")
public class RepaymentActivity extends BaseActivity implements RepaymentContract.RepaymentView {

    /**
     * Pay type codes, sent to confirmRepayment and compared with each PayListBean's method. In the
     * click handler, any method other than "1" is treated as Alipay.
     */
    public static final String PAY_TYPE_WECHAT = "1";
    public static final String PAY_TYPE_ALIPAY = "2";
    /**
     * Pay status codes sent with confirmRepayment; this activity only sends the success code.
     */
    public static final String PAY_STATUS_SUCCESS = "1";
    public static final String PAY_STATUS_FAILED = "2";

    /**
     * Key for the report number. ARouter's injection and initData's bundle read both use it.
     */
    public static final String INTENT_EXTEND_DOCUNO = "docuno";

    /**
     * The log tag is the runtime class's simple name.
     */
    private final String tag = getClass().getSimpleName();

    // Device risk info from the Sparta SDK, sent along with every payment request
    private String riskInfo = "";

    /**
     * Holds the pay methods; it is filled from repayInfo's pay list in showRepayInfo.
     */
    private RepaymentMethodAdapter payMethodAdapter;
    /**
     * A single WeChat request object, created in initData and refilled on each startWechatPay
     * call.
     */
    private PayReq payReq;

    /**
     * Stays null until updateRepaymentUI gets a non-null order. The click handler, the
     * EnabledEvent path and payHandler all read it, so they rely on the order having loaded first.
     */
    private RepayInfo repayInfo;
    private RepaymentContract.PresenterActions presenter;

    /**
     * Registered with the app key in initData, then used to check whether WeChat is installed and
     * to send the PayReq.
     */
    private IWXAPI wxApi;

    /**
     * Holds one key/value row per order info, followed by the expiry text; showRepayInfo rebuilds
     * it on every call.
     */
    @BindView(com.pa.health.R.layout.talvoro_pickerview_insurance_question_item)
    LinearLayout mInfoContainer;
    /**
     * The payment area, made visible only once order info has been drawn.
     */
    @BindView(R.layout.mtrl_alert_select_dialog_multichoice)
    LinearLayout mLayoutPay;
    @BindView(com.pa.health.R.layout.shortvideo_comment_footer_view)
    RecyclerView mRecyclerView;
    /**
     * Shows the order expiry text, and is added to mInfoContainer only when that text is
     * non-empty.
     */
    @BindView(2131494376)
    TextView mDescriptionTV;

    /**
     * Set by ARouter's injection from "docuno", and set again by initData from the intent bundle.
     */
    @Autowired(name = INTENT_EXTEND_DOCUNO, desc = "\u62a5\u6848\u53f7")
    protected String docuNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_repay);

        // Risk info is read once here. Any exception leaves it as "", and payment requests then go
        // out with the empty value.
        SpartaHandler mSpartaHandler = new SpartaHandler(getApplicationContext());
        riskInfo = "";
        try {
            riskInfo = mSpartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initTitleBar();

        // Data setup comes last because it may finish the activity when the intent has no extras.
        initData();
    }

    private void initTitleBar() {
        initTitle(R.string.service_title_payment_activity, mBackListener);
    }

    /**
     * Without intent extras the activity finishes before the presenter, WeChat API or adapter
     * exist. Otherwise it wires the list and its click handling, and starts the order load only
     * after the adapter is attached.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            LogUtil.d(tag, "Bundle info is null, just finish.");
            finish();
            return;
        }
        docuNo = bundle.getString(INTENT_EXTEND_DOCUNO);
        presenter = new RepaymentPresenter(this, this);

        payReq = new PayReq();
        // The WeChat API is created without an app id and then registered with AppConfig2's user
        // key, which startWechatPay also puts in payReq.appId, so the two match.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(AppConfig2.getUserKey());

        payMethodAdapter = new RepaymentMethodAdapter(this);

        payMethodAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListner(View view, Object data, int position) {
                handlePayItemClick(view, (RepayInfo.PayListBean) data, position);
            }

            // A null bean is ignored, and an empty method name is reported as "". The order number
            // and amount come from repayInfo, not from the clicked bean. WeChat is used only when
            // its app is installed; otherwise a toast is shown and no request is made.
            public void handlePayItemClick(View view, RepayInfo.PayListBean bean, int position) {
                if (bean == null) {
                    return;
                }
                String payName = TextUtils.isEmpty(bean.getPayMethodName()) ? "" : bean.getPayMethodName();
                reportPayMethod(payName);
                if (TextUtils.equals(bean.getPayMethod(), PAY_TYPE_WECHAT)) {
                    // productType "1" selects the first event name, and any other value, including
                    // null, selects the second.
                    reportEvent("1".equals(repayInfo.getProductType()) ? "My_Claim_preclaim_WechatPay" : "My_Service_myDrectCard_wechat");
                    if (wxApi.isWXAppInstalled()) {
                        presenter.payWechat(repayInfo.getOrderNo(), repayInfo.getRepayMoney(), riskInfo);
                    } else {
                        ToastUtil2.getInstance().show(getString(R.string.service_toast_not_install_weixin));
                    }
                } else {
                    reportEvent("1".equals(repayInfo.getProductType()) ? "My_Claim_preclaim_Alipay" : "My_Service_myDrectCard_aipay");
                    presenter.payAlipay(repayInfo.getOrderNo(), repayInfo.getRepayMoney(), riskInfo);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(payMethodAdapter);
        presenter.loadRepaymentInfo(docuNo);
    }

    /**
     * Tracks the chosen method against docuNo. If repayInfo has not loaded, the order number and
     * order type are sent as "". Otherwise the type is one of two labels, chosen by whether
     * productType equals "1".
     */
    private void reportPayMethod(String payName) {
        String orderNo = "";
        String orderType = "";
        if (repayInfo != null) {
            orderNo = repayInfo.getOrderNo();
            orderType = TextUtils.equals(repayInfo.getProductType(), "1") ? "\u9884\u8d54" : "\u76f4\u7ed3\u5361";
        }
        SensorsClaimTracker.trackChoosePayType(docuNo, orderNo, orderType, payName);
    }

    /**
     * Removing all views first means a repeated load replaces the rows instead of adding to them.
     * Each row is inserted at index i, so the server's order is kept. A colour flag of "1" paints
     * that row's value in the primary colour. The order info list must be non-null; an empty list
     * adds no rows.
     */
    private void showRepayInfo() {
        payMethodAdapter.setItems(repayInfo.getPayList());

        mInfoContainer.removeAllViews();
        for (int i = 0; i < repayInfo.getOrderInfos().size(); i++) {
            PaymentKeyValueInfoView view = new PaymentKeyValueInfoView(this);
            view.setName(repayInfo.getOrderInfos().get(i).getInfoName());
            view.setValue(repayInfo.getOrderInfos().get(i).getInfoValue());
            if (TextUtils.equals("1", repayInfo.getOrderInfos().get(i).getInfoColorFlag())) {
                view.setValueColor(getResources().getColor(R.color.primary));
            }
            mInfoContainer.addView(view, i);
        }

        // The expiry view is added after the info rows, so it always sits below them.
        if (!TextUtils.isEmpty(repayInfo.getOrderExpiryTime())) {
            mDescriptionTV.setText(repayInfo.getOrderExpiryTime());
            mInfoContainer.addView(mDescriptionTV);
        }
        mLayoutPay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEventMainThread(Object o) {
        if (o instanceof EnabledEvent) {
            if (((EnabledEvent) o).enabled) {
                presenter.confirmRepayment(repayInfo.getOrderNo(), PAY_TYPE_WECHAT, PAY_STATUS_SUCCESS);
            }
        } else {
            super.onEventMainThread(o);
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

    @Override
    public void startWechatPay(RepayWechatPayInfo repayWechaInfo) {
        LogUtil.e(tag, "startWechatPay, mPayRequest.prepayId:" + repayWechaInfo.getOrderInfo().getPrepayid());

        payReq.appId = AppConfig2.getUserKey();
        payReq.partnerId = repayWechaInfo.getOrderInfo().getPartnerid();
        payReq.packageValue = repayWechaInfo.getOrderInfo().getPackageValue();
        payReq.prepayId = repayWechaInfo.getOrderInfo().getPrepayid();
        payReq.nonceStr = repayWechaInfo.getOrderInfo().getNonceStr();
        payReq.timeStamp = repayWechaInfo.getOrderInfo().getTimeStamp();
        payReq.sign = repayWechaInfo.getOrderInfo().getSign();

        wxApi.sendReq(payReq);
    }

    @Override
    public void showPayResultUI(RepaymentConfirmInfo repaymentConfirmInfo) {
        if (repaymentConfirmInfo != null && repaymentConfirmInfo.getOrder() != null) {
            EventBusUtil.post(new RepaymentFinishEvent());
            ServiceNavigator.startRepaymentResult(this, repaymentConfirmInfo.getOrder());
            String orderType = TextUtils.equals(repaymentConfirmInfo.getOrder().getProductType(), "1") ? "\u9884\u8d54" : "\u76f4\u7ed3\u5361";
            String money = repaymentConfirmInfo.getOrder().getRepayMoney();
            SensorsClaimArrearsBean bean = new SensorsClaimArrearsBean();
            bean.orderNo = repaymentConfirmInfo.getOrder().getOrderNo();
            bean.orderType = orderType;
            // repayAmount keeps the money text before the currency unit string, or the whole text
            // when the unit is absent. For example, money "58.00<unit>" gives "58.00".
            int unitIndex = money.indexOf(getResources().getString(R.string.service_memery_card_yuan));
            bean.repayAmount = unitIndex >= 0 ? money.substring(0, unitIndex) : money;
            bean.isSuccess = true;
            bean.failReason = "";
            SensorsClaimTracker.trackRepayResult(bean);
            finish();
            return;
        }
        finish();
    }

    @Override
    public void setHttpException(String apiHeader) {
        if (!ActivityUtils.isActivityValid(this)) {
            return;
        }

        ToastUtil2.getInstance().show(apiHeader);
    }

    @Override
    public void startAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RepaymentActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtil.i("msp", result.toString());

                Message msg = new Message();
                // 1 is the only message code handleMessage acts on.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the Alipay result posted back from the payment thread.
     */
    private Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Messages with other codes are ignored. Returning false lets Handler's own
            // handleMessage run as well, and that method does nothing for a plain Handler.
            if (message.what == 1) {
                Map<String, String> payResult = (Map<String, String>) message.obj;
                PayResult result = new PayResult(payResult);
                String resultInfo = result.getResult();
                String resultStatus = result.getResultStatus();
                // Alipay status "9000" is the success case
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil2.getInstance().show(RepaymentActivity.this.getString(R.string.service_title_payment_result_activity_success));
                    // Only productType "2" gets the success or failure click tracking.
                    // Confirmation is sent on every success, whatever the product type.
                    if (TextUtils.equals(repayInfo.getProductType(), "2")) {
                        StatisticsInitializer.trackClick("my_clickhuankuan_huankuanchenggong", "my_clickhuankuan_huankuanchenggong");
                    }
                    presenter.confirmRepayment(repayInfo.getOrderNo(), PAY_TYPE_ALIPAY, PAY_STATUS_SUCCESS);
                } else {
                    if (TextUtils.equals(repayInfo.getProductType(), "2")) {
                        StatisticsInitializer.trackClick("my__clickhuankuan_huankuanshibai", "my__clickhuankuan_huankuanshibai");
                    }
                    ToastUtil2.getInstance().show(RepaymentActivity.this.getString(R.string.service_title_payment_result_activity_error));
                }
            }
            return false;
        }
    });

    @Override
    public void updateRepaymentUI(RepayInfo repayInfo) {
        if (repayInfo == null) {
            return;
        }

        this.repayInfo = repayInfo;
        showRepayInfo();
    }
    /**
     * Sends the same string as both the event id and its label.
     */
    private void reportEvent(final String param) {
        StatisticsInitializer.trackClick(param,param);
    }
}
