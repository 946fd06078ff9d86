/*
 * Runs the confirm-order screen for a group renewal. onCreate reads the page type, renewal info
 * and insured list from the Intent and hands them to a GenerateOrderPresenter. The presenter then
 * calls back through this class's view methods to fill in the titles, policy holder, insured
 * persons, price and shared-coverage switch. A protocol checkbox and a shared list of protocol
 * documents (exceptions) control submission; in traceable mode the box can be ticked only after
 * every document is marked read in the document viewer. Paying either validates and fetches a
 * force-read prompt or submits directly. Results from the document viewer, the identity upload and
 * the address picker come back through onActivityResult, keyed by request code.
 */
package com.pa.health.tabproductlist.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pa.health.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.commonmvp.ForceReadPromptContract;
import com.pa.health.insurance.commonmvp.ForceReadPromptPresenterImpl;
import com.pa.health.insurance.confirmorder.dialog.InsuranceExplainDialog;
import com.pa.health.insurance.longinsurance.bean.AddressReq;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.insurance.renewal.submit.RenewalSubmitContract;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.ProtocolSpanUtil;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.ExceptionsBean;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.tabproductlist.confirmorder.insured.InsuredInfoAdapter;
import com.pa.health.util.Navigator;
import com.pa.health.view.MultifunctionItemView;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LinearLayoutForListView;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.TitledMessageDialog;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生成订单界面
 */
@Instrumented
public class GenerateOrderActivity extends BaseTracebackSensorOldActivity implements ForceReadPromptContract.ForceReadPromptView, RenewalSubmitContract.SubmitView {

    @BindView(R.id.fl_add_insurant_info)
    protected ViewGroup mAddInsruantInfoLayout;

    @BindView(R.id.tv_add_insruant_info)
    protected TextView mAddInsruantInfoTextView;

    @BindView(R.id.tv_add_person_info)
    protected TextView mAddPersonInfoTextView;

    @BindView(R.id.tv_baozhang_money)
    protected TextView mBaozhangeduTextView;

    @BindView(R.id.tv_baozhang_riqi)
    protected TextView mBaozhangriqiTextView;

    @BindView(R.id.ll_beibaoren)
    protected ViewGroup mBeibaorenLayout;

    @BindView(R.id.tv_card_number)
    protected TextView mCardNumberTextView;
    @BindView(R.id.iv_has_benren)
    protected ImageView mHasBenrenImageView;

    @BindView(R.id.rl_has_benren)
    protected ViewGroup mHasBenrenLayout;

    @BindView(R.id.iv_check_has_read)
    protected ImageView mHasReadImageView;

    @BindView(R.id.tv_has_read)
    protected TextView mHasReadTextView;

    @BindView(R.id.tv_right_tips)
    protected TextView mJihuaTextView;

    /**
     * Holds the insured-person rows; setInsuredPerson gives it a new adapter each time it runs.
     */
    @BindView(R.id.linearLayoutForListView)
    protected LinearLayoutForListView mLinearLayoutForListView;

    @BindView(R.id.rl_modify_right)
    protected ViewGroup mModifyRightLayout;
    /**
     * The shared-coverage row. setSharePremium configures it and always disables its switch, so
     * the row only displays the state.
     */
    @BindView(R.id.product_switch)
    protected MultifunctionItemView mMultifunctionItemView;

    @BindView(R.id.tv_product_name)
    protected TextView mProductNameTextView;

    @BindView(R.id.ll_switch)
    protected ViewGroup mSwitchLayout;

    @BindView(R.id.tv_tips_1)
    protected TextView mTips1TextView;
    @BindView(R.id.tv_title1)
    protected TextView mTitle1TextView;
    @BindView(R.id.tv_title2)
    protected TextView mTitle2TextView;

    @BindView(R.id.tv_total_money)
    protected TextView mTotalMoneyTextView;

    @BindView(R.id.ll_user_info)
    protected ViewGroup mUserInfoLayout;

    @BindView(R.id.tv_user_name)
    protected TextView mUserNameTextView;

    @BindView(R.id.tv_user_phone)
    protected TextView mUserPhoneTextView;

    @BindView(R.id.tv_user_social_security)
    protected TextView mUserSocialSecurityTextView;

    /**
     * Target of scrollPageToBottom, which the presenter can call.
     */
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    /**
     * 从续保详情页传过来的参数
     */

    public static final String INTENT_NAME_GENERATE_ORDER = "intent_name_genrate_order";

    /**
     * Intent extra key for the serialized StandardGroupRenewalInfo that onCreate reads in the
     * group-renewal branch.
     */
    public static final String INTENT_NAME_EJB_RENEW_DETAIL = "intent_name_ejb_renew_detail";

    /**
     * Intent extra key for the serialized List<Insurant> that goes to the presenter along with the
     * renewal info.
     */
    public static final String INTENT_NAME_EJB_RENEW_INSURANTS = "intent_name_ejb_renew_insurants";


    /**
     * Only the group-renewal branch of onCreate creates this; for any other type it stays null,
     * which is why most callers check it for null first.
     */
    private GenerateOrderContract orderPresenter;  // 生成订单界面逻辑处理

    private StandardGroupRenewalInfo groupRenewalInfo;  // 续保详情

    private List<Insurant> insurants;  // 续保详情里的被保人列表

    /**
     * Replaced by a new adapter on every setInsuredPerson call.
     */
    private InsuredInfoAdapter insurantAdapter; // 被保人列表

    /**
     * Start of the current timing interval. trackClick, onBackPressed and onTitleBack reset it
     * after reporting, so each report covers the time since the previous one.
     */
    private long statisticsStartTime = System.currentTimeMillis();
    /**
     * Created on the first pay click in non-traceable mode and reused after that; released in
     * onDestroy.
     */
    private ForceReadPromptContract.ForceReadPromptPresenter forceReadPresenter;

    @BindView(R.id.rl_contact_address)
    protected RelativeLayout mRlContactAddress;
    @BindView(R.id.rl_contact_address_toggle)
    protected RelativeLayout mRlContactAddressToggle;
    @BindView(R.id.tv_contact_address)
    protected TextView mTvContactAddress;
    /**
     * 联系地址
     */
    @BindView(R.id.tv_contact_address_flag)
    protected TextView mTvContactAddressFlag;
    /**
     * 是否同意变更 联系地址
     */
    @BindView(R.id.iv_contact_address_toggle)
    ImageView mIvContactAddressToggle;
    /**
     * 联系地址 开关提示文本
     */
    @BindView(R.id.tv_contact_address_toggle_flag)
    TextView mTvContactAddressToggleFlag;
    /**
     * 联系地址 开关
     */
    @BindView(R.id.tv_contact_address_toggle_status)
    TextView mTvContactAddressToggleStatus;
    /**
     * JSON form of the AddressReq built from the address picker result. It stays null until all
     * six address fields come back non-empty, and getAddress returns it as is.
     */
    private String addressJson;

    /**
     * 是否是特殊埋点(是否进行统计,true 不进行统计，false 进行统计);
     *
     * @param otherParams 其他参数
     */
    @Override
    protected boolean isSpecialStatistics(Map<String, String> otherParams) {
        // A null map is replaced with a fresh one so that currentContent can still be added before
        // the map goes to the parent.
        if (null == otherParams) {
            otherParams = new HashMap<>();
        }
        // currentContent is added only when selectIndex is below the size of the renewal list
        // (size 2 with index 2 adds nothing). The method returns true in every case after the
        // parent call.
        if (null != groupRenewalInfo && null != groupRenewalInfo.getRenewalInfo() && groupRenewalInfo.getRenewalInfo().size() > groupRenewalInfo.getSelectIndex()) {
            otherParams.put("currentContent", PaymentAnalytics.joinKeys(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getInsuranceId(), productName));
        }
        super.isSpecialStatistics(otherParams);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the lifecycle trace that endTraceActivity closes at the end of this method.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_order);
        GenerateOrder type = (GenerateOrder) getIntent().getSerializableExtra(INTENT_NAME_GENERATE_ORDER);
        productName = getIntent().getStringExtra("intent_name_product_name");
        productRenewal = getIntent().getIntExtra("intent_name_product_renewal", 0);
        // The online-service button is added only when the product name is non-empty and the
        // renewal flag is non-zero. A flag of 1 picks the new-policy entrance text; any other
        // non-zero value picks the renewal text.
        if (!TextUtils.isEmpty(productName) && 0 != productRenewal) {
            overrideRightImageBtn(R.mipmap.icon_new_online_service, new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   CrashTrail.getInstance().onClickEventEnter(v, GenerateOrderActivity.class);
                                   String productInfo = 1 == productRenewal ? getString(R.string.online_service_entrance_confirm_order_new, productName)
                                           : getString(R.string.online_service_entrance_confirm_order_renewal, productName);
                                   Navigator.openOnlineService(GenerateOrderActivity.this, productInfo);
                               }
                           }
            );
        }
        // Only GENERATE_ORDER_GROUP_RENEWAL loads data. initViews and addAllProtocols below
        // dereference groupRenewalInfo and its selected entry, so the loading has to run first.
        switch (type) {
            case GENERATE_ORDER_GROUP_RENEWAL: {  // 续保订单界面
                groupRenewalInfo = (StandardGroupRenewalInfo) getIntent().getSerializableExtra(INTENT_NAME_EJB_RENEW_DETAIL);
                insurants = (List<Insurant>) getIntent().getSerializableExtra(INTENT_NAME_EJB_RENEW_INSURANTS);
                orderPresenter = new GenerateOrderPresenter(mContext);
                // The presenter receives the data before any views are initialised, so its
                // callbacks may already be updating the bound views here.
                orderPresenter.loadRenewalInfo(groupRenewalInfo, insurants);
                // If a privacy list is present, it is adopted as exceptions only in traceable
                // mode, and the box is ticked only when every entry is read. In non-traceable mode
                // the box then keeps its default state. If no list is present, the stored
                // isReadPrivacy flag decides the box.
                if (groupRenewalInfo.getPrivacyList() != null) {
                    if (isTraceableEnabled()) {
                        exceptions = groupRenewalInfo.getPrivacyList();
                        mHasReadImageView.setSelected(isReadExceptions());
                        updateTraceBack();
                    }
                } else {
                    mHasReadImageView.setSelected(groupRenewalInfo.isReadPrivacy());
                    updateTraceBack();
                }
                break;
            }
            default:
                break;
        }
        // initViews builds the protocol lists and the clickable protocol text; it relies on
        // groupRenewalInfo having been set above.
        initViews();
        initTitle();
        // The address UI comes from the residence config of the selected renewal entry. Nothing
        // here runs when that config is null or selectIndex is out of range.
        if (null != groupRenewalInfo && null != groupRenewalInfo.getRenewalInfo() &&
                groupRenewalInfo.getRenewalInfo().size() > groupRenewalInfo.getSelectIndex()
                && null != groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig()) {
            // With the change-residence entry shown, the toggle row appears and changeResidence
            // "1" preselects "yes" and shows the address row; any other value selects "no" and
            // hides it.
            if (TextUtils.equals("1", groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getIsShowChangeResidence())) {//是否显示常驻地变更入口（0：否，1：是）
                mRlContactAddressToggle.setVisibility(View.VISIBLE);
                mTvContactAddressToggleFlag.setText(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getChangeResidenceContent());
                if (TextUtils.equals("1", groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getChangeResidence())) {//是否默认变更联系地址 （0：否，1：是）
                    mIvContactAddressToggle.setSelected(true);
                    mTvContactAddressToggleStatus.setText(R.string.insurance_yes);
                    mRlContactAddress.setVisibility(View.VISIBLE);
                } else {
                    mIvContactAddressToggle.setSelected(false);
                    mTvContactAddressToggleStatus.setText(R.string.insurance_no);
                    mRlContactAddress.setVisibility(View.GONE);
                }
                mTvContactAddressFlag.setText(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName());
            } else {
                // Without the change entry, the address row is shown only when isShowResidence is
                // 1 and a residence name exists. Otherwise the row keeps the visibility it already
                // had.
                if (groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getIsShowResidence() == 1 &&//是否显示联系地址（0：否 1：是）
                        !TextUtils.isEmpty(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName())) {
                    mRlContactAddress.setVisibility(View.VISIBLE);
                    mTvContactAddressFlag.setText(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName());
                }
            }
        }
        // The first page view is tracked with empty content; the block below may track a second
        // one that names the default choice.
        TraceBackSensorUtil.trackRecallPageView(this, getString(R.string.title_confir_order), "");
        // Only the first item group of the selected entry is examined. The first value with
        // defaultChoose 1 is tracked and the loop stops there, and null texts are replaced by
        // empty strings in the message.
        if (null != groupRenewalInfo && null != groupRenewalInfo.getRenewalInfo()
                && groupRenewalInfo.getRenewalInfo().size() > groupRenewalInfo.getSelectIndex()
                && null != groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex())
                && null != groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getItemList()
                && groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getItemList().size() > 0
                && null != groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getItemList().get(0)) {
            List<StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean> itemValueListBeanList = groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getItemList().get(0).getItemValueList();
            if (null != itemValueListBeanList) {
                for (StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean itemValueListBean : itemValueListBeanList) {
                    if (1 == itemValueListBean.getDefaultChoose()) {
                        TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.title_confir_order),
                                getString(R.string.insurance_confirm_trace_back,
                                        TextUtils.isEmpty(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getInsuranceName()) ? "" : groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getInsuranceName(),
                                        TextUtils.isEmpty(itemValueListBean.getItemValueShow()) ? "" : itemValueListBean.getItemValueShow(),
                                        TextUtils.isEmpty(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getPeriodName()) ? "" : groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getPeriodName(),
                                        TextUtils.isEmpty(itemValueListBean.getItemValueNext()) ? "" : itemValueListBean.getItemValueNext(), "", ""));

                        break;
                    }
                }
            }
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitleBar(R.string.title_confir_order, mBackClickListener);
    }

    /**
     * checkUnread 为true，定位到第一个未阅读的协议
     * checkUnread 为false，表示当前点击的哪个协议
     */
    private void showProtocolPrompt(int defaultSelectItem, boolean checkUnread) {
        // ClickGuard drops a repeated tap that follows too quickly, so the viewer is not opened
        // twice.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // When exceptions is empty, it is filled from the protocol lists by pairing titles and
        // urls at the same index. A list that came from the renewal info or from the viewer skips
        // this step.
        if (exceptions.size() == 0) {
            for (int i = 0; i < protocolTitles.size(); i++) {
                ExceptionsBean bean = new ExceptionsBean();
                bean.setUrl(protocolUrls.get(i));
                bean.setTitle(protocolTitles.get(i));
                exceptions.add(bean);
            }
        }
        // With checkUnread the starting page moves to the first unread document; if all are read,
        // the index passed in is kept.
        if (checkUnread) {
            for (int x = 0; x < exceptions.size(); x++) {
                if (!exceptions.get(x).isRead()) {
                    defaultSelectItem = x;
                    break;
                }
            }
        }
        // Clamps the start index to the last document, e.g. five documents and index 7 gives 4.
        if (defaultSelectItem >= exceptions.size()) defaultSelectItem = exceptions.size() - 1;
        // Request code 90. onActivityResult replaces exceptions with the read states the viewer
        // returns.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).openExceptions(this, exceptions, defaultSelectItem, null, isTraceableEnabled(), true, true, 90);
    }

    /**
     * 初始化协议勾选等view
     */
    private void initViews() {
        // 协议内容
        addAllProtocols();
        // Tapping the checkbox and tapping the empty-title span both go through toggleReadState,
        // so the traceable rules apply to both.
        mHasReadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, GenerateOrderActivity.class);
                toggleReadState();
            }
        });
        // A span with an empty title behaves like the checkbox. A titled span is tracked and opens
        // the viewer at that protocol's position, but only when the presenter exists.
        SpannableStringBuilder spannableStringBuilder = ProtocolSpanUtil.buildProtocolText(protocolTitles, new ProtocolSpanUtil.ProtocolClickListener() {
            @Override
            public void onProtocolClick(int position, String title) {
                if (TextUtils.isEmpty(title)) {
                    toggleReadState();
                } else {
                    TraceBackSensorUtil.trackRecallClick(GenerateOrderActivity.this, getString(R.string.title_confir_order), title);
                    if (null != orderPresenter) {
                        showProtocolPrompt(position, false);
                    }
                }
            }
        });
        mHasReadTextView.setText(spannableStringBuilder);
        // The spans receive clicks only with LinkMovementMethod set; the transparent highlight
        // hides the press tint.
        mHasReadTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mHasReadTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // A null resident-list URL is shown as an empty string.
        mTvResidentList.setText(null == groupRenewalInfo.getResidentListUrl() ? "" : groupRenewalInfo.getResidentListUrl());
    }

    /**
     * 添加所有协议
     */
    public void addAllProtocols() {
        // The lists are reused and cleared, so repeated calls always leave exactly five entries
        // instead of appending duplicates.
        if (null == protocolTitles) {
            protocolTitles = new ArrayList<>();
        } else {
            protocolTitles.clear();
        }
        if (null == protocolUrls) {
            protocolUrls = new ArrayList<>();
        } else {
            protocolUrls.clear();
        }
        // Titles and urls are appended in the same order, so index i of each list refers to the
        // same document; showProtocolPrompt and the span positions depend on this. Urls from the
        // selected entry are added even when they are null.
        protocolTitles.add(getString(R.string.insurance_conf_order_key_tiaokuan));
        protocolUrls.add(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getInsuranceItemUrl());
        protocolTitles.add(getString(R.string.insurance_conf_order_key_mianchu));
        protocolUrls.add(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getImmunityUrl());
        protocolTitles.add(getString(R.string.insurance_conf_order_key_shengming));
        protocolUrls.add(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getDeclarationUrl());
        protocolTitles.add(getString(R.string.insurance_conf_order_key_xuzhi));
        protocolUrls.add(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getApplyNoticeUrl());
        protocolTitles.add(getString(R.string.insurance_conf_order_key_payrate));
        protocolUrls.add(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getProductRateUrl());
    }

    /**
     * 带标题的网页链接
     */
    public void gotoWebViewActivity(String name, String url) {
        Navigator.openUrl(mContext, name, url);
    }

    @Override
    public void getForceReadPromptSuccess(ArrayList<ExceptionsBean> exceptions) {
        // A non-empty prompt list opens the progress viewer with request code 91, and submission
        // then waits for onActivityResult. An empty or null list submits straight away.
        if (exceptions != null && exceptions.size() > 0) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).openExceptionsWithProgress(this, exceptions, 0, "", true, true, false, false, 91);
        } else {
            if (null != orderPresenter) {
                orderPresenter.submit();
            }
        }
    }

    @Override
    public void getForceReadPromptFailed(String errorMsg) {
        // Shows the error only; no order is submitted.
        ToastUtil2.get().show(errorMsg);
    }

    /**
     * Documents and their read flags, shared by showProtocolPrompt, toggleReadState,
     * isReadExceptions and onActivityResult. onCreate may replace it with the renewal info's
     * privacy list, and later results clear and refill it.
     */
    private ArrayList<ExceptionsBean> exceptions = new ArrayList<>();

    @BindView(R.id.tv_resident_list)
    protected TextView mTvResidentList;


    private boolean isTraceableEnabled() {
        // Traceable mode needs a non-null traceable switch whose version control equals 1; a
        // missing switch means non-traceable mode.
        return groupRenewalInfo != null && groupRenewalInfo.getTraceableSwitch() != null &&
                1 == groupRenewalInfo.getTraceableSwitch().getTraceableVersionControl();
    }

    /**
     * 切换勾选的状态
     */
    private void toggleReadState() {
        // In traceable mode unticking is always allowed. Ticking works only when every document is
        // read; otherwise the viewer opens at the first unread document and the box stays
        // unticked.
        if (isTraceableEnabled()) {
            if (mHasReadImageView.isSelected()) {
                mHasReadImageView.setSelected(false);
                updateTraceBack();
            } else {
                if (isReadExceptions()) {
                    mHasReadImageView.setSelected(true);
                    updateTraceBack();
                } else {
                    showProtocolPrompt(0, true);
                }
            }
        } else {
            // In non-traceable mode the box just flips.
            mHasReadImageView.setSelected(!mHasReadImageView.isSelected());
            updateTraceBack();
        }
    }

    @Override
    public void hideLoadingView() {
        dismissLoadingView();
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
    public void onFailure(String msg) {
        ToastUtil2.with(this).show(msg);
    }

    // ----------------------------------------------------- 以下是Presenter中切换模式时设置的界面显示---------------------------------------------//

    /**
     * 设置单人续保订单视图
     */
    public void setSingleModelView() {
        // The single-person layout shows the holder-is-self row and hides the tip and the
        // shared-coverage switch area.
        mTitle1TextView.setText(R.string.conf_order_toubao_info);
        mTitle2TextView.setText(R.string.conf_order_beibao_info);
        mAddInsruantInfoTextView.setText(R.string.conf_order_select_beibao_info);
        mHasBenrenLayout.setVisibility(View.VISIBLE);
        mTips1TextView.setVisibility(View.GONE);
        mSwitchLayout.setVisibility(View.GONE);
    }

    /**
     * 设置联代保订单视图
     */
    @Override
    public void setGroupModelView() {
        // Group layout: holder-is-self row hidden, switch area and tip shown. setRenewalGroupView
        // below applies the same settings.
        mTitle1TextView.setText(R.string.conf_order_group_toubao);
        mTitle2TextView.setText(R.string.conf_order_group_beibao);
        mAddInsruantInfoTextView.setText(R.string.conf_order_select_liandai_beibao_info);
        mHasBenrenLayout.setVisibility(View.GONE);
        mSwitchLayout.setVisibility(View.VISIBLE);
        mTips1TextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRenewalGroupView() {
        mTitle1TextView.setText(R.string.conf_order_group_toubao);
        mTitle2TextView.setText(R.string.conf_order_group_beibao);
        mAddInsruantInfoTextView.setText(R.string.conf_order_select_liandai_beibao_info);
        mHasBenrenLayout.setVisibility(View.GONE);
        mSwitchLayout.setVisibility(View.VISIBLE);
        mTips1TextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTopWidget(String name, String validTime, String money, String month) {
        // Writes the four presenter-formatted strings into the header without any further changes.
        mProductNameTextView.setText(name);
        mBaozhangriqiTextView.setText(validTime);
        mBaozhangeduTextView.setText(money);
        mJihuaTextView.setText(month);
    }

    /**
     * 设置投保人为空
     */
    public void setPolicyHolderEmpty() {
        // setPolicyHolderEmpty and setPolicyHolderHave switch between the add prompt and the
        // holder block with its edit entry, so only one of the two is visible.
        mAddPersonInfoTextView.setVisibility(View.VISIBLE);
        mUserInfoLayout.setVisibility(View.GONE);
        mModifyRightLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPolicyHolderHave() {
        mAddPersonInfoTextView.setVisibility(View.GONE);
        mUserInfoLayout.setVisibility(View.VISIBLE);
        mModifyRightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPolicyHolder(String name, String cardNumber, String phone, Integer isSocialInsurance) {
        mUserNameTextView.setText(name);
        // The card number is displayed through DensityUtil2.maskCardNumber, not in raw form.
        mCardNumberTextView.setText(DensityUtil2.maskCardNumber(cardNumber));

        try {
            // Keeps the first three and the last characters from index 7 on, e.g. 13812345678
            // becomes 138****5678. A number shorter than seven characters, or null, throws here;
            // the exception is caught and the value is shown unmasked.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mUserPhoneTextView.setText(phone);
        // A null flag leaves the social-security label at its current visibility. A value of 1
        // shows the "has" text and any other value shows the "has not" text.
        if (null != isSocialInsurance) {
            mUserSocialSecurityTextView.setVisibility(View.VISIBLE);
            if (1 == isSocialInsurance) {
                mUserSocialSecurityTextView.setText(mContext.getString(R.string.conf_order_has_social_security));
            } else {
                mUserSocialSecurityTextView.setText(mContext.getString(R.string.conf_order_un_has_social_security));
            }
        }
    }

    @Override
    public void setInsuredPerson(List<Insurant> insurants) {
        // The presenter builds the holder from the renewal info, and every insured person for
        // which equals5Info with that holder returns true is left out of the list.
        Insurant i = orderPresenter.buildHolder(groupRenewalInfo);
        List<Insurant> newInsurants = new ArrayList<>();
        for (int x = 0; x < insurants.size(); x++) {
            if (!insurants.get(x).equals5Info(i)) {
                newInsurants.add(insurants.get(x));
            }
        }
        // A new adapter is made on each call, and the click listener is set to null, so the rows
        // do not react to taps.
        insurantAdapter = new InsuredInfoAdapter(mContext);
        insurantAdapter.setData(newInsurants);
        mLinearLayoutForListView.setAdapter(insurantAdapter);
        mLinearLayoutForListView.setOnClickLinstener(null);
    }

    @Override
    public void setSharePremium(boolean ifShowSharePremium, boolean shareState) {
        // The switch is always disabled. With shared coverage it displays shareState and an
        // explain button; without it, both the row and its container are hidden.
        mMultifunctionItemView.setSwitchEnable(false);
        if (ifShowSharePremium) { // 是否有共享保额
            mSwitchLayout.setVisibility(View.VISIBLE);
            mMultifunctionItemView.setVisibility(View.VISIBLE);
            mMultifunctionItemView.setTuple(new MultifunctionItemView.ProductTuple(getString(R.string.product_detail_gongxiangbaoe), MultifunctionItemView.ProductState.SWITCH));
            mMultifunctionItemView.setIsSwitch(shareState);
            mMultifunctionItemView.setExplainOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, GenerateOrderActivity.class);
                    showSharePremiumTips();
                }
            });
        } else {
            mMultifunctionItemView.setVisibility(View.GONE);
            mSwitchLayout.setVisibility(View.GONE);
        }
    }

    // ----------------------------------------------------- 以上是Presenter中切换模式时设置的界面显示-End---------------------------------------------//
    @Override
    public void gotoInsurantActivity(ArrayList<Insurant> listEjb, int personType, StandardGroupRenewalInfo groupRenewalInfo, ArrayList<Insurant> excludeInsurance) {
        // Opens the insured-person picker with the presenter's lists; the empty string is passed
        // as the final argument.
        Navigator.openInsurants(mContext, listEjb, personType, groupRenewalInfo, excludeInsurance, "");
    }

    @Override
    public void setCalcPriceMoney(String money) {
        mTotalMoneyTextView.setText(money);
    }

    @Override
    public boolean hasRead() {
        // The presenter reads the checkbox state through this method.
        return mHasReadImageView.isSelected();
    }

    @Override
    public void onEventMainThread(Object object) {
        // Events reach the base class first and are then forwarded to the presenter, if it exists.
        super.onEventMainThread(object);
        if (null != orderPresenter) {
            orderPresenter.onEventMainThread(object);
        }
    }

    @Override
    public void showCalcPriceErrDialog() {
        // The dialog has only a confirm button with no cancel action, and confirming asks the
        // presenter to recalculate the price.
        DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string.dialog_msg_again_calc_price),
                getString(R.string.dialog_sure), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, GenerateOrderActivity.class);
                        if (null != orderPresenter) {
                            orderPresenter.refreshPrice();
                        }
                    }
                }, (View.OnClickListener) null).show();
    }

    @Override
    public void gotoPaymentActivity(OrderInfo orderInfo) {
        // A police-check message is used only when it is non-empty; otherwise a default string is
        // chosen per flag below.
        String checkMessage = null;
        if (orderInfo.getPoliceCheckMessage() != null && !TextUtils.isEmpty(orderInfo.getPoliceCheckMessage().getMessage())) {
            checkMessage = orderInfo.getPoliceCheckMessage().getMessage();
        }
        // Flag "2" shows a toast only, and the user does not go to payment.
        if ("2".equals(orderInfo.getPoliceCheckFlag())) {// 警察核身不通过
            if (TextUtils.isEmpty(checkMessage)) {
                checkMessage = getString(R.string.insurance_message_check_failed_toast);
            }
            ToastUtil2.get().show(checkMessage);
        } else if ("3".equals(orderInfo.getPoliceCheckFlag())) {//疑似冒名
            if (TextUtils.isEmpty(checkMessage)) {
                checkMessage = getString(R.string.insurance_message_check_failed_dialog);
            }
            // Flag "3" opens a dialog whose OK button starts the credential upload page. A missing
            // check message is replaced by an empty object so the page still gets an extra.
            final OrderInfo.PoliceCheckMessage policeCheckMessage = orderInfo.getPoliceCheckMessage() == null ?
                    new OrderInfo.PoliceCheckMessage() : orderInfo.getPoliceCheckMessage();
            TitledMessageDialog.create(this)
                    .setTitleTextSize(R.string.insurance_change_tab_dialog_msg)
                    .setMessage(checkMessage)
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    .setCancelTextRes(R.string.dialog_upload_cancel)
                    .setOkTextRes(R.string.insurance_dialog_upload)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, GenerateOrderActivity.class);
                            // Request code 88. A successful result submits the order in
                            // onActivityResult.
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/insur/uploadCredentials")
                                    .withSerializable("intent_key_order_police_person", policeCheckMessage)
                                    .navigation(GenerateOrderActivity.this, 88);
                        }
                    }).show();
        } else {
            // Any other flag, including null, opens payment with the product name and renewal
            // flag.
            Navigator.openPayment(mContext, orderInfo, productName, productRenewal);
        }
    }

    @Override
    public void setHasReadImageView(boolean bool) {
        // Presenter-driven changes to the checkbox also report the new state through
        // updateTraceBack.
        mHasReadImageView.setSelected(bool);
        updateTraceBack();
    }

    @Override
    public String getAddress() {
        return addressJson;
    }

    @Override
    public int getRlContactAddressVisible() {
        // Returns a View visibility constant, which tells the caller whether the address row is
        // currently shown.
        return mRlContactAddress.getVisibility();
    }

    @Override
    public String getChangeResidence() {
        // Selected maps to "1" and unselected to "2".
        return mIvContactAddressToggle.isSelected() ? "1" : "2";
    }

    @Override
    public TraceBackSensorParam traceBackSensorParam() {
        return param;
    }

    /**
     * 切换是否变更联系地址
     */
    @OnClick(R.id.iv_contact_address_toggle)
    public void onAddressToggleClick(View view) {
        // Flips the selection, then updates the yes/no text and shows or hides the address row to
        // match the new state.
        mIvContactAddressToggle.setSelected(!mIvContactAddressToggle.isSelected());
        if (mIvContactAddressToggle.isSelected()) {
            //选中变更地址
            mIvContactAddressToggle.setSelected(true);
            mTvContactAddressToggleStatus.setText(R.string.insurance_yes);
            mRlContactAddress.setVisibility(View.VISIBLE);
        } else {
            mIvContactAddressToggle.setSelected(false);
            mTvContactAddressToggleStatus.setText(R.string.insurance_no);
            mRlContactAddress.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.tv_add_person_info, R.id.tv_add_insruant_info, R.id.tv_lijizhifu, R.id.iv_check_has_read, R.id.rl_modify_right, R.id.iv_q, R.id.iv_q2, R.id.rl_contact_address, R.id.iv_contact_address_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_address_explain:
                // The explanation dialog opens only when the selected entry has a non-empty
                // residence explanation; the question-mark click is tracked in both cases.
                if (null != groupRenewalInfo && null != groupRenewalInfo.getRenewalInfo() &&
                        null != groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()) &&
                        null != groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig() &&
                        !TextUtils.isEmpty(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getResidenceExplain())) {
                    ResidenceExplainDialog residenceExplainDialog = new ResidenceExplainDialog(this);
                    residenceExplainDialog.showContentWithListener(groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getResidenceExplain(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, GenerateOrderActivity.class);
                            TraceBackSensorUtil.trackRecallClick(GenerateOrderActivity.this,
                                    getString(R.string.insurance_title_confir_order), "");
                        }
                    });
                }
                TraceBackSensorUtil.trackRecallClick(this,
                        getString(R.string.insurance_title_confir_order), "\u4f4f\u6240\u5730\u5740\u5c0f\u95ee\u53f7");
                break;
            case R.id.rl_contact_address:
                // Request code 101. The picked codes and names come back in onActivityResult.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/insur/addressSelect").navigation(this, 101);
                break;
            case R.id.iv_q:
                // Both question icons use the same dialog class; mode 0 belongs to the first icon
                // and mode 1 to the second.
                InsuranceExplainDialog mDialog = new InsuranceExplainDialog(mContext,
                        R.style.commonDialog, 0);
                mDialog.show();
                break;
            case R.id.iv_q2:
                InsuranceExplainDialog mDialog2 = new InsuranceExplainDialog(mContext,
                        R.style.commonDialog, 1);
                mDialog2.show();
                break;
            case R.id.iv_check_has_read:
                // This case flips the checkbox view directly, which is separate from the
                // toggleReadState listener that initViews attaches.
                view.setSelected(!view.isSelected());
                break;
            case R.id.tv_add_insruant_info:
                TraceBackSensorUtil.trackRecallClick(this, getString(R.string.title_confir_order), "\u9009\u62e9\u88ab\u4fdd\u9669\u4eba");
                trackClick("Ins_Order_insured");

                // Before opening the insured page, the current checkbox state and, in traceable
                // mode, the exceptions list are written into groupRenewalInfo, so that object
                // carries them.
                if (null != orderPresenter) {
                    if (isTraceableEnabled()) {
                        groupRenewalInfo.setPrivacyList(exceptions);
                    }
                    groupRenewalInfo.setReadPrivacy(mHasReadImageView.isSelected());
                    orderPresenter.goToInsurantPage();
                }

                break;
            case R.id.rl_modify_right:
            case R.id.tv_add_person_info:
                trackClick("Ins_Order_applicant");
                // Opens the holder identity page with start type 1100 and does not wait for a
                // result.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/insur/identity")
                        .withInt("intent_key_start_type", 1100)
                        .withString("intent_key_show_prompt", "")
                        .withBoolean("has_insure", true).navigation(); // 跳转到修改投保人页面
                break;
            case R.id.tv_lijizhifu:
                TraceBackSensorUtil.trackRecallClick(this, getString(R.string.title_confir_order), "");
                trackClick("Ins_Order_pay");

                // In non-traceable mode the presenter validates first and writes any message into
                // errorMsg. Success fetches the force-read prompt, whose callbacks decide whether
                // to submit. Traceable mode submits straight away.
                if (!isTraceableEnabled()) {
                    StringBuilder errorMsg = new StringBuilder();
                    boolean b = orderPresenter.validate(errorMsg);
                    if (b) {
                        if (null == forceReadPresenter) {
                            forceReadPresenter = new ForceReadPromptPresenterImpl(this);
                        }
                        // The prompt is looked up by the current insurance id, with "2" as the
                        // final argument.
                        forceReadPresenter.loadForceReadPrompt(groupRenewalInfo.getCurrentInsuranceId(), "", "", "", "2");
                    } else {
                        ToastUtil2.with(mContext).show(errorMsg.toString());
                    }
                } else {
                    if (null != orderPresenter) {
                        orderPresenter.submit();
                    }
                }
                break;
        }
    }

    /**
     * 显示共享保额的弹窗
     */
    private void showSharePremiumTips() {
        String tips = getString(R.string.conf_order_gognxiang_tips);
        // The tip dialog has only a confirm button, and its listener only records the click.
        DialogFactory.getInstance().showConfirmDialog(mContext, tips, null, mContext.getString(R.string.dialog_sure),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, GenerateOrderActivity.class);
                    }
                });
    }

    private void trackClick(String s) {
        // content joins the insurance id and the period name with an underscore, e.g. id P1 and
        // period Y give "P1_Y". The value is added only when the selected entry is non-null.
        Map<String, String> extra = new HashMap<>();
        if (null != groupRenewalInfo) {
            StandardGroupRenewalInfo.RenewalInfoBean renewalInfoBean = groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex());
            if (null != renewalInfoBean) {
                extra.put("content", renewalInfoBean.getInsuranceId() + "_" + renewalInfoBean.getPeriodName());
            }
        }
        // The time since statisticsStartTime is reported, and the start time is then reset for the
        // next event.
        StatisticsReporter.reportTimedEvent(GenerateOrderActivity.this, s, extra, statisticsStartTime);
        statisticsStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The force-read presenter exists only if the user tapped pay in non-traceable mode.
        if (null != forceReadPresenter) {
            forceReadPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // System back and title-bar back report the same page key and both reset the timer.
        StatisticsReporter.reportPageView(GenerateOrderActivity.this, "reneGrpEjbConfBack", statisticsStartTime, true);
        statisticsStartTime = System.currentTimeMillis();
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        StatisticsReporter.reportPageView(GenerateOrderActivity.this, "reneGrpEjbConfBack", statisticsStartTime, true);
        statisticsStartTime = System.currentTimeMillis();

        super.onTitleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the document viewer (code 90): the returned read states replace exceptions.
        // Only in traceable mode does the checkbox then update to match whether all are read.
        if (90 == requestCode && Activity.RESULT_OK == resultCode) {
            exceptions.clear();
            exceptions.addAll((ArrayList<ExceptionsBean>) data.getSerializableExtra("data"));
            if (isTraceableEnabled()) {
                mHasReadImageView.setSelected(isReadExceptions());
                updateTraceBack();
            }
        } else if (88 == requestCode && Activity.RESULT_OK == resultCode) {// 警察校验界面返回
            // Returning OK from the credential upload (code 88) submits the order.
            if (null != orderPresenter) {
                orderPresenter.submit();
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            //返回地址
            if (null != data) {
                String province = data.getStringExtra("select_province_code");
                String city = data.getStringExtra("select_city_code");
                String county = data.getStringExtra("select_county_code");
                String provinceName = data.getStringExtra("select_province_name");
                String cityName = data.getStringExtra("select_city_name");
                String countyName = data.getStringExtra("select_county_name");
                // All six codes and names must be non-empty; otherwise the earlier address and
                // addressJson stay unchanged.
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(city)
                        && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(county) && !TextUtils.isEmpty(countyName)) {
                    AddressReq addressDTO = new AddressReq();
                    addressDTO.setProvinceCode(province).setProvinceName(provinceName)
                            .setCityCode(city).setCityName(cityName).setAreaCode(county).setAreaName(countyName);
                    // The JSON is kept for getAddress, and the displayed text joins the names with
                    // no separator, e.g. A, B and C give "ABC".
                    addressJson = JSON.toJSONString(addressDTO);
                    String contactAddress = provinceName + cityName + countyName;
                    mTvContactAddress.setText(contactAddress);
                    // Tracking is skipped when the selected entry has no residence config.
                    if (null != groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig()) {
                        TraceBackSensorUtil.trackRecallInput(this, getString(R.string.insurance_title_confir_order),
                                groupRenewalInfo.getRenewalInfo().get(groupRenewalInfo.getSelectIndex()).getResidenceConfig().getResidenceName(),
                                contactAddress);
                    }
                }
            }

        } else if (91 == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != data) {
                // Result from the force-read viewer (code 91): the order is submitted only when no
                // non-null entry is unread. Null entries are skipped, and a null or empty list
                // submits nothing.
                ArrayList<ExceptionsBean> list = (ArrayList<ExceptionsBean>) data.getSerializableExtra("data");
                if (null != list && list.size() > 0) {
                    // 如果全部都阅读了，就走到生成订单去。
                    boolean isAllReaded = true;
                    for (ExceptionsBean exceptionsBean : list) {
                        if (null != exceptionsBean && !exceptionsBean.isRead()) {
                            isAllReaded = false;
                            break;
                        }
                    }
                    if (isAllReaded) {
                        if (null != orderPresenter) {
                            orderPresenter.submit();
                        }
                    }
                }
            }
        }
    }

    public boolean isReadExceptions() {
        // An empty or null list counts as not read, so toggleReadState cannot tick the box before
        // any documents exist.
        if (null == exceptions || 0 == exceptions.size()) {
            return false;
        }
        boolean isReadExceptions = true;
        for (ExceptionsBean exceptionsBean : exceptions) {
            if (!exceptionsBean.isRead()) {
                isReadExceptions = false;
                break;
            }
        }
        return isReadExceptions;
    }

    private void updateTraceBack() {
        // Skips reporting when the checkbox view is not bound.
        if (null == mHasReadImageView) {
            return;
        }
        TraceBackSensorUtil.trackRecallInput(this, getResources().getString(R.string.title_confir_order), "",
                mHasReadImageView.isSelected() ? "" : "");
    }

    @Override
    public void scrollPageToBottom() {
        if (scrollView != null) {
            // Posting delays the scroll until the view has been laid out, and the run step checks
            // the field for null again.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null) {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The remaining lifecycle overrides report each transition to ActivityInfo around the
        // super call.
        ActivityInfo.finishActivity(getClass().getName());
    }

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
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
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

    /**
     * Parallel lists of protocol titles and urls that addAllProtocols fills; both stay null until
     * then.
     */
    private ArrayList<String> protocolTitles = null;

    private ArrayList<String> protocolUrls = null;

    /**
     * 页面类型
     */
    public enum GenerateOrder {
        /**
         * The only page type; in onCreate every other case falls through the default branch and
         * loads no data.
         */
        GENERATE_ORDER_GROUP_RENEWAL  // 续保
    }

    /**
     * Both come from the Intent in onCreate; they decide the online-service button and are passed
     * on to the payment page.
     */
    private String productName;
    private int productRenewal;
}
