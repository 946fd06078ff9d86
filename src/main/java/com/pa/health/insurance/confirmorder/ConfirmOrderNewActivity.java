package com.pa.health.insurance.confirmorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.image.ImageLoader;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.autorenewal.AutoRenewalTransparentUnbindActivity;
import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.pa.health.insurance.bean.InsuranceValidateDutyBean;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.PayModeListBean;
import com.pa.health.insurance.commonmvp.ForceReadPromptContract;
import com.pa.health.insurance.commonmvp.ForceReadPromptPresenterImpl;
import com.pa.health.insurance.confirmorder.adapter.InsurantListAdapter;
import com.pa.health.insurance.confirmorder.dialog.DutyValidateDialog;
import com.pa.health.insurance.confirmorder.dialog.InsuranceExplainDialog;
import com.pa.health.insurance.confirmorder.telcheck.TelCheckActivity;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.longinsurance.bean.AddressReq;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.util.ColorClickableSpan;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.util.ProtocolSpanUtil;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.insurance.view.ConfirmOrderDutyItemView;
import com.pa.health.insurance.view.MultifunctionItemViewNew;
import com.pa.health.insurance.view.dialog.InsuranceDialogs;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.insurance.view.dialog.UnderwritingDialog;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.url.UrlParams;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.ExceptionsBean;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.event.DataEvent;
import com.cylevo.event.DurationEvent;
import com.cylevo.event.EnabledEvent;
import com.cylevo.event.GotoPayEvent;
import com.cylevo.event.ItemInfo;
import com.cylevo.event.PayResultEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.TargetEvent;
import com.cylevo.util.ActivityStackUtil;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LinearLayoutForListView;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.MessageDialog;
import com.pingan.spartasdk.SpartaHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 确认订单
 */
public class ConfirmOrderNewActivity extends BaseTracebackSensorOldActivity
        implements ForceReadPromptContract.ForceReadPromptView, ConfirmOrderContract.ConfirmOrderView {

    /**
     * Created in onCreate before any init call; every price, duty-validation, identity and order
     * request goes through it, and its answers arrive in the ConfirmOrderView callbacks below.
     */
    private ConfirmOrderContract.ConfirmOrderPresenter confirmOrderPresenter;

    /**
     * Extra key for the serialized ConfirOrderParam; onCreate finishes the activity at once when
     * this extra is absent, so every later method may read confirOrderParam without a null check.
     */
    public static final String INTENT_CONFIRORDERPARAM = "intent_confir_order_param";
    /**
     * Extra key for the string kept as extendParam and passed unchanged into the order request
     * built in goGenerateOrder.
     */
    public static final String INTENT_EXTEND_PARAM = "intent_extend_param";
    public static final int STATE_FROM_PAY_A = 1;
    /**
     * Extra key for the product name used in tracking, in the online-service entry title and
     * forwarded to the payment screen.
     */
    public static final String INTENT_NAME_PRODUCT_NAME = "intent_name_product_name";
    /**
     * Extra key for renewalType: 0 hides the online-service button, 1 picks the new-purchase title
     * for it, any other non-zero value picks the renewal title.
     */
    public static final String INTENT_NAME_PRODUCT_RENEWAL = "intent_name_product_renewal";

    public static final int RENEWALSTATUS_CLOSE = 1;
    /**
     * ButterKnife injects each annotated view below; the handlers read them directly, and only
     * setCalcPriceException and refreshProtocolCheck check one for null first.
     */
    @BindView(2131495484)
    protected TextView mProductNameTextView;
    @BindView(2131495541)
    protected TextView mJihuaTextView;
    @BindView(2131495009)
    protected TextView mBaozhangriqiTextView;
    @BindView(2131495007)
    protected TextView mBaozhangeduTextView;
    @BindView(2131495008)
    protected TextView mBaozhangeduTitleTextView;
    @BindView(2131495677)
    protected TextView mUserNameTextView;
    @BindView(2131495046)
    protected TextView mCardNumberTextView;
    @BindView(2131495680)
    protected TextView mUserPhoneTextView;
    @BindView(2131495643)
    protected TextView mTitle1TextView;
    @BindView(2131495644)
    protected TextView mTitle2TextView;
    @BindView(2131494950)
    protected TextView mAddPersonInfoTextView;
    @BindView(2131494947)
    protected TextView mAddInsruantInfoTextView;
    @BindView(2131494948)
    protected TextView mAddInsruantInfoSaleTextView;
    @BindView(2131494465)
    protected RelativeLayout mRlAddInsruantInfoTextView;
    @BindView(2131494509)
    protected ViewGroup mModifyRightLayout;
    @BindView(2131495487)
    protected TextView mProductRightTextView;
    @BindView(2131495652)
    protected TextView mTotalMoneyTextView;
    @BindView(2131495653)
    protected TextView mTotalMoneyBefore;
    @BindView(2131494496)
    protected RelativeLayout mRlFukuanfangshiWarn;
    @BindView(com.pa.health.R.layout.talvoro_floor_mine_card_bag_and_my_present)
    protected ImageView mHasBenrenImageView;
    @BindView(2131494497)
    protected ViewGroup mHasBenrenLayout;
    @BindView(R.layout.notification_template_media)
    protected ImageView mHasReadImageView;
    @BindView(2131495243)
    protected TextView mHasReadTextView;
    @BindView(R.layout.text_view_with_line_height_from_layout)
    protected ViewGroup mSwitchLayout;
    @BindView(com.pa.health.R.layout.usercenter_activity_aladdin_label)
    protected ViewGroup mUserInfoLayout;
    @BindView(com.pa.health.R.layout.usercenter_activity_aladdin_product_item)
    protected ViewGroup mUserInfoLongLayout;
    @BindView(com.pa.health.R.layout.template_module_item_type_home_hot_goods_2_with_title)
    protected ViewGroup mIdentityUploadLongLayout;
    @BindView(2131495275)
    protected TextView mIdentityUploadMsgTextView;
    @BindView(2131495274)
    protected TextView mIdentityUploadTextView;
    @BindView(2131495678)
    protected TextView mUserNameLongTextView;
    @BindView(2131495048)
    protected TextView mCardNumberLongTextView;
    @BindView(2131495681)
    protected TextView mUserPhoneLongTextView;
    @BindView(2131495683)
    protected TextView mUserSocialSecurityTextView;
    @BindView(com.pa.health.R.layout.insurance_adapter_epolicy_service_list)
    protected EditText mPhoneEditText;
    @BindView(2131494954)
    protected TextView mAddressTextView;
    @BindView(2131494580)
    protected ScrollView scrollView;
    @BindView(2131495638)
    protected TextView mTips1TextView;
    @BindView(com.pa.health.R.layout.shortvideo_fragment_home_tab)
    protected LinearLayoutForListView mLinearLayoutForListView;
    @BindView(com.pa.health.R.layout.template_module_item_type_finance_bottom)
    protected ViewGroup mLlConfirmOrderJiagouzeren;
    @BindView(com.pa.health.R.layout.template_module_item_type_home_feedback)
    protected LinearLayout mLlFukuanfangshi;
    @BindView(com.pa.health.R.layout.usercenter_activity_integral_banner)
    protected LinearLayout mLlZidongjiaofei;
    @BindView(com.pa.health.R.layout.shortvideo_view_like_button)
    protected ViewGroup mBeibaorenLayout;
    @BindView(2131495024)
    protected TextView mBottomMsg;
    @BindView(R.layout.system_title)
    protected View mContainerBottomMsg;
    @BindView(2131494485)
    protected RelativeLayout mRlContactAddress;
    @BindView(2131495122)
    protected TextView mTvContactAddressFlag;
    @BindView(2131495121)
    protected TextView mTvContactAddress;
    @BindView(2131495472)
    protected TextView mTvPriceDetail;
    @BindView(2131494339)
    protected MultifunctionItemViewNew mMultifunctionItemView;
    @BindView(2131495698)
    protected TextView mTvZidongjiaofeiContent;
    @BindView(2131495226)
    protected TextView mTvFukuanfangshiContent1;
    @BindView(2131495227)
    protected TextView mTvFukuanfangshiContent2;
    @BindView(com.pa.health.R.layout.talvoro_floor_item_mine_commontools)
    protected ImageView mIvFukuanfangshiContent1;
    @BindView(com.pa.health.R.layout.talvoro_floor_item_mine_info)
    protected ImageView mIvFukuanfangshiContent2;
    @BindView(2131495229)
    protected TextView mTvFukuanfangshiWarnMsg;
    @BindView(2131495230)
    protected TextView mTvFukuanfangshiWarnShuoming;
    @BindView(2131494994)
    protected TextView mTvAutoRenewalStatus;
    @BindView(com.pa.health.R.layout.talvoro_floor_multi_img)
    protected ImageView mIvHasZidongjiaofei;
    @BindView(2131495699)
    protected TextView mTvZidongjiaofeiMsg;
    @BindView(2131495700)
    protected TextView mTvZidongjiaofeiOpenTip;
    @BindView(2131495701)
    protected TextView mTvZidongjiaofeiTopMsg;
    @BindView(com.pa.health.R.layout.usercenter_activity_integral_detail_item)
    protected View mLlZidongjiaofeiPayChannel;

    @BindView(R.layout.live_room_like_view)
    protected ImageView mImgYuejiaoIcon;
    @BindView(R.layout.loading_animation_view)
    protected ImageView mImgZidongjiaofeiIcon;
    @BindView(R.layout.live_list_home_grid_layout)
    protected ImageView mHrcImage;

    /**
     * JSON of the chosen province, city and area, set only by a complete result for request code
     * 101; submitOrder refuses to continue while it is empty and a residence name is configured,
     * and goGenerateOrder sends it as the last order field.
     */
    private String addressJson;
    /**
     * Mutated in place during the session (default pay mode, auto-renewal switch, paymentMoney,
     * plan and duties after validation), so each re-run of showOrderDetail and each request
     * reflects the user's latest choices.
     */
    private ConfirOrderParam confirOrderParam;
    private String extendParam;
    private String productName;
    /**
     * Read from the intent with default 0; decides whether the online-service button exists and is
     * forwarded to the payment screen.
     */
    private int renewalType;

    /**
     * Value 1 selects the withholding channel (code "7"); selectWithholdPay, onOpenWeChatPay and
     * applyAutoRenewalCard each set one of this, isWeChatPay or bankCardNo and clear the other
     * two, so at most one channel is active at a time.
     */
    private int autoRenewalPayWay;//1 代扣
    private boolean isWeChatPay;//是否微信支付
    /**
     * Card number shown in the channel text; cardSerial is what submitOrder sends as
     * payChannelParam for the card channel, and enAccountNo is handed to the auto-renewal screen.
     */
    private String bankCardNo;//银行卡号
    private String cardSerial;
    private String enAccountNo;
    /**
     * Filled from SpartaHandler in onCreate; stays empty when that call throws.
     */
    private String spartaResponse;

    /**
     * Pay mode of the item marked as default in payModeList, set by showOrderDetail;
     * goGenerateOrder sends it as a string, or an empty string while it is null.
     */
    private Integer payMode;//缴费方式

    /**
     * Created on first need and reused, so repeated validation answers update one dialog instead
     * of stacking new ones.
     */
    private DutyValidateDialog cancelDutyDialog;
    private Dialog phoneSupplementDialog;
    private Dialog identitySupplementDialog;
    /**
     * Created lazily in submitOrder only when the traceable version is off, and released in
     * onDestroy.
     */
    private ForceReadPromptContract.ForceReadPromptPresenter forceReadPresenter;
    /**
     * Set when submitOrder finds no paymentMoney; calcPrice clears it and replays the pay click,
     * so a submit started before the price was known resumes once the price arrives.
     */
    private boolean payAfterCalc = false;
    /**
     * Keeps the yearly auto-renewal reminder from appearing twice: both dialog buttons set it,
     * while network errors, switch toggles and submits where the reminder does not apply reset it.
     */
    private boolean remindShown = false;
    /**
     * Insured persons last prepared by setupInsurantList (or by a submit waiting for a price); the
     * share-coverage switch reprices this list.
     */
    private List<Insurant> checkedInsurants = new ArrayList<>();
    // 最近一次计算保费的被保人
    private List<Insurant> insurantsCache = new ArrayList<>();

    /**
     * Adds currentContent as productId and productName joined by an underscore, using empty text
     * for a missing value (for example "P1_" when the name is null); a null map is replaced by a
     * new one before super sees it, and the result is always true.
     */
    @Override
    protected boolean isSpecialStatistics(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("currentContent",
                (productId != null ? productId:"") +"_"+ (productName != null ? productName:""));
        super.isSpecialStatistics(params);
        return true;
    }

    /**
     * Values of confirOrderParam.flag: GROUP means several insured persons with the applicant
     * first, SINGLE one insured person or the applicant alone.
     */
    public static final int GROUP = 1;
    public static final int SINGLE = 0;
    public static final int REQUESTCODE = 40;
    /**
     * Last generated order, stored even when null, and forwarded to the payment result screen on
     * PayResultEvent.
     */
    private OrderInfo orderInfo;
    private String productId = null;

    /**
     * Refilled from the tie-card list of the selected pay mode just before each
     * openAutoRenewalDialog call; that dialog returns silently while it is empty.
     */
    private List<AutoRenewalOpen> wechatTieCards = new ArrayList<>();

    /**
     * Tie-card options of the pay mode 2 and pay mode 5 items, captured in showOrderDetail; a
     * later item with the same mode overwrites an earlier one.
     */
    private List<AutoRenewalOpen> yuejiaoTieCards = new ArrayList<>();
    private List<AutoRenewalOpen> autoRenewalTieCards = new ArrayList<>();

    /**
     * One-based position of the chosen pay-mode button, so payModeList is read at
     * selectedPayModeIndex - 1 (second button gives 2 and reads index 1); 0 means nothing chosen
     * yet, which is why most uses first test for 1 or 2.
     */
    private Integer selectedPayModeIndex = 0;

    /**
     * Duty ids joined by "|" in showOrderDetail and sent with the force-read prompt request.
     */
    private StringBuilder dutyIds = null;

    /**
     * Null until initInsurantView (group mode) or setupInsurantList builds it; its list is the
     * source of insured persons for pricing and checks.
     */
    private InsurantListAdapter insurantAdapter;
    /**
     * Reset at the start of each submit that gets past the channel checks; autoRenewalFlag becomes
     * "1" when the switch is on and "2" when off, and payChannelFlag is "7", "3" or "0" with
     * payChannelParam as the user id or card serial.
     */
    private String autoRenewalFlag = "";
    private String payChannelFlag = "";
    private String payChannelParam = "";
    /**
     * Copy of payChannelFlag taken once the protocol check passes; generateOrderSuccess and the
     * EnabledEvent handler use "0" to tell the WeChat sign flow from the normal payment screen.
     */
    private String payChannelCode;

    /**
     * Last price answer, possibly null; submitOrder takes per-insured prices from it and
     * goGenerateOrder takes discount and original price.
     */
    private CalcPriceNew calcPriceResult;

    /**
     * Insured-person JSON assembled by submitOrder and sent unchanged with the force-read request
     * and the order.
     */
    private String requestJson = "";// 请求参数
    /**
     * Filled as a side effect of checkSubmitInfo and cleared at the end of goGenerateOrder, so
     * every submit rebuilds it from the current screen state.
     */
    private List<Insurant> selectedInsurants;

    /**
     * Built on first openProtocolAt from protocolNames and protocolUrls in the same order, so a
     * span position is also an index here; read flags are copied in by handleExceptionsResult.
     */
    private ArrayList<ExceptionsBean> exceptionsList = null;
    private ArrayList<String> protocolNames = null;
    private ArrayList<String> protocolUrls = null;
    private boolean loadingFlag;

    /**
     * Sets titles, visibility and the initial insured list according to flag and
     * applicantPageType; runs once from onCreate after refreshUserInfo.
     */
    private void initInsurantView() {
        // SINGLE shows the self-insured toggle and hides tips and the share switch; GROUP hides
        // the toggle, shows tips and shows the share switch unless showShareCoverage is 2.
        switch (confirOrderParam.flag) {
            case SINGLE:
                mTitle1TextView.setText(R.string.insurance_conf_order_toubao_info);
                mTitle2TextView.setText(R.string.insurance_conf_order_beibao_info);
                mAddInsruantInfoTextView.setText(R.string.insurance_conf_order_select_beibao_info);
                mHasBenrenLayout.setVisibility(View.VISIBLE);
                mTips1TextView.setVisibility(View.GONE);
                mSwitchLayout.setVisibility(View.GONE);
                break;
            case GROUP:
                mTitle1TextView.setText(R.string.insurance_conf_order_group_toubao);
                mTitle2TextView.setText(R.string.insurance_conf_order_group_beibao);
                mAddInsruantInfoTextView.setText(R.string.insurance_conf_order_select_liandai_beibao_info);
                mHasBenrenLayout.setVisibility(View.GONE);
                // 2 不显示共享保额
                if (confirOrderParam.showShareCoverage == 2) {
                    mSwitchLayout.setVisibility(View.GONE);
                } else {
                    mSwitchLayout.setVisibility(View.VISIBLE);
                }
                mTips1TextView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Page types "1" and "4" override the titles chosen above for either flag and hide both
        // the toggle and the share switch.
        if (TextUtils.equals(confirOrderParam.applicantPageType,"1")||TextUtils.equals(confirOrderParam.applicantPageType,"4")){
            mTitle1TextView.setText(R.string.insurance_conf_order_toubao_info);
            mTitle2TextView.setText(R.string.insurance_conf_order_group_beibao);
            mAddInsruantInfoTextView.setText(R.string.insurance_conf_order_select_liandai_beibao_info);
            mHasBenrenLayout.setVisibility(View.GONE);
            mSwitchLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(confirOrderParam.insurantValidateMessage)){
                mTips1TextView.setText(confirOrderParam.insurantValidateMessage);
                mTips1TextView.setVisibility(View.VISIBLE);
            }else {
                // With no validation message the tips text is emptied but its visibility is left
                // as the flag branch set it.
                mTips1TextView.setText("");
            }
            if (!TextUtils.isEmpty(confirOrderParam.insurantDiscountMessage)){
                mAddInsruantInfoSaleTextView.setText(confirOrderParam.insurantDiscountMessage);
                mAddInsruantInfoSaleTextView.setVisibility(View.VISIBLE);
            }
        }
        // Only group orders with a complete profile, outside page types "1" and "4", get an
        // adapter here, seeded with the applicant; every other case leaves insurantAdapter null
        // until setupInsurantList runs.
        List<Insurant> insurants = new ArrayList<>();
        if (GROUP == confirOrderParam.flag && User.isCheckUserInfo(InsuranceCallbackFacade.getUser()) && (!TextUtils.equals(confirOrderParam.applicantPageType,"1"))&&(!TextUtils.equals(confirOrderParam.applicantPageType,"4"))) {
            insurantAdapter = new InsurantListAdapter(mContext);
            insurantAdapter.setGaozhiFlag(confirOrderParam.partYes);
            insurantAdapter.setListener(new InsurantListAdapter.OnInsurantClickListener() {
                @Override
                public void onInsurantClick(Insurant insurant) {

                    // Appends query parameters with "&" when the notice URL already has a query
                    // and "?" otherwise, so "notice?a=1" becomes "notice?a=1&insuranceName=...".
                    StringBuilder builder = new StringBuilder(confirOrderParam.mHealthNoticeUrl);
                    if (confirOrderParam.mHealthNoticeUrl.contains("?")) {
                        builder.append("&");
                    } else {
                        builder.append("?");
                    }
                    builder.append("insuranceName=").append(confirOrderParam.insuranceName).append("&insPlanName=").append(confirOrderParam.supportCaseName).append("&curInsuredId=").append(insurant.getInsurantId()).append("&jumpSource=").append("2");

                    ARouter.getInstance().build("/app/healthNotice")
                            .withString("title", "")
                            .withBoolean("", true)
                            .withBoolean("", false)
                            .withString("urlString", builder.toString())
                            .withSerializable("intent_name_ejb_renew_detail", null)
                            .withSerializable("intent_name_ejb_renew_insurants", null)
                            .withSerializable("intent_name_individual_renew_info", null)
                            .withSerializable("intent_name_standard_renew_info", null)
                            .withSerializable("intent_name_standard_newrenewal_info", null)
                            .withString("extend_param", UrlParams.randomInsuranceSuffix + confirOrderParam.insuranceId)
                            .withString("intent_name_product_name", confirOrderParam.insuranceName)
                            .withInt("intent_name_product_renewal", 1)
                            .withString("intent_name_product_id", productId)
                            .navigation(ConfirmOrderNewActivity.this);
                }

                @Override
                public void onInsurantDelete(Insurant insurant) {
                    // Ignores the callback when there is no adapter or no person; after removal
                    // the list is set back and the adapter reattached so the view redraws.
                    if (insurantAdapter == null || insurant == null) {
                        return;
                    }
                    insurantAdapter.getInsurants().remove(insurant);
                    insurantAdapter.setInsurants(insurantAdapter.getInsurants());
                    mLinearLayoutForListView.setAdapter(insurantAdapter);

                    // Remaining persons are repriced; an emptied list clears the total, the
                    // original price and the detail link instead of keeping a stale price.
                    if (insurantAdapter.getInsurants() != null && insurantAdapter.getInsurants().size() > 0) {
                        calcPriceForInsurants(insurantAdapter.getInsurants());
                    } else {
                        mTotalMoneyTextView.setText("");
                        mTotalMoneyBefore.setText("");
                        mTvPriceDetail.setVisibility(View.GONE);
                    }
                }
            });
            // The applicant always sits at index 0 of a group list; later code finds and replaces
            // it by relation 1.
            insurants.add(0, buildSelfInsurant());
            insurantAdapter.setInsurants(insurants);
            mLinearLayoutForListView.setAdapter(insurantAdapter);
        }
    }

    /**
     * Wires the agreement checkbox and the clickable protocol sentence; addAllProtocols runs first
     * because both the sentence and exceptionsList are built from protocolNames.
     */
    private void initProtocolView() {
        addAllProtocols();
        mAddressTextView.setText(confirOrderParam.residentListUrl);
        mHasReadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the traceable version the box cannot be ticked while a document is unread:
                // the tap opens the first unread document instead and the box stays clear;
                // unticking is always allowed.
                if (isTraceableVersion()) {
                    if (mHasReadImageView.isSelected()) {
                        mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
                        refreshProtocolCheck();
                    } else {
                        if (hasUnReadExceptions()) {
                            int index = firstIndexOfUnReadException();
                            openProtocolAt(index);
                            trackEvent("Ins_Order_protocol");
                        } else {
                            mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
                            refreshProtocolCheck();
                        }
                    }
                } else {
                    // Without the traceable version the box toggles freely, and only a tick (not
                    // an untick) is tracked.
                    if (!mHasReadImageView.isSelected()) {
                        trackEvent("Ins_Order_protocol");
                    }
                    mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
                    refreshProtocolCheck();
                }
            }
        });
        // Each span reports its index in protocolNames, which openProtocolAt also uses as an index
        // into exceptionsList since both follow the same order.
        SpannableStringBuilder builder = ProtocolSpanUtil.buildProtocolText(protocolNames, new ProtocolSpanUtil.ProtocolClickListener() {
            @Override
            public void onProtocolClick(int position, String url) {
                // Empty URLs open nothing, but the protocol tap is still tracked below.
                if (!TextUtils.isEmpty(url)) {
                    openProtocolAt(position);
                    trackAutoRenewalEvent("Ins_Order_clause", url);

                    com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                            (ConfirmOrderNewActivity.this, getResources().
                                            getString(R.string.insurance_title_confir_order)
                                    , url);
                }
                ConfirmOrderNewActivity.this.trackEvent("Ins_Order_protocol");
            }
        });
        mHasReadTextView.setText(builder);
        // LinkMovementMethod is needed for the spans to receive taps; the transparent highlight
        // removes the pressed-state background.
        mHasReadTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mHasReadTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens the shared document viewer at the given index; request code 90 sends the read flags
     * back to onActivityResult, which applies them only in the traceable version.
     */
    private void openProtocolAt(int index) {
        // Drops taps that follow too quickly so the viewer is not opened twice.
        if (ClickGuard.isFastClick()) {
            return;
        }

        boolean enable = isTraceableVersion();

        // The list is built once and then reused, so read flags from earlier visits survive later
        // opens.
        if (exceptionsList == null || exceptionsList.size() == 0) {
            exceptionsList = new ArrayList<>();
            for (int i = 0; i < protocolNames.size(); i++) {
                ExceptionsBean exceptionsBean = new ExceptionsBean();
                exceptionsBean.setUrl(protocolUrls.get(i));
                exceptionsBean.setTitle(protocolNames.get(i));
                exceptionsList.add(exceptionsBean);
            }

            // The renewal notice is appended last, so its index equals protocolNames.size();
            // openProtocolPage relies on that position.
            if (enable && (!TextUtils.isEmpty(confirOrderParam.autoRenewalNoticeUrl))) {
                ExceptionsBean exceptionsBean = new ExceptionsBean();
                exceptionsBean.setUrl(confirOrderParam.autoRenewalNoticeUrl);
                exceptionsBean.setTitle(getString(R.string.insurance_conf_order_key_renewal_notice));
                exceptionsList.add(exceptionsBean);
            }
        }
        ARouter.getInstance().navigation(AppProvider.class)
                .openExceptions(this, exceptionsList, index, confirOrderParam.readSeconds, enable, true, !enable, 90);
    }

    /**
     * Value 1 of traceableVersionControl turns on read tracking for documents and lets submitOrder
     * skip the force-read prompt.
     */
    private boolean isTraceableVersion() {
        return confirOrderParam.traceableVersionControl == 1;
    }

    /**
     * Returns the index of the first unread entry, for example 2 for read, read, unread; it
     * returns 0 both for a missing list and when everything is read.
     */
    public int firstIndexOfUnReadException() {
        if (exceptionsList == null || exceptionsList.size() == 0) {
            return 0;
        }

        int index = 0;
        for (int i = 0; i < exceptionsList.size(); i++) {
            if (!exceptionsList.get(i).isRead()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * A missing or empty list counts as unread, since no document has been opened yet; false only
     * when every entry is read.
     */
    public boolean hasUnReadExceptions() {
        if (exceptionsList == null || exceptionsList.size() == 0) {
            return true;
        }

        for (ExceptionsBean item : exceptionsList) {
            if (!item.isRead()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the two parallel lists in display order: the specification and health-service
     * entries only when their URL is set, then five entries that are always added even when their
     * URL is null.
     */
    public void addAllProtocols() {
        if (protocolNames == null) {
            protocolNames = new ArrayList<>();
        } else {
            protocolNames.clear();
        }

        if (protocolUrls == null) {
            protocolUrls = new ArrayList<>();
        } else {
            protocolUrls.clear();
        }

        // With both optional entries present there are seven entries and the clause entry sits at
        // index 2; with neither there are five and it sits at index 0.
        if (!TextUtils.isEmpty(confirOrderParam.productSpecificationUrl)) {
            protocolNames.add(getString(R.string.insurance_conf_order_key_chanpinshuomingshu));
            protocolUrls.add(confirOrderParam.productSpecificationUrl);
        }

        if (!TextUtils.isEmpty(confirOrderParam.healthServiceTermUrl)) {
            protocolNames.add(getString(R.string.insurance_conf_order_key_health_manager_protocol));
            protocolUrls.add(confirOrderParam.healthServiceTermUrl);
        }

        protocolNames.add(getString(R.string.insurance_order_detail_insurance_clauses));
        protocolUrls.add(confirOrderParam.insuranceItemUrl);

        protocolNames.add(getString(R.string.insurance_conf_order_key_mianchu));
        protocolUrls.add(confirOrderParam.immunityUrl);

        protocolNames.add(getString(R.string.insurance_conf_order_key_shengming));
        protocolUrls.add(confirOrderParam.declarationUrl);

        protocolNames.add(getString(R.string.insurance_conf_order_key_xuzhi));
        protocolUrls.add(confirOrderParam.applyNoticeUrl);

        protocolNames.add(getString(R.string.insurance_conf_order_key_payrate));
        protocolUrls.add(confirOrderParam.productRateUrl);
    }

    /**
     * Shows either the prompt to complete the profile or one of two info layouts; runs from
     * onCreate, onResume, after a ResultEvent and after identity validation so edits made on other
     * screens appear.
     */
    private void refreshUserInfo() {

        User user = InsuranceCallbackFacade.getUser();
        // An incomplete profile hides every info layout and the modify row, leaving only the
        // completion prompt.
        if (!User.isCheckUserInfo(user)) {
            mAddPersonInfoTextView.setVisibility(View.VISIBLE);
            mUserInfoLayout.setVisibility(View.GONE);
            mUserInfoLongLayout.setVisibility(View.GONE);
            mIdentityUploadLongLayout.setVisibility(View.GONE);
            mModifyRightLayout.setVisibility(View.GONE);

            mUserInfoLongLayout.setVisibility(View.GONE);
            mIdentityUploadLongLayout.setVisibility(View.GONE);
        } else {
            // Only a bound account updates the layouts; any other value leaves them as they were.
            if (user.getHasBound().equals(1)) {//已绑定
                mAddPersonInfoTextView.setVisibility(View.GONE);
                mModifyRightLayout.setVisibility(View.VISIBLE);
                // needSupplement "1" turns the modify label into a red update prompt with an icon;
                // otherwise the plain label is restored with no icon.
                if (confirOrderParam.validateIdentify != null && (TextUtils.equals(confirOrderParam.validateIdentify.getNeedSupplement(), "1"))) {
                    mProductRightTextView.setText(getString(R.string.insurance_confirm_order_modify_info_update));
                    mProductRightTextView.setTextColor(getResources().getColor(R.color.insurance_color_FF3C3C));
                    mProductRightTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_insurance_confirm_order_update_info, 0, 0, 0);
                } else {
                    mProductRightTextView.setText(getString(R.string.insurance_confirm_order_modify_info));
                    mProductRightTextView.setTextColor(getResources().getColor(R.color.product_limit_text_color));
                    mProductRightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // When phone validation is required the long layout with the upload row is used
                // instead of the short one; openAutoRenewalDialog reads the name from whichever
                // layout is filled here.
                if (confirOrderParam.validateIdentify != null && (TextUtils.equals(confirOrderParam.validateIdentify.getNeedPhoneValidation(), "1"))) {
                    mUserInfoLayout.setVisibility(View.GONE);
                    mUserInfoLongLayout.setVisibility(View.VISIBLE);
                    mIdentityUploadLongLayout.setVisibility(View.VISIBLE);
                    mUserNameLongTextView.setText(user.getRealName());
                    mCardNumberLongTextView.setText(user.getIdCardNo());
                    String phone = user.getPhone();
                    // Masks characters 3 to 6, so an 11-character number keeps its first three and
                    // last four around "****"; a shorter or null value throws, is caught, and the
                    // unmasked value is shown.
                    try {
                        phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mUserPhoneLongTextView.setText(phone);
                    if (!TextUtils.isEmpty(confirOrderParam.validateIdentify.getPhoneValidationMsg())) {
                        mIdentityUploadMsgTextView.setText(confirOrderParam.validateIdentify.getPhoneValidationMsg());
                    }
                    // Status "2" asks for an upload, "4" for a new upload in a different colour,
                    // and any other status hides the upload row.
                    if (TextUtils.equals(confirOrderParam.validateIdentify.getPhoneValidationStatus(), "2")) {
                        mIdentityUploadTextView.setText(getString(R.string.insurance_conf_order_upload));
                        mIdentityUploadMsgTextView.setTextColor(getResources().getColor(R.color.primary));
                    } else if (TextUtils.equals(confirOrderParam.validateIdentify.getPhoneValidationStatus(), "4")) {
                        mIdentityUploadTextView.setText(getString(R.string.insurance_conf_order_upload_again));
                        mIdentityUploadMsgTextView.setTextColor(getResources().getColor(R.color.product_limit_text_color));
                    } else {
                        mIdentityUploadLongLayout.setVisibility(View.GONE);
                    }
                } else {
                    mUserInfoLayout.setVisibility(View.VISIBLE);
                    mUserInfoLongLayout.setVisibility(View.GONE);
                    mIdentityUploadLongLayout.setVisibility(View.GONE);
                    mUserNameTextView.setText(user.getRealName());
                    mCardNumberTextView.setText(user.getIdCardNo());
                    // The social-security line appears only when the value is known; 1 selects the
                    // "has" text and any other value the "has not" text.
                    if (user.getHasSocialSecurity() != null) {
                        mUserSocialSecurityTextView.setVisibility(View.VISIBLE);
                        if (user.getHasSocialSecurity() == 1) {
                            mUserSocialSecurityTextView.setText(mContext.getString(R.string.insurance_conf_order_has_social_security));
                        } else {
                            mUserSocialSecurityTextView.setText(mContext.getString(R.string.insurance_conf_order_un_has_social_security));
                        }

                    }
                    String phone = user.getPhone();
                    try {
                        phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mUserPhoneTextView.setText(phone);
                }
            }
        }

    }

    /**
     * Sets up the share-coverage switch; its state is read by requestCalcPrice and goGenerateOrder
     * as 1 when selected and 2 otherwise.
     */
    private void initShareCoverageView() {
        MultifunctionItemViewNew.ItemTuple itemTuple = new MultifunctionItemViewNew.ItemTuple(
                getString(R.string.insurance_product_detail_gongxiangbaoe), MultifunctionItemViewNew.ProductState.SWITCH);
        mMultifunctionItemView.setTuple(itemTuple);

        // 说明点击事件，显示弹框
        mMultifunctionItemView.setExplainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePolicyDialog();
            }
        });

        // 重新计算保费
        mMultifunctionItemView.setSwitchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only group orders with prepared persons reprice, and they call requestCalcPrice
                // directly, without duty validation.
                if (GROUP == confirOrderParam.flag && checkedInsurants != null && checkedInsurants.size() > 0) {
                    requestCalcPrice(checkedInsurants);
                }
            }
        });
    }

    /**
     * Reads the extras, stops early without a ConfirOrderParam, then builds the sections in an
     * order where protocolNames exist before any protocol tap and showOrderDetail runs last
     * because it may pre-select a pay channel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_confirm_order_new);
        extendParam = getIntent().getStringExtra(INTENT_EXTEND_PARAM);
        confirOrderParam = (ConfirOrderParam) getIntent().getSerializableExtra(INTENT_CONFIRORDERPARAM);
        productName = getIntent().getStringExtra(INTENT_NAME_PRODUCT_NAME);
        productId = getIntent().getStringExtra("intent_name_product_id");
        renewalType = getIntent().getIntExtra(INTENT_NAME_PRODUCT_RENEWAL, 0);
        // Returning right after finish keeps the init calls below from reading a null
        // confirOrderParam.
        if (confirOrderParam == null) {
            LogUtil.error("mConfirOrderParam is null, just finish.");
            finish();
            return;
        }

        AppPrefs.setPrivacyNoticeJishiStatus(false);

        // The online-service button needs a product name and a non-zero renewalType; the service
        // title embeds the product name in the new-purchase template when renewalType is 1 and the
        // renewal template otherwise.
        if ((!TextUtils.isEmpty(productName)) && renewalType != 0) {
            overrideRightImageBtn(R.mipmap.icon_new_online_service, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = ConfirmOrderNewActivity.this.renewalType == 1 ? getString(R.string.insurance_online_service_entrance_confirm_order_new, productName) : getString(R.string.insurance_online_service_entrance_confirm_order_renewal, productName);
                    EntranceType.COMMON.setFirst("");
                    EntranceType.COMMON.setSecond(productId);
                    EntranceType.COMMON.setThird("");
                    OnlineServiceManager.getInstance().openService(ConfirmOrderNewActivity.this,
                            EntranceType.COMMON, title, null);
                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putBoolean("", false);
                    builder.putString("", confirOrderParam.supportCase);
                    builder.putString("page_name", "");
                    trackSensorEvent("click_customer_service", builder);

                    trackEvent("Ins_Order_service");
                }
            });
        }

        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());

        spartaResponse = "";
        // A failure here is logged and leaves spartaResponse empty rather than stopping the
        // screen.
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initTitle(R.string.insurance_title_confir_order, mBackClickListener);

        confirmOrderPresenter = new ConfirmOrderPresenterImpl(this);
        initShareCoverageView();
        refreshUserInfo();
        initProtocolView();
        initInsurantView();
        showOrderDetail(confirOrderParam);

        // The residence row appears only when enabled and named; submitOrder then requires an
        // address chosen through request code 101.
        if (confirOrderParam.isShowResidence == 1) {
            if (!TextUtils.isEmpty(confirOrderParam.residenceName)) {
                mRlContactAddress.setVisibility(View.VISIBLE);
                mTvContactAddressFlag.setText(confirOrderParam.residenceName);
            }
        }
        com.pa.health.insurance.traceback.TraceBackSensorUtil.recordPageContent(this, getResources().getString(R.string.insurance_title_confir_order), "");

        // Registers this instance under the class name so isTopActivity can ignore bus events
        // meant for a newer instance; onDestroy removes it.
        ActivityStackUtil.addActivity(getClass().getName(), this);
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putBoolean("", false);
        builder.putString("", confirOrderParam.supportCase);
        trackSensorEvent("confirm_order_detail", builder);
    }


    /**
     * Re-run after each pay-mode tap and plan change, so it resets text and rebuilds the duty rows
     * and dutyIds from scratch each time.
     */
    private void showOrderDetail(ConfirOrderParam confirOrderParam) {
        if (confirOrderParam != null) {
            mProductNameTextView.setText(confirOrderParam.insuranceName);
            mJihuaTextView.setText(confirOrderParam.supportCaseName);
            mBaozhangriqiTextView.setText(getString(R.string.insurance_product_detail_shengxiaoqixian) + confirOrderParam.insDurationName);
            // Single orders always use the coverage title; other orders use it only for page types
            // "1" and "4" and otherwise the per-person amount title.
            if (confirOrderParam.flag == 0) {
                if (!TextUtils.isEmpty(confirOrderParam.sinInsMoney)) {
                    mBaozhangeduTextView.setText(confirOrderParam.sinInsMoney);
                }
                mBaozhangeduTitleTextView.setText(getString(R.string.insurance_conf_order_baozhangedu));
            } else {
                if (!TextUtils.isEmpty(confirOrderParam.sinInsMoney)) {
                    mBaozhangeduTextView.setText(confirOrderParam.sinInsMoney);
                }
                if (TextUtils.equals(confirOrderParam.applicantPageType, "1") || TextUtils.equals(confirOrderParam.applicantPageType, "4")) {
                    mBaozhangeduTitleTextView.setText(getString(R.string.insurance_conf_order_baozhangedu));
                } else {
                    mBaozhangeduTitleTextView.setText(getString(R.string.insurance_conf_order_single_ins_money));
                }
            }

            StringBuilder dutyTitles = new StringBuilder();//责任标题
            dutyIds = new StringBuilder();//责任id
            // Duty rows are rebuilt; a missing title is replaced by "-" in the bean itself, and
            // ids are joined so ids 11, 12 and 13 give "11|12|13".
            if (confirOrderParam.insuranceDutyDisplays != null && confirOrderParam.insuranceDutyDisplays.size() > 0) {
                mLlConfirmOrderJiagouzeren.setVisibility(View.VISIBLE);
                mLlConfirmOrderJiagouzeren.removeAllViews();
                for (int j = 0; j < confirOrderParam.insuranceDutyDisplays.size(); j++) {
                    InsuranceDutyDisplayBean bean = confirOrderParam.insuranceDutyDisplays.get(j);
                    ConfirmOrderDutyItemView itemView = new ConfirmOrderDutyItemView(mContext);
                    if (TextUtils.isEmpty(bean.getTitle())) {
                        bean.setTitle("-");
                    }
                    dutyTitles.append(bean.getTitle());
                    if (j != confirOrderParam.insuranceDutyDisplays.size() - 1) {
                        dutyTitles.append("");
                    }
                    itemView.setInsuranceDutyDisplaysBean(bean);
                    mLlConfirmOrderJiagouzeren.addView(itemView);

                    dutyIds.append(bean.getDutyId());
                    if (j != confirOrderParam.insuranceDutyDisplays.size() - 1) {
                        dutyIds.append("|");
                    }
                }
            } else {
                mLlConfirmOrderJiagouzeren.setVisibility(View.GONE);
                mLlConfirmOrderJiagouzeren.removeAllViews();
            }

            // The payment-mode section is shown only for payModeIsShow "1", but the loop below
            // still runs and sets payMode and the channel state.
            if (TextUtils.equals(confirOrderParam.payModeIsShow, "1")) {
                mLlFukuanfangshi.setVisibility(View.VISIBLE);
            } else {
                mLlFukuanfangshi.setVisibility(View.GONE);
            }

            if (confirOrderParam.payModeList != null && confirOrderParam.payModeList.size() > 0) {
                for (int index = 0; index < confirOrderParam.payModeList.size(); index++) {

                    PayModeListBean item = confirOrderParam.payModeList.get(index);
                    String tips = item.getPayModeTips();
                    // A "|" in tips becomes a line break, so "a|b" shows on two lines.
                    if (tips != null && tips.contains("|")) {
                        tips = tips.replaceAll("\\|", "\n");
                    }

                    // Tie-card options are captured per mode here, before any channel
                    // pre-selection below reads them.
                    if (item.getPayMode() == 2) {
                        yuejiaoTieCards = item.getTiecardTypeList();
                    }

                    if (item.getPayMode() == 5) {
                        autoRenewalTieCards = item.getTiecardTypeList();
                    }

                    // Only the first two items have buttons; a default item sets
                    // selectedPayModeIndex to its position plus one and gets the highlighted
                    // style.
                    if (index == 0) {
                        mTvFukuanfangshiContent1.setText(tips);
                        if (TextUtils.equals(item.getDefaultChoose(), "1")) {
                            selectedPayModeIndex = 1;
                            mTvFukuanfangshiContent1.setTextColor(getResources().getColor(R.color.primary));
                            mTvFukuanfangshiContent1.setBackgroundResource(R.drawable.insurance_round_rec_orange_empty_bg);

                        } else {
                            mTvFukuanfangshiContent1.setTextColor(getResources().getColor(R.color.gray_dark));
                            mTvFukuanfangshiContent1.setBackgroundResource(R.drawable.insurance_round_rec_grey_empty_bg);

                        }

                        if (!TextUtils.isEmpty(item.getPayModeFlowUrl())) {
                            mIvFukuanfangshiContent1.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadImage(this, item.getPayModeFlowUrl(), mIvFukuanfangshiContent1);
                        } else {
                            mIvFukuanfangshiContent1.setVisibility(View.GONE);
                        }
                    } else if (index == 1) {
                        mTvFukuanfangshiContent2.setText(tips);
                        if (TextUtils.equals(item.getDefaultChoose(), "1")) {
                            selectedPayModeIndex = 2;
                            mTvFukuanfangshiContent2.setTextColor(getResources().getColor(R.color.primary));
                            mTvFukuanfangshiContent2.setBackgroundResource(R.drawable.insurance_round_rec_orange_empty_bg);
                        } else {
                            mTvFukuanfangshiContent2.setTextColor(getResources().getColor(R.color.gray_dark));
                            mTvFukuanfangshiContent2.setBackgroundResource(R.drawable.insurance_round_rec_grey_empty_bg);
                        }
                        if (!TextUtils.isEmpty(item.getPayModeFlowUrl())) {
                            mIvFukuanfangshiContent2.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadImage(this, item.getPayModeFlowUrl(), mIvFukuanfangshiContent2);
                        } else {
                            mIvFukuanfangshiContent2.setVisibility(View.GONE);
                        }

                    }

                    // The item marked "1" drives payMode and the auto-renewal section; if several
                    // are marked, the last one processed wins.
                    if (TextUtils.equals(item.getDefaultChoose(), "1")) {//支付方式默认选择
                        payMode = item.getPayMode();
                        //自动续保
                        if (TextUtils.equals(item.getAutoRenewal(), "1")) {//是否展示自动续保

                            // The auto-renewal section appears; with the switch on (1) the channel
                            // row shows and, when no channel is chosen yet, recommended type "0"
                            // selects WeChat and "7" withholding, while any other type leaves
                            // none.
                            mLlZidongjiaofei.setVisibility(View.VISIBLE);
                            if (item.getAutoRenewalSwitch() == 1) {//1 开启 2关闭
                                mLlZidongjiaofeiPayChannel.setVisibility(View.VISIBLE);
                                mTvAutoRenewalStatus.setText(getString(R.string.label_on_open_status));
                                mIvHasZidongjiaofei.setSelected(true);

                                if (TextUtils.isEmpty(bankCardNo) && !isWeChatPay && autoRenewalPayWay != 1) {//尚未选择支付渠道
                                    if (TextUtils.equals("0", item.getRecommendTiecardType())) {//自动续保微信首选
                                        onOpenWeChatPay();
                                    } else if (TextUtils.equals("7", item.getRecommendTiecardType())) {//自动续保银联首选
                                        selectWithholdPay();
                                    }
                                }
                                // Runs after the section has been made visible, since
                                // refreshAutoRenewalContent returns early for a hidden section.
                                refreshAutoRenewalContent();
                            } else {//关闭状态
                                mTvAutoRenewalStatus.setText(getString(R.string.label_on_close_status));
                                mIvHasZidongjiaofei.setSelected(false);
                                mLlZidongjiaofeiPayChannel.setVisibility(View.GONE);
                            }

                            // bindType 1 hides the toggle and status; the declaration methods then
                            // treat the section as open because they test visibility before
                            // selection.
                            if (item.getBindType() != null && item.getBindType() == 1) {//1 不可更改
                                mIvHasZidongjiaofei.setVisibility(View.GONE);
                                mTvAutoRenewalStatus.setVisibility(View.GONE);
                            }
                            refreshAutoRenewalTopMessage();
                            //自动续保声明
                            refreshAutoRenewalMessage();
                            //自动续保提示文案
                            if (!TextUtils.isEmpty(item.getRecommend())) {
                                mTvZidongjiaofeiOpenTip.setText(item.getRecommend());
                                mTvZidongjiaofeiOpenTip.setVisibility(View.VISIBLE);
                            } else {
                                mTvZidongjiaofeiOpenTip.setVisibility(View.GONE);
                            }
                        } else {//不展示自动续保
                            // Without auto renewal, pay mode 2 pre-selects the recommended channel
                            // unless a card is set, WeChat is set and the list offers code "0", or
                            // withholding is set, then refreshes its warning row.
                            if (payMode.intValue() == 2) {
                                if (TextUtils.isEmpty(bankCardNo) && (!isWeChatPay || !hasTieCard(yuejiaoTieCards, "0")) && autoRenewalPayWay != 1) {
                                    if (TextUtils.equals("0", item.getRecommendTiecardType())) {
                                        onOpenWeChatPay();
                                    } else if (TextUtils.equals("7", item.getRecommendTiecardType())) {
                                        selectWithholdPay();
                                    }
                                }
                                refreshYuejiaoWarning();
                            } else if (autoRenewalPayWay != 1 && TextUtils.isEmpty(bankCardNo) && !isWeChatPay) {
                                // Other pay modes hide the warning when no channel is chosen and
                                // otherwise name the chosen channel, checked in the order
                                // withholding, card, WeChat.
                                mRlFukuanfangshiWarn.setVisibility(View.GONE);
                            } else {
                                mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
                                mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
                                if (autoRenewalPayWay == 1) {
                                    mTvFukuanfangshiWarnMsg.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_content));
                                } else if (!TextUtils.isEmpty(bankCardNo)) {
                                    mTvFukuanfangshiWarnMsg.setText(String.format(getString(R.string.insurance_confirm_order_zidongjiaofei_card), bankCardNo));
                                } else if (isWeChatPay) {
                                    mTvFukuanfangshiWarnMsg.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_wechat));
                                }
                            }
                            // This branch hides the whole auto-renewal section and its top
                            // message.
                            mLlZidongjiaofei.setVisibility(View.GONE);
                            mTvZidongjiaofeiTopMsg.setVisibility(View.GONE);
                        }
                    }
                }

            }

            // Records the page content with plan name, period, amount and the joined duty titles
            // built above.
            com.pa.health.insurance.traceback.TraceBackSensorUtil.
                    recordPageContent(this, getResources().getString(R.string.insurance_title_confir_order), getString(R.string.insurance_confirm_trace_back,
                            confirOrderParam.insuranceName, confirOrderParam.supportCaseName,
                            confirOrderParam.insDurationName, confirOrderParam.sinInsMoney, "", dutyTitles.toString()));
        }

    }

    /**
     * Shows the declaration of the selected pay mode; with selectedPayModeIndex 0 no item matches
     * and the text is hidden.
     */
    private void refreshAutoRenewalMessage() {
        PayModeListBean payModeListBean = null;
        for (int i = 0; i < confirOrderParam.payModeList.size(); i++) {
            if (i == selectedPayModeIndex - 1) {
                payModeListBean = confirOrderParam.payModeList.get(i);
            }
        }

        if (payModeListBean != null) {
            String declaration;
            // The closed-state text is used only when the toggle is visible and off; a hidden
            // toggle counts as open.
            if (mIvHasZidongjiaofei.getVisibility() == View.VISIBLE && !mIvHasZidongjiaofei.isSelected()) {
                declaration = payModeListBean.autoRenewalDeclarationCloseDetail;
            } else {
                declaration = payModeListBean.autoRenewalDeclarationOpenDetail;
            }

            final String protocolName = payModeListBean.getAutoRenewalNotice();
            final String url = payModeListBean.getAutoRenewalNoticeUrl();

            int targetStart = -1;
            if (!TextUtils.isEmpty(declaration)) {
                mTvZidongjiaofeiMsg.setVisibility(View.VISIBLE);
                // The "|" replacement comes before the placeholder lookup so span indices refer to
                // the final text.
                if (declaration.contains("|")) {
                    declaration = declaration.replaceAll("\\|", "\n");
                }

                // For "Read {%} now" and name "Notice", targetStart is 5 and the span covers 5 to
                // 11 of "Read Notice now"; replace substitutes every placeholder but only the
                // first gets the link.
                if (declaration.contains("{%}") && protocolName != null) {
                    targetStart = declaration.indexOf("{%}");
                    declaration = declaration.replace("{%}", protocolName);
                }

                SpannableString ss = new SpannableString(declaration);
                if (targetStart >= 0) {
                    ss.setSpan(new ColorClickableSpan(R.color.color_4A90E2) {
                        @Override
                        public void onClick(View widget) {
                            openProtocolPage(protocolName, url, 0);
                        }
                    }, targetStart, targetStart + protocolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                mTvZidongjiaofeiMsg.setText(ss);
                mTvZidongjiaofeiMsg.setMovementMethod(LinkMovementMethod.getInstance());
                mTvZidongjiaofeiMsg.setHighlightColor(getResources().getColor(android.R.color.transparent));
            } else {
                mTvZidongjiaofeiMsg.setVisibility(View.GONE);
            }
        } else {
            mTvZidongjiaofeiMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Opens one protocol page: in the traceable version with a renewal notice URL the shared
     * viewer opens at the notice's index and title, url and position are not used; otherwise a
     * one-entry viewer opens without a request code, so no read result returns.
     */
    private void openProtocolPage(String title, String url, int position) {
        boolean enable = isTraceableVersion();
        if (enable && (!TextUtils.isEmpty(confirOrderParam.autoRenewalNoticeUrl))) {
            int index = 0;
            // A built list has the notice last, at size minus one; an unbuilt list will get it at
            // protocolNames.size() when openProtocolAt builds it.
            if (exceptionsList != null) {
                index = exceptionsList.size() - 1;
            } else if (protocolNames != null) {
                index = protocolNames.size();
            }
            openProtocolAt(index);
        } else {
            if (ClickGuard.isFastClick()) {
                return;
            }

            List<String> names = new ArrayList<>();
            names.add(title);
            List<String> singleUrl = new ArrayList<>();
            singleUrl.add(url);

            if (names.size() != singleUrl.size()) {
                return;
            }

            ArrayList<ExceptionsBean> list = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                ExceptionsBean exceptionsBean = new ExceptionsBean();
                exceptionsBean.setUrl(singleUrl.get(i));
                exceptionsBean.setTitle(names.get(i));
                list.add(exceptionsBean);
            }

            ARouter.getInstance().navigation(AppProvider.class)
                    .openExceptions(null, list, position, "", false, true, false, -1);
        }

        com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                (ConfirmOrderNewActivity.this, getResources().
                                getString(R.string.insurance_title_confir_order)
                        , "");
    }

    /**
     * Shows the icon of the first entry whose code matches; an empty list, empty code or missing
     * icon hides the view, and a placeholder drawable shows while loading.
     */
    private void loadTieCardIcon(List<AutoRenewalOpen> list, String payMode, ImageView imageView) {
        if (list == null || list.size() == 0 || TextUtils.isEmpty(payMode)) {
            imageView.setVisibility(View.GONE);
            return;
        }

        String iconUrl = null;
        for (AutoRenewalOpen item : list) {
            if (TextUtils.equals(item.getCode(), payMode)) {
                iconUrl = item.getIconUrl();
                break;
            }
        }

        if (TextUtils.isEmpty(iconUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadPlaceholderImage(this, iconUrl, imageView,
                    R.drawable.bg_integral_9);
        }
    }

    /**
     * Updates the auto-renewal channel text and icon only while that section is visible, choosing
     * withholding, then card, then WeChat, the same order submitOrder uses for payChannelFlag.
     */
    private void refreshAutoRenewalContent() {
        if (mLlZidongjiaofei.getVisibility() != View.VISIBLE) {
            return;
        }

        if (autoRenewalPayWay == 1) {
            mTvZidongjiaofeiContent.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_content));
            loadTieCardIcon(autoRenewalTieCards, "7", mImgZidongjiaofeiIcon);
        } else if (!TextUtils.isEmpty(bankCardNo)) {
            mTvZidongjiaofeiContent.setText(String.format(getString(R.string.insurance_confirm_order_zidongjiaofei_card), bankCardNo));
            loadTieCardIcon(autoRenewalTieCards, "3", mImgZidongjiaofeiIcon);
        } else if (isWeChatPay) {
            mTvZidongjiaofeiContent.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_wechat));
            loadTieCardIcon(autoRenewalTieCards, "0", mImgZidongjiaofeiIcon);
        } else {
            mTvZidongjiaofeiContent.setText(R.string.insurance_confirm_order_zidongjiaofei_dialog_title);
            mImgZidongjiaofeiIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the warning row for pay mode 2: withholding counts only when the list offers code
     * "7" and WeChat only when it offers "0", while a card always counts; with none the row shows
     * the choose-a-channel text without explanation.
     */
    private void refreshYuejiaoWarning() {
        if (autoRenewalPayWay == 1 && hasTieCard(yuejiaoTieCards, "7")) {
            mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnMsg.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_content));
            if (yuejiaoTieCards != null && yuejiaoTieCards.size() > 0) {
                loadTieCardIcon(yuejiaoTieCards, "7", mImgYuejiaoIcon);
                mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
                showTieCardMessage(yuejiaoTieCards, "7");
            }
        } else if (!TextUtils.isEmpty(bankCardNo)) {
            mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnMsg.setText(String.format(getString(R.string.insurance_confirm_order_zidongjiaofei_card), bankCardNo));
            if (yuejiaoTieCards != null && yuejiaoTieCards.size() > 0) {
                loadTieCardIcon(yuejiaoTieCards, "3", mImgYuejiaoIcon);
                mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
                showTieCardMessage(yuejiaoTieCards, "3");
            }
        } else if (isWeChatPay && hasTieCard(yuejiaoTieCards, "0")) {
            mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnMsg.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_wechat));
            if (yuejiaoTieCards != null && yuejiaoTieCards.size() > 0) {
                loadTieCardIcon(yuejiaoTieCards, "0", mImgYuejiaoIcon);
                mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
                showTieCardMessage(yuejiaoTieCards, "0");
            }
        } else {
            mImgZidongjiaofeiIcon.setVisibility(View.GONE);
            mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnMsg.setText(R.string.insurance_confirm_order_zidongjiaofei_dialog_title);
            mTvFukuanfangshiWarnShuoming.setVisibility(View.GONE);
        }
    }

    /**
     * True when any entry's code equals the given code; false for a null or empty list.
     */
    private boolean hasTieCard(List<AutoRenewalOpen> list, String payMode) {
        if (list != null && list.size() > 0) {
            for (AutoRenewalOpen item : list) {
                if (TextUtils.equals(item.getCode(), payMode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the three bind-card messages of the first entry with the given code, for example "A",
     * "B" and "C" into "ABC" with "B" as the highlighted part and the entry's notice as the link
     * text; an empty result hides the explanation.
     */
    private void showTieCardMessage(List<AutoRenewalOpen> list, String payMode) {
        StringBuilder sb = new StringBuilder();
        int size = list == null ? 0 : list.size();
        String clickText = null;
        String notice = null;
        String noticeUrl = null;

        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(payMode, list.get(i).getCode())) {
                if (!TextUtils.isEmpty(list.get(i).getBindCardMessage1())) {
                    sb.append(list.get(i).getBindCardMessage1());
                }
                if (!TextUtils.isEmpty(list.get(i).getBindCardMessage2())) {
                    sb.append(list.get(i).getBindCardMessage2());
                    clickText = list.get(i).getBindCardMessage2();
                }
                if (!TextUtils.isEmpty(list.get(i).getBindCardMessage3())) {
                    sb.append(list.get(i).getBindCardMessage3());
                }

                notice = list.get(i).getAutoRenewalNotice();
                noticeUrl = list.get(i).getAutoRenewalNoticeUrl();
                break;
            }
        }

        if (TextUtils.isEmpty(sb.toString())) {
            mTvFukuanfangshiWarnShuoming.setVisibility(View.GONE);
        } else {
            showProtocolSpan(sb.toString(), clickText, notice, noticeUrl);
            mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles the explanation: target is only coloured (its click does nothing), while clickText
     * replaces the placeholder and opens the protocol page through url.
     */
    private void showProtocolSpan(String message, String target, String clickText, String url) {
        int targetStart = -1;
        int protocolStart = -1;
        if (message != null) {
            if (message.contains("|")) {
                message = message.replaceAll("\\|", "\n");
            }

            // The placeholder is replaced before target is searched, so both offsets refer to the
            // final message.
            if (message.contains("{%}") && (clickText != null)) {
                protocolStart = message.indexOf("{%}");
                message = message.replace("{%}", clickText);
            }

            if (!TextUtils.isEmpty(target)) {
                targetStart = message.indexOf(target);
            }
        }

        if (message != null) {
            SpannableString ss = new SpannableString(message);
            // The coloured span is applied only when target is found at an index above 0.
            if (targetStart > 0) {
                ss.setSpan(new ColorClickableSpan(R.color.primary) {
                    @Override
                    public void onClick(View widget) {
                    }
                }, targetStart, targetStart + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (protocolStart >= 0) {
                ss.setSpan(new ColorClickableSpan(R.color.color_4A90E2) {
                    @Override
                    public void onClick(View widget) {
                        openProtocolPage(clickText, url, 0);
                    }
                }, protocolStart, protocolStart + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mTvFukuanfangshiWarnShuoming.setText(ss);
            mTvFukuanfangshiWarnShuoming.setMovementMethod(LinkMovementMethod.getInstance());
            mTvFukuanfangshiWarnShuoming.setHighlightColor(getResources().getColor(android.R.color.transparent));
        } else {
            mTvFukuanfangshiWarnShuoming.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the short declaration of the selected pay mode, using the closed text only for a
     * visible toggle that is off; with selectedPayModeIndex 0 the view is left untouched.
     */
    private void refreshAutoRenewalTopMessage() {
        for (int i = 0; i < confirOrderParam.payModeList.size(); i++) {
            if (i == selectedPayModeIndex - 1) {
                PayModeListBean bean = confirOrderParam.payModeList.get(i);
                if (bean != null) {
                    if (mIvHasZidongjiaofei.getVisibility() == View.VISIBLE && !mIvHasZidongjiaofei.isSelected()) {
                        if (!TextUtils.isEmpty(bean.getAutoRenewalDeclarationClose())) {
                            mTvZidongjiaofeiTopMsg.setVisibility(View.VISIBLE);
                            mTvZidongjiaofeiTopMsg.setText(bean.getAutoRenewalDeclarationClose());
                        } else {
                            mTvZidongjiaofeiTopMsg.setVisibility(View.GONE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getAutoRenewalDeclarationOpen())) {
                            mTvZidongjiaofeiTopMsg.setVisibility(View.VISIBLE);
                            mTvZidongjiaofeiTopMsg.setText(bean.getAutoRenewalDeclarationOpen());
                        } else {
                            mTvZidongjiaofeiTopMsg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mTvZidongjiaofeiTopMsg.setVisibility(View.GONE);
                }
                break;
            }
        }
    }


    // 点击
    private void onViewClicked(final int id) {
        // Dispatches a tap by view id; it is also called from code (the price replay, the reminder
        // dialog and the single-order list tap), so each branch works without a real touch.
        if (id == R.id.rl_has_benren) {//是否本人投保
            trackEvent("Ins_Order_self");
            // Choosing self needs a complete profile, because buildSelfInsurant reads the current
            // user.
            if (!User.isCheckUserInfo(InsuranceCallbackFacade.getUser())) {
                ToastUtil2.getInstance(mContext).show(getString(R.string.insurance_conf_order_please_per_info));
                return;
            }
            // 1 群；0 个；
            if (confirOrderParam.flag == 0) {
                mHasBenrenImageView.setSelected(!mHasBenrenImageView.isSelected());
                if (mHasBenrenImageView.isSelected()) {//选中本人投保
                    mAddInsruantInfoLayout.setVisibility(View.GONE);
                    mBeibaorenLayout.setVisibility(View.GONE);
                    Insurant self = buildSelfInsurant();
                    List<Insurant> list = new ArrayList<>();
                    list.add(self);
                    calcPriceForInsurants(list);
                    com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                                    getString(R.string.insurance_title_confir_order), "",
                            "");
                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putString("", confirOrderParam.supportCase);
                    builder.putBoolean("insurant_is_self", true);
                    trackSensorEvent("choose_is_self", builder);
                } else {
                    mAddInsruantInfoLayout.setVisibility(View.VISIBLE);
                    mBeibaorenLayout.setVisibility(View.VISIBLE);
                    mContainerBottomMsg.setVisibility(View.GONE);

                    List<Insurant> insurants = new ArrayList<>();
                    if (insurantAdapter != null) {
                        insurants.addAll(insurantAdapter.getInsurants());
                    }
                    if (insurants.size() > 0) {
                        calcPriceForInsurants(insurants);
                    } else {
                        mTotalMoneyTextView.setText("");
                        mTotalMoneyBefore.setText("");
                        mTvPriceDetail.setVisibility(View.GONE);
                    }

                    com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                                    getString(R.string.insurance_title_confir_order), "",
                            "");

                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putString("", confirOrderParam.supportCase);
                    builder.putBoolean("insurant_is_self", false);
                    trackSensorEvent("choose_is_self", builder);
                }
            }

        } else if (id == R.id.rl_add_insruant_info) {//添加被保人
            // Opens the person picker; page types "1" and "4" use the recognizee screen with the
            // current list as the default selection, others the insurant screen with a limit
            // passed as flag.
            trackEvent("Ins_Order_insured");
            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                    (this, getResources().
                            getString(R.string.insurance_title_confir_order), "");
            if (!User.isCheckUserInfo(InsuranceCallbackFacade.getUser())) {//用户信息是否完善
                ToastUtil2.getInstance(mContext).show(getString(R.string.insurance_conf_order_please_per_info));
                return;
            }

            List<Insurant> insurants = new ArrayList<Insurant>();
            if (insurantAdapter != null) {
                insurants.addAll(insurantAdapter.getInsurants());
            }
            int totalAllowed = 1;

            // The condition is true for every flag except GROUP, so only group orders get a limit
            // of 2.
            if (confirOrderParam.flag == SINGLE || GROUP != confirOrderParam.flag) {//个人
                totalAllowed = 1;
            } else {//连带
                totalAllowed = 2;
            }

            if (confirOrderParam != null) {
                if (TextUtils.equals(confirOrderParam.applicantPageType, "1") || TextUtils.equals(confirOrderParam.applicantPageType, "4")) {
                    ARouter.getInstance().build("/insur/selectRecognizee")
                            .withString("insurance_id", confirOrderParam.insuranceId)
                            .withString("insurance_name_new", confirOrderParam.insuranceName)
                            .withString("plan_id", confirOrderParam.supportCase)
                            .withString("order_type", GROUP == confirOrderParam.flag ? "2" : "1")
                            .withSerializable("default_selected_recognizee", (ArrayList<Insurant>) insurants)
                            .withString("applicantPageType", confirOrderParam.applicantPageType)
                            .withString("need_identify", confirOrderParam.validateIdentify != null ? confirOrderParam.validateIdentify.getNeedIdentify() : "")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/insur/insurant").withInt("flag", totalAllowed)
                            .withString("insuranceId", productId)
                            .withSerializable("selected_insurant_list", (ArrayList<Insurant>) insurants)
                            .withString("applicantPageType", confirOrderParam.applicantPageType)
                            .navigation();
                }
            }

        } else if (id == R.id.ll_modify_per_info) {//个人信息修改
            // Does nothing unless the modify row is shown, which refreshUserInfo does only for a
            // bound account with a complete profile; page types "3" and "4" use the long identity
            // screen.
            if (mModifyRightLayout.getVisibility() == View.VISIBLE) {
                if (confirOrderParam != null && TextUtils.equals(confirOrderParam.applicantPageType, "3") || TextUtils.equals(confirOrderParam.applicantPageType, "4")) {
                    ARouter.getInstance().build("/insur/longIdentity")
                            .withInt("intent_key_start_type", 1601)
                            .withString("applicantPageType", confirOrderParam.applicantPageType)
                            .withString("intent_key_show_prompt", "")
                            .withString("need_identify", confirOrderParam.validateIdentify != null ? confirOrderParam.validateIdentify.getNeedIdentify() : "")
                            .withBoolean("has_insure", true)
                            .withString("insurance_id", confirOrderParam.insuranceId)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/insur/identity")
                            .withInt("intent_key_start_type", 1601)
                            .withString("intent_key_show_prompt", "")
                            .withBoolean("has_insure", true)
                            .withString("insurance_id", confirOrderParam.insuranceId)
                            .navigation();
                }

            }
            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                    (this, getResources().
                            getString(R.string.insurance_title_confir_order), "");
        } else if (id == R.id.tv_add_person_info) {//完善个人信息
            // Same routing as the modify row, but available whenever the completion prompt is
            // visible.
            if (confirOrderParam != null && TextUtils.equals(confirOrderParam.applicantPageType, "3") || TextUtils.equals(confirOrderParam.applicantPageType, "4")) {
                ARouter.getInstance().build("/insur/longIdentity")
                        .withInt("intent_key_start_type", 1601)
                        .withString("applicantPageType", confirOrderParam.applicantPageType)
                        .withString("intent_key_show_prompt", "")
                        .withString("need_identify", confirOrderParam.validateIdentify != null ? confirOrderParam.validateIdentify.getNeedIdentify() : "")
                        .withBoolean("has_insure", true)
                        .withString("insurance_id", confirOrderParam.insuranceId)
                        .navigation();
            } else {

                ARouter.getInstance().build("/insur/identity")
                        .withInt("intent_key_start_type", 1601)
                        .withString("intent_key_show_prompt", "")
                        .withBoolean("has_insure", true)
                        .withString("insurance_id", confirOrderParam.insuranceId)
                        .navigation();
                com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                        (this, getResources().
                                getString(R.string.insurance_title_confir_order), "完善个人信息");
            }
        } else if (id == R.id.rl_modify_right) {//修改个人信息
            trackEvent("Ins_Order_applicant");
            if (confirOrderParam != null && TextUtils.equals(confirOrderParam.applicantPageType, "3") || TextUtils.equals(confirOrderParam.applicantPageType, "4")) {
                ARouter.getInstance().build("/insur/longIdentity")
                        .withInt("intent_key_start_type", 1601)
                        .withString("applicantPageType", confirOrderParam.applicantPageType)
                        .withString("intent_key_show_prompt", "")
                        .withString("need_identify", confirOrderParam.validateIdentify != null ? confirOrderParam.validateIdentify.getNeedIdentify() : "")
                        .withBoolean("has_insure", true)
                        .withString("insurance_id", confirOrderParam.insuranceId)
                        .navigation();
            } else {


                ARouter.getInstance().build("/insur/identity")
                        .withInt("intent_key_start_type", 1601)
                        .withString("intent_key_show_prompt", "")
                        .withBoolean("has_insure", true)
                        .withString("insurance_id", confirOrderParam.insuranceId)
                        .navigation();
            }
            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                    (this, getResources().
                            getString(R.string.insurance_title_confir_order), "");
        } else if (id == R.id.tv_lijizhifu) {//立即支付

            trackEvent("Ins_Order_pay");
            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                    (this, getResources().
                            getString(R.string.insurance_title_confir_order), "");
            // All pay logic lives in submitOrder; GotoPayEvent, the reminder dialog and calcPrice
            // reach it through this branch or directly.
            submitOrder();
        } else if (id == R.id.iv_q) {//说明
            // Both explain buttons open the same dialog; the last constructor argument selects
            // which text variant it shows.
            InsuranceExplainDialog explainDialog = new InsuranceExplainDialog(mContext, R.style.commonDialog, 0);
            explainDialog.show();
        } else if (id == R.id.iv_q2) {//说明
            InsuranceExplainDialog explainDialog = new InsuranceExplainDialog(mContext, R.style.commonDialog, 1);
            explainDialog.show();
        } else if (id == R.id.img_hrc) {
            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                    (this, getResources().getString(R.string.insurance_title_confir_order),
                            "查看费率优惠说明");
            StatisticsInitializer.trackClick("Ins_Order_HRCprivilege","Ins_Order_HRCprivilege");
            // The HRC page opens only when the price answer carries non-empty tips, which are
            // passed as its URL.
            if (calcPriceResult != null && calcPriceResult.getHrcDiscountMessage() != null &&
                    !TextUtils.isEmpty(calcPriceResult.getHrcDiscountMessage().getTips())) {
                ARouter.getInstance().build("/app/hrcInfoWeb")
                        .withBoolean("" , false)
                        .withString("urlString",
                                calcPriceResult.getHrcDiscountMessage().getTips())
                        .navigation();
            }
        } else if (id == R.id.ll_yuejiao_change_right || id == R.id.ll_zidongjiaofei_change_right) {//续保支付方式变更
            // Changing the channel needs the same checks as submitting; it copies the selected
            // mode's tie-card list and opens the channel screen, whose result comes back under
            // request code 80.
            StringBuilder message = new StringBuilder();
            if (checkSubmitInfo(message)) {//如果已完善投保信息
                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                if (confirOrderParam.payModeList != null && confirOrderParam.payModeList.size() > selectedPayModeIndex - 1) {
                    builder.putString("payment_type", confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayModeName());
                }
                trackSensorEvent("enter_auto_pay", builder);
                wechatTieCards.clear();
                wechatTieCards.addAll(confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getTiecardTypeList());
                openAutoRenewalDialog();
            } else {
                ToastUtil2.getInstance().show(message.toString());
            }
        } else if (id == R.id.iv_has_zidongjiaofei) {//自动续保开关
            // Writes the new switch state (1 on, 2 off) into the selected pay-mode bean so the
            // next showOrderDetail run keeps it.
            mIvHasZidongjiaofei.setSelected(!mIvHasZidongjiaofei.isSelected());

            for (int i = 0; i < confirOrderParam.payModeList.size(); i++) {
                if (i == selectedPayModeIndex - 1) {
                    if (mIvHasZidongjiaofei.isSelected()) {//自动续保开启
                        confirOrderParam.payModeList.get(i).setAutoRenewalSwitch(1);
                    } else {//自动续保关闭
                        confirOrderParam.payModeList.get(i).setAutoRenewalSwitch(2);
                    }
                }
            }

            if (mIvHasZidongjiaofei.isSelected()) {
                mLlZidongjiaofeiPayChannel.setVisibility(View.VISIBLE);
                mTvAutoRenewalStatus.setText(getString(R.string.label_on_open_status));

                // Turning on with no channel pre-selects the recommended one; turning on with a
                // channel, or turning off, resets remindShown so the yearly reminder can appear
                // again.
                if (TextUtils.isEmpty(bankCardNo) && (!isWeChatPay) && (autoRenewalPayWay != 1)) {
                    if (TextUtils.equals("0", confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getRecommendTiecardType())) {//自动续保微信首选
                        onOpenWeChatPay();
                    } else if (TextUtils.equals("7", confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getRecommendTiecardType())) {//自动续保银联首选
                        selectWithholdPay();
                    }
                } else {
                    remindShown = false;
                }
                refreshAutoRenewalContent();
                com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                                getString(R.string.insurance_title_confir_order), "",
                        "");
            } else {
                mTvAutoRenewalStatus.setText(getString(R.string.label_on_close_status));
                remindShown = false;
                mLlZidongjiaofeiPayChannel.setVisibility(View.GONE);
                com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                                getString(R.string.insurance_title_confir_order), "",
                        "");
            }

            // Both declarations read the toggle state, so they are refreshed after it changes.
            refreshAutoRenewalTopMessage();
            refreshAutoRenewalMessage();
            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            builder.putBoolean("", false);
            builder.putString("", confirOrderParam.supportCase);
            builder.putBoolean("is_auto_renewal", mIvHasZidongjiaofei.isSelected());
            trackSensorEvent("auto_renewal_click", builder);
        } else if (id == R.id.tv_fukuanfangshi_content_1) {
            // Marks item 0 as default "1" and the rest "2", which makes the showOrderDetail re-run
            // below treat it as chosen, then reprices the applicant or the list; an empty list
            // keeps the old price on screen.
            selectedPayModeIndex = 1;
            for (int i = 0; i < confirOrderParam.payModeList.size(); i++) {
                if (i == 0) {
                    confirOrderParam.payModeList.get(i).setDefaultChoose("1");
                } else {
                    confirOrderParam.payModeList.get(i).setDefaultChoose("2");
                }

            }
            mTvFukuanfangshiContent1.setTextColor(getResources().getColor(R.color.primary));
            mTvFukuanfangshiContent1.setBackgroundResource(R.drawable.insurance_round_rec_orange_empty_bg);

            mTvFukuanfangshiContent2.setTextColor(getResources().getColor(R.color.gray_dark));
            mTvFukuanfangshiContent2.setBackgroundResource(R.drawable.insurance_round_rec_grey_empty_bg);

            // Pay mode 2 shows the channel warning row; showOrderDetail then fills its text.
            if (confirOrderParam.payModeList.get(0).getPayMode().intValue() == 2) {
                mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            } else {
                mRlFukuanfangshiWarn.setVisibility(View.GONE);
            }
            showOrderDetail(confirOrderParam);
            if (mHasBenrenImageView.isSelected()) {
                Insurant insurant = buildSelfInsurant();
                List<Insurant> list = new ArrayList<>();
                list.add(insurant);
                calcPriceForInsurants(list);
            } else {
                List<Insurant> insurants = new ArrayList<>();
                if (insurantAdapter != null) {
                    insurants.addAll(insurantAdapter.getInsurants());
                }
                if (insurants.size() > 0) {
                    calcPriceForInsurants(insurants);
                }
            }
            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                            getString(R.string.insurance_title_confir_order), "",
                    "");
        } else if (id == R.id.tv_fukuanfangshi_content_2) {
            // Mirror of the first button for item 1; payModeList must have at least two items for
            // this button to work.
            selectedPayModeIndex = 2;
            for (int i = 0; i < confirOrderParam.payModeList.size(); i++) {
                if (i == 1) {
                    confirOrderParam.payModeList.get(i).setDefaultChoose("1");
                } else {
                    confirOrderParam.payModeList.get(i).setDefaultChoose("2");
                }
            }

            mTvFukuanfangshiContent2.setTextColor(getResources().getColor(R.color.primary));
            mTvFukuanfangshiContent2.setBackgroundResource(R.drawable.insurance_round_rec_orange_empty_bg);

            mTvFukuanfangshiContent1.setTextColor(getResources().getColor(R.color.gray_dark));
            mTvFukuanfangshiContent1.setBackgroundResource(R.drawable.insurance_round_rec_grey_empty_bg);
            if (confirOrderParam.payModeList.get(1).getPayMode().intValue() == 2) {
                mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            } else {
                mRlFukuanfangshiWarn.setVisibility(View.GONE);
            }
            showOrderDetail(confirOrderParam);
            if (mHasBenrenImageView.isSelected()) {
                Insurant insurant = buildSelfInsurant();
                List<Insurant> list = new ArrayList<>();
                list.add(insurant);
                calcPriceForInsurants(list);
            } else {
                List<Insurant> insurants = new ArrayList<>();
                if (insurantAdapter != null) {
                    insurants.addAll(insurantAdapter.getInsurants());
                }
                if (insurants.size() > 0) {
                    calcPriceForInsurants(insurants);
                }
            }

            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                            getString(R.string.insurance_title_confir_order), "",
                    "");
        } else if (id == R.id.tv_price_detail) {// 价格详情
            JSONArray priceArray = new JSONArray();

            // When checkSubmitInfo has not filled selectedInsurants, or goGenerateOrder has
            // cleared it, a copy of the last priced list is used instead.
            if (selectedInsurants == null) {
                List<Insurant> insurantList = insurantsCache;
                selectedInsurants = new ArrayList<>();
                selectedInsurants.addAll(insurantList);
            }

            for (int i = 0; i < selectedInsurants.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("insurantId", selectedInsurants.get(i).getInsurantId());
                // Single orders mark every person as self ("1") or not ("2") from the toggle;
                // group orders compare each id with the logged-in user id.
                if (confirOrderParam.flag == SINGLE) {
                    object.put("insurantIsSelf", mHasBenrenImageView.isSelected() ? "1" : "2");
                } else {
                    Login login = InsuranceCallbackFacade.getLogin();
                    if (TextUtils.equals(selectedInsurants.get(i).getInsurantId(), login.getUserId())) {
                        object.put("insurantIsSelf", "1");
                    } else {
                        object.put("insurantIsSelf", "2");
                    }
                }
                priceArray.add(object);
            }

            // The whole price answer is serialized with fastjson and passed to the detail page
            // together with the totals currently on screen.
            String originalPriceList = JSON.toJSONString(calcPriceResult);
            ARouter.getInstance().build("/insur/productDetailInfo")
                    .withString("urlString", confirOrderParam.premiumCalculationDetailUrl)
                    .withString("callbackParam", originalPriceList)
                    .withString("isHaveDetail", mTvPriceDetail.getVisibility() == View.VISIBLE ? "1" : "2")
                    .withString("totalMoney", mTotalMoneyTextView.getText().toString())
                    .withString("totalMoneyBefore", mTotalMoneyBefore.getText().toString())
                    .withString("totalMoneyBeforeNew", calcPriceResult.getOriginalPrice())
                    .withTransition(R.anim.insurance_slide_in_bottom, 0)
                    .navigation(this);
            trackEventWithContent("Ins_InsPolicy_price", confirOrderParam.insuranceName);
        } else if (id == R.id.tv_identity_upload) {//身份证上传
            // Only status "2" counts as a first upload for tracking; the screen receives the three
            // image URLs from validateIdentify when present.
            if (confirOrderParam != null && confirOrderParam.validateIdentify != null && TextUtils.equals(confirOrderParam.validateIdentify.getPhoneValidationStatus(), "2")) {
                trackEvent("Ins_Product_Uploadphoto");
            }

            Intent intent = new Intent(mContext, TelCheckActivity.class);

            if (confirOrderParam != null && confirOrderParam.validateIdentify != null) {
                intent.putExtra(UrlParams.unicomImageKey, confirOrderParam.validateIdentify.getUnicomImageUrl());
                intent.putExtra(UrlParams.mobileImageKey, confirOrderParam.validateIdentify.getMobileImageUrl());
                intent.putExtra(UrlParams.telecomImageKey, confirOrderParam.validateIdentify.getTelecomImageUrl());
            }

            startActivity(intent);
        } else if (id == R.id.rl_contact_address) {//地址选择
            // Request code 101 brings the chosen province, city and area back to onActivityResult.
            ARouter.getInstance().build("/insur/addressSelect").navigation(this, 101);
        } else if (id == R.id.iv_contact_address_explain) {//地址说明
            // The explanation dialog opens only with text, but the question-mark tap is recorded
            // in either case.
            if (!TextUtils.isEmpty(confirOrderParam.residenceExplain)) {
                ResidenceExplainDialog explainDialog = new ResidenceExplainDialog(ConfirmOrderNewActivity.this);
                explainDialog.showContentWithListener(confirOrderParam.residenceExplain, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                                (ConfirmOrderNewActivity.this,
                                        ConfirmOrderNewActivity.this.getString(R.string.insurance_title_confir_order),
                                        "");
                    }
                });
            }
            com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                    (this, getString(R.string.insurance_title_confir_order), "住所地址小问号");
        }
    }

    /**
     * Makes withholding the only active channel; with the auto-renewal section visible the text
     * changes only while its toggle is on, otherwise the pay mode 2 warning row is filled.
     */
    private void selectWithholdPay() {
        autoRenewalPayWay = 1;
        isWeChatPay = false;
        bankCardNo = null;
        cardSerial = null;
        enAccountNo = null;

        if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
            if (mIvHasZidongjiaofei.isSelected()) {
                mTvZidongjiaofeiContent.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_content));
                loadTieCardIcon(autoRenewalTieCards, "7", mImgZidongjiaofeiIcon);
            }
        } else {
            loadTieCardIcon(yuejiaoTieCards, "7", mImgYuejiaoIcon);
            mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnMsg.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_content));
            showTieCardMessage(yuejiaoTieCards, "7");
        }
    }

    /**
     * 需要校验责任时先校验责任，否则直接计算保费
     *
     * @param insurants
     */
    private void calcPriceForInsurants(List<Insurant> insurants) {
        // Keeps a reference, not a copy, so the duty callbacks can reprice exactly this list; with
        // isValidateInsuranceDuty "1" it sends JSON such as
        // [{"insurantId":"u1","insurantIsSelf":"1"}] for validation, and both validation outcomes
        // end in requestCalcPrice.
        insurantsCache = insurants;

        if (TextUtils.equals(confirOrderParam.isValidateInsuranceDuty, "1")) {
            Login login = InsuranceCallbackFacade.getLogin();
            JSONArray priceArray = new JSONArray();
            for (int i = 0; i < insurants.size(); i++) {
                JSONObject jObject = new JSONObject();
                jObject.put("insurantId", insurants.get(i).getInsurantId());
                // Here self is decided by id for every flag, unlike requestCalcPrice, which uses
                // the toggle for single orders.
                if (login != null && TextUtils.equals(insurants.get(i).getInsurantId(), login.getUserId())) {
                    jObject.put("insurantIsSelf", "1");
                } else {
                    jObject.put("insurantIsSelf", "2");
                }
                priceArray.add(jObject);
            }
            confirmOrderPresenter.validateDuty(confirOrderParam.insuranceId, confirOrderParam.supportCase, JSON.toJSONString(priceArray)
                    , confirOrderParam.activityChannelCode);
        } else {
            requestCalcPrice(insurants);
        }
    }


    /**
     * Builds the trace JSON with source "APP"; the UUID and system code come from the util's
     * current param, then from the field param, and as a last resort a fresh UUID is created and
     * reported as missing.
     */
    private String buildTraceBackParam() {
        JSONObject jsonObject = new JSONObject();
        TraceBackSensorParam param1 = com.pa.health.insurance.traceback.TraceBackSensorUtil.getSensorParam();
        jsonObject.put("traceableSource", "APP");
        jsonObject.put("traceableAppSystemCode", param1 != null ? param1.systemCode : param != null ? param.systemCode : "APP-Android-新");
        if (param1 != null) {
            jsonObject.put("traceableUuid", param1.UUID);
        } else if (param != null) {
            jsonObject.put("traceableUuid", param.UUID);
        } else {
            String uuid = new TraceBackSensorParam().UUID;
            jsonObject.put("traceableUuid", uuid);
            ReportUtils.reportEventWithContent("reback_track_recording", "New missUUid:" + uuid);
        }
        return jsonObject.toJSONString();
    }


    /**
     * Sends the price request; the selected pay mode's paymentType is written into requestParam
     * first, so the price and the later order use the same mode.
     */
    private void requestCalcPrice(List<Insurant> insurants) {
        insurantsCache = insurants;
        JSONArray priceArray = new JSONArray();
        for (int i = 0; i < insurants.size(); i++) {
            JSONObject jObject = new JSONObject();
            jObject.put("insurantId", insurants.get(i).getInsurantId());
            // Flag 0 marks persons from the self toggle; other flags compare with the login id,
            // which assumes a logged-in user.
            if (confirOrderParam.flag == 0) {
                jObject.put("insurantIsSelf", mHasBenrenImageView.isSelected() ? "1" : "2");
            } else {
                Login login = InsuranceCallbackFacade.getLogin();
                if (TextUtils.equals(insurants.get(i).getInsurantId(), login.getUserId())) {
                    jObject.put("insurantIsSelf", "1");
                } else {
                    jObject.put("insurantIsSelf", "2");
                }
            }
            priceArray.add(jObject);
        }

        if (selectedPayModeIndex == 1 || selectedPayModeIndex == 2) {
            confirOrderParam.requestParam.put("paymentType", confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode());
        }

        // 共享保额开关：选中 1，否则 2
        confirmOrderPresenter.calcPrice(confirOrderParam.insuranceId,
                confirOrderParam.supportCase,
                TextUtils.isEmpty(confirOrderParam.insDurationId) ? 0 : Integer.parseInt(confirOrderParam.insDurationId),
                mMultifunctionItemView.isSwitchSelected() ? 1 : 2,
                priceArray.toJSONString(),
                confirOrderParam.getRequestParamJson(),
                confirOrderParam.outChannelOrderId,
                confirOrderParam.addPremiumRate,
                confirOrderParam.activityChannelCode,
                (GROUP == confirOrderParam.flag) ? "2" : "1");
    }

    /**
     * Presenter progress maps straight onto the base activity's loading view.
     */
    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Everything the screen needs, passed as a Serializable intent extra; codes are mostly strings
     * where "1" switches a feature on.
     */
    public static final class ConfirOrderParam implements Serializable {
        /**
         * SINGLE (0) or GROUP (1); other values fall through to the default branches.
         */
        public int flag;
        public String insuranceName;
        public String supportCaseName;//计划名称
        public String supportCase;//计划id
        public String insuranceFee;
        public String effectDate;
        /**
         * Empty means no valid price yet, which makes submitOrder reprice first; calcPrice sets it
         * and the duty dialog empties it.
         */
        public String paymentMoney;
        public String insurantValidateMessage; //被保人校验信息
        public String insurantDiscountMessage; //优惠信息
        public String immunityUrl;
        public String insuranceItemUrl;
        public String declarationUrl;
        public String applyNoticeUrl;
        public String productRateUrl;//费率表
        public String productSpecificationUrl;//产品说明书
        public String healthServiceTermUrl;//健康管家服务条款
        /**
         * Value 2 hides the share-coverage switch in group mode.
         */
        public int showShareCoverage;
        public String insDurationName;
        public String insDurationId;
        /**
         * "1" and "4" change titles, person pickers and self handling; "3" and "4" route profile
         * edits to the long identity screen.
         */
        public String  applicantPageType;
        public String outChannelOrderId;
        public String addPremiumRate;
        public String insuranceId;
        /**
         * Must be non-null: requestCalcPrice and submitOrder write paymentType into it, and its
         * insertion order is kept in the JSON.
         */
        public LinkedHashMap<String, Object> requestParam;

        public String residentListUrl;
        public String mHealthNoticeUrl;//健康告知url
        public int isShowResidence;      //1 显示住所地址
        public String residenceName;     //住所地址名字
        /**
         * Passed to the document viewer together with the read-tracking switch.
         */
        public String readSeconds;      //读秒；
        public String premiumCalculationDetailUrl;     //保费计算详情页；
        public String residenceExplain;  //居住地址小问号
        public List<InsuranceDutyDisplayBean> insuranceDutyDisplays;//责任选择的列表
        public List<PayModeListBean> payModeList;//缴费方式列表
        public String payModeIsShow;

        /**
         * Extra document shown only in the traceable version.
         */
        public String autoRenewalNoticeUrl;
        public InsuranceCalcGenerateBean.ValidateIdentifyBean validateIdentify;
        public boolean isUnderwrite = false; //是否承保
        public String sinInsMoney;
        public String undwrtDecideType;
        public String uwMedicalId;
        /**
         * "1" makes pricing go through duty validation first.
         */
        public String isValidateInsuranceDuty;
        public String activityChannelCode;
        /**
         * Value 1 turns on the traceable version.
         */
        public int traceableVersionControl;
        /**
         * "1" makes submitOrder require an underwriting result for every person and refuse
         * rejected ones.
         */
        public String  partYes;

        public int isReadItemOptimize;

        /**
         * Serializes requestParam with fastjson, for example {"paymentType":2} after a pay mode is
         * chosen.
         */
        public String getRequestParamJson() {
            return new JSONObject(requestParam).toJSONString();
        }
    }


    @Override
    public void onBackPressed() {
        // Tracked before super so the event is sent while the activity is still alive.
        trackEvent("Ins_Order_back");
        com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                (this, getResources().
                        getString(R.string.insurance_title_confir_order), "");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        trackEvent("Ins_Order_back");
        com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                (this, getResources().
                        getString(R.string.insurance_title_confir_order), "");
        super.onTitleBack();
    }

    /**
     * Sends a click event with content "insuranceId_insDurationName" (for example "I1_12m") and
     * key "2".
     */
    private void trackEvent(String event) {
        Map<String, String> maps = new HashMap<>();
        String pidName = "";
        if (confirOrderParam != null) {
            maps.put("content", confirOrderParam.insuranceId + "_" + confirOrderParam.insDurationName);
            maps.put("pad_title", confirOrderParam.insuranceName);
            maps.put("", pidName);
        }
        maps.put("key", "2");

        StatisticsInitializer.trackClickWithParams(event, event, maps);
    }

    private void trackEventWithContent(String event, String content) {
        Map<String, String> maps = new HashMap<>();

        // Content is added only when non-empty, so an empty name sends the event without it.
        if (!TextUtils.isEmpty(content)) {
            maps.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(event, event, maps);
    }

    /**
     * Content joins insurance id, period and the tapped URL with underscores.
     */
    private void trackAutoRenewalEvent(String event, String content) {
        Map<String, String> maps = new HashMap<>();
        if (confirOrderParam != null) {
            maps.put("content", confirOrderParam.insuranceId + "_" + confirOrderParam.insDurationName
                    + "_" + content);
        }

        StatisticsInitializer.trackClickWithParams(event, event, maps);
    }

    /**
     * Result code 20 is checked before any request code and carries a bound card; then request
     * codes route to the channel screen (80), credentials upload (88), document viewer (90),
     * force-read viewer (91) and address picker (101).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (20 == resultCode) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("renewal_backdata"))) {
                applyAutoRenewalCard(data.getStringExtra("renewal_backdata"),
                        data.getStringExtra("renewal_backdata_id"),
                        data.getStringExtra("renewal_encard_no"));
            }
        } else if (80 == requestCode) {
            // Only result code 1003 from the channel screen counts; without a failure text the
            // returned code chooses card ("3"), withholding ("7") or WeChat ("0"), otherwise the
            // failure is only tracked.
            if (data != null && resultCode == 1003) {
                String openFailed = data.getStringExtra("openFailed");
                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                builder.putString("", confirOrderParam.supportCase);
                if (confirOrderParam.payModeList != null && confirOrderParam.payModeList.size() > selectedPayModeIndex - 1) {
                    builder.putString("payment_type", confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayModeName());
                }

                String recordContent = "";
                if (TextUtils.isEmpty(openFailed)) {
                    String payMode = data.getStringExtra("payChannelCode");
                    if (TextUtils.equals(payMode, "3")) {//银行卡
                        builder.putString("col_mode", "");
                        recordContent = "";
                        applyAutoRenewalCard(data.getStringExtra("renewal_backdata"),
                                data.getStringExtra("renewal_backdata_id"),
                                data.getStringExtra("renewal_encard_no"));
                    } else if (TextUtils.equals(payMode, "7")) {//银联代扣
                        builder.putString("col_mode", "");
                        recordContent = "";
                        selectWithholdPay();
                    } else if (TextUtils.equals(payMode, "0")) {//微信
                        builder.putString("col_mode", "");
                        recordContent = "";
                        onOpenWeChatPay();
                    }
                    builder.putBoolean("is_success", true);

                } else {//失败
                    String payMode = data.getStringExtra("payChannelCodeError");
                    if (TextUtils.equals(payMode, "3")) {//银行卡
                        builder.putString("col_mode", "");
                        recordContent = "";
                    } else if (TextUtils.equals(payMode, "7")) {//银联代扣
                        builder.putString("col_mode", "");
                        recordContent = "";
                    } else if (TextUtils.equals(payMode, "0")) {//微信
                        builder.putString("col_mode", "");
                        recordContent = "";
                    }

                    builder.putBoolean("is_success", false);
                    builder.putString("fail_reason", openFailed);
                    if (confirOrderParam.payModeList != null && confirOrderParam.payModeList.size() > selectedPayModeIndex - 1) {
                        builder.putString("payment_type", confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayModeName());
                    }
                }
                trackSensorEvent("open_auto_pay_result", builder);
                com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                                getString(R.string.insurance_title_confir_order), "",
                        recordContent);
            }
        } else if (88 == requestCode) {
            // After a successful credentials upload the order is generated again with no request
            // body.
            if (RESULT_OK == resultCode) {
                confirmOrderPresenter.generateOrder(null);
            }
        } else if (90 == requestCode) {//补充同意协议
            // Read flags are applied only in the traceable version, the only one that blocks the
            // checkbox.
            if (RESULT_OK == resultCode && data != null && isTraceableVersion()) {
                handleExceptionsResult(data);
            }
        } else if (91 == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                ArrayList<ExceptionsBean> exceptionsBeans = (ArrayList<ExceptionsBean>) data.getSerializableExtra("data");
                // The order is generated only when every returned document is read; null entries
                // do not block it.
                if (exceptionsBeans != null && exceptionsBeans.size() > 0) {
                    boolean allRead = true;
                    for (ExceptionsBean bean : exceptionsBeans) {
                        if (bean != null && !bean.isRead()) {
                            allRead = false;
                        }
                    }

                    if (allRead) {
                        goGenerateOrder();
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            String provinceCode = data.getStringExtra("select_province_code");
            String cityCode = data.getStringExtra("select_city_code");
            String countyCode = data.getStringExtra("select_county_code");
            String provinceName = data.getStringExtra("select_province_name");
            String cityName = data.getStringExtra("select_city_name");
            String countyName = data.getStringExtra("select_county_name");

            // All six codes and names are required; a partial selection leaves addressJson
            // unchanged, and a full one shows names joined with no separator, such as
            // "ProvCityCounty".
            if ((!TextUtils.isEmpty(provinceCode)) && (!TextUtils.isEmpty(provinceName)) &&
                    (!TextUtils.isEmpty(cityCode)) && (!TextUtils.isEmpty(cityName)) &&
                    (!TextUtils.isEmpty(countyCode)) && (!TextUtils.isEmpty(countyName))) {
                String address = provinceName + cityName + countyName;
                AddressReq addressReq = new AddressReq();
                addressReq.setProvinceCode(provinceCode)
                        .setProvinceName(provinceName)
                        .setCityCode(cityCode)
                        .setCityName(cityName)
                        .setAreaCode(countyCode)
                        .setAreaName(countyName);
                addressJson = JSON.toJSONString(addressReq);
                mTvContactAddress.setText(address);
                com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getString(R.string.insurance_title_confir_order), confirOrderParam.residenceName,
                        address);
            }
        }
    }

    /**
     * Copies the viewer's read flags into the existing list instance, keeping the references
     * elsewhere valid; a missing list or empty result keeps the old flags, and when nothing is
     * unread the box is ticked.
     */
    private void handleExceptionsResult(Intent data) {
        ArrayList<ExceptionsBean> exceptionsBeans = (ArrayList<ExceptionsBean>) data.getSerializableExtra("data");
        if (exceptionsBeans != null && exceptionsBeans.size() > 0 && exceptionsList != null) {
            exceptionsList.clear();
            exceptionsList.addAll(exceptionsBeans);
        }

        if (!hasUnReadExceptions()) {
            mHasReadImageView.setSelected(true);
            refreshProtocolCheck();
        }
    }

    /**
     * Makes the bound card the only active channel and shows its number; with the section visible
     * the text changes only while the toggle is on.
     */
    private void applyAutoRenewalCard(String cardNo, String serialNo, String enAccountNo) {
        bankCardNo = cardNo;
        this.cardSerial = serialNo;
        this.enAccountNo = enAccountNo;
        autoRenewalPayWay = 0;
        isWeChatPay = false;

        if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
            if (mIvHasZidongjiaofei.isSelected()) {
                mTvZidongjiaofeiContent.setText(String.format(getString(R.string.insurance_confirm_order_zidongjiaofei_card), bankCardNo));
                loadTieCardIcon(autoRenewalTieCards, "3", mImgZidongjiaofeiIcon);
            }
        } else {
            mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnMsg.setText(String.format(getString(R.string.insurance_confirm_order_zidongjiaofei_card), bankCardNo));
            if (yuejiaoTieCards != null && yuejiaoTieCards.size() > 0) {
                loadTieCardIcon(yuejiaoTieCards, "3", mImgYuejiaoIcon);
                mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
                showTieCardMessage(yuejiaoTieCards, "3");
            }
        }
    }

    // 打开自动续保
    private void openAutoRenewalDialog() {
        // Without tie-card options the screen is not opened; the current channel is "7" for
        // withholding, "0" for WeChat and null otherwise.
        if (wechatTieCards == null || wechatTieCards.size() == 0) {
            return;
        }
        String payMode = null;
        if (autoRenewalPayWay == 1) {
            payMode = "7";
        } else if (isWeChatPay) {
            payMode = "0";
        }

        String autoRenewSourceCode = null;
        String mHealthEventIdCard = null;
        String mHealthEventIdWeChat = null;
        String mHealthEventIdCancel = null;
        String insuranceDuration = null;
        if (confirOrderParam != null && confirOrderParam.payModeList != null && confirOrderParam.payModeList.size() > selectedPayModeIndex - 1) {
            insuranceDuration = confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayModeDesc();
        }

        // Pay mode 5 uses the yearly event ids with source code "2", pay mode 2 the monthly ids
        // with "1"; other modes leave them null.
        if (selectedPayModeIndex == 1 || selectedPayModeIndex == 2) {
            if (confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode().intValue() == 5) {
                mHealthEventIdWeChat = "Ins_Order_payment_healthpay_yearly";
                mHealthEventIdCard = "Ins_Order_payment_bankcard_yearly";
                mHealthEventIdCancel = "Ins_Order_payment_bankcard_cancel_yearly";
                autoRenewSourceCode = "2";
            } else if (confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode().intValue() == 2) {
                mHealthEventIdWeChat = "Ins_Order_payment_healthpay_monthly";
                mHealthEventIdCard = "Ins_Order_payment_bankcard_monthly";
                mHealthEventIdCancel = "Ins_Order_payment_bankcard_cancel_monthly";
                autoRenewSourceCode = "1";
            }
        }

        Map<String, String> reportParams = new HashMap<>();
        if (confirOrderParam != null) {
            reportParams.put("content", confirOrderParam.insuranceId + "_" + confirOrderParam.insDurationName);
        }
        reportParams.put("key", "2");

        // The name is read from the layout refreshUserInfo filled, which depends on
        // needPhoneValidation; request code 80 returns the result.
        if (confirOrderParam.validateIdentify != null && TextUtils.equals(confirOrderParam.validateIdentify.getNeedPhoneValidation(), "1")) {
            AutoRenewalTransparentUnbindActivity.newBuilder()
                    .setUnBindPolicy(mUserNameLongTextView.getText().toString(), null)
                    .setOpenList((ArrayList<AutoRenewalOpen>) wechatTieCards)
                    .setSubTitle(insuranceDuration)
                    .setCurrPayChannel(payMode)
                    .setEnAccountNo(enAccountNo)
                    .setAutoRenewSourceCode(autoRenewSourceCode)
                    .setEventIdHealth(mHealthEventIdWeChat)
                    .setEventIdCard(mHealthEventIdCard)
                    .setEventIdCancel(mHealthEventIdCancel)
                    .setReportParams(reportParams)
                    .setRequestCode(80)
                    .setPolicyId("")
                    .setNeedIdentify(confirOrderParam.validateIdentify != null && TextUtils.equals(confirOrderParam.validateIdentify.getNeedIdentify(), "1") ? "1" : "")
                    .show(ConfirmOrderNewActivity.this);
        } else {
            AutoRenewalTransparentUnbindActivity.newBuilder()
                    .setUnBindPolicy(mUserNameTextView.getText().toString(), null)
                    .setOpenList((ArrayList<AutoRenewalOpen>) wechatTieCards)
                    .setSubTitle(insuranceDuration)
                    .setCurrPayChannel(payMode)
                    .setEnAccountNo(enAccountNo)
                    .setAutoRenewSourceCode(autoRenewSourceCode)
                    .setEventIdHealth(mHealthEventIdWeChat)
                    .setEventIdCard(mHealthEventIdCard)
                    .setEventIdCancel(mHealthEventIdCancel)
                    .setReportParams(reportParams)
                    .setRequestCode(80)
                    .setPolicyId("")
                    .setNeedIdentify(confirOrderParam.validateIdentify != null && TextUtils.equals(confirOrderParam.validateIdentify.getNeedIdentify(), "1") ? "1" : "")
                    .show(ConfirmOrderNewActivity.this);
        }

        if (autoRenewalPayWay == 2) {
            trackEvent("");
        } else if (autoRenewalPayWay == 3) {
            trackEvent("");
        }
    }

    /**
     * A non-empty list opens the viewer under request code 91 and waits for its result; an empty
     * list generates the order at once.
     */
    @Override
    public void getForceReadPromptSuccess(ArrayList<ExceptionsBean> exceptionsBeans) {
        if (exceptionsBeans != null && exceptionsBeans.size() > 0) {
            ARouter.getInstance().navigation(AppProvider.class)
                    .openExceptionsWithProgress(this, exceptionsBeans, 0, "", true, true, false, false, 91);
        } else {
            goGenerateOrder();
        }
    }

    @Override
    public void getForceReadPromptFailed(String message) {
        ToastUtil2.getInstance().show(message);
    }
    @Override
    public void hideLoadingView() {
        dismissLoadingView();
    }

    /**
     * Resets loadingFlag and remindShown so a failed request does not block the next attempt or
     * hide the yearly reminder.
     */
    @Override
    public void setHttpException(String exceptionMessage) {
        loadingFlag = false;
        remindShown = false;
        ToastUtil2.getInstance().show(exceptionMessage);
    }

    /**
     * Clears the displayed price only while the activity is alive and its views are bound.
     */
    @Override
    public void setCalcPriceException(String message) {
        if (!isFinishing() && mTotalMoneyTextView != null) {
            mTotalMoneyTextView.setText("");
            mTotalMoneyBefore.setText("");
            mTvPriceDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void calcPrice(CalcPriceNew calcPrice) {
        calcPriceResult = calcPrice;
        if (calcPrice != null && !TextUtils.isEmpty(calcPrice.getPrice())) {
            confirOrderParam.paymentMoney = calcPrice.getPrice();

            // Display order: the server's price text, then the price parsed and formatted with the
            // yuan template, then the raw value followed by that template text when parsing fails.
            if (!TextUtils.isEmpty(calcPriceResult.getPriceStr())) {
                mTotalMoneyTextView.setText(calcPriceResult.getPriceStr());
            } else {
                try {
                    double v = Double.parseDouble(confirOrderParam.paymentMoney);
                    mTotalMoneyTextView.setText(String.format(Locale.getDefault(), "" + getString(R.string.insurance_product_detail_yuan), v));
                } catch (Exception e) {
                    mTotalMoneyTextView.setText(confirOrderParam.paymentMoney + getString(R.string.insurance_product_detail_yuan));
                }
            }

            // The original price is struck through; when detail is offered ("1") the detail link
            // replaces it.
            if (!TextUtils.isEmpty(calcPriceResult.getOriginalPriceStr())) {
                mTotalMoneyBefore.setText(calcPriceResult.getOriginalPriceStr());
                mTotalMoneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mTotalMoneyBefore.setText("");
            }

            if (TextUtils.equals(calcPrice.getIsHaveDetail(), "1")) {//是否支持费率优惠详情
                mTvPriceDetail.setVisibility(View.VISIBLE);
                mTotalMoneyBefore.setVisibility(View.GONE);
            } else {
                mTvPriceDetail.setVisibility(View.GONE);
                mTotalMoneyBefore.setVisibility(View.VISIBLE);
            }

            // The HRC message fills the bottom container, and its info icon appears only when tips
            // are present.
            if (calcPriceResult.getHrcDiscountMessage() != null &&
                    !TextUtils.isEmpty(calcPriceResult.getHrcDiscountMessage().getMessage())) {
                mContainerBottomMsg.setVisibility(View.VISIBLE);
                mBottomMsg.setText(calcPriceResult.getHrcDiscountMessage().getMessage());
                if (TextUtils.isEmpty(calcPriceResult.getHrcDiscountMessage().getTips())) {
                    mHrcImage.setVisibility(View.GONE);
                } else {
                    mHrcImage.setVisibility(View.VISIBLE);
                }
            }else {
                mContainerBottomMsg.setVisibility(View.GONE);
            }

            // The flag is cleared before replaying the pay click; paymentMoney is now set, so
            // submitOrder continues instead of asking for another price.
            if (payAfterCalc) {//保费计算完成后继续支付
                payAfterCalc = false;
                onViewClicked(R.id.tv_lijizhifu);
            }
        } else {
            mContainerBottomMsg.setVisibility(View.GONE);
        }

        // An added premium with a description replaces the bottom text, since it runs after the
        // HRC message.
        if (calcPrice != null && calcPrice.getAddPrice() > 0 && !TextUtils.isEmpty(calcPrice.getAddPriceDesc())) {
            mContainerBottomMsg.setVisibility(View.VISIBLE);
            mBottomMsg.setText(calcPrice.getAddPriceDesc());
            if (calcPriceResult.getHrcDiscountMessage() == null
                    || TextUtils.isEmpty(calcPriceResult.getHrcDiscountMessage().getTips())) {
                mHrcImage.setVisibility(View.GONE);
            } else {
                mHrcImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the common web view on the wallet URL; a null answer opens nothing.
     */
    public void setWalletUrl(HealthQbUrlInfo qbUrlInfo) {
        if (qbUrlInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_name_splash", false);
            bundle.putBoolean("intent_name_notice", false);
            bundle.putBoolean("force_back_top", false);

            bundle.putString("title", String.valueOf(""));
            bundle.putBoolean("", true);
            bundle.putBoolean("", false);
            bundle.putBoolean("intent_name_webview_common_parameter", false);
            bundle.putString("title_right", String.valueOf(""));
            bundle.putString("extend_param", String.valueOf(""));
            bundle.putString("urlString", String.valueOf(qbUrlInfo.getWalletUrl()));

            ARouter.getInstance().build("/app/commonWebView").with(bundle)
                    .navigation();
        }
    }


    @Override
    public void validateInsuranceDuty(InsuranceValidateDutyBean validateDutyBean) {
        // For "1", shows the cancelled duties, empties paymentMoney and clears the displayed price
        // until the user continues.
        if (validateDutyBean != null && TextUtils.equals(validateDutyBean.getIsShowMessage(), "1")) {
            if (cancelDutyDialog == null) {
                cancelDutyDialog = DutyValidateDialog.create(this);
            }

            cancelDutyDialog.setDutyContent(mContext, validateDutyBean.getTopMessage(), validateDutyBean.getTipMessage(), validateDutyBean.getCancelDutyList(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("Ins_Order_payment_change_plan_continue");
                    // Continuing switches to the plan returned by validation, removes the
                    // cancelled duties, redraws and reprices the cached list.
                    ConfirmOrderNewActivity.this.confirOrderParam.insuranceId = validateDutyBean.getInsuranceId();
                    ConfirmOrderNewActivity.this.confirOrderParam.supportCase = validateDutyBean.getResultPlanId();
                    ConfirmOrderNewActivity.this.confirOrderParam.supportCaseName = validateDutyBean.getSupportCaseName();
                    ConfirmOrderNewActivity.this.confirOrderParam.sinInsMoney = validateDutyBean.getSinInsMoney();

                    if (validateDutyBean.getCancelDutyList() != null) {
                        for (int j = 0; j < validateDutyBean.getCancelDutyList().size(); j++) {
                            for (int z = 0; z < confirOrderParam.insuranceDutyDisplays.size(); z++) {
                                if (validateDutyBean.getCancelDutyList().get(j).getDutyId() == confirOrderParam.insuranceDutyDisplays.get(z).getDutyId()) {
                                    confirOrderParam.insuranceDutyDisplays.remove(z);
                                }
                            }
                        }
                    }

                    showOrderDetail(confirOrderParam);
                    cancelDutyDialog.dismiss();

                    requestCalcPrice(insurantsCache);
                }
            });

            cancelDutyDialog.show();
            confirOrderParam.paymentMoney = "";
            mTotalMoneyTextView.setText("");
            mTotalMoneyBefore.setText("");
            mTvPriceDetail.setVisibility(View.GONE);
        } else {
            // Without a message any open dialog is closed and the cached list is priced directly.
            if (cancelDutyDialog != null && cancelDutyDialog.isShowing()) {
                cancelDutyDialog.dismiss();
            }
            requestCalcPrice(insurantsCache);
        }

    }

    @Override
    public void validateInsuranceDutyException() {
        // A failed validation still prices the cached list so the total does not stay empty.
        requestCalcPrice(insurantsCache);
    }

    @Override
    public void getUserValidateIdentifySuccess(InsuranceCalcGenerateBean.ValidateIdentifyBean validateIdentify) {
        // A null answer keeps the old identity state; otherwise the screen is redrawn and other
        // listeners get a TargetEvent.
        if (validateIdentify == null) {
            return;
        }
        this.confirOrderParam.validateIdentify = validateIdentify;
        this.refreshUserInfo();

        EventBusUtil.post(new TargetEvent(validateIdentify));
    }

    /**
     * Makes WeChat the only active channel; with the section visible the text changes only while
     * the toggle is on.
     */
    public void onOpenWeChatPay() {
        isWeChatPay = true;
        autoRenewalPayWay = 0;
        bankCardNo = null;
        cardSerial = null;
        enAccountNo = null;

        if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
            if (mIvHasZidongjiaofei.isSelected()) {
                mTvZidongjiaofeiContent.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_wechat));
                loadTieCardIcon(autoRenewalTieCards, "0", mImgZidongjiaofeiIcon);
            }
        } else {
            mRlFukuanfangshiWarn.setVisibility(View.VISIBLE);
            mTvFukuanfangshiWarnMsg.setText(getString(R.string.insurance_confirm_order_zidongjiaofei_wechat));
            if (yuejiaoTieCards != null && yuejiaoTieCards.size() > 0) {
                loadTieCardIcon(yuejiaoTieCards, "0", mImgYuejiaoIcon);
                mTvFukuanfangshiWarnShuoming.setVisibility(View.VISIBLE);
                showTieCardMessage(yuejiaoTieCards, "0");
            }
        }
    }

    // 共享保额说明弹框
    private void showSharePolicyDialog() {
        // Shows the share-coverage explanation with a confirm button whose listener does nothing.
        DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string.insurance_conf_order_gognxiang_tips), null,
                mContext.getString(R.string.dialog_sure), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // Events are handled only by the newest registered instance, so an older screen in the
        // stack ignores them.
        if (!isTopActivity()) {
            return;
        }
        if (object instanceof ResultEvent) {
            // Values 2 and 3 are reset to 0, leaving only withholding or none.
            if (autoRenewalPayWay == 2 || autoRenewalPayWay == 3) {
                autoRenewalPayWay = 0;
            }

            refreshUserInfo();

            if (insurantAdapter != null) {
                List<Insurant> insurants = insurantAdapter.getInsurants();
                if (insurants != null && insurants.size() > 0) {
                    Login login = InsuranceCallbackFacade.getLogin();
                    for (int i = 0; i < insurants.size(); i++) {
                        //如果是本人，但是用户信息已修改
                        if (login != null && login.getUserId().equals(insurants.get(i).getInsurantId())) {
                            User user = InsuranceCallbackFacade.getUser();
                            Insurant temp = insurants.get(i);
                            if (user != null && temp != null) {
                                if (!TextUtils.equals(user.getRealName(), temp.getInsurantName()) ||
                                        !TextUtils.equals(user.getIdCardNo(), temp.getInsurantNo()) ||
                                        !(user.getHasSocialSecurity().equals(temp.getHasSocialSecurity()))) {
                                    temp.setInsurantName(user.getRealName());
                                    temp.setInsurantNo(user.getIdCardNo());
                                    temp.setHasSocialSecurity(user.getHasSocialSecurity());

                                    insurants.set(i, temp);
                                    setupInsurantList(insurants);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Identity is checked again only when phone validation or identification is required.
            if (confirmOrderPresenter != null && confirOrderParam.validateIdentify != null
                    && (TextUtils.equals(confirOrderParam.validateIdentify.getNeedPhoneValidation(), "1")
                    || TextUtils.equals(confirOrderParam.validateIdentify.getNeedIdentify(), "1"))) {
                confirmOrderPresenter.validateIdentify(confirOrderParam.insuranceId, confirOrderParam.supportCase);
            }

            // Group orders outside page types "1" and "4" replace every relation-1 entry with a
            // fresh self at the front before repricing, so profile edits reach the price.
            if (insurantsCache != null && insurantsCache.size() > 0) {
                if (confirOrderParam.flag == SINGLE) {
                    calcPriceForInsurants(insurantsCache);
                } else {
                    if ((!TextUtils.equals(confirOrderParam.applicantPageType,"1"))&&(!TextUtils.equals(confirOrderParam.applicantPageType,"4"))){
                        Iterator<Insurant> it = insurantsCache.iterator();
                        while (it.hasNext()) {
                            Insurant insurant = it.next();
                            if (1 == insurant.getRelation()) {
                                it.remove();
                            }
                        }
                        Insurant insurant = buildSelfInsurant();
                        insurantsCache.add(0, insurant);
                    }
                    calcPriceForInsurants(insurantsCache);
                }
            }

            // The same self replacement is applied to the adapter's list so the view matches the
            // priced list.
            if (GROUP == confirOrderParam.flag && insurantAdapter != null && insurantAdapter.getInsurants() != null
                    && User.isCheckUserInfo(InsuranceCallbackFacade.getUser())) {
                if ((!TextUtils.equals(confirOrderParam.applicantPageType,"1"))&&(!TextUtils.equals(confirOrderParam.applicantPageType,"4"))){
                    List<Insurant> insurants = insurantAdapter.getInsurants();
                    Iterator<Insurant> it = insurants.iterator();
                    while (it.hasNext()) {
                        if (1 == it.next().getRelation()) {
                            it.remove();
                        }
                    }
                    Insurant insurant = buildSelfInsurant();
                    insurants.add(0, insurant);
                    insurantAdapter.setInsurants(insurants);
                    mLinearLayoutForListView.setAdapter(insurantAdapter);
                }

            }
        } else if (object instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) object;
            // A new selection from the person picker replaces the list and reprices through
            // setupInsurantList.
            setupInsurantList((List<Insurant>) dataEvent.data);
        } else if (object instanceof PayResultEvent) {
            // A payment result event opens the result screen with the stored order and closes this
            // one.
            ARouter.getInstance().build("/insur/paymentResult")
                    .withSerializable("intent_key_order_info", orderInfo)
                    .withBoolean("intent_key_pay_status", false)
                    .withBoolean("intent_key_update_status", false)
                    .withBoolean("intent_key_from_new_insurance", true)
                    .navigation();
            finish();
        } else if (object instanceof EnabledEvent) {
            if (((EnabledEvent) object).enabled) {
                // Closes this screen unless the order went through the WeChat sign flow ("0").
                if (!TextUtils.equals(payChannelCode, "0")) {
                    finish();
                }
            }
        } else if (object instanceof GotoPayEvent) {//重新生成订单
            submitOrder();
        } else if (object instanceof DurationEvent) {
            // A duration of at most 1 ticks the agreement box without recording the selection.
            if (((DurationEvent) object).duration <= 1) {
                mHasReadImageView.setSelected(true);
            }
        } else if (object instanceof ItemInfo) {
            if (insurantAdapter == null || insurantAdapter.getInsurants() == null ||
                    insurantAdapter.getInsurants().size() == 0) {
                return;
            }

            ItemInfo itemInfo = (ItemInfo) object;
            for (int i = 0; i < insurantAdapter.getInsurants().size(); i++) {
                // Matches the person by id; extra "1" stores the underwriting details with result
                // "1", "2" clears them with result "2" (which submitOrder rejects), and "3" clears
                // them with result "1".
                if (TextUtils.equals(itemInfo.url, insurantAdapter.getInsurants().get(i).getInsurantId())) {
                    if (TextUtils.equals(itemInfo.extra, "1")) {
                        insurantAdapter.getInsurants().get(i).setInsurantUndwrtDecideType(itemInfo.type);
                        insurantAdapter.getInsurants().get(i).setInsurantUwMedicalId(itemInfo.name);
                        insurantAdapter.getInsurants().get(i).setInsurantOutChannelOrderId(itemInfo.code);
                        insurantAdapter.getInsurants().get(i).setUnderWriteResult("1");
                    } else if (TextUtils.equals(itemInfo.extra, "2")) {
                        insurantAdapter.getInsurants().get(i).setInsurantUndwrtDecideType("");
                        insurantAdapter.getInsurants().get(i).setInsurantUwMedicalId("");
                        insurantAdapter.getInsurants().get(i).setInsurantOutChannelOrderId("");
                        insurantAdapter.getInsurants().get(i).setUnderWriteResult("2");
                    } else if (TextUtils.equals(itemInfo.extra, "3")) {
                        insurantAdapter.getInsurants().get(i).setInsurantUndwrtDecideType("");
                        insurantAdapter.getInsurants().get(i).setInsurantUwMedicalId("");
                        insurantAdapter.getInsurants().get(i).setInsurantOutChannelOrderId("");
                        insurantAdapter.getInsurants().get(i).setUnderWriteResult("1");
                    }
                }
            }
            insurantAdapter.setInsurants(insurantAdapter.getInsurants());
            mLinearLayoutForListView.setAdapter(insurantAdapter);
        }
    }

    /**
     * Replaces the adapter with one for the given list and reprices; persons can be deleted for
     * page types "1" and "4" and for group orders.
     */
    private void setupInsurantList(List<Insurant> list) {
        insurantAdapter = new InsurantListAdapter(mContext);
        boolean deletableAdapter = TextUtils.equals(confirOrderParam.applicantPageType, "1") || TextUtils.equals(confirOrderParam.applicantPageType, "4") || GROUP == confirOrderParam.flag;
        insurantAdapter.setDeletable(deletableAdapter);
        insurantAdapter.setGaozhiFlag(confirOrderParam.partYes);
        insurantAdapter.setListener(new InsurantListAdapter.OnInsurantClickListener() {
            @Override
            public void onInsurantClick(Insurant insurant) {
                StringBuilder builder = new StringBuilder(confirOrderParam.mHealthNoticeUrl);
                if (confirOrderParam.mHealthNoticeUrl.contains("?")) {
                    builder.append("&");
                } else {
                    builder.append("?");
                }
                builder.append("insuranceName=").append(confirOrderParam.insuranceName).append("&insPlanName=").append(confirOrderParam.supportCaseName).append("&curInsuredId=").append(insurant.getInsurantId()).append("&jumpSource=").append("2");

                ARouter.getInstance().build("/app/healthNotice")
                        .withString("title", "")
                        .withBoolean("", true)
                        .withBoolean("", false)
                        .withString("urlString", builder.toString())
                        .withSerializable("intent_name_ejb_renew_detail", null)
                        .withSerializable("intent_name_ejb_renew_insurants", null)
                        .withSerializable("intent_name_individual_renew_info", null)
                        .withSerializable("intent_name_standard_renew_info", null)
                        .withSerializable("intent_name_standard_newrenewal_info", null)
                        .withString("extend_param", UrlParams.randomInsuranceSuffix + confirOrderParam.insuranceId)
                        .withString("intent_name_product_name", confirOrderParam.insuranceName)
                        .withInt("intent_name_product_renewal", 1)
                        .withString("intent_name_product_id", productId)
                        .navigation(ConfirmOrderNewActivity.this);
            }

            @Override
            public void onInsurantDelete(Insurant insurant) {
                if (insurantAdapter == null || insurant == null) {
                    return;
                }
                insurantAdapter.getInsurants().remove(insurant);
                insurantAdapter.setInsurants(insurantAdapter.getInsurants());
                mLinearLayoutForListView.setAdapter(insurantAdapter);

                if (insurantAdapter.getInsurants() != null && insurantAdapter.getInsurants().size() > 0) {
                    calcPriceForInsurants(insurantAdapter.getInsurants());
                } else {
                    mTotalMoneyTextView.setText("");
                    mTotalMoneyBefore.setText("");
                    mTvPriceDetail.setVisibility(View.GONE);
                }
            }
        });
        insurantAdapter.setInsurants(list);
        mLinearLayoutForListView.setAdapter(insurantAdapter);
        mLinearLayoutForListView.setOnClickLinstener(null);
        // Single orders hide the add row once someone is chosen, and tapping the list opens the
        // picker again.
        if (confirOrderParam.flag == SINGLE) {
            if (list != null && list.size() > 0) {
                mAddInsruantInfoTextView.setVisibility(View.GONE);
                mRlAddInsruantInfoTextView.setVisibility(View.GONE);
            } else {
                mAddInsruantInfoTextView.setVisibility(View.VISIBLE);
                mRlAddInsruantInfoTextView.setVisibility(View.VISIBLE);
            }

            mLinearLayoutForListView.setOnClickLinstener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(R.id.rl_add_insruant_info);
                }
            });
        }

        StringBuilder stringBuilder = new StringBuilder();
        // checkSubmitInfo may itself put the applicant back into a group list; a failed check
        // clears the price and stops before repricing.
        if (!checkSubmitInfo(stringBuilder)) {
            mTotalMoneyTextView.setText("");
            mTotalMoneyBefore.setText("");
            mTvPriceDetail.setVisibility(View.GONE);
            return;
        }

        List<Insurant> insurants = new ArrayList<>();
        insurants.addAll(list);
        // Group orders outside page types "1" and "4" get the applicant prepended for pricing and
        // display.
        if (GROUP == confirOrderParam.flag && User.isCheckUserInfo(InsuranceCallbackFacade.getUser())) {

            if ((!TextUtils.equals(confirOrderParam.applicantPageType,"1"))&&(!TextUtils.equals(confirOrderParam.applicantPageType,"4"))){

                Insurant insurant = buildSelfInsurant();
                insurants.add(0, insurant);
                insurantAdapter.setInsurants(insurants);
                mLinearLayoutForListView.setAdapter(insurantAdapter);

            }

        }

        // Kept for the share-coverage switch, which reprices this list.
        checkedInsurants.clear();
        checkedInsurants.addAll(insurants);

        if (insurants.size() > 0) {
            calcPriceForInsurants(insurants);
        } else {
            mTotalMoneyTextView.setText("");
            mTotalMoneyBefore.setText("");
            mTvPriceDetail.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up profile edits made on identity screens opened from here.
        refreshUserInfo();
    }

    /**
     * Compares string forms of the last instance registered under the class name and this one; an
     * empty stack counts as not on top.
     */
    private boolean isTopActivity() {
        List<Activity> activities = ActivityStackUtil.getActivities(getClass().getName());
        if (activities != null && activities.size() > 0) {
            ConfirmOrderNewActivity activity = (ConfirmOrderNewActivity) activities.get(activities.size() - 1);
            return String.valueOf(activity).equals(String.valueOf(this));
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The force-read presenter exists only if a non-traceable submit reached it.
        if (forceReadPresenter != null) {
            forceReadPresenter.onDestroy();
        }
        ActivityStackUtil.removeActivity(getClass().getName(), this);
    }

    /**
     * Runs the submit gates in order; each failing gate shows a toast or dialog and returns, and
     * some dialogs, the price request and the channel screen re-enter this method later.
     */
    private void submitOrder() {
        StringBuilder message = new StringBuilder();
        if (checkSubmitInfo(message)) {
            // needSupplement "1" blocks the order until the long identity screen is completed.
            if (confirOrderParam.validateIdentify != null && (TextUtils.equals(confirOrderParam.validateIdentify.getNeedSupplement(), "1"))) {//补充关键信息后才可以下单
                identitySupplementDialog = InsuranceDialogs.showMsgDialog(mContext, getString(R.string.insurance_order_info_buchong),
                        getString(R.string.insurance_order_buchong), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/insur/longIdentity")
                                        .withInt("intent_key_start_type", 1601)
                                        .withString("applicantPageType", confirOrderParam.applicantPageType)
                                        .withString("intent_key_show_prompt", "")
                                        .withString("need_identify", confirOrderParam.validateIdentify.getNeedIdentify())
                                        .withBoolean("has_insure", true)
                                        .withString("insurance_id", confirOrderParam.insuranceId)
                                        .navigation();
                                if (identitySupplementDialog != null) {
                                    identitySupplementDialog.dismiss();
                                }
                                com.pa.health.insurance.traceback.TraceBackSensorUtil.recordClick
                                        (ConfirmOrderNewActivity.this, getResources().
                                                getString(R.string.insurance_title_confir_order), "完善个人信息");
                            }
                        });
                identitySupplementDialog.show();
                return;
            } else if (confirOrderParam.validateIdentify != null && (TextUtils.equals(confirOrderParam.validateIdentify.getNeedPhoneValidation(), "1"))
                    && (TextUtils.equals(confirOrderParam.validateIdentify.getPhoneValidationStatus(), "2"))) {//上传手机运营商图片后才可以下单
                phoneSupplementDialog = InsuranceDialogs.showMsgDialog(mContext, getString(R.string.insurance_order_tel_buchong),
                        getString(R.string.insurance_order_buchong), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, TelCheckActivity.class);
                                if (confirOrderParam != null && confirOrderParam.validateIdentify != null) {
                                    intent.putExtra(UrlParams.unicomImageKey, confirOrderParam.validateIdentify.getUnicomImageUrl());
                                    intent.putExtra(UrlParams.mobileImageKey, confirOrderParam.validateIdentify.getMobileImageUrl());
                                    intent.putExtra(UrlParams.telecomImageKey, confirOrderParam.validateIdentify.getTelecomImageUrl());
                                }
                                startActivity(intent);
                                if (phoneSupplementDialog != null) {
                                    phoneSupplementDialog.dismiss();
                                }
                            }
                        });
                phoneSupplementDialog.show();
                return;
            } else {
                JSONArray priceArray = new JSONArray();

                // 补充订单验证不通过提示
                if (TextUtils.equals(confirOrderParam.partYes, "1")) {
                    StringBuffer toast1 = new StringBuffer();//拒绝承保
                    for (int i = 0; i < selectedInsurants.size(); i++) {
                        if (selectedInsurants.get(i) != null) {
                            if (TextUtils.equals(selectedInsurants.get(i).getUnderWriteResult(), "2")) {//拒绝承保
                                if (!TextUtils.isEmpty(toast1)) {
                                    toast1.append(",");
                                    toast1.append(selectedInsurants.get(i).getInsurantName());
                                } else {
                                    toast1.append(getString(R.string.insurance_conf_order_toast_3));
                                    toast1.append(selectedInsurants.get(i).getInsurantName());
                                }
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(toast1)) {
                        toast1.append(getString(R.string.insurance_conf_order_toast_1));
                        ToastUtil2.getInstance().show(toast1.toString());
                        return;
                    }

                    for (int i = 0; i < selectedInsurants.size(); i++) {
                        if (selectedInsurants.get(i) != null) {
                            if (TextUtils.isEmpty(selectedInsurants.get(i).getUnderWriteResult())) {
                                ToastUtil2.getInstance().show(getString(R.string.insurance_conf_order_toast_2));
                                return;
                            }
                        }
                    }
                }

                boolean priceIsEnable = false;
                if ((calcPriceResult != null && calcPriceResult.getInsurantPriceInfos() != null && calcPriceResult.getInsurantPriceInfos().size() > 0)) {
                    priceIsEnable = true;
                }
                // Prefers the per-person prices of the last answer and adds each person's
                // underwriting fields, matched by id; without that answer the fields come from
                // selectedInsurants alone.
                if (priceIsEnable) {
                    for (int i = 0; i < calcPriceResult.getInsurantPriceInfos().size(); i++) {
                        JSONObject jObject = new JSONObject();
                        if (calcPriceResult.getInsurantPriceInfos().get(i) != null) {
                            CalcPriceNew.InsurantPriceInfo priceInfo = calcPriceResult.getInsurantPriceInfos().get(i);
                            jObject.put("insurantId", priceInfo.getInsurantId());
                            jObject.put("insurantIsSelf", priceInfo.getInsurantIsSelf());
                            jObject.put("price", priceInfo.getPrice());

                            for (int j = 0; j < selectedInsurants.size(); j++) {
                                if (selectedInsurants.get(j) != null) {
                                    if (TextUtils.equals(priceInfo.getInsurantId(), selectedInsurants.get(j).getInsurantId())) {
                                        jObject.put("insurantUwMedicalId", selectedInsurants.get(j).getInsurantUwMedicalId());
                                        jObject.put("insurantUndwrtDecideType", selectedInsurants.get(j).getInsurantUndwrtDecideType());
                                        jObject.put("insurantOutChannelOrderId", selectedInsurants.get(j).getInsurantOutChannelOrderId());
                                        break;
                                    }
                                }
                            }
                        }

                        priceArray.add(jObject);
                    }
                } else {
                    for (int i = 0; i < selectedInsurants.size(); i++) {
                        JSONObject jObject = new JSONObject();
                        if (selectedInsurants.get(i) != null) {
                            jObject.put("insurantId", selectedInsurants.get(i).getInsurantId());
                            if (confirOrderParam.flag == 0) {
                                jObject.put("insurantIsSelf", mHasBenrenImageView.isSelected() ? "1" : "2");
                            } else {
                                Login login = InsuranceCallbackFacade.getLogin();
                                if (login != null && TextUtils.equals(selectedInsurants.get(i).getInsurantId(), login.getUserId())) {
                                    jObject.put("insurantIsSelf", "1");
                                } else {
                                    jObject.put("insurantIsSelf", "2");
                                }
                            }
                            jObject.put("insurantUwMedicalId", selectedInsurants.get(i).getInsurantUwMedicalId());
                            jObject.put("insurantUndwrtDecideType", selectedInsurants.get(i).getInsurantUndwrtDecideType());
                            jObject.put("insurantOutChannelOrderId", selectedInsurants.get(i).getInsurantOutChannelOrderId());
                        }
                        priceArray.add(jObject);
                    }
                }

                requestJson = JSON.toJSONString(priceArray);

                // No price yet: marks payAfterCalc and reprices, and calcPrice later replays the
                // pay click to continue from here.
                if (TextUtils.isEmpty(confirOrderParam.paymentMoney)) {
                    payAfterCalc = true;
                    checkedInsurants.clear();
                    checkedInsurants.addAll(selectedInsurants);
                    calcPriceForInsurants(selectedInsurants);
                    return;
                }

                // A configured residence needs an address chosen through request code 101.
                if (confirOrderParam.isShowResidence == 1) {
                    if (!TextUtils.isEmpty(confirOrderParam.residenceName) &&
                            TextUtils.isEmpty(addressJson)) {
                        ToastUtil2.getInstance().show(getString(R.string.insurance_please_select,
                                confirOrderParam.residenceName));
                        return;
                    }
                }

                if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {//自动续保
                    if (mIvHasZidongjiaofei.isSelected()) {
                        trackEvent("Ins_Order_autopayment_open");
                    } else {
                        trackEvent("Ins_Order_autopayment_close");
                    }

                    // Auto renewal switched on without a channel opens the channel screen instead
                    // of submitting.
                    if (mIvHasZidongjiaofei.isSelected() && (autoRenewalPayWay != 1) && TextUtils.isEmpty(bankCardNo) && (!isWeChatPay)) {
                        wechatTieCards.clear();
                        wechatTieCards.addAll(confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getTiecardTypeList());
                        openAutoRenewalDialog();
                        return;
                    }
                } else if ((selectedPayModeIndex == 1 || selectedPayModeIndex == 2)) {
                    confirOrderParam.requestParam.put("paymentType", confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode());

                    // Pay mode 2 submits only with a card, with WeChat when code "0" is offered,
                    // or with withholding when code "7" is offered; for example WeChat without
                    // code "0" opens the channel screen.
                    if ((confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode() == 2) && TextUtils.isEmpty(bankCardNo) && (!isWeChatPay || (!hasTieCard(yuejiaoTieCards, "0"))) && (autoRenewalPayWay != 1 || (!hasTieCard(yuejiaoTieCards, "7")))) {
                        wechatTieCards.clear();
                        wechatTieCards.addAll(confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getTiecardTypeList());
                        openAutoRenewalDialog();
                        return;
                    }
                }

                autoRenewalFlag = "";
                payChannelFlag = "";
                payChannelParam = "";

                if (mLlZidongjiaofei.getVisibility() == View.VISIBLE) {
                    //自动续保：开启1，关闭2
                    if (mIvHasZidongjiaofei.isSelected()) {
                        autoRenewalFlag = "1";
                        if (autoRenewalPayWay == 1) {//续保代扣
                            payChannelFlag = "7";
                            payChannelParam = AppPrefs.getCurrentUid();
                        } else if (!TextUtils.isEmpty(bankCardNo)) {//绑定的银行卡
                            payChannelFlag = "3";
                            payChannelParam = cardSerial;
                        } else if (isWeChatPay) {//续保微信支付
                            payChannelFlag = "0";
                            payChannelParam = AppPrefs.getCurrentUid();
                        }
                    } else {
                        PayModeListBean payModeListBean = null;
                        if (confirOrderParam != null && confirOrderParam.payModeList != null && confirOrderParam.payModeList.size() > selectedPayModeIndex - 1) {
                            payModeListBean = confirOrderParam.payModeList.get(selectedPayModeIndex - 1);
                        }

                        // With auto renewal off on pay mode 5, a configured reminder appears once
                        // per attempt; both buttons set remindShown and re-enter, one paying and
                        // one switching auto renewal on.
                        if (payModeListBean != null && payModeListBean.getPayMode() == 5 && !remindShown && TextUtils.equals(payModeListBean.getAutoRenewalPromptIsShow(), "1")) {
                            DialogFactory.getInstance().showConfirmDialogWithBrief(mContext, payModeListBean.getAutoRenewalPromptTitle(), payModeListBean.getAutoRenewalPromptMsg(), getString(R.string.insurance_remind_dialog_gopay), getString(R.string.insurance_remind_dialog_open_autorenewal), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsInitializer.trackClick("Ins_Order_remind_pay", "Ins_Order_remind_pay");
                                    remindShown = true;
                                    onViewClicked(R.id.tv_lijizhifu);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsInitializer.trackClick("Ins_Order_remind_open", "Ins_Order_remind_open");
                                    remindShown = true;
                                    onViewClicked(R.id.iv_has_zidongjiaofei);
                                }
                            });
                            return;
                        } else {
                            remindShown = false;
                            autoRenewalFlag = "2";
                        }
                    }
                } else {
                    // Pay mode 2 without the section picks its channel in the order card, WeChat,
                    // withholding, with the same offer checks as above.
                    if (selectedPayModeIndex == 1 || selectedPayModeIndex == 2) {
                        if (confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode().intValue() == 2) {
                            if (!TextUtils.isEmpty(bankCardNo)) {
                                payChannelFlag = "3";
                                payChannelParam = cardSerial;
                            } else if (isWeChatPay && hasTieCard(yuejiaoTieCards, "0")) {
                                payChannelFlag = "0";
                                payChannelParam = AppPrefs.getCurrentUid();
                            } else if (autoRenewalPayWay == 1 && hasTieCard(yuejiaoTieCards, "7")) {
                                payChannelFlag = "7";
                                payChannelParam = AppPrefs.getCurrentUid();
                            }
                        }
                    }
                }

                if (selectedPayModeIndex == 1 || selectedPayModeIndex == 2) {
                    if (confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode().intValue() == 2) {
                        trackEvent("Ins_Order_payment_monthly");
                    } else if (confirOrderParam.payModeList.get(selectedPayModeIndex - 1).getPayMode().intValue() == 5) {
                        trackEvent("Ins_Order_payment_yearly");
                    }
                }

                // Protocols must be ticked; the traceable version generates directly, otherwise
                // the presenter first checks for documents that must be read.
                if (checkProtocolRead(message)) {
                    payChannelCode = payChannelFlag;
                    if (isTraceableVersion()) {
                        goGenerateOrder();
                    } else {
                        if (forceReadPresenter == null) {
                            forceReadPresenter = new ForceReadPromptPresenterImpl(this);
                        }
                        forceReadPresenter.loadForceReadPrompt(confirOrderParam.insuranceId, confirOrderParam.supportCase, dutyIds != null ? dutyIds.toString() : "", requestJson, "1");
                    }
                } else {
                    ToastUtil2.getInstance().show(message.toString());
                }
            }
        } else {
            ToastUtil2.getInstance().show(message.toString());
        }
    }

    /**
     * Sends the order with the values prepared by submitOrder; price fields that are empty are
     * sent as null and a null payMode as an empty string.
     */
    public void goGenerateOrder() {
        String discount = null;
        String originalPrice = null;
        String newLanHai = null;
        if (calcPriceResult != null) {
            if (!TextUtils.isEmpty(calcPriceResult.getDiscount())) {
                discount = calcPriceResult.getDiscount();
            }

            if (!TextUtils.isEmpty(calcPriceResult.getOriginalPrice())) {
                originalPrice = calcPriceResult.getOriginalPrice();
            }

            if (!TextUtils.isEmpty(calcPriceResult.getInsurancePriceInfos())) {
                newLanHai = calcPriceResult.getInsurancePriceInfos();
            }
        }

        confirmOrderPresenter.generateOrder(new ConfirmOrderContract.OrderRequest(
                requestJson,
                confirOrderParam.insuranceId,
                confirOrderParam.supportCase,
                confirOrderParam.insDurationId,
                GROUP == confirOrderParam.flag ? "2" : "1",
                confirOrderParam.paymentMoney,
                mMultifunctionItemView.isSwitchSelected() ? "1" : "2",
                confirOrderParam.getRequestParamJson(),
                confirOrderParam.uwMedicalId,
                confirOrderParam.undwrtDecideType,
                confirOrderParam.outChannelOrderId,
                calcPriceResult != null ? calcPriceResult.getAddPrice() : 0.0,
                confirOrderParam.addPremiumRate,

                extendParam, payMode == null ? "" : ("" + payMode),
                autoRenewalFlag, payChannelFlag, payChannelParam, discount,
                originalPrice, newLanHai,
                confirOrderParam.activityChannelCode,
                buildTraceBackParam(),
                addressJson
        ));

        // Cleared so the next submit rebuilds the list through checkSubmitInfo.
        selectedInsurants = null;
    }

    /**
     * Flag "2" shows a check-failure toast, "3" offers an upload whose request code 88 triggers a
     * new order, otherwise an underwriting dialog may switch plans or the WeChat or normal payment
     * screen opens.
     */
    @Override
    public void generateOrderSuccess(OrderInfo orderResult) {//订单生成成功
        orderInfo = orderResult;
        if (orderResult == null) {
            return;
        }
        this.orderInfo.setInsuranceId(confirOrderParam.insuranceId);
        reportUserStatistics();

        String message = null;
        if (orderResult.getPoliceCheckMessage() != null && !TextUtils.isEmpty(orderResult.getPoliceCheckMessage().getMessage())) {
            message = orderResult.getPoliceCheckMessage().getMessage();
        }

        if ("2".equals(orderResult.getPoliceCheckFlag())) {//校验失败
            String msg = TextUtils.isEmpty(message) ? getString(R.string.insurance_message_check_failed_toast) : message;
            ToastUtil2.getInstance().show(msg);
        } else if ("3".equals(orderResult.getPoliceCheckFlag())) {//校验失败，重新上传
            String msg = TextUtils.isEmpty(message) ? getString(R.string.insurance_message_check_failed_dialog) : message;

            final OrderInfo.PoliceCheckMessage policeCheckMessage = orderResult.getPoliceCheckMessage() == null ? new OrderInfo.PoliceCheckMessage() : orderResult.getPoliceCheckMessage();
            MessageDialog.create(this).setTitleRes(R.string.insurance_change_tab_dialog_msg).setMessage(msg)
                    .setMessageGravity(1).setCancelText(R.string.dialog_back).setOkText(R.string.insurance_dialog_upload)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/insur/uploadCredentials")
                                    .withSerializable("intent_key_order_police_person", policeCheckMessage)
                                    .navigation(ConfirmOrderNewActivity.this, 88);
                        }
                    })
                    .show();
        } else {
            if (TextUtils.equals("1", orderResult.getShowUnderWritingDialog())) {

                new UnderwritingDialog(this).show(orderResult.getUnderWritingMessage(),
                        new UnderwritingDialog.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling the underwriting dialog switches to the suggested
                                // plan, drops its listed duties, redraws and reprices the cached
                                // list.
                                confirOrderParam.insuranceId = orderResult.getUnderWritingMessage().getInsuranceId();
                                confirOrderParam.supportCase = orderResult.getUnderWritingMessage().getResultPlanId();
                                confirOrderParam.supportCaseName = orderResult.getUnderWritingMessage().getSupportCaseName();
                                confirOrderParam.sinInsMoney = orderResult.getUnderWritingMessage().getSinInsMoney();

                                if (orderResult.getUnderWritingMessage().getInsuranceDutyList() != null) {
                                    for (int j = 0; j < orderResult.getUnderWritingMessage().getInsuranceDutyList().size(); j++) {
                                        for (int z = 0; z < confirOrderParam.insuranceDutyDisplays.size(); z++) {
                                            if (orderResult.getUnderWritingMessage().getInsuranceDutyList().get(j).getDutyId() == confirOrderParam.insuranceDutyDisplays.get(z).getDutyId()) {
                                                confirOrderParam.insuranceDutyDisplays.remove(z);
                                            }
                                        }
                                    }
                                }

                                showOrderDetail(confirOrderParam);
                                requestCalcPrice(insurantsCache);
                            }
                        });
            } else {
                if (TextUtils.equals(payChannelCode, "0")) {
                    ARouter.getInstance().build("/insur/wechatPayAndSign")
                            .withSerializable("intent_key_order_info", orderResult)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/insur/payment")
                            .withSerializable("intent_key_order_info", orderResult)
                            .withString("intent_name_product_name", productName)
                            .withInt("intent_name_product_renewal", renewalType)
                            .withString("intent_name_product_id", productId)
                            .navigation();
                }
            }
        }
    }

    /**
     * Failures are printed and swallowed so a statistics error never stops the order flow.
     */
    private void reportUserStatistics() {
        try {
            String phone = InsuranceCallbackFacade.getUser() != null ? InsuranceCallbackFacade.getUser().getPhone() : "";
            StatisticsReporter.reportInsuranceOrder(this, InsuranceCallbackFacade.getLogin() != null ? InsuranceCallbackFacade.getLogin().getUserId() : "",
                    phone, confirOrderParam != null ? confirOrderParam.insuranceName + "_" + confirOrderParam.supportCaseName : "");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the applicant as an insured person with relation 1, the marker other code uses to
     * find and replace it; it needs both a login and a user.
     */
    private Insurant buildSelfInsurant() {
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
     * Checks profile and insured persons and, as a side effect, fills selectedInsurants; the
     * message is emptied first and then holds the reason for a false result.
     */
    private boolean checkSubmitInfo(StringBuilder message) {
        if (message != null) {
            message.delete(0, message.length());
        }

        if (!User.isCheckUserInfo(InsuranceCallbackFacade.getUser())) {
            message.append(getString(R.string.insurance_conf_order_please_per_info));
            return false;
        }

        // Single orders take the applicant when self is chosen, otherwise the adapter's persons,
        // and fail when there are none.
        if (confirOrderParam.flag == SINGLE) {//个人
            if (mHasBenrenImageView.isSelected()) {//本人投保
                final Insurant insurant = buildSelfInsurant();
                selectedInsurants = new ArrayList<>();
                selectedInsurants.add(insurant);
            } else {
                if (insurantAdapter == null) {
                    message.append(getString(R.string.insurance_conf_order_please_beibao_info));
                    return false;
                }
                List<Insurant> insurants = insurantAdapter.getInsurants();
                if (insurants == null || insurants.size() == 0) {
                    message.append(getString(R.string.insurance_conf_order_please_beibao_info));
                    return false;
                }
                selectedInsurants = new ArrayList<>();
                selectedInsurants.addAll(insurants);
            }
        } else if (GROUP == confirOrderParam.flag) {//连带
            // A group order without persons fails; if an adapter exists the applicant is put back
            // into it for the next attempt.
            if (insurantAdapter == null || (insurantAdapter != null && insurantAdapter.getInsurants() != null && insurantAdapter.getInsurants().size() == 0)) {//没有添加被保人
                message.append(getString(R.string.insurance_conf_order_please_beibao_info));
                if (insurantAdapter != null) {
                    List<Insurant> insurants = new ArrayList<>();
                    insurants.addAll(insurantAdapter.getInsurants());
                    Insurant self = buildSelfInsurant();
                    insurants.add(0, self);
                    insurantAdapter.setInsurants(insurants);
                    mLinearLayoutForListView.setAdapter(insurantAdapter);
                }
                return false;
            }

            List<Insurant> insurants = new ArrayList<>();
            insurants.addAll(insurantAdapter.getInsurants());

            if ((!TextUtils.equals(confirOrderParam.applicantPageType, "1")) && (!TextUtils.equals(confirOrderParam.applicantPageType, "4"))) {

                // Outside page types "1" and "4" a group needs at least two persons, so a list
                // holding only the applicant fails; a missing applicant is put back at the front.
                if (insurants.size() < 2) {//没有选择至少两个人
                    message.append(getString(R.string.insurance_conf_order_please_beibao_info_2));
                    if (!TextUtils.equals(insurants.get(0).getInsurantId(), buildSelfInsurant().getInsurantId())) {
                        Insurant self = buildSelfInsurant();
                        insurants.add(0, self);
                        insurantAdapter.setInsurants(insurants);
                        mLinearLayoutForListView.setAdapter(insurantAdapter);
                    }
                    return false;
                }

            }

            // Flags other than SINGLE and GROUP pass without changing selectedInsurants.
            selectedInsurants = new ArrayList<>();
            selectedInsurants.addAll(insurants);
        }

        return true;
    }

    /**
     * An unticked box fails with a message naming the protocols, falling back to a default text,
     * and scrolls to the bottom where the box is.
     */
    private boolean checkProtocolRead(StringBuilder message) {
        if (!mHasReadImageView.isSelected()) {
            String content = null;
            String protocol = null;
            if (mHasReadTextView.getText() != null) {
                content = mHasReadTextView.getText().toString();
            }

            int start = -1;
            if (!TextUtils.isEmpty(content)) {
                start = content.indexOf("");
            }

            if (start != -1) {
                protocol = content.substring(start);

                // The traceable version with a renewal notice adds that notice to the named
                // protocols.
                if (isTraceableVersion() && (!TextUtils.isEmpty(confirOrderParam.autoRenewalNoticeUrl))) {
                    protocol = protocol + getString(R.string.insurance_conf_order_key_protocol_templet,
                            getString(R.string.insurance_conf_order_key_renewal_notice));
                }
            }
            message.append(TextUtils.isEmpty(protocol) ?
                    getString(R.string.insurance_conf_order_please_read_tiaokuan_default) : getString(R.string.insurance_conf_order_please_read_tiaokuan, protocol));

            final ScrollView sv = scrollView;
            if (sv != null) {
                // Posted so the scroll runs after the current layout pass.
                sv.post(new Runnable() {
                    @Override
                    public void run() {
                        sv.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            return false;
        }
        return true;
    }


    /**
     * Add-person area hidden or shown by the self toggle.
     */
    @BindView(com.pa.health.R.layout.insurance_fragment_claims_list)
    protected ViewGroup mAddInsruantInfoLayout;

    // 点击
    @OnClick({2131494047, 2131495317, 2131494497, 2131494465, 2131494509, 2131494950, 2131493726, 2131493727,
            2131494123, 2131494125, 2131493671, 2131495226, 2131495227, 2131493517, 2131495472, 2131495274, 2131494485,
            2131493634})
    public void onClick(View view) {
        // ButterKnife routes taps on the listed ids here; onViewClicked compares the id with R.id
        // constants.
        onViewClicked(view.getId());
    }

    /**
     * Adds common product properties to every tracking event; a null builder is replaced by an
     * empty one.
     */
    private void trackSensorEvent(String event, SensorsPropertiesBuilder builder) {
        if (builder == null) {
            builder = new SensorsPropertiesBuilder();
        }
        builder.putString("current_business", "");
        builder.putString("", productId);
        builder.putString("insurance_name", productName);
        builder.putString("ins_plan_name", confirOrderParam.supportCaseName);
        InsuranceTrackUtil.trackEvent(event, builder);
    }

    /**
     * Records the current state of the agreement box; does nothing before the view is bound.
     */
    private void refreshProtocolCheck() {
        if (mHasReadImageView == null) {
            return;
        }

        com.pa.health.insurance.traceback.TraceBackSensorUtil.recordSelect(this, getResources().
                        getString(R.string.insurance_title_confir_order), "",
                mHasReadImageView.isSelected() ? "" : "");
    }
}
