/*
 * Runs the confirm-order screen for a policy renewal. It is built from a StandardNewRenewalInfo
 * passed in the Intent, and its currently selected product (productList at selectIndex) drives
 * most of the views. initData reads the extras, initView binds the product, insured people,
 * applicant, protocols and payment widgets, and then calcPrice asks the presenter for a price.
 * Presenter callbacks, EventBus events and activity results all write into the same shared state:
 * renewalInfo, the adapter's insurant list, renewalCalcPrice, exceptionsList and
 * contactAddressJson. The pay button runs gotoPayUI, an ordered chain of checks. It ends either in
 * a force-read prompt or in submitRenewalOrder, whose result setGenerateRenewalOrder routes to a
 * payment screen.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.Presenter;
import com.base.widget.LoadingHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.insurance.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.bean.Coverages;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalNewCalcPrice;
import com.pa.health.insurance.bean.RenewalTraceablePointBean;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.ValidateRenewalInsurantBean;
import com.pa.health.insurance.commonmvp.ForceReadPromptContract;
import com.pa.health.insurance.commonmvp.ForceReadPromptPresenterImpl;
import com.pa.health.insurance.confirmorder.adapter.ConfirmInsurantAdapter;
import com.pa.health.insurance.confirmorder.dialog.InsuranceExplainDialog;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.longinsurance.bean.AddressReq;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.SelectedrecognizeeInfo;
import com.pa.health.insurance.renewal.newrenewal.autorenewal.AutoPaymentView;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.util.ProtocolSpanUtil;
import com.pa.health.insurance.util.RenewalEventTracker;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.dialog.InsuranceDialogs;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.url.UrlParams;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.ExceptionsBean;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.CountLabelEvent;
import com.cylevo.event.DataEvent;
import com.cylevo.event.DurationEvent;
import com.cylevo.event.EnabledEvent;
import com.cylevo.event.GotoPayEvent;
import com.cylevo.event.ItemInfo;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ListDividerDecoration;
import com.cylevo.widget.CountdownDialog;
import com.cylevo.widget.TitledMessageDialog;
import com.pingan.spartasdk.SpartaHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动续保 确定订单页
 */
public class RenewalNewConfirmActivity extends BaseTracebackSensorActivity<RenewalNewConfirmContract.RenewalNewConfirmPresenter>
        implements ForceReadPromptContract.ForceReadPromptView, AutoPaymentView.AutoPaymentCallback,
        RenewalNewConfirmContract.RenewalNewConfirmView, ValidateRenewalInsurantContract.ValidateRenewalInsurantView {

    /**
     * Bound from the layout returned by getlayoutId. refreshApplicantView shows this row only
     * while the applicant is flagged as lacking info, and a tap opens the identity page through
     * updateApplicantInfo.
     */
    @BindView(R.id.rl_applicant)
    protected RelativeLayout mRlApplicant;
    @BindView(R.id.tv_title1)
    protected TextView mTitle1TextView;
    @BindView(R.id.rv_insurant)
    protected RecyclerView mRvInsurantView;
    /**
     * refreshAddInsurantView controls whether this row is visible. Its visibility also decides
     * whether the list decoration skips the last divider.
     */
    @BindView(R.id.add_insurant_info)
    protected RelativeLayout mAddInsurantInfoView;
    /**
     * Visible only while countLackInfoInsurants is above zero. A tap reopens the selection page so
     * that missing details can be filled in.
     */
    @BindView(R.id.tv_modify_insurant_info)
    protected TextView mTvModifyInsurantInfo;
    @BindView(R.id.tv_title2)
    protected TextView mTitle2TextView;
    @BindView(R.id.product_name)
    protected TextView mProductNameTextView;
    /**
     * refreshApplicantView reuses this text view for the red "update info" prompt when the
     * applicant lacks info.
     */
    @BindView(R.id.textView5)
    protected TextView mProductRightTextView;
    @BindView(R.id.cardNumber)
    protected TextView mCardNumberTextView;
    @BindView(R.id.userPhone)
    protected TextView mUserPhoneTextView;
    @BindView(R.id.userName)
    protected TextView mUserNameTextView;
    @BindView(R.id.baozhangriqi)
    protected TextView mBaozhangriqiTextView;
    @BindView(R.id.jihua)
    protected TextView mJihuaTextView;
    @BindView(R.id.baozhangedu)
    protected TextView mBaozhangeduTextView;
    @BindView(R.id.saleInfo)
    protected TextView mSaleInfoTextView;
    /**
     * The selected state of this image is the "has read the protocols" flag that gotoPayUI
     * requires before it submits anything.
     */
    @BindView(R.id.cb_has_read)
    protected ImageView mHasReadImageView;
    @BindView(R.id.ll_option)
    protected LinearLayout mOptionLayout;
    @BindView(R.id.has_read)
    protected TextView mHasReadTextView;
    /**
     * Holds the price string from the latest price result. It is cleared whenever pricing fails or
     * there are no insurants.
     */
    @BindView(R.id.totalMoney)
    protected TextView mTotalMoneyTextView;
    /**
     * Struck-through original price, used when the price result has no detail link.
     */
    @BindView(R.id.totalMoneyBefore)
    protected TextView mTotalMoneyBefore;
    /**
     * Struck-through original price, used instead of mTotalMoneyBefore when the price detail link
     * is shown.
     */
    @BindView(R.id.totalMoneyBeforeBottom)
    protected TextView mTotalMoneyBeforeBottom;
    @BindView(R.id.lijizhifu)
    protected View mTvLijizhifu;
    @BindView(R.id.contentView)
    protected View mContentView;
    @BindView(R.id.pt_bottom)
    protected View mBottomView;
    /**
     * Auto-payment widget. It supplies pay mode, channel and channel id, and can veto payment
     * through shouldInterceptPay. Its values are copied into renewalInfo only while it is visible.
     */
    @BindView(R.id.ll_zidongjiaofei)
    protected AutoPaymentView mLlZidongjiaofei;
    @BindView(R.id.tv_price_detail)
    protected TextView mTvPriceDetail;
    @BindView(R.id.tv_resident_list)
    protected TextView mTvResidentList;

    /**
     * Shown only when the residence config has isShowChangeResidence equal to "1". The toggle's
     * selected state is sent with the order as "1" or "2".
     */
    @BindView(R.id.rl_contact_address_toggle)
    protected RelativeLayout mRlContactAddressToggle;
    @BindView(R.id.iv_contact_address_toggle)
    ImageView mIvContactAddressToggle;
    @BindView(R.id.tv_contact_address_toggle_status)
    TextView mTvContactAddressToggleStatus;
    @BindView(R.id.tv_contact_address_toggle_flag)
    TextView mTvContactAddressToggleFlag;
    /**
     * Address row. While it is visible, gotoPayUI refuses to pay until contactAddressJson has been
     * filled from the address picker.
     */
    @BindView(R.id.rl_contact_address)
    protected RelativeLayout mRlContactAddress;
    @BindView(R.id.tv_contact_address)
    protected TextView mTvContactAddress;
    @BindView(R.id.tv_contact_address_flag)
    protected TextView mTvContactAddressFlag;

    /**
     * Container that LoadingHelper covers while the presenter's requests run.
     */
    @BindView(R.id.content_container)
    View mContainer;

    /**
     * Latest price result. It is null before the first response and is reset to null by
     * setCalcPriceException, so gotoPayUI treats null as "reprice first".
     */
    private RenewalNewCalcPrice renewalCalcPrice;
    /**
     * Protocol entries with read flags, handed to the reader. showProtocolPage builds it once, and
     * the reader result under request code 90 replaces its contents.
     */
    private ArrayList<ExceptionsBean> exceptionsList = new ArrayList<>();
    /**
     * Owns the list of insured people. This list is serialized to JSON for both the price request
     * and the order request.
     */
    private ConfirmInsurantAdapter insurantAdapter;
    /**
     * Created once so that repeated calls to initInsurantList don't stack extra dividers on the
     * RecyclerView.
     */
    private ListDividerDecoration itemDecoration;
    /**
     * Renewal data taken from the Intent. Pay fields and applicant flags are written back into it
     * as the user edits the order.
     */
    private StandardNewRenewalInfo renewalInfo;
    private String productName;
    /**
     * Read from the Intent with a default of 0. A non-zero value, together with a product name,
     * enables the online-service button, and the value 1 selects a different entrance text.
     */
    private int renewalType;
    /**
     * When true, every insurant must have an underwriting result before paying, not only those
     * whose isRenewal is "2".
     */
    private boolean needHealthNotice;

    /**
     * protocolTitles and protocolUrls are parallel lists: index i of one belongs to index i of the
     * other. addAllProtocols rebuilds both together.
     */
    private ArrayList<String> protocolTitles = null;//须知抬头信息
    private ArrayList<String> protocolUrls = null;

    /**
     * Created lazily on the first pay attempt in non-traceable mode and released in onDestroy.
     */
    private ForceReadPromptContract.ForceReadPromptPresenter forceReadPresenter;
    /**
     * Snapshot of the calculated price, taken in gotoPayUI just before the order is submitted.
     */
    private String totalPrice;
    private String blockBoxData;
    /**
     * JSON of the address chosen under request code 101. It stays null until a complete address
     * has been picked.
     */
    private String contactAddressJson;

    private LoadingHelper loadingHelper;
    /**
     * Created lazily the first time a ResultEvent arrives.
     */
    private ValidateRenewalInsurantContract.ValidateRenewalInsurantPresenter validatePresenter;

    /**
     * Adds a currentContent property built from the first product in the list, not the selected
     * one. It creates a map when given null, forwards the map to the base class, and then reports
     * that it handled the statistics.
     */
    @Override
    protected boolean isSpecialStatistics(Map<String, String> properties) {
        if (properties == null) {
            properties = new HashMap<>();
        }

        if (renewalInfo != null && renewalInfo.getProductList() != null && renewalInfo.getProductList().size() > 0) {
            properties.put("currentContent", PaymentAnalytics.joinKeys(renewalInfo.getProductList().get(0).getInsuranceId(), renewalInfo.getProductList().get(0).getProductName()));
        }

        super.isSpecialStatistics(properties);

        return true;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_new_confirm_renewal_order;
    }

    /**
     * Wires this activity as the view of a presenter backed by a new model. Every mPresenter call
     * in this class goes through this presenter.
     */
    @Override
    protected Presenter createPresenter() {
        return new RenewalNewConfirmPresenterImpl(new RenewalNewConfirmModelImpl(), this);
    }

    /**
     * The online-service button is added only when productName is non-empty and renewalType is
     * non-zero. For example, renewalType 1 uses the "new" entrance string, while 2 uses the
     * "renewal" string.
     */
    @Override
    public void initTitle() {
        decodeSystemTitle(R.string.insurance_title_confir_renewal_order, backClickListener);
        if (!TextUtils.isEmpty(productName) && renewalType != 0) {
            overrideRightActionImageBtn(R.mipmap.icon_new_online_service, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //神策埋点
                    SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
                    properties.putBoolean("is_xubao", true);
                    properties.putString("page_name", "确认订单页");
                    trackSensorsEvent("click_customer_service", properties);

                    String onlineEntrance;
                    if (renewalType == 1) {
                        onlineEntrance = getString(R.string.insurance_online_service_entrance_confirm_order_new, productName);
                    } else {
                        onlineEntrance = getString(R.string.insurance_online_service_entrance_confirm_order_renewal, productName);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_key_online_service_entrance", onlineEntrance);
                    ARouter.getInstance().build("/insurance/online").with(bundle).navigation();
                }
            });
        }
        // Operate type 1 records a page view in traceBackTitle.
        traceBackTitle(1, "确认订单");
    }

    /**
     * Reads the Intent extras. finish() does not stop the rest of the lifecycle setup, which is
     * why initView checks renewalInfo for null again.
     */
    @Override
    public void initData() {
        renewalInfo = (StandardNewRenewalInfo) getIntent().getSerializableExtra("intent_content");
        productName = getIntent().getStringExtra("intent_name_product_name");
        renewalType = getIntent().getIntExtra("intent_name_product_renewal", 0);
        needHealthNotice = getIntent().getBooleanExtra("intent_name_need_health_notice", false);
        if (renewalInfo == null) {
            finish();
        }
    }

    /**
     * The order of these steps matters. initInsurantList must create the adapter and
     * initAutoPayment must configure the payment widget before calcPrice reads both of them at the
     * end.
     */
    @Override
    public void initView() {
        if (renewalInfo == null) {
            return;
        }
        loadingHelper = new LoadingHelper(mContainer);
        bindProductInfo();
        bindTitleTexts();
        initInsurantList();
        initApplicantView();
        initProtocolView();
        initAutoPayment();
        // Residence handling comes in two modes. If the change-residence toggle is enabled, the
        // toggle is shown and preset from changeResidence. Otherwise, only the address row can
        // appear.
        if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null) {
            if (TextUtils.equals("1", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getIsShowChangeResidence())) {
                mRlContactAddressToggle.setVisibility(View.VISIBLE);
                mTvContactAddressToggleFlag.setText(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getChangeResidenceContent());
                // A changeResidence value of "1" starts the toggle on and shows the address row.
                // Any other value starts it off with the row hidden.
                if (TextUtils.equals("1", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getChangeResidence())) {
                    mIvContactAddressToggle.setSelected(true);
                    mTvContactAddressToggleStatus.setText(R.string.insurance_yes);
                    mRlContactAddress.setVisibility(View.VISIBLE);
                } else {
                    mIvContactAddressToggle.setSelected(false);
                    mTvContactAddressToggleStatus.setText(R.string.insurance_no);
                    mRlContactAddress.setVisibility(View.GONE);
                }
                mTvContactAddressFlag.setText(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName());
            } else {
                // Without the toggle, the address row shows only when isShowResidence is 1 and a
                // residence name exists. Otherwise the row keeps its layout visibility.
                if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getIsShowResidence() == 1 && !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName())) {
                    mRlContactAddress.setVisibility(View.VISIBLE);
                    mTvContactAddressFlag.setText(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName());
                }
            }
        }
        //神策埋点
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putBoolean("is_xubao", true);
        trackSensorsEvent("confirm_order_detail", properties);
        // The first price request is sent only after all views and the adapter are ready.
        calcPrice();
    }

    /**
     * Prepares the auto-payment widget. blockBoxData is reset to an empty string first, so if
     * getResponsed throws, the widget still receives "".
     */
    private void initAutoPayment() {
        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        blockBoxData = "";
        try {
            blockBoxData = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLlZidongjiaofei.setmAutoPaymentInterface(this);
        // The pay-mode list is passed on only when selectIndex is within the product list and that
        // entry is non-null. Otherwise the widget keeps its defaults.
        if (renewalInfo.getProductList() != null
                && renewalInfo.getProductList().size() > renewalInfo.getSelectIndex()
                && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null) {
            mLlZidongjiaofei.setPayModeList(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPayModeList(), renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPayModeIsShow(), renewalInfo.getPayChannel(), renewalInfo.getPayChannelId(), renewalInfo.getBankCardTailNo(), renewalInfo.getBankCardNo());
        }
        mLlZidongjiaofei.setBlockBox(blockBoxData);
    }

    /**
     * Handles the created order. Police-check flag "2" only shows a toast, and "3" offers
     * credential upload. Any other flag goes on to payment, either directly or after a countdown
     * dialog when messageType is 1.
     */
    @Override
    public void setGenerateRenewalOrder(StandardNewOrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }

        // The pay screens take the shared OrderInfo type, so the renewal order is copied into one
        // first.
        final OrderInfo orderInfoBean = convertToOrderInfo(orderInfo);
        String policeMessage = null;
        if (orderInfoBean.getPoliceCheckMessage() != null && !TextUtils.isEmpty(orderInfoBean.getPoliceCheckMessage().getMessage())) {
            policeMessage = orderInfoBean.getPoliceCheckMessage().getMessage();
        }

        // For flags "2" and "3", the server message is preferred, with a local string as the
        // fallback when it is empty.
        if ("2".equals(orderInfoBean.getPoliceCheckFlag())) {//弹提示toast
            String message = TextUtils.isEmpty(policeMessage) ? getString(R.string.insurance_message_check_failed_toast) : policeMessage;
            ToastUtil2.getInstance().show(message);
        } else if ("3".equals(orderInfoBean.getPoliceCheckFlag())) {//弹提示dialog
            String message = TextUtils.isEmpty(policeMessage) ? getString(R.string.insurance_message_check_failed_dialog) : policeMessage;
            // Falls back to an empty message object so that the upload screen receives a non-null
            // extra.
            final OrderInfo.PoliceCheckMessage finalPoliceMessage = orderInfoBean.getPoliceCheckMessage() == null ?
                    new OrderInfo.PoliceCheckMessage() : orderInfoBean.getPoliceCheckMessage();
            TitledMessageDialog messageDialog = TitledMessageDialog.create(RenewalNewConfirmActivity.this)
                    .setTitleTextSize(R.string.insurance_change_tab_dialog_msg)
                    .setMessage(message)
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    .setCancelTextRes(R.string.dialog_upload_cancel)
                    .setOkTextRes(R.string.insurance_dialog_upload)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 88: a successful upload comes back through
                            // onActivityResult, which calls gotoPay to retry payment.
                            ARouter.getInstance().build("/insur/uploadCredentials")
                                    .withSerializable("intent_key_order_police_person", finalPoliceMessage)
                                    .navigation(RenewalNewConfirmActivity.this, 88);
                        }
                    });
            messageDialog.show();
        } else {
            if (orderInfo.getMessageType() == 1) {
                // Each "|" in the server text becomes a line break, so "a|b" is shown on two
                // lines. "Back" closes this screen, and "sure" continues to the same pay routing
                // as the branches below.
                CountdownDialog.getInstance().showCountdownDialog(RenewalNewConfirmActivity.this,
                        getString(R.string.common_dialog_timer_title), orderInfo.getMessageContent().replace("|", "\n"),
                        getString(R.string.dialog_back),
                        getString(R.string.dialog_sure),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pay channel "0" goes to the sign-and-pay route with only the
                                // order. Every other channel uses the general payment route, which
                                // also gets the product name and renewal type.
                                if (TextUtils.equals(renewalInfo.getPayChannel(), "0")) {
                                    ARouter.getInstance().build("/insur/wechatPayAndSign")
                                            .withSerializable("intent_key_order_info", orderInfoBean).navigation();
                                } else {
                                    ARouter.getInstance().build("/insur/payment")
                                            .withSerializable("intent_key_order_info", orderInfoBean)
                                            .withString("intent_name_product_name", productName)
                                            .withInt("intent_name_product_renewal", renewalType).navigation();
                                }
                            }
                        });
            } else if (TextUtils.equals(renewalInfo.getPayChannel(), "0")) {
                ARouter.getInstance().build("/insur/wechatPayAndSign")
                        .withSerializable("intent_key_order_info", orderInfoBean).navigation();
            } else {
                ARouter.getInstance().build("/insur/payment")
                        .withSerializable("intent_key_order_info", orderInfoBean)
                        .withString("intent_name_product_name", productName)
                        .withInt("intent_name_product_renewal", renewalType).navigation();
            }
        }
    }

    /**
     * Copies the renewal order field by field into the shared OrderInfo bean. Note that
     * insurantName is stored through setInsurant.
     */
    private OrderInfo convertToOrderInfo(StandardNewOrderInfo orderInfo) {
        OrderInfo orderInfoBean = new OrderInfo();
        orderInfoBean.setOrderNo(orderInfo.getOrderNo());
        orderInfoBean.setInsuranceName(orderInfo.getInsuranceName());
        orderInfoBean.setInsuranceCode(orderInfo.getInsuranceCode());
        orderInfoBean.setDate(orderInfo.getDate());
        orderInfoBean.setPrice(orderInfo.getPrice());
        orderInfoBean.setInsuredDuration(orderInfo.getInsuredDuration());
        orderInfoBean.setIntroduction(orderInfo.getIntroduction());
        orderInfoBean.setInsurant(orderInfo.getInsurantName());
        orderInfoBean.setPayUrl(orderInfo.getPayUrl());
        orderInfoBean.setWxFlag(orderInfo.getWxFlag());
        orderInfoBean.setZfbFlag(orderInfo.getZfbFlag());
        orderInfoBean.setWalletFlag(orderInfo.getWalletFlag());
        orderInfoBean.setIsNewPayment(orderInfo.getIsNewPayment());
        orderInfoBean.setMessageType(orderInfo.getMessageType());
        orderInfoBean.setMessageContent(orderInfo.getMessageContent());
        orderInfoBean.setSupportCaseId(orderInfo.getSupportCaseId());
        orderInfoBean.setPoliceCheckFlag(orderInfo.getPoliceCheckFlag());
        orderInfoBean.setPoliceCheckMessage(orderInfo.getPoliceCheckMessage());
        return orderInfoBean;
    }

    /**
     * Applies a price result. It decides which struck-through price view to use, sets the total,
     * and writes each insurant's coverage with the premium that matches their id.
     */
    @Override
    public void setRenewalCalculate(final RenewalNewCalcPrice calculate) {
        this.renewalCalcPrice = calculate;
        if (calculate != null) {
            // When a price detail link exists, the original price moves to the bottom view and the
            // top one is hidden. Without the link, the top view is used and the bottom one is
            // hidden.
            if (TextUtils.equals("1", calculate.getIsHaveDetail())) {
                mTvPriceDetail.setVisibility(View.VISIBLE);
                mTvPriceDetail.setText(calculate.getPriceDetailTips());
                mTvPriceDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TraceBackSensorUtil.trackRecallClick(RenewalNewConfirmActivity.this, getString(R.string.insurance_title_confir_order), "点击价格明细");
                        // The detail page receives the whole price result as JSON plus the current
                        // on-screen totals, read from the views at the moment of the click.
                        ARouter.getInstance().build("/insur/productDetailInfo")
                                .withString("urlString", calculate.getPriceDetailUrl())
                                .withString("callbackParam", JSON.toJSONString(calculate))
                                .withString("isHaveDetail", mTvPriceDetail.getVisibility() == View.VISIBLE ? "1" : "2")
                                .withString("totalMoney", mTotalMoneyTextView.getText().toString())
                                .withString("totalMoneyBefore", mTotalMoneyBefore.getText().toString())
                                .withString("totalMoneyBeforeNewStr", calculate.getOriginalPriceStr())
                                .withTransition(R.anim.insurance_slide_in_bottom, 0)
                                .navigation(RenewalNewConfirmActivity.this);
                    }
                });
                mTotalMoneyBefore.setVisibility(View.GONE);

                if(TextUtils.equals(calculate.getIsShowDiscount(),"1")) {
                    mTotalMoneyBeforeBottom.setVisibility(View.VISIBLE);
                    mTotalMoneyBeforeBottom.setText(calculate.getOriginalPriceStr());
                    // Paint.setFlags replaces the paint's flag set with the strike-through flag
                    // alone.
                    mTotalMoneyBeforeBottom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加中间横线
                }else {
                    mTotalMoneyBeforeBottom.setVisibility(View.GONE);
                }
            } else {
                mTvPriceDetail.setVisibility(View.GONE);

                mTotalMoneyBeforeBottom.setVisibility(View.GONE);

                if(TextUtils.equals(calculate.getIsShowDiscount(),"1")) {
                    mTotalMoneyBefore.setVisibility(View.VISIBLE);
                    mTotalMoneyBefore.setText(calculate.getOriginalPriceStr());
                    mTotalMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加中间横线
                }else {
                    mTotalMoneyBefore.setVisibility(View.GONE);
                }

            }

            if (!TextUtils.isEmpty(calculate.getPriceStr())) {
                mTotalMoneyTextView.setText(calculate.getPriceStr());
            } else {
                mTotalMoneyTextView.setText("");
            }

            // Reuses the insurant's existing Coverages when one exists. Its premium is set from
            // the first price entry whose insurantId matches. For example, entries [B:10, A:20]
            // give insurant A an actualPrem of 20. Without a match, the premium is left as it was.
            List<Insurant> insurants = insurantAdapter.getData();
            if (insurants.size() > 0) {
                for (int i = 0; i < insurants.size(); i++) {

                    Insurant insurant = insurants.get(i);
                    Coverages coverage = insurant.getCoverages();
                    if (coverage == null) {
                        coverage = new Coverages();
                    }

                    coverage.setBenLevel(renewalInfo.getBenLevel());

                    coverage.setSumInsured(renewalInfo.getSumInsured());

                    // Uses the selected product's id when the list and entry exist, and otherwise
                    // renewalInfo's own productId. The insurance code falls back to "" in the same
                    // way.
                    coverage.setProductId(renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductId() : renewalInfo.getProductId());

                    coverage.setInsuranceCode(renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode() : "");

                    if (renewalCalcPrice.getInsurancePriceInfos() != null && renewalCalcPrice.getInsurancePriceInfos().getInsurantPriceInfos() != null) {
                        for (int j = 0; j < renewalCalcPrice.getInsurancePriceInfos().getInsurantPriceInfos().size(); j++) {
                            if (TextUtils.equals(insurants.get(i).getInsurantId(), renewalCalcPrice.getInsurancePriceInfos().getInsurantPriceInfos().get(j).getInsurantId())) {
                                coverage.setActualPrem(renewalCalcPrice.getInsurancePriceInfos().getInsurantPriceInfos().get(j).getPrice());
                                break;
                            }
                        }
                    }

                    insurant.setCoverages(coverage);
                }
            }
        }
    }

    /**
     * Recalculates the price. Each insurant gets a fresh Coverages, which drops any premium set
     * earlier, and the list is serialized with WriteMapNullValue so that null fields are sent as
     * explicit nulls.
     */
    @Override
    public void calcPrice() {
        // The pay mode is read from the widget only while it is visible. Otherwise renewalInfo's
        // existing pay mode is sent.
        if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
            renewalInfo.setPayMode(mLlZidongjiaofei.getPayMode());
        }

        List<Insurant> insurants = insurantAdapter.getData();
        if (insurants.size() > 0) {
            for (int i = 0; i < insurants.size(); i++) {

                Insurant insurant = insurants.get(i);
                Coverages coverage = new Coverages();

                coverage.setBenLevel(renewalInfo.getBenLevel());

                coverage.setSumInsured(renewalInfo.getSumInsured());

                coverage.setProductId(renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductId() : renewalInfo.getProductId());

                coverage.setInsuranceCode(renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode() : "");

                insurant.setCoverages(coverage);
            }
            // The result comes back in setRenewalCalculate, or in setCalcPriceException on
            // failure.
            mPresenter.calculateRenewalPrice(renewalInfo.getPolicyNo(), renewalInfo.getPolicyId(),
                    renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getRenewPayMode() : "",
                    renewalInfo.getRenewalNo(), JSON.toJSONString(insurantAdapter.getData(), SerializerFeature.WriteMapNullValue), renewalInfo.getPayMode());
        } else {
            // With no insurants, no request is made: the price fields are cleared and the detail
            // link is hidden.
            mTotalMoneyTextView.setText("");
            mTotalMoneyBefore.setVisibility(View.VISIBLE);
            mTotalMoneyBefore.setText("");

            mTotalMoneyBeforeBottom.setVisibility(View.GONE);
            mTotalMoneyBeforeBottom.setText("");

            mTvPriceDetail.setVisibility(View.GONE);
        }
    }

    private void bindTitleTexts() {
        mTitle1TextView.setText(R.string.insurance_conf_order_toubao_info);
        mTitle2TextView.setText(R.string.insurance_conf_order_beibao_info);
    }

    /**
     * Fills the product summary. The sum-insured line depends on the coverage whose level equals
     * benLevel, and only the first such match counts. If none matches, that view keeps its layout
     * visibility.
     */
    private void bindProductInfo() {
        mProductNameTextView.setText(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName());

        mBaozhangriqiTextView.setText(getString(R.string.insurance_product_detail_shengxiaoqixian) + renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPeriodName());
        mJihuaTextView.setText(renewalInfo.getBenLevelName());

        List<StandardNewRenewalInfo.Coverage> coverages = renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getCoverages();
        for (StandardNewRenewalInfo.Coverage coverage : coverages) {
            if (TextUtils.equals(coverage.getCoverageLevel(), renewalInfo.getBenLevel())) {
                if (coverage.getIsSumIns() == 1) {
                    mBaozhangeduTextView.setVisibility(View.VISIBLE);
                    mBaozhangeduTextView.setText(getString(R.string.insurance_conf_order_baozhangedu_new, renewalInfo.getSumInsuredValue()));
                } else {
                    mBaozhangeduTextView.setVisibility(View.GONE);
                }
                break;
            }
        }

        // Records a page view with a formatted summary. Missing product name, plan, period or
        // amount become "", and the last two format arguments are always "".
        if (renewalInfo != null && renewalInfo.getProductList().size() > renewalInfo.getSelectIndex()) {
            TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.insurance_title_confir_renewal_order), getString(R.string.insurance_confirm_trace_back,
                    TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName()) ? "" : renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName(),
                    TextUtils.isEmpty(renewalInfo.getBenLevelName()) ? "" : renewalInfo.getBenLevelName(),
                    TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPeriodName()) ? "" : renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPeriodName(),
                    TextUtils.isEmpty(renewalInfo.getSumInsuredValue()) ? "" : renewalInfo.getSumInsuredValue(), "", ""));
        }
    }

    /**
     * Sets up the insurant list. Deleting is enabled only when the selected product's
     * isSupportReduceIns is "1", and child clicks are dispatched by view id.
     */
    private void initInsurantList() {
        insurantAdapter = new ConfirmInsurantAdapter();
        List<Insurant> insurants = renewalInfo.getInsurants();
        if (insurants != null && insurants.size() > 0) {
            insurantAdapter.setInsurants(insurants);
        }
        insurantAdapter.setGaozhiEnabled(needHealthNotice);
        StandardNewRenewalInfo.Product selectedProduct = getSelectedProduct();
        if (selectedProduct != null) {
            insurantAdapter.setDeleteEnabled(TextUtils.equals(selectedProduct.getIsSupportReduceIns(), "1"));
        }
        // The decoration is added only once, which keeps dividers from doubling if this method
        // runs again.
        if (itemDecoration == null) {
            itemDecoration = new ListDividerDecoration(this, 1, R.drawable.insurance_renewal_insurant_divider, 0);
            mRvInsurantView.addItemDecoration(itemDecoration);
        }
        mRvInsurantView.setLayoutManager(new LinearLayoutManager(this));
        mRvInsurantView.setAdapter(insurantAdapter);
        // rl_insurant opens the social-security picker, the status view opens the health notice,
        // and imv_insurant_del starts the delete check.
        insurantAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View v, final int position) {
                if (v.getId() == R.id.rl_insurant) {
                    showSocialSecurityPicker(position);
                } else if (v.getId() == R.id.rl_insurant_gaozhi_status) {
                    traceBackTitle(3, "健康告知");
                    if (insurantAdapter.getItem(position) != null) {
                        gotoHealthNoticeActivity(insurantAdapter.getItem(position).getInsurantId());
                    }
                } else if (v.getId() == R.id.imv_insurant_del) {
                    traceBackTitle(3, "删除被保险人");
                    // Builds the list of insurants that would remain after the deletion. Relation
                    // 1 maps to isSelf 1, any other relation to 2, and a null relation leaves the
                    // field unset.
                    List<SelectedrecognizeeInfo> selectedrecognizeeInfoList = new ArrayList<>();
                    for (int i = 0; i < insurantAdapter.getData().size(); i++) {
                        Insurant insurant = insurantAdapter.getData().get(i);
                        if (insurant != null && i != position) {
                            SelectedrecognizeeInfo recognizeeInfo = new SelectedrecognizeeInfo();
                            recognizeeInfo.setInsurantId(insurant.getInsurantId());
                            if (insurant.getRelation() != null) {
                                recognizeeInfo.setInsurantIsSelf(insurant.getRelation() == 1 ? 1 : 2);
                            }
                            selectedrecognizeeInfoList.add(recognizeeInfo);
                        }
                    }
                    StandardNewRenewalInfo.Product product = getSelectedProduct();
                    // The minimum count is enforced locally. For example, with insLower 2 and two
                    // insurants, deleting one leaves 1, so a toast is shown and no request is
                    // sent.
                    if (product != null && selectedrecognizeeInfoList.size() < product.getInsLower()) {
                        ToastUtil2.getInstance().show(getString(R.string.insurance_at_least_insurant, String.valueOf(product.getInsLower())));
                        return;
                    }
                    // The server verifies the deletion. The row is removed only later, in
                    // delVerifySuccess, using the same position.
                    mPresenter.verifyInsurant(position, JSON.toJSONString(selectedrecognizeeInfoList), product.getProductCode(), renewalInfo.getPolicyNo());
                }
            }
        });

        refreshAddInsurantView();
        refreshModifyButton();
    }

    /**
     * Builds the options in the key iteration order of User.MAP_SHEBAO and preselects the
     * insurant's current value.
     */
    private void showSocialSecurityPicker(final int i) {
        ArrayList<OptionInfo> options = new ArrayList<>();
        for (Integer id : User.MAP_SHEBAO.keySet()) {
            options.add(new OptionInfo(id, User.MAP_SHEBAO.get(id)));
        }
        OptionsPickerView optionsPicker = createPicker(options, indexOfSocialSecurity(insurantAdapter != null && insurantAdapter.getData().size() > 0 ? insurantAdapter.getData().get(i).getHasSocialSecurity() : null),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The presenter is called only when the pick differs from the current
                        // value or no value is set yet. The result returns through
                        // modifyInsurantSocialSecurity.
                        if (insurantAdapter.getData().get(i).getHasSocialSecurity() == null || options.get(options1).getId() != insurantAdapter.getData().get(i).getHasSocialSecurity().intValue()) {
                            mPresenter.modifyInsurantSocialSecurity2(insurantAdapter.getData().get(i).getInsurantId(), options.get(options1).getId(), insurantAdapter.getData().get(i).getRelation());
                        }
                    }
                });
        optionsPicker.show();
    }

    /**
     * Builds a single-column, non-cyclic, cancelable picker that starts at the given index.
     */
    private OptionsPickerView createPicker(ArrayList<OptionInfo> options, int option, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView<OptionInfo> optionPicker = new OptionsPickerView<>(this);
        optionPicker.setPicker(options);
        optionPicker.setSelectOptions(option);
        optionPicker.setCyclic(false);
        optionPicker.setCancelable(true);
        optionPicker.setOnoptionsSelectListener(listener);
        return optionPicker;
    }

    /**
     * Turns a stored value into its position within User.MAP_SHEBAO's key iteration. For example,
     * if the keys iterate as 5, 7, 9 and the value is 7, the result is 1. A null value, -1 or an
     * unknown value gives 0.
     */
    private int indexOfSocialSecurity(Integer value) {
        if (value == null) {
            return 0;
        }
        if (-1 == value) {
            return 0;
        }
        int index = 0;
        for (Integer id : User.MAP_SHEBAO.keySet()) {
            if (id != null && id.equals(value)) {
                return index;
            }
            index++;
        }

        return 0;
    }

    /**
     * Shows the "modify insurant" button only while at least one insurant lacks info.
     */
    private void refreshModifyButton() {
        int lackInsurantCount = countLackInfoInsurants();
        mTvModifyInsurantInfo.setVisibility(lackInsurantCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts insurants whose isLackInfo is "1" and skips null entries. gotoPayUI uses this count
     * to block payment.
     */
    private int countLackInfoInsurants() {
        int lackCount = 0;
        if (insurantAdapter.getData().size() > 0) {
            for (Insurant insurant : insurantAdapter.getData()) {
                if (insurant != null && TextUtils.equals("1", insurant.getIsLackInfo())) {
                    lackCount++;
                }
            }
        }
        return lackCount;
    }

    /**
     * Shows the add row when the product supports adding and the list size is at most insUpper.
     * For example, with insUpper 3, three insurants still show the row and four hide it.
     */
    private void refreshAddInsurantView() {
        StandardNewRenewalInfo.Product product = getSelectedProduct();
        if (product != null && TextUtils.equals("1", product.getIsSupportAddIns()) && insurantAdapter.getData().size() <= product.getInsUpper()) {
            mAddInsurantInfoView.setVisibility(View.VISIBLE);
            // The family discount tip is only updated while the add row shows. When the row is
            // hidden, the tip's visibility is left unchanged.
            if (!TextUtils.isEmpty(product.getFamilyDiscountTips())) {
                mSaleInfoTextView.setVisibility(View.VISIBLE);
                mSaleInfoTextView.setText(product.getFamilyDiscountTips());
            } else if (View.GONE != mSaleInfoTextView.getVisibility()) {
                mSaleInfoTextView.setVisibility(View.GONE);
            }
        } else {
            mAddInsurantInfoView.setVisibility(View.GONE);
        }
        // When the add row follows the list, the last divider is skipped, and the decorations are
        // redrawn to reflect this.
        if (itemDecoration != null) {
            itemDecoration.setLastItemSkipped(mAddInsurantInfoView.getVisibility() == View.VISIBLE);
            mRvInsurantView.invalidateItemDecorations();
        }
    }

    /**
     * Bounds-checked lookup of the selected product. It returns null for a null list, an index
     * below zero or past the end, or a null entry.
     */
    private StandardNewRenewalInfo.Product getSelectedProduct() {
        if (renewalInfo.getProductList() == null ||
                renewalInfo.getSelectIndex() >= renewalInfo.getProductList().size() ||
                renewalInfo.getSelectIndex() < 0 ||
                renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) == null) {
            return null;
        }
        return renewalInfo.getProductList().get(renewalInfo.getSelectIndex());
    }

    /**
     * Returns the first non-null coverage of the selected product whose level equals benLevel, or
     * null if there is none.
     */
    private StandardNewRenewalInfo.Coverage getSelectedCoverage() {
        StandardNewRenewalInfo.Product product = getSelectedProduct();
        if (product != null) {
            for (StandardNewRenewalInfo.Coverage coverage : product.getCoverages()) {
                if (coverage != null && TextUtils.equals(coverage.getCoverageLevel(), renewalInfo.getBenLevel())) {
                    return coverage;
                }
            }
        }
        return null;
    }

    /**
     * Adding and completing insurants both go through the same selection page.
     */
    @OnClick(R.id.add_insurant_info)
    public void onAddInsurantClick(View view) {
        traceBackTitle(3, "选择被保险人");
        gotoSelectInsurant();
    }

    @OnClick(R.id.tv_modify_insurant_info)
    public void onUpdateInsurantClick(View view) {
        traceBackTitle(3, "被保险人补充信息");
        gotoSelectInsurant();
    }

    /**
     * Flips the toggle, then syncs the yes/no text and the visibility of the address row.
     * gotoPayUI uses that visibility to decide whether an address is required.
     */
    @OnClick(R.id.iv_contact_address_toggle)
    public void onAddressToggleClick(View view) {
        mIvContactAddressToggle.setSelected(!mIvContactAddressToggle.isSelected());
        if (mIvContactAddressToggle.isSelected()) {
            mIvContactAddressToggle.setSelected(true);
            mTvContactAddressToggleStatus.setText(R.string.insurance_yes);
            mRlContactAddress.setVisibility(View.VISIBLE);
        } else {
            mIvContactAddressToggle.setSelected(false);
            mTvContactAddressToggleStatus.setText(R.string.insurance_no);
            mRlContactAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the insurant selection page with the current list as the default selection and the
     * original insurant ids. navigation() gets no request code here, so onActivityResult receives
     * nothing back from this page.
     */
    private void gotoSelectInsurant() {
        StandardNewRenewalInfo.Product product = getSelectedProduct();
        if (product == null) {
            return;
        }
        ARouter.getInstance().build("/insur/selectRecognizee")
                .withString("insurance_name_new", product.getProductName())
                .withString("plan_id", renewalInfo.getBenLevel())
                .withBoolean("from_renew", true)
                .withSerializable("insurant_list_head_msg", renewalInfo.getApplicantInfo().getHeadMsg())
                .withString("renew_produce_code", product.getProductCode())
                .withSerializable("default_selected_recognizee", (ArrayList) insurantAdapter.getData())
                .withString("applicantPageType", product.getApplicantPageType())
                .withString("applicantIsAuth", product.getApplicantIsAuth())
                .withString("newInsurantIsAuth", product.getNewInsurantIsAuth())
                .withString("need_identify", product.getNeedIdentify())
                .withString("policyNo", renewalInfo.getPolicyNo())
                .withSerializable("original_insurant_ids", renewalInfo.getOriginalInsurantIds())
                .navigation();
    }

    /**
     * Opens the health notice for one insurant. The URL comes from the selected coverage, or from
     * the product when no coverage matches, and an empty URL does nothing.
     */
    public void gotoHealthNoticeActivity(String selectedInsurantId) {
        StandardNewRenewalInfo.Product product = getSelectedProduct();
        if (product == null) {
            return;
        }

        String urlString = "";
        StandardNewRenewalInfo.Coverage coverage = getSelectedCoverage();
        if (coverage != null) {
            urlString = coverage.getHealthNoticeUrl();
        } else {
            urlString = product.getHealthNoticeUrl();
        }
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        StringBuilder urlStringBuilder = new StringBuilder(urlString);
        // Uses "&" if the URL already has a query and "?" otherwise. For example, "h?a=1" becomes
        // "h?a=1&insuranceName=P&insPlanName=L&curInsuredId=ID&jumpSource=2".
        if (urlStringBuilder.toString().contains("?")) {
            urlStringBuilder.append("&");
        } else {
            urlStringBuilder.append("?");
        }
        if (!TextUtils.isEmpty(product.getProductName())) {
            urlStringBuilder.append("insuranceName=").append(product.getProductName());
        }
        if (!TextUtils.isEmpty(renewalInfo.getBenLevelName())) {
            urlStringBuilder.append("&insPlanName=").append(renewalInfo.getBenLevelName());
        }
        urlStringBuilder.append("&curInsuredId=").append(selectedInsurantId);
        urlStringBuilder.append("&jumpSource=").append("2");
        ARouter.getInstance().build("/app/healthNotice")
                .withString("title", "")
                .withBoolean("show_webview_title", true)
                .withBoolean("fix_webview_title", false)
                .withString("urlString", urlStringBuilder.toString())
                .withString("extend_param", UrlParams.randomInsuranceSuffix + product.getInsuranceId())
                .withString("intent_name_product_name", product.getProductName())
                .withInt("intent_name_product_renewal", renewalType)
                .withString("intent_name_product_id", product.getInsuranceId())
                .navigation(RenewalNewConfirmActivity.this);
    }

    /**
     * Rebuilds both protocol lists in a fixed order. The specification and health-service entries
     * are added only when their URLs are non-empty, and the remaining five are always added, even
     * with an empty URL. Without those two optional entries, the lists hold five items.
     */
    public void addAllProtocols() {
        if (protocolTitles == null) {
            protocolTitles = new ArrayList<>();
        } else {
            protocolTitles.clear();
        }

        if (protocolUrls == null) {
            protocolUrls = new ArrayList<>();
        } else {
            protocolUrls.clear();
        }

        if (!TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductSpecificationUrl())) {
            protocolTitles.add(getString(R.string.insurance_conf_order_key_chanpinshuomingshu));
            protocolUrls.add(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductSpecificationUrl());
        }

        if (!TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getHealthServiceTermUrl())) {
            protocolTitles.add(getString(R.string.insurance_conf_order_key_health_manager_protocol));
            protocolUrls.add(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getHealthServiceTermUrl());
        }

        protocolTitles.add(getString(R.string.insurance_conf_order_key_tiaokuan));
        protocolUrls.add(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getInsuranceItemUrl());

        protocolTitles.add(getString(R.string.insurance_conf_order_key_mianchu));
        protocolUrls.add(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getImmunityUrl());

        protocolTitles.add(getString(R.string.insurance_conf_order_key_shengming));
        protocolUrls.add(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getDeclarationUrl());

        protocolTitles.add(getString(R.string.insurance_conf_order_key_xuzhi));
        protocolUrls.add(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getApplyNoticeUrl());

        protocolTitles.add(getString(R.string.insurance_conf_order_key_payrate));
        protocolUrls.add(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductRateUrl());

    }

    /**
     * Opens the protocol reader. exceptionsList is built from the protocol lists only while it is
     * empty, so later calls reuse the same entries and their read flags.
     */
    private void showProtocolPage(int selectedPosition, boolean needSkip) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (exceptionsList.size() == 0) {
            for (int i = 0; i < protocolTitles.size(); i++) {
                ExceptionsBean item = new ExceptionsBean();
                item.setUrl(protocolUrls.get(i));
                item.setTitle(protocolTitles.get(i));
                exceptionsList.add(item);
            }

            // In traceable mode, the auto-renewal notice is appended as the last entry when its
            // URL exists.
            if (isTraceableEnabled() && !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex())
                    .getAutoRenewalNoticeUrl())) {
                ExceptionsBean item = new ExceptionsBean();
                item.setUrl(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getAutoRenewalNoticeUrl());
                item.setTitle(getString(R.string.insurance_conf_order_key_renewal_notice));
                exceptionsList.add(item);
            }
        }
        // needSkip moves the selection to the first unread entry. If every entry is read, the
        // given position is kept.
        if (needSkip) {
            for (int i = 0; i < exceptionsList.size(); i++) {
                if (!exceptionsList.get(i).isRead()) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        // Clamps the position to the last entry. For example, position 7 with six entries opens
        // index 5.
        if (selectedPosition >= exceptionsList.size()) {
            selectedPosition = exceptionsList.size() - 1;
        }
        // Request code 90: onActivityResult copies the reader's read flags back into
        // exceptionsList.
        ARouter.getInstance().navigation(AppProvider.class)
                .openExceptions(this, exceptionsList, selectedPosition, null, isTraceableEnabled(), true, true, 90);

        //神策埋点
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        if (renewalInfo.getProductList() != null && renewalInfo.getProductList().size() > renewalInfo.getSelectIndex() && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null) {
            properties.putString("insurance_name", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName());
            properties.putString("insurance_code", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode());
        }
        properties.putString("page_url", exceptionsList.get(selectedPosition).getUrl());
        properties.putString("tab_name", exceptionsList.get(selectedPosition).getTitle());
        traceBackTitle(3, exceptionsList.get(selectedPosition).getTitle());
        RenewalEventTracker.trackXubaoClickReadingTab(properties);
    }

    /**
     * Builds the protocol sentence. Taps on the checkbox toggle it, a title with an empty URL also
     * toggles it, and any other title opens the reader at that index.
     */
    private void initProtocolView() {
        addAllProtocols();
        mHasReadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleProtocolRead();
            }
        });

        final SpannableStringBuilder styledText = ProtocolSpanUtil.buildProtocolText(protocolTitles, new ProtocolSpanUtil.ProtocolClickListener() {
            @Override
            public void onProtocolClick(int position, String url) {
                if (TextUtils.isEmpty(url)) {
                    toggleProtocolRead();
                } else {
                    showProtocolPage(position, false);
                }
            }
        });
        mHasReadTextView.setText(styledText);
        // ClickableSpans inside a TextView only receive taps with LinkMovementMethod, and the
        // transparent highlight keeps the tapped span from being tinted.
        mHasReadTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mHasReadTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTvResidentList.setText(renewalInfo.getResidentList() == null ? "" : renewalInfo.getResidentList());
    }

    /**
     * Fills in the applicant's name, formatted id number and masked phone, then applies the
     * lack-info state.
     */
    private void initApplicantView() {
        mUserNameTextView.setText(renewalInfo.getApplicantInfo().getName());
        mCardNumberTextView.setText(DensityUtil2.formatIdNo(renewalInfo.getApplicantInfo().getIdNo()));
        String phone = renewalInfo.getApplicantInfo().getPhone();
        try {
            // Keeps the first three characters and everything from index 7. For example,
            // "12345678901" becomes "123****8901". A null phone or one shorter than 7 characters
            // throws, and the raw value is shown instead.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserPhoneTextView.setText(phone);

        refreshApplicantView();
    }

    /**
     * iv_q and iv_q2 open the same explain dialog in modes 0 and 1. The address question mark
     * opens a dialog only if residence explain text exists, but the click is tracked either way.
     */
    @OnClick({R.id.iv_q, R.id.iv_q2,R.id.iv_contact_address_explain})
    public void explainDialog(View v) {
        if (R.id.iv_q == v.getId()) {
            InsuranceExplainDialog dialog = new InsuranceExplainDialog(this, com.cylevo.lib.R.style.commonDialog, 0);
            dialog.show();
        } else if (R.id.iv_q2 == v.getId()) {
            InsuranceExplainDialog dialog = new InsuranceExplainDialog(this, com.cylevo.lib.R.style.commonDialog, 1);
            dialog.show();
        } else if (R.id.iv_contact_address_explain == v.getId()) {
            if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null
                    && !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceExplain())) {
                ResidenceExplainDialog residenceExplainDialog = new ResidenceExplainDialog(this);
                residenceExplainDialog.showContentWithListener(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceExplain(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TraceBackSensorUtil.trackRecallClick(RenewalNewConfirmActivity.this, getString(R.string.insurance_title_confir_order), "我知道了");
                    }
                });
            }
            TraceBackSensorUtil.trackRecallClick(this, getString(R.string.insurance_title_confir_order), "住所地址小问号");
        }
    }

    /**
     * Request code 101: the chosen address is handled in onActivityResult.
     */
    @OnClick(R.id.rl_contact_address)
    public void onContactAddrClick(View view) {
        ARouter.getInstance().build("/insur/addressSelect")
                .navigation(this, 101);
    }

    /**
     * Result of the delete check. Status "1" blocks the deletion and shows the server prompt.
     * Otherwise the row is removed, the remaining insurants get their isRenewal and health-notice
     * flags from the returned list by id, and the price is recalculated.
     */
    @Override
    public void delVerifySuccess(int position, InsurantInfoCheckBean insurantInfoCheckBean) {
        if (insurantInfoCheckBean == null) {
            return;
        }

        if (TextUtils.equals(insurantInfoCheckBean.getStatus(), "1")) { //校验失败，不能删除
            InsuranceDialogs.showCommonDialog(this, insurantInfoCheckBean.getPromot(), null);
        } else { //校验成功，删除被保险人
            if (insurantAdapter != null) {
                insurantAdapter.remove(position);
                for (Insurant insurant : insurantAdapter.getData()) {
                    if (insurantInfoCheckBean.getInsurantList() != null && insurantInfoCheckBean.getInsurantList().size() > 0) {
                        for (InsurantInfoCheckBean.RenewalStatus renewalStatus : insurantInfoCheckBean.getInsurantList()) {
                            if (renewalStatus != null && TextUtils.equals(renewalStatus.getInsurantId(), insurant.getInsurantId())) {
                                insurant.setIsRenewal(renewalStatus.getIsRenewal());
                                insurant.isHealthNotice = renewalStatus.isHealthNotice;
                                break;
                            }
                        }
                    }
                }
                insurantAdapter.notifyDataSetChanged();
                refreshAddInsurantView();
                calcPrice();
            }
        }
    }

    /**
     * Pay gate. It checks the applicant info, missing insurant info, an empty list, underwriting,
     * the read checkbox, the address and the auto-payment veto, in that order. The first failure
     * shows a toast and returns.
     */
    @OnClick(R.id.lijizhifu)
    public void gotoPayUI(View view) {
        traceBackTitle(3, "立即支付");
        if (renewalInfo.getApplicantInfo() != null && TextUtils.equals(renewalInfo.getApplicantInfo().getIsLackInfo(), "1")) {
            ToastUtil2.getInstance().show(R.string.insurance_complete_applicant_info);
            return;
        }
        if (countLackInfoInsurants() > 0) {
            ToastUtil2.getInstance().show(getString(R.string.insurance_please_complete_insurant_info));
            return;
        }
        if (insurantAdapter.getData().size() == 0) { //被保险人至少有一个
            ToastUtil2.getInstance().show(getString(R.string.insurance_please_add_insurant));
            return;
        }

        // Only insurants that need underwriting are checked: all of them when needHealthNotice is
        // true, and otherwise those whose isRenewal is "2".
        StringBuilder toastString = new StringBuilder();
        for (int i = 0; i < insurantAdapter.getData().size(); i++) {
            // Collects the insurants rejected with result "2". For example, if the first and third
            // are rejected, the toast reads prefix + name1 + "," + name3 + suffix.
            if (insurantAdapter.getData().get(i) != null && (needHealthNotice || TextUtils.equals(insurantAdapter.getData().get(i).getIsRenewal(), "2"))) {
                if (TextUtils.equals(insurantAdapter.getData().get(i).getUnderWriteResult(), "2")) {
                    if (!TextUtils.isEmpty(toastString)) {
                        toastString.append(",");
                        toastString.append(insurantAdapter.getData().get(i).getInsurantName());
                    } else {
                        toastString.append(getString(R.string.insurance_conf_order_toast_3));
                        toastString.append(insurantAdapter.getData().get(i).getInsurantName());
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(toastString)) {
            toastString.append(getString(R.string.insurance_renewal_conf_order_toast_1));
            ToastUtil2.getInstance().show(toastString.toString());
            return;
        } else {
            // If nobody was rejected, an insurant that needs underwriting but has no result yet
            // still blocks payment.
            for (int i = 0; i < insurantAdapter.getData().size(); i++) {
                if (insurantAdapter.getData().get(i) != null && (needHealthNotice || TextUtils.equals(insurantAdapter.getData().get(i).getIsRenewal(), "2"))) {
                    if (TextUtils.isEmpty(insurantAdapter.getData().get(i).getUnderWriteResult())) {
                        ToastUtil2.getInstance().show(getString(R.string.insurance_renewal_conf_order_toast_2));
                        return;
                    }
                }
            }
        }

        if (!mHasReadImageView.isSelected()) {
            ToastUtil2.getInstance(this).show(getString(R.string.insurance_conf_order_please_read_tiaokuan_default));
            return;
        }

        // An address is required only when the residence config exists and the address row is
        // showing.
        if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null) {
            if (mRlContactAddress.getVisibility() == View.VISIBLE && TextUtils.isEmpty(contactAddressJson)) {
                ToastUtil2.getInstance().show(getString(R.string.insurance_please_select, renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName()));
                return;
            }
        }

        if (mLlZidongjiaofei.shouldInterceptPay()) {
            return;
        }
        // The widget's choices are copied into renewalInfo only while it is visible, because
        // submitRenewalOrder reads them from renewalInfo.
        if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
            renewalInfo.setAutoRenewal(mLlZidongjiaofei.getAutoRenewal());
            renewalInfo.setPayChannel(mLlZidongjiaofei.getPayChannel());
            renewalInfo.setPayChannelId(mLlZidongjiaofei.getPayChannelId());
            renewalInfo.setPayMode(mLlZidongjiaofei.getPayMode());
        }
        // Without a price result, a new calculation starts and this tap ends, so the user has to
        // press pay again.
        if (renewalCalcPrice == null) {
            calcPrice();
            return;
        }
        totalPrice = renewalCalcPrice.getPrice();

        // Non-traceable mode first fetches the force-read prompts, whose callbacks either open a
        // reader or submit. Traceable mode relies on the checkbox already requiring every entry to
        // be read.
        if (!isTraceableEnabled()) {
            if (forceReadPresenter == null) {
                forceReadPresenter = new ForceReadPromptPresenterImpl(this);
            }
            forceReadPresenter.loadForceReadPrompt(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getInsuranceId(), "", "", "", "2");
        } else {
            submitRenewalOrder();
        }
    }

    /**
     * Sends the order. Product fields come from the selected product, the items are serialized
     * with null values kept, and the address toggle is sent as "1" or "2". The result comes back
     * in setGenerateRenewalOrder.
     */
    private void submitRenewalOrder() {
        mPresenter.generateRenewalOrder(renewalInfo.getPolicyNo(), renewalInfo.getPolicyId(),
                renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductId(),
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getDiscountType() : 0,
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode() : "",
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getRenewPayMode() : "",
                renewalInfo.getRenewalNo(),
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getIsRenewalDiscount() : 0,
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getDiscountValue(): "",
                totalPrice, renewalCalcPrice == null ? "" : renewalCalcPrice.getOriginalPrice(),
                JSON.toJSONString(insurantAdapter.getData(), SerializerFeature.WriteMapNullValue), renewalInfo.getAwakeInfo(),
                renewalInfo.getAutoRenewal(), renewalInfo.getPayChannel(), renewalInfo.getPayChannelId(), renewalInfo.getPayMode(),renewalInfo.getBenLevelName(),
                buildTraceableJson(), contactAddressJson, mIvContactAddressToggle.isSelected() ? "1" : "2");
    }

    /**
     * Builds the traceability JSON. The UUID is filled only when TraceBackSensorUtil has a sensor
     * parameter, and the two source fields are fixed strings.
     */
    private String buildTraceableJson() {
        RenewalTraceablePointBean traceablePointBean = new RenewalTraceablePointBean();
        TraceBackSensorParam traceParam = TraceBackSensorUtil.getSensorParam();
        if (traceParam != null) {
            traceablePointBean.traceableUuid = traceParam.UUID;
        }
        traceablePointBean.traceableSource = "APP";
        traceablePointBean.traceableAppSystemCode = "APP-Android-续";
        return JSONObject.toJSONString(traceablePointBean);
    }

    /**
     * Opens the identity page in start type 1100 without a request code, so no result comes back
     * through onActivityResult.
     */
    @OnClick(R.id.rl_applicant)
    public void updateApplicantInfo() {
        traceBackTitle(3, "投保人补充信息");
        StandardNewRenewalInfo.Product product = getSelectedProduct();
        if (product == null) {
            return;
        }
        ARouter.getInstance().build("/insur/longIdentity")
                .withInt("intent_key_start_type", 1100)
                .withString("intent_key_show_prompt", "")
                .withBoolean("has_insure", true)
                .withString("isAuth", product.getApplicantIsAuth())
                .withString("need_identify", product.getNeedIdentify())
                .navigation();
    }

    @Override
    public void setHttpException(String e) {
        ToastUtil2.getInstance().show(e);
    }

    /**
     * Clears the price result so that gotoPayUI will reprice, and resets the price views. It does
     * nothing once the activity is finishing or the views are unbound.
     */
    @Override
    public void setCalcPriceException(String e) {
        if (!isFinishing() && mTotalMoneyTextView != null) {
            renewalCalcPrice = null;
            ToastUtil2.getInstance().show(e);
            mTotalMoneyTextView.setText("");
            mTotalMoneyBefore.setVisibility(View.VISIBLE);
            mTotalMoneyBefore.setText("");

            mTotalMoneyBeforeBottom.setVisibility(View.GONE);
            mTotalMoneyBeforeBottom.setText("");

            mTvPriceDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a changed social-security value to the insurant with the matching id. If that
     * insurant is the logged-in user themselves (relation 1 and the same id), the cached user is
     * updated and saved too. It then posts CountLabelEvent and recalculates the price.
     */
    @Override
    public void modifyInsurantSocialSecurity(String insurantId, int value) {
        Insurant insurant = null;
        if (insurantAdapter != null && ActivityUtils.isActivityAlive(this)) {
            for (Insurant item : insurantAdapter.getData()) {
                if (TextUtils.equals(insurantId, item.getInsurantId())) {
                    insurant = item;
                    break;
                }
            }
        }
        if (insurant != null) {
            Login login = InsuranceCallbackFacade.getLogin();
            if (insurant.getRelation() != null && insurant.getRelation() == 1 && login != null && TextUtils.equals(insurant.getInsurantId(), login.getUserId())) {
                User user = InsuranceCallbackFacade.getUser();
                if (user != null) {
                    user.setHasSocialSecurity(value);
                    InsuranceCallbackFacade.saveUser(user);
                }
            }
            insurant.setHasSocialSecurity(value);

            EventBusUtil.post(new CountLabelEvent(insurantId,value));

            insurantAdapter.notifyDataSetChanged();

            calcPrice();
        }
    }

    /**
     * showProgress and hideProgress forward to the loading overlay.
     */
    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        hideLoadingView();
    }

    /**
     * loadingHelper is created in initView, after the renewalInfo null check.
     */
    @Override
    public void showLoadingView() {
        loadingHelper.showLoading();
    }

    @Override
    public void hideLoadingView() {
        loadingHelper.hideLoading();
    }

    /**
     * Re-enters the pay flow as if the pay button were tapped. It is used after a credential
     * upload (request 88) and on GotoPayEvent.
     */
    @Override
    public void gotoPay() {
        if (mTvLijizhifu != null) {
            gotoPayUI(mTvLijizhifu);
        }
    }

    /**
     * In traceable mode, with a notice URL, this opens the shared reader at the notice's index.
     * The notice is the last entry, which is size-1 once the list is built, or
     * protocolTitles.size() before it is built. For example, with five titles the index is 5
     * either way.
     */
    @Override
    public void showAutoRenewalNotice(String title, String url) {
        if (isTraceableEnabled() && !TextUtils.isEmpty(renewalInfo.getProductList()
                .get(renewalInfo.getSelectIndex()).getAutoRenewalNoticeUrl())) {
            int count = exceptionsList != null && exceptionsList.size() > 0 ? exceptionsList.size() - 1 :
                    (protocolTitles != null ? protocolTitles.size() : 0);
            showProtocolPage(count, false);
        } else {
            // Otherwise, a one-item reader is opened with no host activity and request code -1, so
            // no result is returned.
            ArrayList<ExceptionsBean> exceptionsList = new ArrayList<>();
            ExceptionsBean item = new ExceptionsBean();
            item.setUrl(url);
            item.setTitle(title);
            exceptionsList.add(item);
            ARouter.getInstance().navigation(AppProvider.class)
                    .openExceptions(null, exceptionsList, 0, null, false, true, false, -1);
        }
        traceBackTitle(3, "重新投保缴费转账扣款客户须知");
    }

    /**
     * These getters supply the current applicant name, policy ids and renewal data to the
     * interfaces this activity implements.
     */
    @Override
    public String getRenewalAccountName() {
        return mUserNameTextView.getText().toString();
    }

    @Override
    public String getPolicyId() {
        return renewalInfo.getPolicyId();
    }

    @Override
    public String getPolicyNo() {
        return renewalInfo.getPolicyNo();
    }

    @Override
    public StandardNewRenewalInfo getRenewalInfo() {
        return renewalInfo;
    }

    /**
     * Applies the server's validation. The applicant's lack flag and head message are updated
     * first, then each insurant's isLackInfo is set from the entry with the same id.
     */
    @Override
    public void validateRenewalInsurantSuccess(ValidateRenewalInsurantBean validateRenewalInsurantBean) {
        renewalInfo.getApplicantInfo().setIsLackInfo(validateRenewalInsurantBean.getApplicantIsLackInfo());
        renewalInfo.getApplicantInfo().setHeadMsg(validateRenewalInsurantBean.getHeadMsg());
        refreshApplicantView();

        if (validateRenewalInsurantBean.getInsurantValidateList() != null && validateRenewalInsurantBean.getInsurantValidateList().size() > 0) {
            List<Insurant> insurants = insurantAdapter.getData();
            if (insurants.size() > 0) {
                for (int i = 0; i < insurants.size(); i++) {
                    for (int j = 0; j < validateRenewalInsurantBean.getInsurantValidateList().size(); j++) {
                        if (TextUtils.equals(insurants.get(i).getInsurantId(), validateRenewalInsurantBean.getInsurantValidateList().get(j).getInsurantId())) {
                            insurants.get(i).setIsLackInfo(validateRenewalInsurantBean.getInsurantValidateList().get(j).getIsLackInfo());
                            // Each matched entry is removed from the server list, so later
                            // insurants scan fewer entries. This changes the bean that was passed
                            // in.
                            validateRenewalInsurantBean.getInsurantValidateList().remove(j);
                            break;
                        }
                    }
                }
                insurantAdapter.notifyDataSetChanged();
                refreshModifyButton();
                calcPrice();
            }
        }
    }

    @Override
    public void validateRenewalInsurantFailed(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * The applicant row is visible only while the applicant's isLackInfo is "1". In that case the
     * right-hand text shows a red update prompt with an icon.
     */
    private void refreshApplicantView() {
        if (renewalInfo.getApplicantInfo() != null && TextUtils.equals(renewalInfo.getApplicantInfo().getIsLackInfo(), "1")) {
            mRlApplicant.setVisibility(View.VISIBLE);
            mProductRightTextView.setText(getString(R.string.insurance_confirm_order_modify_info_update));
            mProductRightTextView.setTextColor(getResources().getColor(R.color.insurance_color_FF3C3C));
            mProductRightTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_insurance_confirm_order_update_info,0,0,0);
        } else {
            mRlApplicant.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty prompts open a reader under request code 91, and onActivityResult submits once
     * every entry is read. An empty list submits right away.
     */
    @Override
    public void getForceReadPromptSuccess(ArrayList<ExceptionsBean> exceptionsList) {
        if (exceptionsList != null && exceptionsList.size() > 0) {
            ARouter.getInstance().navigation(AppProvider.class)
                    .openExceptionsWithProgress(this, exceptionsList, 0, "", true, true, false, false, 91);
        } else {
            submitRenewalOrder();
        }
    }

    @Override
    public void getForceReadPromptFailed(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * Traceable mode is on only when the switch exists and its version control equals 1.
     */
    private boolean isTraceableEnabled() {
        return renewalInfo != null && renewalInfo.getTraceableSwitch() != null
                && renewalInfo.getTraceableSwitch().getTraceableVersionControl() == 1;
    }

    /**
     * In traceable mode, unchecking is always allowed. Checking needs every entry to be read;
     * otherwise the reader opens at the first unread entry. Non-traceable mode simply flips the
     * box.
     */
    private void toggleProtocolRead() {
        if (isTraceableEnabled()) {
            if (mHasReadImageView.isSelected()) {
                mHasReadImageView.setSelected(false);
                traceProtocolRead();
            } else if (isReadExceptions()) {
                mHasReadImageView.setSelected(true);
                traceProtocolRead();
            } else {
                showProtocolPage(0, true);
            }
        } else {
            mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
            traceProtocolRead();
        }
    }

    /**
     * Dispatches EventBus events by type. Unknown types go to the base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof EnabledEvent) {
            EnabledEvent enabledEvent = (EnabledEvent) event;
            // An enabled event closes this screen unless the pay channel is "0".
            if (enabledEvent.enabled) {
                if (!TextUtils.equals(renewalInfo.getPayChannel(), "0")) {
                    finish();
                }
            }
        } else if (event instanceof DurationEvent) {
            DurationEvent durationEvent = (DurationEvent) event;
            // A duration of 1 or less marks the protocols as read.
            if (durationEvent.duration <= 1) {
                mHasReadImageView.setSelected(true);
                traceProtocolRead();
            }
        } else if (event instanceof ResultEvent) {
            // Before validating, the insurant whose id equals the logged-in user's id is refreshed
            // from the cached user when the name, id card number or social-security value differs.
            // Only the first such insurant is updated.
            if (validatePresenter == null) {
                validatePresenter = new ValidateRenewalInsurantPresentImpl(this);
            }
            if (insurantAdapter != null) {
                List<Insurant> insurants = insurantAdapter.getData();
                if (insurants != null && insurants.size() > 0) {
                    Login logInfo = InsuranceCallbackFacade.getLogin();
                    for (int i = 0; i < insurants.size(); i++) {
                        if (logInfo != null && logInfo.getUserId().equals(insurants.get(i).getInsurantId())) {
                            User userInfo = InsuranceCallbackFacade.getUser();
                            Insurant selfInsurant = insurants.get(i);
                            if (userInfo != null && selfInsurant != null) {
                                if (!TextUtils.equals(userInfo.getRealName(), selfInsurant.getInsurantName())
                                        || !TextUtils.equals(userInfo.getIdCardNo(), selfInsurant.getInsurantNo())
                                        || !userInfo.getHasSocialSecurity().equals(selfInsurant.getHasSocialSecurity())) {
                                    selfInsurant.setInsurantName(userInfo.getRealName());
                                    selfInsurant.setInsurantNo(userInfo.getIdCardNo());
                                    selfInsurant.setHasSocialSecurity(userInfo.getHasSocialSecurity());
                                    insurants.set(i, selfInsurant);
                                    setInsurants(insurants);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            validatePresenter.validateInsurant(JSON.toJSONString(insurantAdapter.getData()),
                    renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode(),
                    renewalInfo.getPolicyNo());
        } else if (event instanceof DataEvent) {
            // Replaces the whole insurant list with the event data, then refreshes the add row and
            // modify button and recalculates the price.
            DataEvent dataEvent = (DataEvent) event;
            setInsurants((List<Insurant>) dataEvent.data);
            refreshAddInsurantView();
            refreshModifyButton();
            calcPrice();
        } else if (event instanceof ItemInfo) {
            if (insurantAdapter == null || insurantAdapter.getData() == null || insurantAdapter.getData().size() == 0) {
                return;
            }
            // Matches insurants by itemInfo.url against insurantId. Extra "1" stores the decision
            // details with result "1", "2" clears them with result "2", and "3" clears them with
            // result "1". Any other value only refreshes the row.
            ItemInfo itemInfo = (ItemInfo) event;
            for (int i = 0; i < insurantAdapter.getData().size(); i++) {
                if (TextUtils.equals(itemInfo.url, insurantAdapter.getData().get(i).getInsurantId())) {
                    if (TextUtils.equals(itemInfo.extra, "1")) {
                        insurantAdapter.getData().get(i).setInsurantUndwrtDecideType(itemInfo.type);
                        insurantAdapter.getData().get(i).setInsurantUwMedicalId(itemInfo.name);
                        insurantAdapter.getData().get(i).setInsurantOutChannelOrderId(itemInfo.code);
                        insurantAdapter.getData().get(i).setUnderWriteResult("1");
                    } else if (TextUtils.equals(itemInfo.extra, "2")) {
                        insurantAdapter.getData().get(i).setInsurantUndwrtDecideType("");
                        insurantAdapter.getData().get(i).setInsurantUwMedicalId("");
                        insurantAdapter.getData().get(i).setInsurantOutChannelOrderId("");
                        insurantAdapter.getData().get(i).setUnderWriteResult("2");
                    } else if (TextUtils.equals(itemInfo.extra, "3")) {
                        insurantAdapter.getData().get(i).setInsurantUndwrtDecideType("");
                        insurantAdapter.getData().get(i).setInsurantUwMedicalId("");
                        insurantAdapter.getData().get(i).setInsurantOutChannelOrderId("");
                        insurantAdapter.getData().get(i).setUnderWriteResult("1");
                    }
                    insurantAdapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof GotoPayEvent) {
            gotoPay();
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Ignores a null list, so the adapter keeps its current data.
     */
    private void setInsurants(List<Insurant> list) {
        if (insurantAdapter != null && list != null) {
            insurantAdapter.setInsurants(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 80/1003 is the auto-payment result, 90 the reader, 88 credential upload, 101 address
        // picker and 91 force-read reader.
        if (80 == requestCode && resultCode == 1003 && null != data) {
            if (mLlZidongjiaofei != null) {
                mLlZidongjiaofei.handlePayResult(data);
            }
        } else if (90 == requestCode && RESULT_OK == resultCode) {
            // Takes the reader's returned entries with their read flags. The checkbox is synced
            // from them only in traceable mode.
            exceptionsList.clear();
            exceptionsList.addAll((ArrayList<ExceptionsBean>) data.getSerializableExtra("data"));
            if (isTraceableEnabled()) {
                mHasReadImageView.setSelected(isReadExceptions());
                traceProtocolRead();
            }
        } else if (88 == requestCode && RESULT_OK == resultCode) {
            gotoPay();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                String provinceCode = data.getStringExtra("select_province_code");
                String cityCode = data.getStringExtra("select_city_code");
                String countryyCode = data.getStringExtra("select_county_code");
                String provinceName = data.getStringExtra("select_province_name");
                String cityName = data.getStringExtra("select_city_name");
                String ountryName = data.getStringExtra("select_county_name");
                // All six codes and names must be non-empty. Otherwise the previous address and
                // its JSON are kept. The displayed text is province + city + county joined without
                // separators.
                if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceName)
                        && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName)
                        && !TextUtils.isEmpty(countryyCode) && !TextUtils.isEmpty(ountryName)) {
                    AddressReq addressReq = new AddressReq();
                    addressReq.setProvinceCode(provinceCode).setProvinceName(provinceName)
                            .setCityCode(cityCode).setCityName(cityName)
                            .setAreaCode(countryyCode).setAreaName(ountryName);
                    contactAddressJson = JSON.toJSONString(addressReq);
                    String contactAddress = provinceName + cityName + ountryName;
                    mTvContactAddress.setText(contactAddress);
                    if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null) {
                        TraceBackSensorUtil.trackRecallInput(RenewalNewConfirmActivity.this, getString(R.string.insurance_title_confir_order),
                                renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName(), contactAddress);
                    }
                }

            }
        } else if (91 == requestCode && RESULT_OK == resultCode) {
            if (data == null) {
                return;
            }
            // Submits only when every non-null returned entry is marked read. An empty or missing
            // list does nothing.
            ArrayList<ExceptionsBean> exceptionsList = (ArrayList<ExceptionsBean>) data.getSerializableExtra("data");
            if (exceptionsList == null || exceptionsList.size() <= 0) {
                return;
            }
            boolean isRead = true;
            for (ExceptionsBean exceptionsBean : exceptionsList) {
                if (exceptionsBean != null && !exceptionsBean.isRead()) {
                    isRead = false;
                    break;
                }
            }
            if (isRead) {
                submitRenewalOrder();
            }
        }
    }

    /**
     * Reports true only when exceptionsList is non-empty and every entry is read. An empty list
     * counts as not read.
     */
    public boolean isReadExceptions() {
        if (exceptionsList == null || exceptionsList.size() == 0) {
            return false;
        }
        for (ExceptionsBean bean : exceptionsList) {
            if (!bean.isRead()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the force-read presenter and stops the shared countdown dialog's timer, which
     * setGenerateRenewalOrder may have started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (forceReadPresenter != null) {
            forceReadPresenter.onDestroy();
        }

        CountdownDialog.getInstance().cancelTimer();
    }

    /**
     * Operate type 1 tracks a page view, 2 an input with operateText, and 3 a click. Other types,
     * or a dead activity, record nothing.
     */
    private void traceBackTitle(int operateType, String interestPoint, String operateText) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        switch (operateType) {
            case 1:
                TraceBackSensorUtil.trackRecallPageView(this, getString(R.string.insurance_title_confir_renewal_order), interestPoint);
                break;
            case 2:
                TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_confir_renewal_order), interestPoint, operateText);
                break;
            case 3:
                TraceBackSensorUtil.trackRecallClick(this, getString(R.string.insurance_title_confir_renewal_order), interestPoint);
                break;
        }
    }

    private void traceBackTitle(int operateType, String interestPoint) {
        traceBackTitle(operateType, interestPoint, "");
    }

    /**
     * Records the checkbox state after each change, as a checked or unchecked input.
     */
    private void traceProtocolRead() {
        if (mHasReadImageView == null) {
            return;
        }
        TraceBackSensorUtil.trackRecallInput(this, getResources().getString(R.string.insurance_title_confir_renewal_order),
                "确认阅读条款", mHasReadImageView.isSelected() ? "勾选" : "取消勾选");
    }

    /**
     * Adds the product name and id only when the selected product has a non-empty insuranceId.
     * Plan and original product code are added whenever renewalInfo exists.
     */
    private void trackSensorsEvent(String event, SensorsPropertiesBuilder properties) {
        if (properties == null) {
            properties = new SensorsPropertiesBuilder();
        }
        if (renewalInfo != null) {
            if (renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null && !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getInsuranceId())) {
                properties.putString("insurance_name", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName());
                properties.putString("ins_id", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getInsuranceId());
            }
            properties.putString("ins_plan_id", renewalInfo.getBenLevel());
            properties.putString("ins_plan_name", renewalInfo.getBenLevelName());
            properties.putString("original_insurance_code", renewalInfo.getProductCode());
        }
        InsuranceTrackUtil.trackEvent(event, properties);
    }

}
