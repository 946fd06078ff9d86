/*
 * Drives a renewal order-confirmation screen. It reads a renewal info object from the launching
 * intent and fills the product, applicant, insured and residence sections from the product at the
 * selected index. It then asks the presenter for a price, and the reply updates the total and the
 * discount row. Pressing pay checks the terms checkbox, the required contact address and the
 * payment view, then either loads forced-reading terms first or submits the order directly,
 * depending on the traceable switch. The order reply leads to a police-check toast or upload
 * dialog, a countdown dialog, or a payment route chosen by pay channel. Child screens report back
 * through onActivityResult under request codes 80, 88, 90, 91 and 101, while exceptionsList,
 * contactAddressJson and calcResult carry state between these steps.
 */
package com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm;

import android.app.Activity;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalTraceablePointBean;
import com.pa.health.insurance.bean.StandardNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.commonmvp.ForceReadPromptContract;
import com.pa.health.insurance.commonmvp.ForceReadPromptPresenterImpl;
import com.pa.health.insurance.confirmorder.dialog.InsuranceExplainDialog;
import com.pa.health.insurance.longinsurance.bean.AddressReq;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.insurance.renewal.newrenewal.autorenewal.AutoPaymentView;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.util.ProtocolSpanUtil;
import com.pa.health.insurance.util.RenewalEventTracker;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.ExceptionsBean;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.DurationEvent;
import com.cylevo.event.EnabledEvent;
import com.cylevo.event.PositionEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.CountdownDialog;
import com.cylevo.widget.TitledMessageDialog;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标准保险确认订单页面
 */
@Instrumented
public class StandardNewConfirmActivity extends BaseTracebackSensorActivity<StandardNewConfirmContract.Presenter>
        implements ForceReadPromptContract.ForceReadPromptView, AutoPaymentView.AutoPaymentCallback, StandardNewConfirmContract.View2 {

    /**
     * Page scroll view; gotoPayUI scrolls it to the bottom when pay is pressed while the terms
     * checkbox is unchecked.
     */
    @BindView(R.id.sv_order)
    protected ScrollView mContentView;

    /**
     * The selected state of this image is the only read-terms flag that gotoPayUI checks;
     * toggleReadState, a DurationEvent and the request-90 result set it.
     */
    @BindView(R.id.img_read_state)
    protected ImageView mHasReadImageView;// 是否已阅读条款
    @BindView(R.id.tv_read_state)
    protected TextView mHasReadTextView;// 是否已阅读条款
    @BindView(R.id.tv_toubaoxinxi)
    protected TextView mTitle1TextView;
    @BindView(R.id.tv_beibaoxinxi)
    protected TextView mTitle2TextView;
    @BindView(R.id.tv_jihua)
    protected TextView mJihuaTextView;
    @BindView(R.id.tv_baozhanriqi)
    protected TextView mBaozhangriqiTextView;
    @BindView(R.id.tv_baozhangedu)
    protected TextView mBaozhangeduTextView;
    /**
     * Applicant name; getRenewalAccountName returns whatever text this view shows, so it must be
     * filled before the payment view asks for it.
     */
    @BindView(R.id.tv_wodeqiandan)
    protected TextView mUserNameTextView;
    @BindView(R.id.tv_zhengjianhaoma)
    protected TextView mCardNumberTextView;
    @BindView(R.id.tv_shoujihaoma)
    protected TextView mUserPhoneTextView;
    @BindView(R.id.tv_baoxianxinxi)
    protected TextView mProductNameTextView;
    @BindView(R.id.tv_beibaoxinxiname)
    protected TextView mInsurantNameTextView;
    @BindView(R.id.tv_beibaoxinxizhengjianhaoma)
    protected TextView mInsurantCardNumTextView;
    /**
     * Shown only when the selected product's social-security flag is 1 and insurants exist;
     * insurantSocialSecurityClick ignores taps while it is hidden.
     */
    @BindView(R.id.tv_beibaoxinxishebaoxinxi)
    protected TextView mInsurantSocialSecurityTextView;

    /**
     * Pay button; gotoPay re-enters gotoPayUI with this view.
     */
    @BindView(R.id.tv_lijizhifu)
    protected View mTvLijizhifu;

    @BindView(R.id.rl_bottom)
    protected View mBottomView;

    /**
     * Final price text, built as the calculated price followed by the currency string.
     */
    @BindView(R.id.tv_total_money)
    protected TextView mTotalMoneyTextView;
    /**
     * Original price, shown struck through only for discount types 1 and 2.
     */
    @BindView(R.id.tv_total_money_before)
    protected TextView mTotalMoneyBefore;

    @BindView(R.id.tv_bottom_msg)
    TextView mBottomMsg;

    @BindView(R.id.ll_container_bottom_msg)
    LinearLayout mContainerBottomMsg;

    @BindView(R.id.img_hrc)
    ImageView mHrcImage;

    // 自动缴费配置
    @BindView(R.id.ll_zidongjiaofei)
    protected AutoPaymentView mLlZidongjiaofei;

    /**
     * Container that receives the social-security text view built at runtime in fillProductInfo.
     */
    @BindView(R.id.ll_addition)
    protected LinearLayout mOptionLayout;

    @BindView(R.id.tv_contact_address_flag)
    protected TextView mTvContactAddressFlag;
    /**
     * Contact address row; while it is visible, gotoPayUI refuses to continue until
     * contactAddressJson holds an address.
     */
    @BindView(R.id.rl_contact_address)
    protected RelativeLayout mRlContactAddress;
    @BindView(R.id.tv_contact_address)
    protected TextView mTvContactAddress;
    /**
     * Toggle row, shown only when the residence config's show-change flag is "1".
     */
    @BindView(R.id.rl_contact_address_toggle)
    protected RelativeLayout mRlContactAddressToggle;
    @BindView(R.id.tv_contact_address_toggle_status)
    TextView mTvContactAddressToggleStatus;
    @BindView(R.id.tv_contact_address_toggle_flag)
    TextView mTvContactAddressToggleFlag;
    /**
     * Its selected state is sent to the order request as "1" when selected and "2" otherwise.
     */
    @BindView(R.id.iv_contact_address_toggle)
    ImageView mIvContactAddressToggle;


    /**
     * Built from the intent extra and then changed in place (pay mode, pay channel, social
     * security, actual premium) before it is sent back to the presenter; most methods index
     * getProductList() with getSelectIndex() and assume that entry exists.
     */
    private StandardNewRenewalInfo renewalInfo;
    /**
     * Last price reply, null until the first reply arrives; gotoPayUI copies its price into
     * priceString.
     */
    private StandardNewCalcPrice calcResult;
    /**
     * Price sent with the order; empty when no price reply has been stored.
     */
    private String priceString;
    private String productName;
    /**
     * 0 (the default when the extra is missing) hides the customer-service button; 1 picks the
     * new-order prompt, and any other value picks the renewal prompt.
     */
    private int renewalType;

    /**
     * String obtained from the handler in initBlockBox, left empty if that call throws, and handed
     * to the payment view.
     */
    private String blockBoxData;
    /**
     * Terms shown in the viewer, built the first time the viewer opens and then replaced by the
     * list the viewer returns under request code 90, which carries the read flags.
     */
    private ArrayList<ExceptionsBean> exceptionsList = new ArrayList<>();
    /**
     * Created on the first pay press in non-traceable mode and released in onDestroy.
     */
    private ForceReadPromptContract.ForceReadPromptPresenter forceReadPresenter;
    /**
     * Parallel to protocolUrls, so the same index gives a title and its URL; addAllProtocols fills
     * both.
     */
    private ArrayList<String> protocolTitles = null;
    private ArrayList<String> protocolUrls = null;
    /**
     * JSON of the address picked under request code 101; it stays null until one is chosen and is
     * sent with the order whether or not the address row is visible.
     */
    private String contactAddressJson;

    /**
     * Resident list text, set in initProtocolViews; a null list shows as empty text.
     */
    @BindView(R.id.tv_resident_list)
    protected TextView mTvResidentList;


    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_confirm_renewal_order;
    }


    @Override
    protected boolean isSpecialStatistics(Map<String, String> params) {
        // When the caller passes null, a new local map is used so the key can still be added
        // before the map goes to super.
        if (params == null) {
            params = new HashMap<>();
        }
        // Reports the first product in the list, not the selected one, joined as insurance id and
        // product name.
        if (renewalInfo != null && renewalInfo.getProductList() != null && renewalInfo.getProductList().size() > 0) {
            params.put("currentContent", PaymentAnalytics.
                    joinKeys(renewalInfo.getProductList().get(0).getInsuranceId(), renewalInfo.getProductList().get(0).getProductName()));
        }
        super.isSpecialStatistics(params);
        // Always reports that special statistics were handled.
        return true;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets the save API and this activity as its view; its replies come back
        // through setRenewalCalculate, setGenerateRenewalOrder and setHttpException.
        return new StandardNewConfirmPresenterImpl(new InsurantSaveApiImpl(), this);
    }

    @Override
    public void initTitle() {
        decodeSystemTitle(R.string.insurance_title_confir_renewal_order, backClickListener);
        // The customer-service button is added only when a product name came in the intent and
        // renewalType is nonzero.
        if (!TextUtils.isEmpty(productName)) {
            if (renewalType != 0) {
                overrideRightActionImageBtn(R.mipmap.icon_new_online_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, StandardNewConfirmActivity.class);
                        SensorsPropertiesBuilder sensorsBuilder = new SensorsPropertiesBuilder();
                        sensorsBuilder.putBoolean("is_xubao", true);
                        sensorsBuilder.putString("page_name", "确认订单页");
                        trackConfirmEvent("click_customer_service", sensorsBuilder);
                        // With renewalType 1 the new-order string is used, and with 2 the renewal
                        // one; both are formatted with productName.
                        String servicePromation = (renewalType == 1) ? getString(R.string.insurance_online_service_entrance_confirm_order_new, productName) : getString(R.string.insurance_online_service_entrance_confirm_order_renewal, productName);
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_key_online_service_entrance", servicePromation);
                        ARouter.getInstance().build("/insurance/online").with(bundle).navigation();
                    }
                });
            }
        }
        // Records the page view under the position label "确认订单".
        traceTitleEvent(1, "确认订单");
    }

    @Override
    public void initData() {
        // Three intent extras drive the page; without renewal info the activity finishes at once.
        renewalInfo = (StandardNewRenewalInfo) getIntent().getSerializableExtra("intent_content");
        productName = getIntent().getStringExtra("intent_name_product_name");
        renewalType = getIntent().getIntExtra("intent_name_product_renewal", 0);

        if (renewalInfo == null) {
            finish();
            return;
        }
    }

    @Override
    public void initView() {
        // Repeats the null check so the views are left untouched when initData has already called
        // finish.
        if (renewalInfo == null) {
            return;
        }

        // 初始化产品信息（名称、保障期限、保额、计划）
        fillProductInfo();

        // 为保险信息以及被保人信息赋值
        bindSummaryTitles();
        // Applicant and insured info; this reads the first insurant and so needs a non-empty
        // insurant list.
        fillApplicantInfo();

        // Builds the protocol lists and the clickable terms text; showProtocolViewer later reads
        // these lists.
        initProtocolViews();

        // Must come before calcPrice, because calcPrice reads the pay mode from the payment view
        // this configures.
        initBlockBox();

        // 初始化常居地文案相关展示
        if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null) {
            // Show-change flag "1" shows the yes/no toggle, and change-residence "1" preselects
            // yes and shows the address row.
            if (TextUtils.equals("1", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getIsShowChangeResidence())) {
                // 常居地
                mRlContactAddressToggle.setVisibility(View.VISIBLE);
                mTvContactAddressToggleFlag.setText(
                        renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getChangeResidenceContent());

                if (TextUtils.equals("1", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getChangeResidence())) {
                    mIvContactAddressToggle.setSelected(true);
                    mTvContactAddressToggleStatus.setText(R.string.insurance_yes);
                    mRlContactAddress.setVisibility(View.VISIBLE);
                } else {
                    mIvContactAddressToggle.setSelected(false);
                    mTvContactAddressToggleStatus.setText(R.string.insurance_no);
                    mRlContactAddress.setVisibility(View.GONE);
                }

                // The address label is set for both toggle states, so it is correct whenever the
                // row is shown.
                mTvContactAddressFlag.setText(
                        renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName());
            } else {
                // 联系人单独配置选择地址
                if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getIsShowResidence() == 1 &&
                        !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName())) {
                    // Without the toggle, the row is shown only when show-residence is 1 and a
                    // label exists; otherwise it keeps its layout visibility.
                    mRlContactAddress.setVisibility(View.VISIBLE);
                    mTvContactAddressFlag.setText(
                            renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName());
                }
            }
        }


        // First price request; the reply arrives in setRenewalCalculate.
        calcPrice();


        SensorsPropertiesBuilder sensorsBuilder = new SensorsPropertiesBuilder();
        sensorsBuilder.putBoolean("is_xubao", true);
        // Records the detail view with is_xubao true, plus the product fields added by
        // trackConfirmEvent.
        trackConfirmEvent("confirm_order_detail", sensorsBuilder);
    }

    /**
     * 黑盒初始化
     */
    private void initBlockBox() {
        // blockBoxData is reset to empty before the call so that an exception leaves an empty
        // string rather than a stale value.
        SpartaHandler shandler = new SpartaHandler(getApplicationContext());
        blockBoxData = "";
        try {
            blockBoxData = shandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 缴费方式
        mLlZidongjiaofei.setmAutoPaymentInterface(this);
        // Pay modes are configured only when the selected index is inside the list and that entry
        // is non-null; the current pay channel, channel id and bank card fields are passed along.
        if (renewalInfo.getProductList() != null && renewalInfo.getProductList().size() > renewalInfo.getSelectIndex() && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null) {
            mLlZidongjiaofei.setPayModeList(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPayModeList(),
                    renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPayModeIsShow(),
                    renewalInfo.getPayChannel(), renewalInfo.getPayChannelId(), renewalInfo.getBankCardTailNo(), renewalInfo.getBankCardNo());
        }

        // 获取黑盒json串
        mLlZidongjiaofei.setBlockBox(blockBoxData);

    }

    /**
     * 生成续保订单回调
     *
     * @param result
     */
    @Override
    public void setGenerateRenewalOrder(StandardNewOrderInfo result) {
        // A null reply is ignored and the user stays on the page.
        if (result == null) {
            return;
        }
        // The order reply is converted once and the same OrderInfo goes to every payment route
        // below.
        OrderInfo orderInfo = convertOrderInfo(result);

        // msg is null when the police-check message is missing or empty, so each branch falls back
        // to its own default string.
        final String msg;
        if (orderInfo.getPoliceCheckMessage() != null && !TextUtils.isEmpty(orderInfo.getPoliceCheckMessage().getMessage())) {
            msg = orderInfo.getPoliceCheckMessage().getMessage();
        } else {
            msg = null;
        }
        // 人民警察校验不通过
        if ("2".equals(orderInfo.getPoliceCheckFlag())) {
            // Flag "2" only shows a toast; no order screen is opened.
            String msgToast = TextUtils.isEmpty(msg) ? getString(R.string.insurance_message_check_failed_toast) : msg;
            ToastUtil2.getInstance().show(msgToast);
        } else if ("3".equals(orderInfo.getPoliceCheckFlag())) {
            // Flag "3" shows an upload dialog; an empty message object stands in for a null one so
            // the upload route always receives a value.
            String msgDialog = TextUtils.isEmpty(msg) ? getString(R.string.insurance_message_check_failed_dialog) : msg;
            final OrderInfo.PoliceCheckMessage policeCheckMessage =
                    orderInfo.getPoliceCheckMessage() == null ? new OrderInfo.PoliceCheckMessage() : orderInfo.getPoliceCheckMessage();
            // 人民警察校验不通过，需要提交证明
            TitledMessageDialog.create(this).setTitleTextSize(R.string.insurance_change_tab_dialog_msg)
                    .setMessage(msgDialog)
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    .setCancelTextRes(R.string.dialog_upload_cancel)
                    .setOkTextRes(R.string.insurance_dialog_upload)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, StandardNewConfirmActivity.class);
                            // Request code 88; a RESULT_OK result makes onActivityResult call
                            // gotoPay, which reruns every pay check and submits again.
                            ARouter.getInstance().build("/insur/uploadCredentials")
                                    .withSerializable("intent_key_order_police_person", policeCheckMessage)
                                    .navigation(StandardNewConfirmActivity.this, 88);
                        }
                    }).show();
        } else if (result.getMessageType() == 1) {
            // Message type 1 asks for confirmation first; "|" becomes a line break, so "a|b" shows
            // as two lines. Back finishes the page and OK goes on to payment. The content must be
            // non-null.
            CountdownDialog.getInstance().showCountdownDialog(this, getString(R.string.common_dialog_timer_title),
                    result.getMessageContent().replace("|", "\n"), getString(R.string.dialog_back), getString(R.string.dialog_sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, StandardNewConfirmActivity.class);
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, StandardNewConfirmActivity.class);
                    // Pay channel "0" goes to the wechatPayAndSign route with only the order;
                    // other channels go to the payment route with the product name and renewal
                    // type as well.
                    if (TextUtils.equals(renewalInfo.getPayChannel(), "0")) {// 微信支付
                        ARouter.getInstance().build("/insur/wechatPayAndSign")
                                .withSerializable("intent_key_order_info", orderInfo).navigation();
                    } else {
                        ARouter.getInstance().build("/insur/payment")
                                .withSerializable("intent_key_order_info", orderInfo)
                                .withString("intent_name_product_name", productName).withInt("intent_name_product_renewal", renewalType)
                                .navigation();
                    }
                }
            });
        } else {
            // Same routing as the countdown OK button, used when no police check or message blocks
            // the order.
            if (TextUtils.equals(renewalInfo.getPayChannel(), "0")) {// 微信支付
                ARouter.getInstance().build("/insur/wechatPayAndSign")
                        .withSerializable("intent_key_order_info", orderInfo).navigation();
            } else {
                ARouter.getInstance().build("/insur/payment")
                        .withSerializable("intent_key_order_info", orderInfo)
                        .withString("intent_name_product_name", productName).withInt("intent_name_product_renewal", renewalType)
                        .navigation();
            }
        }
    }

    /**
     * Copies the renewal order reply field by field into the shared OrderInfo; any field not
     * copied here keeps OrderInfo's default.
     */
    private OrderInfo convertOrderInfo(StandardNewOrderInfo result) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderNo(result.getOrderNo());//订单号
        orderInfo.setInsuranceName(result.getInsuranceName());
        orderInfo.setInsuranceCode(result.getInsuranceCode());
        orderInfo.setDate(result.getDate());
        orderInfo.setPrice(result.getPrice());
        orderInfo.setInsuredDuration(result.getInsuredDuration());
        orderInfo.setIntroduction(result.getIntroduction());
        // The insured name goes into the insurant field.
        orderInfo.setInsurant(result.getInsurantName());
        orderInfo.setPayUrl(result.getPayUrl());

        orderInfo.setWxFlag(result.getWxFlag());
        orderInfo.setZfbFlag(result.getZfbFlag());
        orderInfo.setWalletFlag(result.getWalletFlag());

        orderInfo.setIsNewPayment(result.getIsNewPayment());
        orderInfo.setMessageType(result.getMessageType());
        orderInfo.setMessageContent(result.getMessageContent());
        orderInfo.setSupportCaseId(result.getSupportCaseId());

        orderInfo.setPoliceCheckFlag(result.getPoliceCheckFlag());
        // The police-check flag and message are copied so setGenerateRenewalOrder can branch on
        // the converted object.
        orderInfo.setPoliceCheckMessage(result.getPoliceCheckMessage());
        return orderInfo;
    }

    @Override
    public void setRenewalCalculate(StandardNewCalcPrice calcPrice) {
        // Stored even when null, which clears an earlier result so that priceString becomes empty
        // at submit.
        calcResult = calcPrice;
        if (calcPrice != null) {
            // getIsShowDiscount must be a numeric string, since Integer.parseInt throws for null
            // or non-numeric text.
            if (1 == Integer.parseInt(calcPrice.getIsShowDiscount())) {
                // Only discount types 1 and 2 show the struck-through original price and the
                // coupon message; other types hide both, as does a show flag other than 1.
                if (1 == calcPrice.getDiscountType() || 2 == calcPrice.getDiscountType()) {
                    //展示原价和折扣描述
                    mTotalMoneyBefore.setVisibility(View.VISIBLE);
                    mTotalMoneyBefore.setText(calcPrice.getOriginalPrice());
                    mTotalMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mContainerBottomMsg.setVisibility(View.VISIBLE);
                    mBottomMsg.setText(calcPrice.getDiscountCouponMsg());
                    // Empty tips hide the icon and clear its listener so an older tips link cannot
                    // open; otherwise a tap opens the tips URL.
                    if (TextUtils.isEmpty(calcPrice.getTips())) {
                        mHrcImage.setVisibility(View.GONE);
                        mHrcImage.setOnClickListener(null);
                    } else {
                        mHrcImage.setVisibility(View.VISIBLE);
                        mHrcImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, StandardNewConfirmActivity.class);
                                TraceBackSensorUtil.trackRecallClick(StandardNewConfirmActivity.this, getString(R.string.insurance_title_confir_renewal_order), "查看费率优惠说明");
                                StatisticsInitializer.trackClick("Ins_Order_HRCprivilege_renew", "Ins_Order_HRCprivilege_renew");
                                ARouter.getInstance().build("/app/hrcInfoWeb")
                                        .withBoolean("show_webview_title", false)
                                        .withString("urlString", calcResult.getTips()).navigation();
                            }
                        });
                    }

                } else {
                    mTotalMoneyBefore.setVisibility(View.GONE);
                    mContainerBottomMsg.setVisibility(View.GONE);
                }
            } else {
                mTotalMoneyBefore.setVisibility(View.GONE);
                mContainerBottomMsg.setVisibility(View.GONE);
            }
            // 初始化金额
            mTotalMoneyTextView.setText(calcPrice.getPrice() + getString(R.string.insurance_product_detail_yuan));

            // The price is written into the first insurant's coverage as its actual premium, so
            // the insurant JSON in later requests carries it; getCoverages must be non-null.
            List<Insurant> insurants = renewalInfo.getInsurants();
            if (insurants != null && insurants.size() > 0) {
                insurants.get(0).getCoverages().setActualPrem(calcPrice.getPrice());
            }
        }
    }

    /**
     * 计算金额
     */
    @Override
    public void calcPrice() {
        // 选择银行卡需要传入更新的值
        if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
            // When the payment view is visible its current pay mode is copied first, so the price
            // reflects the card or mode the user has just chosen.
            renewalInfo.setPayMode(mLlZidongjiaofei.getPayMode());
        }
        // The product arguments fall back to renewalInfo's own product id, to 0 or to "" only when
        // the product list is null; insurants are serialized with null fields kept as null keys
        // instead of being dropped.
        mPresenter.requestRenewalCalculate(renewalInfo.getPolicyNo(), renewalInfo.getPolicyId(),
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductId() : renewalInfo.getProductId(),
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getDiscountType() : 0,
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode() : "",
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getRenewPayMode() : "",
                renewalInfo.getRenewalNo(),
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getDiscountValue() : "",
                JSON.toJSONString(renewalInfo.getInsurants(), SerializerFeature.WriteMapNullValue),
                renewalInfo.getPayMode()
        );

    }

    private void bindSummaryTitles() {
        mTitle1TextView.setText(R.string.insurance_conf_order_toubao_info);
        // Fixed section titles for the applicant and insured blocks.
        mTitle2TextView.setText(R.string.insurance_conf_order_beibao_info);
    }

    private void fillProductInfo() {
        // The product name and validity period come from the selected product; the period is shown
        // after a fixed prefix string.
        mProductNameTextView.setText(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName());
        mBaozhangriqiTextView.setText(getString(R.string.insurance_product_detail_shengxiaoqixian) + renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPeriodName());
        mJihuaTextView.setText(renewalInfo.getBenLevelName());
        List<StandardNewRenewalInfo.Coverage> coverageList =
                renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getCoverages();
        // The first coverage whose level equals benLevel decides whether the sum insured is shown;
        // for example, with levels A and B and benLevel B, B's isSumIns of 1 shows it. With no
        // match the view keeps its layout visibility.
        for (StandardNewRenewalInfo.Coverage item : coverageList) {
            if (TextUtils.equals(item.getCoverageLevel(), renewalInfo.getBenLevel())) {
                if (item.getIsSumIns() == 1) {
                    mBaozhangeduTextView.setVisibility(View.VISIBLE);
                    mBaozhangeduTextView.setText(getString(R.string.insurance_conf_order_baozhangedu_new, renewalInfo.getSumInsuredValue()));
                } else {
                    mBaozhangeduTextView.setVisibility(View.GONE);
                }
                break;
            }
        }
        // Stays empty unless the social-security row is filled; it then holds the have or have-not
        // string for the trace below.
        String traceDes = "";
        // 如果有社保，加上社保提示
        if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getIsSocialSecurity() == 1) {
            // A new text view is created and appended to mOptionLayout each time this runs, and
            // the field keeps it for the picker to update.
            socialSecurityTextView = new TextView(this);
            socialSecurityTextView.setTextColor(getResources().getColor(R.color.confi_order_summary));
            socialSecurityTextView.setTextSize(13);
            // Left padding is dimen_12 and bottom padding is dimen_9, with no top or right
            // padding.
            socialSecurityTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_12), 0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_9));

            List<Insurant> insurants = renewalInfo.getInsurants();
            if (insurants != null && insurants.size() > 0) {
                mInsurantSocialSecurityTextView.setVisibility(View.VISIBLE);
                // Only value 1 counts as having social security; any other value, such as 2, shows
                // the not-covered text.
                if (insurants.get(0).getHasSocialSecurity() == 1) {
                    socialSecurityTextView.setText(getString(R.string.insurance_renew_last_social_confirmYes));
                    mInsurantSocialSecurityTextView.setText(getString(R.string.insurance_conf_order_has_social_security));
                    traceDes = getString(R.string.insurance_have);
                } else {
                    socialSecurityTextView.setText(getString(R.string.insurance_renew_last_social_confirmNo));
                    mInsurantSocialSecurityTextView.setText(getString(R.string.insurance_conf_order_un_has_social_security));
                    traceDes = getString(R.string.insurance_have_not);
                }
            }
            // 是否有社保
            mOptionLayout.addView(socialSecurityTextView);
        }
        //确认订单页回溯
        if (renewalInfo != null && renewalInfo.getProductList().size() > renewalInfo.getSelectIndex()) {

            // The recall page-view summary is formatted from product name, plan, period, sum
            // insured and social-security text, with nulls replaced by empty strings and a final
            // empty argument.
            TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.insurance_title_confir_renewal_order), getString(R.string.insurance_confirm_trace_back, TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName())?"":renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName(),
                    TextUtils.isEmpty(renewalInfo.getBenLevelName())?"":renewalInfo.getBenLevelName(),
                    TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPeriodName())?"":renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getPeriodName(),
                    TextUtils.isEmpty(renewalInfo.getSumInsuredValue())?"":renewalInfo.getSumInsuredValue(), traceDes,""));
        }
    }

    /**
     * 打开条款列表，jumpToUnread 为 true 时定位到第一个未读条款
     */
    private void showProtocolViewer(int position, boolean jumpToUnread) {
        // Repeated taps inside the click guard's window are dropped.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Built only once, from the five protocol pairs; in traceable mode with a notice URL the
        // auto-renewal notice is added as a sixth entry at index 5.
        if (exceptionsList.size() == 0) {
            for (int i = 0; i < protocolTitles.size(); i++) {
                ExceptionsBean bean = new ExceptionsBean();
                bean.setUrl(protocolUrls.get(i));
                bean.setTitle(protocolTitles.get(i));
                exceptionsList.add(bean);
            }
            if (isTraceableEnabled() && !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getAutoRenewalNoticeUrl())) {
                ExceptionsBean bean = new ExceptionsBean();
                bean.setUrl(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getAutoRenewalNoticeUrl());
                bean.setTitle(getString(R.string.insurance_conf_order_key_renewal_notice));
                exceptionsList.add(bean);
            }
        }
        // Jumps to the first unread entry; if every entry is read, the position passed in is kept.
        if (jumpToUnread) {
            for (int i = 0; i < exceptionsList.size(); i++) {
                if (!exceptionsList.get(i).isRead()) {
                    position = i;
                    break;
                }
            }
        }
        // Clamps the position to the last entry; for example, position 5 with only five entries
        // opens index 4.
        if (position >= exceptionsList.size()) {
            position = exceptionsList.size() - 1;
        }
        // Request code 90; the viewer returns the list with read flags, which onActivityResult
        // stores in place of exceptionsList.
        ARouter.getInstance().navigation(AppProvider.class).withExceptions(this, exceptionsList, position, null,
                isTraceableEnabled(), true, true, 90);
        SensorsPropertiesBuilder sensorsBuilder = new SensorsPropertiesBuilder();
        if (renewalInfo.getProductList() != null && renewalInfo.getProductList().size() > renewalInfo.getSelectIndex()
                && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null) {
            sensorsBuilder.putString("insurance_name", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName());
            sensorsBuilder.putString("insurance_code", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode());
        }
        // Tracking uses the clamped position, so the URL and title match the tab actually opened.
        sensorsBuilder.putString("page_url", exceptionsList.get(position).getUrl());
        sensorsBuilder.putString("tab_name", exceptionsList.get(position).getTitle());
        traceTitleEvent(3, exceptionsList.get(position).getTitle());
        RenewalEventTracker.trackXubaoClickReadingTab(sensorsBuilder);
    }

    private void fillApplicantInfo() {
        mUserNameTextView.setText(renewalInfo.getApplicantInfo().getName());
        mCardNumberTextView.setText(DensityUtil2.formatIdNo(renewalInfo.getApplicantInfo().getIdNo()));
        String phone = renewalInfo.getApplicantInfo().getPhone();
        // Masks the middle four digits, so 12345678901 becomes 123****8901; a null number or one
        // shorter than 7 characters throws, is caught, and the unmasked value is shown.
        try {
            // 手机号中间四位打码
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserPhoneTextView.setText(phone);
        // The insured shown is always the first insurant.
        mInsurantNameTextView.setText(renewalInfo.getInsurants().get(0).getInsurantName());
        mInsurantCardNumTextView.setText(DensityUtil2.formatIdNo(renewalInfo.getInsurants().get(0).getInsurantNo()));
    }

    @OnClick({R.id.iv_q, R.id.iv_q2, R.id.iv_contact_address_explain})
    public void explainDialog(View view) {
        // Both question icons open the same dialog class, with type 0 for iv_q and type 1 for
        // iv_q2.
        if ((R.id.iv_q) == view.getId()) {
            new InsuranceExplainDialog(StandardNewConfirmActivity.this, com.cylevo.lib.R.style.commonDialog, 0).show();
        } else if ((R.id.iv_q2) == view.getId()) {
            new InsuranceExplainDialog(StandardNewConfirmActivity.this, com.cylevo.lib.R.style.commonDialog, 1).show();
        } else if ((R.id.iv_contact_address_explain) == view.getId()) {
            // The explanation dialog opens only when the residence config has explanation text,
            // but the question-mark click is traced either way.
            if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null && !TextUtils.isEmpty(renewalInfo.getProductList()
                    .get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceExplain())) {
                // 地址说明
                new ResidenceExplainDialog(this)
                        .showContentWithListener(
                                renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceExplain(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CrashTrail.getInstance().onClickEventEnter(view, StandardNewConfirmActivity.class);
                                        TraceBackSensorUtil.trackRecallClick(StandardNewConfirmActivity.this, getString(R.string.insurance_title_confir_order), "我知道了");
                                    }
                                }
                        );
            }
            TraceBackSensorUtil.trackRecallClick(StandardNewConfirmActivity.this, getString(R.string.insurance_title_confir_order), "住所地址小问号");
        }
    }

    @OnClick(R.id.rl_contact_address)
    public void onContactAddrClick(View v) {
        // Request code 101; the chosen province, city and county come back in onActivityResult.
        ARouter.getInstance().build("/insur/addressSelect").navigation(this, 101);
    }

    /**
     * Stays null unless the selected product's social-security flag is 1, which is why the picker
     * checks it before use.
     */
    private TextView socialSecurityTextView;

    @OnClick(R.id.rl_beibaoxinxishebaoxinxi)
    public void insurantSocialSecurityClick(final View v) {
        // Hidden means the product has no social-security question, so the picker is not offered.
        if (mInsurantSocialSecurityTextView.getVisibility() != View.VISIBLE) {
            return;
        }

        ArrayList<OptionInfo> options = new ArrayList<OptionInfo>();
        // Options follow the iteration order of User.MAP_SHEBAO, and findSocialSecurityIndex walks
        // the same order so the preselected index matches.
        for (Integer key : User.MAP_SHEBAO.keySet()) {
            options.add(new OptionInfo(key, User.MAP_SHEBAO.get(key)));
        }
        // The current choice of the first insurant is preselected; null falls back to index 0.
        Integer selectItemId = null;
        if (renewalInfo != null && renewalInfo.getInsurants() != null && renewalInfo.getInsurants().size() > 0) {
            selectItemId = renewalInfo.getInsurants().get(0).getHasSocialSecurity();
        }
        final OptionsPickerView optionsPicker = buildOptionPicker(options, findSocialSecurityIndex(selectItemId), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Option id 1 stores 1; every other option stores 2. Both post a PositionEvent and
                // request a new price with the updated insurant JSON.
                if (options.get(options1).getId() == 1) {
                    if (socialSecurityTextView != null) {
                        socialSecurityTextView.setText(getString(R.string.insurance_renew_last_social_confirmYes));
                    }
                    mInsurantSocialSecurityTextView.setText(getString(R.string.insurance_conf_order_has_social_security));
                    renewalInfo.getInsurants().get(0).setHasSocialSecurity(1);
                } else {
                    if (socialSecurityTextView != null) {
                        socialSecurityTextView.setText(getString(R.string.insurance_renew_last_social_confirmNo));
                    }
                    mInsurantSocialSecurityTextView.setText(getString(R.string.insurance_conf_order_un_has_social_security));
                    renewalInfo.getInsurants().get(0).setHasSocialSecurity(2);
                }
                EventBusUtil.post(new PositionEvent(renewalInfo.getInsurants().get(0).getHasSocialSecurity()));
                calcPrice();
            }
        });
        optionsPicker.show();
    }

    @OnClick({R.id.iv_contact_address_toggle})
    public void onAddressToggleClick(View v) {
        // Flips the toggle and shows or hides the address row to match; an address chosen earlier
        // is kept in contactAddressJson while the row is hidden.
        mIvContactAddressToggle.setSelected(!mIvContactAddressToggle.isSelected());
        if (mIvContactAddressToggle.isSelected()) {
            // 常居地
            mIvContactAddressToggle.setSelected(true);
            mTvContactAddressToggleStatus.setText(R.string.insurance_yes);
            mRlContactAddress.setVisibility(View.VISIBLE);
        } else {
            mIvContactAddressToggle.setSelected(false);
            mTvContactAddressToggleStatus.setText(R.string.insurance_no);
            mRlContactAddress.setVisibility(View.GONE);
        }
    }

    private OptionsPickerView buildOptionPicker(ArrayList<OptionInfo> optList, int position, OptionsPickerView.OnOptionsSelectListener listener) {
        // Non-cyclic and cancelable; the listener fires only when the user confirms a choice.
        OptionsPickerView picker = new OptionsPickerView<>(this);
        picker.setPicker(optList);
        picker.setSelectOptions(position);
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnoptionsSelectListener(listener);
        return picker;
    }

    /**
     * Returns the position of selectId in User.MAP_SHEBAO's key order; null, -1 or an id not found
     * give 0. For example, keys iterated as 1 then 2 with selectId 2 give 1.
     */
    private int findSocialSecurityIndex(Integer selectId) {
        if (selectId == null) {
            return 0;
        }
        if (-1 == selectId.intValue()) {
            return 0;
        }

        int i = 0;
        for (Integer key : User.MAP_SHEBAO.keySet()) {
            if (key != null) {
                if (key.equals(selectId)) {
                    return i;
                }
            }
            i += 1;
        }
        return 0;
    }

    @OnClick(R.id.tv_lijizhifu)
    public void gotoPayUI(View v) {

        // The click is traced before any check, so blocked attempts are recorded too.
        traceTitleEvent(3, "立即支付");
        // Unchecked terms stop payment. The scroll is posted so it runs after pending layout and
        // brings the checkbox area into view.
        if (!mHasReadImageView.isSelected()) {
            ToastUtil2.getInstance().show(getString(R.string.insurance_conf_order_please_read_tiaokuan_default));
            if (mContentView != null) {
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mContentView != null) {
                            mContentView.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                        }
                    }
                });
            }
            return;
        }

        // 选择联系地址时，如果联系地址为空 不能点击
        if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null &&
                mRlContactAddress.getVisibility() == View.VISIBLE) {
            // The address is required only when a residence config exists and its row is visible;
            // the toast names the field using the config's label.
            if (TextUtils.isEmpty(contactAddressJson)) {
                ToastUtil2.getInstance().show(getString(R.string.insurance_please_select, renewalInfo.getProductList()
                        .get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName()));
                return;
            }
        }

        // The payment view can veto the pay step itself.
        if (mLlZidongjiaofei.shouldInterceptPay()) {
            return;
        }

        // The payment view's choices are copied into renewalInfo only while it is visible, because
        // submitRenewalOrder reads them from renewalInfo.
        if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
            renewalInfo.setAutoRenewal(mLlZidongjiaofei.getAutoRenewal());
            renewalInfo.setPayChannel(mLlZidongjiaofei.getPayChannel());
            renewalInfo.setPayChannelId(mLlZidongjiaofei.getPayChannelId());

            renewalInfo.setPayMode(mLlZidongjiaofei.getPayMode());
        }

        // An empty string is sent as the price when no price reply is stored.
        if (null == calcResult) {
            priceString = "";
        } else {
            priceString = calcResult.getPrice();
        }

        // 非追溯版本先请求强读条款，再提交订单
        if (!isTraceableEnabled()) {
            // In non-traceable mode the forced-read prompts are loaded first, and their reply
            // decides between opening a viewer and submitting. In traceable mode the checkbox
            // already required every term to be read, so the order is submitted at once.
            if (forceReadPresenter == null) {
                forceReadPresenter = new ForceReadPromptPresenterImpl(this);
            }
            // The prompt request uses the selected product's insurance id, three empty strings and
            // "2".
            forceReadPresenter.loadForceReadPrompt(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getInsuranceId(),
                    "", "", "", "2");
        } else {
            submitRenewalOrder();
        }

    }

    /**
     * Sends the renewal order with the price, insurant JSON, payment choices, trace JSON, address
     * JSON and toggle flag; the reply arrives in setGenerateRenewalOrder.
     */
    private void submitRenewalOrder() {
        // 续保
        mPresenter.requestRenewalOrder(renewalInfo.getPolicyNo(), renewalInfo.getPolicyId(),
                renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductId(),
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getDiscountType() : 0,
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductCode() : "",
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getRenewPayMode() : "",
                renewalInfo.getRenewalNo(),
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getIsRenewalDiscount() : 0,
                renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null ? renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getDiscountValue() : "",
                renewalInfo.getOutChannelOrderId(), priceString,
                JSON.toJSONString(renewalInfo.getInsurants(), SerializerFeature.WriteMapNullValue),
                renewalInfo.getAwakeInfo(), renewalInfo.getAutoRenewal(), renewalInfo.getPayChannel(), renewalInfo.getPayChannelId(), renewalInfo.getPayMode(),
                renewalInfo.getBenLevelName(), buildTraceableJson(),
                contactAddressJson, mIvContactAddressToggle.isSelected() ? "1" : "2");
    }

    /**
     * The trace UUID is taken from the current sensor param first, then from this activity's
     * param; if both are missing, a new param's UUID is used and the gap is reported.
     */
    private String buildTraceableJson() {
        RenewalTraceablePointBean renewalTraceablePointBean = new RenewalTraceablePointBean();
        TraceBackSensorParam newParams = TraceBackSensorUtil.getSensorParam();
        if (newParams != null) {
            renewalTraceablePointBean.traceableUuid = newParams.UUID;
        } else if (null != this.param) {
            renewalTraceablePointBean.traceableUuid = this.param.UUID;
        } else {
            renewalTraceablePointBean.traceableUuid = new TraceBackSensorParam().UUID;
            ReportUtils.reportEventWithContent("reback_track_recording", "Renewal missUUid:" + renewalTraceablePointBean.traceableUuid);
        }
        // Source and system code are fixed values for this screen.
        renewalTraceablePointBean.traceableSource = "APP";
        // 系统组
        renewalTraceablePointBean.traceableAppSystemCode = "APP-Android-续";
        return JSONObject.toJSONString(renewalTraceablePointBean);
    }

    @Override
    public void setHttpException(String errorMsg) {
        // Network errors are only shown as a toast; no view state is reset.
        ToastUtil2.getInstance().show(errorMsg);
    }

    public void showProgress() {
        // Progress display delegates to the base activity's loading view.
        showLoadingView();
    }

    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void gotoPay() {
        // Reruns the full pay flow with the pay button; this serves the payment view callback and
        // the request-88 result.
        if (mTvLijizhifu != null) {
            gotoPayUI(mTvLijizhifu);
        }
    }

    @Override
    public void showAutoRenewalNotice(String key_renewal_notice, String autoRenewalNoticeUrl) {
        //新追溯显示原续保协议
        if (isTraceableEnabled() && !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getAutoRenewalNoticeUrl())) {
            showProtocolViewer(5, false);
        } else {
            ArrayList<ExceptionsBean> autoRenewalNoticelist = new ArrayList<>();
            ExceptionsBean bean = new ExceptionsBean();
            bean.setUrl(autoRenewalNoticeUrl);
            bean.setTitle(key_renewal_notice);
            autoRenewalNoticelist.add(bean);
            ARouter.getInstance().navigation(AppProvider.class).withExceptions(null,
                    autoRenewalNoticelist, 0, null, false, true, false, -1);
        }
        traceTitleEvent(3, "重新投保缴费转账扣款客户须知");

    }

    @Override
    public String getRenewalAccountName() {
        // Reads the displayed applicant name rather than the data object.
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


    @Override
    public void getForceReadPromptSuccess(ArrayList<ExceptionsBean> list) {
        // A non-empty list opens the viewer with progress under request code 91; a null or empty
        // list means nothing must be read, so the order is submitted directly.
        if (null != list && list.size() > 0) {
            ARouter.getInstance().navigation(AppProvider.class)
                    .withExceptionsWithProgress(StandardNewConfirmActivity.this,
                            list, 0, "", true, true, false, false, 91);
        } else {
            submitRenewalOrder();
        }
    }

    @Override
    public void getForceReadPromptFailed(String message) {
        // A failed prompt load only shows a toast; the order is not submitted.
        ToastUtil2.getInstance().show(message);
    }


    private void initProtocolViews() {
        // The lists must be filled before buildProtocolText reads protocolTitles.
        addAllProtocols();
        mHasReadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, StandardNewConfirmActivity.class);
                toggleReadState();
            }
        });
        // A span with an empty title toggles the checkbox; any other span opens the viewer at its
        // position.
        SpannableStringBuilder protocolText = ProtocolSpanUtil.buildProtocolText(protocolTitles, new ProtocolSpanUtil.ProtocolClickListener() {
            @Override
            public void onProtocolClick(int position, String title) {
                if (TextUtils.isEmpty(title)) {
                    toggleReadState();
                } else {
                    showProtocolViewer(position, false);
                }
            }
        });
        mHasReadTextView.setText(protocolText);
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // tap tint.
        mHasReadTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mHasReadTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTvResidentList.setText(renewalInfo.getResidentList() == null ? "" : renewalInfo.getResidentList());
    }

    /**
     * Clears and refills both lists with five title and URL pairs in a fixed order, at indices 0
     * to 4, taken from the selected product; exceptionsList is not rebuilt here.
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
     * 是否开启新追溯
     */
    private boolean isTraceableEnabled() {
        // The traceable mode applies only when the switch object exists and its version control
        // value is 1.
        return renewalInfo != null && renewalInfo.getTraceableSwitch() != null
                && renewalInfo.getTraceableSwitch().getTraceableVersionControl() == 1;
    }

    /**
     * 切换条款勾选状态；新追溯下需全部阅读后才能勾选
     */
    private void toggleReadState() {
        // In traceable mode unchecking is always allowed, but checking needs every term read;
        // otherwise the viewer opens at the first unread term. For example, with index 3 unread it
        // opens at 3. In non-traceable mode the box simply flips.
        if (isTraceableEnabled()) {
            if (mHasReadImageView.isSelected()) {
                mHasReadImageView.setSelected(false);
                traceReadState();
            } else if (isReadExceptions()) {
                mHasReadImageView.setSelected(true);
                traceReadState();
            } else {
                showProtocolViewer(0, true);
            }
        } else {
            mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
            traceReadState();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // An enabled EnabledEvent closes the page unless the pay channel is "0"; events of other
        // types go to super.
        if (event instanceof EnabledEvent) {
            if (((EnabledEvent) event).enabled && !TextUtils.equals(renewalInfo.getPayChannel(), "0")) {
                finish();
            }
        } else if (event instanceof DurationEvent) {
            // A duration of 1 or less checks the box and records the change.
            if (((DurationEvent) event).duration <= 1) {
                mHasReadImageView.setSelected(true);
                traceReadState();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 80 with result 1003 and data is passed to the payment view to handle.
        if (80 == requestCode && resultCode == 1003 && data != null) {
            if (mLlZidongjiaofei != null) {
                mLlZidongjiaofei.handlePayResult(data);
            }
        } else if (90 == requestCode && Activity.RESULT_OK == resultCode) {
            // The viewer's returned list replaces the old one, and data is assumed non-null here;
            // in traceable mode the checkbox then mirrors the all-read state, so one unread term
            // unchecks it.
            exceptionsList.clear();
            exceptionsList.addAll((ArrayList<ExceptionsBean>) data.getSerializableExtra("data"));
            if (isTraceableEnabled()) {
                mHasReadImageView.setSelected(isReadExceptions());
                traceReadState();
            }
        } else if (88 == requestCode && Activity.RESULT_OK == resultCode) {
            // 上传凭证后重新发起支付
            gotoPay();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 城市选择结果
            if (data != null) {
                // All six extras must be non-empty; otherwise the result is ignored and any
                // earlier address stays in place.
                String provinceCode = data.getStringExtra("select_province_code");
                String provinceNameCode = data.getStringExtra("select_province_name");
                String cityCode = data.getStringExtra("select_city_code");
                String cityNameCode = data.getStringExtra("select_city_name");
                String countyCode = data.getStringExtra("select_county_code");
                String countyNameCode = data.getStringExtra("select_county_name");
                if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceNameCode) &&
                        !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityNameCode)
                        && !TextUtils.isEmpty(countyCode) && !TextUtils.isEmpty(countyNameCode)) {
                    String selectContactAddress;
                    AddressReq addr = new AddressReq();
                    addr.setProvinceCode(provinceCode).setProvinceName(provinceNameCode)
                            .setCityCode(cityCode).setCityName(cityNameCode)
                            .setAreaCode(countyCode).setAreaName(countyNameCode);
                    // The address is stored as JSON for the order, and the label shows province,
                    // city and county joined without separators.
                    contactAddressJson = JSON.toJSONString(addr);
                    selectContactAddress = provinceNameCode + cityNameCode + countyNameCode;
                    mTvContactAddress.setText(selectContactAddress);
                    if (renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getResidenceConfig() != null) {
                        TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_confir_order),
                                renewalInfo.getProductList()
                                        .get(renewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName(), selectContactAddress);
                    }
                }
            }
        } else if (91 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // The order is submitted only when every non-null returned term is read; otherwise
                // nothing happens and pay must be pressed again.
                final ArrayList<ExceptionsBean> temp = (ArrayList<ExceptionsBean>) data.getSerializableExtra("data");
                if (temp != null && temp.size() > 0) {
                    boolean isReadAll = true;
                    for (ExceptionsBean exceptionsBean : temp) {
                        if (exceptionsBean != null) {
                            if (!exceptionsBean.isRead()) {
                                isReadAll = false;
                                break;
                            }
                        }
                    }
                    if (isReadAll) {
                        // 所有条款都强读了
                        submitRenewalOrder();
                    }
                    return;
                }
            }
        }

    }

    /**
     * An empty list counts as not read, so in traceable mode the box cannot be checked before the
     * viewer has been opened once.
     */
    public boolean isReadExceptions() {
        if (exceptionsList == null || exceptionsList.size() == 0) {
            return false;
        }
        for (ExceptionsBean protocol : exceptionsList) {
            if (!protocol.isRead()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Lifecycle overrides wrap the super calls with ActivityInfo trace calls before and after
        // them.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // Releases the forced-read presenter and cancels the countdown dialog's timer so neither
        // outlives the activity.
        super.onDestroy();
        if (forceReadPresenter != null) {
            forceReadPresenter.onDestroy();
        }
        CountdownDialog.getInstance().cancelTimer();
    }


    /**
     * Nothing is traced once the activity is no longer valid; type 1 records a page view, 2 an
     * input with desc, 3 a click, and other types are ignored.
     */
    private void traceEvent(int type, String position, String desc) {
        if (!ActivityUtils.isActivityValid(this)) {
            return;
        }
        switch (type) {
            case 1: //页面
                TraceBackSensorUtil.trackRecallPageView(this, getString(R.string.insurance_title_confir_renewal_order), position);
                break;
            case 2://填写
                TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_confir_renewal_order), position, desc);
                break;
            case 3://点击
                TraceBackSensorUtil.trackRecallClick(this, getString(R.string.insurance_title_confir_renewal_order), position);
                break;
            default:
                break;
        }
    }

    private void traceTitleEvent(int type, String position) {
        // Shortcut for traces that carry no description.
        traceEvent(type, position, "");
    }

    /**
     * 埋点
     */
    private void traceReadState() {
        // Records the checkbox as 勾选 or 取消勾选 after each change to its state.
        if (mHasReadImageView == null) {
            return;
        }
        TraceBackSensorUtil.trackRecallInput(this,
                getResources().getString(R.string.insurance_title_confir_renewal_order), "确认阅读条款", mHasReadImageView.isSelected() ? "勾选" : "取消勾选");
    }

    /**
     * A null builder is replaced; the selected product's name and id are added only when the
     * insurance id is non-empty, and the plan and original code are added whenever renewalInfo
     * exists.
     */
    private void trackConfirmEvent(String event, SensorsPropertiesBuilder sensorsBuilder) {
        if (sensorsBuilder == null) {
            sensorsBuilder = new SensorsPropertiesBuilder();
        }
        if (renewalInfo != null) {
            if (renewalInfo.getProductList() != null && renewalInfo.getProductList().get(renewalInfo.getSelectIndex()) != null &&
                    !TextUtils.isEmpty(renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getInsuranceId())) {
                sensorsBuilder.putString("insurance_name", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getProductName());
                sensorsBuilder.putString("ins_id", renewalInfo.getProductList().get(renewalInfo.getSelectIndex()).getInsuranceId());
            }
            sensorsBuilder.putString("ins_plan_id", renewalInfo.getBenLevel());
            sensorsBuilder.putString("ins_plan_name", renewalInfo.getBenLevelName());
            sensorsBuilder.putString("original_insurance_code", renewalInfo.getProductCode());
        }
        InsuranceTrackUtil.trackEvent(event, sensorsBuilder);
    }


    @Override
    public void finish() {
        // Reports the finish to ActivityInfo after the activity finishes.
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }



    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        ActivityInfo.endTraceActivity(getClass().getName());
    }




    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reports the restart to AppStaticUtils after the super call.
        AppStaticUtils.onAppRestart(this.getClass().getName());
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
        // Stop tracing runs after the super call, whereas start, create and resume tracing wrap
        // it.
        ActivityInfo.stopActivity();
    }
}
