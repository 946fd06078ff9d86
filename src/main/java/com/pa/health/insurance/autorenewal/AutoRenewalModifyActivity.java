/*
 * Shows and manages an existing auto-renewal setting for one policy. It reads the policy
 * identifiers from the launching intent, asks BindCardPresenter for the bound card, and builds the
 * screen from that result and from the channel list passed in. Three click handlers lead to
 * picking another card, switching channel through AutoRenewalTransparentActivity, or closing
 * auto-renewal through AutoRenewalUpdatePresenter after a confirm dialog. Results from the
 * launched pages come back through onActivityResult, which either re-queries the card or finishes.
 * renewalStatus is shared state that finish() returns to the caller with result code 50; it
 * becomes 1 after a successful close.
 */
package com.pa.health.insurance.autorenewal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.AutoRenewalInsuranceBankListBean;
import com.pa.health.insurance.bean.AutoRenewalUpSendCodeBean;
import com.pa.health.insurance.bean.AutoRenewalUpdateInfo;
import com.pa.health.insurance.bean.QueryBindCardInfo;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.bean.Policys;
import com.cylevo.bean.UpdateAutoRenewalInfo;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.ConfirmDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both presenter view contracts, so the close request calls back into reDrawInterface
 * and the card query calls back into getBindCardInfoSuccess or showQueryBindCardInfoFailed.
 */
public class AutoRenewalModifyActivity extends BaseActivity implements BindCardContract.AutoRenewalView, BindCardContract.BindCardView {

    /**
     * Sends the close request. It is created in initData with a null first argument and this
     * activity as its view.
     */
    private AutoRenewalUpdatePresenter closePresenter;

    public static final int REQUESTCODE = 60;
    public static final int REQUESTHEALTHCODE = 65;
    /**
     * Checked before any request code in onActivityResult, so a result of 70 from any launched
     * page triggers a card re-query.
     */
    public static final int RESULTCODE = 70;

    @BindView(R.id.rl_auto_renewal_modify_account)
    RelativeLayout mAutoRenewalModifyLayout;
    @BindView(R.id.btn_auto_renewal_insurance_no)
    View mAutoRenewalCloseLayout;
    @BindView(R.id.tv_alter_auto_renewal_channel)
    View mAutoRenewalModifyChannelLayout;
    @BindView(R.id.page_status_view)
    NewPageNullOrErrorView nullOrErrorView;
    @BindView(R.id.content_layout)
    View layoutContent;

    @BindView(R.id.tv_account_name)
    TextView mAccountName;

    @BindView(R.id.tv_notice_word)
    TextView mNoticeWordTv;

    /**
     * Channel list passed in as a serializable extra, null if missing or if the cast fails. Its
     * size and codes decide whether the channel switch entry is shown, and its entry with code "5"
     * supplies the add-card URL.
     */
    private ArrayList<AutoRenewalOpen> openList;

    private ConfirmDialog confirmDialog;

    private BindCardContract.BindCardQuery queryPresenter;

    private String policyId;
    private String renewalUrl;
    private String policyNo;
    private String insuranceId;
    private String insuranceName;
    private String customerAccountId;
    private String renewalAccountName;
    private String autoRenewSourceCode;
    private long startTime = System.currentTimeMillis();
    /**
     * Reported to the caller by finish(). It is set to 2 when extras are read and after card
     * changes, and to 1 after a successful close; close and most of refreshView act only when it
     * is 2.
     */
    private int renewalStatus;
    private String payModeDesc;
    private String bindType;
    /**
     * Last card info from queryPresenter. It stays null until the first query succeeds, and
     * refreshView fills the account and notice texts only once it is set.
     */
    private QueryBindCardInfo bindCardInfo;

    /**
     * 跳转选择绑定银行卡页面
     */
    @OnClick(R.id.rl_auto_renewal_modify_account)
    public void gotoAutoRenewalOpenPage() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        String addCardUrl = null;
        // Scans every entry, so if several have code "5" the last one's URL wins; with no match or
        // a null list, addCardUrl is passed as null.
        if (openList != null) {
            for (AutoRenewalOpen open : openList) {
                if (TextUtils.equals("5", open.getCode())) {
                    addCardUrl = open.getBindCardPageUrl();
                }
            }
        }
        // Opens card selection as request 100, and a RESULT_OK from it re-queries the card.
        // bindCardInfo must already be set by a successful query, since its account number is read
        // here.
        ARouter.getInstance()
                .build("/insur/selectPolicyBindBankCard")
                .withString("autoRenewSourceCode", autoRenewSourceCode)
                .withString("policyId", policyId)
                .withString("colMode","5")
                .withString("enAccountNo", bindCardInfo.getEnAccountNo())
                .withString("addCardUrl", addCardUrl)
                .navigation(this, 100);
    }

    @OnClick(R.id.tv_alter_auto_renewal_channel)
    public void gotoAutoRenewalModifyChannel() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Picks the tracked event by whether the source code is "5".
        if (TextUtils.equals(autoRenewSourceCode, "5")) {
            StatisticsInitializer.trackClick("My_Pay_bankCard_Update", "My_Pay_bankCard_Update");
        } else {
            StatisticsInitializer.trackClick("My_Pay_switchpayment_bankcard", "My_Pay_switchpayment_bankcard");
        }

        // Opens the channel chooser as request 80 with "5" as the current channel; its result
        // codes 1001 and 1002 are handled in onActivityResult.
        AutoRenewalTransparentActivity.newBuilder().setBindPolicy(policyId, renewalUrl, renewalAccountName).setAutoRenewSourceCode(autoRenewSourceCode)
                .setOpenList(openList).setSubTitle(payModeDesc).setCurrPayChannel("5")
                .setRequestCode(80).show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_auto_renal);
        initTitle();
        // Must run before initData, because the first query sends the source code, policyId and
        // policyNo read here.
        readIntentExtras();
        initData();
    }

    private void initTitle() {
        initTitle(getString(R.string.insurance_auto_renewal_word), mBackListener);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Status becomes 2 only when extras exist; with no bundle every field stays null,
            // status stays 0, and the query is still sent with null identifiers.
            renewalStatus = 2;
            autoRenewSourceCode = bundle.getString("autoRenewSourceCode");
            renewalAccountName = bundle.getString("renewalAccountName");
            renewalUrl = bundle.getString("RENEWAL_URL");
            policyId = bundle.getString("policyID");
            policyNo = bundle.getString("policyNo");
            insuranceId = bundle.getString("insuranceId");
            insuranceName = bundle.getString("insuranceName");
            customerAccountId = bundle.getString("customerAccountId");
            payModeDesc = bundle.getString("payModeDesc");
            bindType = bundle.getString("bindType");
            // The unchecked cast is caught so a bad extra leaves openList null instead of failing
            // onCreate.
            try {
                openList = (ArrayList<AutoRenewalOpen>) bundle.getSerializable("openList");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        // Content stays hidden until the card query succeeds, when refreshView switches from the
        // status view to the content.
        layoutContent.setVisibility(View.GONE);
        closePresenter = new AutoRenewalUpdatePresenter(null, this);
        queryPresenter = new BindCardPresenter(this, this);
        // First card query; success arrives in getBindCardInfoSuccess, failure in
        // showQueryBindCardInfoFailed.
        queryPresenter.queryBindCardInfo(autoRenewSourceCode, policyId, policyNo);
    }

    private void refreshView() {
        // Skips all updates once the bound views are null, as they are after unbind.
        if (layoutContent != null && nullOrErrorView != null) {
            NewPageNullOrErrorView.switchToView(nullOrErrorView, layoutContent);
            // The close button is shown first, then hidden below when the source code is "5" or
            // bindType is "1".
            mAutoRenewalCloseLayout.setVisibility(View.VISIBLE);
            if (renewalStatus == 2) {
                mAutoRenewalModifyLayout.setVisibility(View.VISIBLE);
                if (bindCardInfo != null) {
                    // Joins bank name and account number with full-width parentheses, e.g.
                    // "Bank（1234）".
                    mAccountName.setText(String.format("%s（%s）",bindCardInfo.getBankName(),bindCardInfo.getAccountNo()));
                    String autoRenewalDesc = bindCardInfo.getAutoRenewalDesc();
                    if(autoRenewalDesc!=null){
                        // Each "|" becomes a line break, so "a|b" shows as two lines; the pipe is
                        // escaped because a bare "|" in a regex matches empty strings.
                        if (autoRenewalDesc.contains("|")) {
                            autoRenewalDesc = autoRenewalDesc.replaceAll("\\|", "\n");
                        }
                        mNoticeWordTv.setVisibility(View.VISIBLE);
                        mNoticeWordTv.setText(autoRenewalDesc);
                    }else{
                        mNoticeWordTv.setVisibility(View.GONE);
                    }
                }
                if (TextUtils.equals(autoRenewSourceCode, "5")) {
                    mAutoRenewalCloseLayout.setVisibility(View.GONE);
                }
                // Channel entry visibility: a single entry with code "5" hides it, a single entry
                // with another code shows it, two or more entries show it, and a null or empty
                // list hides it.
                if (openList != null && openList.size() > 0) {
                    if (openList.size() == 1) {
                        boolean isShowAutoRenewalChannel = !(1 == openList.size() && TextUtils.equals("5", openList.get(0).getCode()));
                        if (isShowAutoRenewalChannel) {
                            mAutoRenewalModifyChannelLayout.setVisibility(View.VISIBLE);
                        } else {
                            mAutoRenewalModifyChannelLayout.setVisibility(View.GONE);
                        }

                    } else {
                        mAutoRenewalModifyChannelLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAutoRenewalModifyChannelLayout.setVisibility(View.GONE);
                }

                if (TextUtils.equals(bindType, "1")) {
                    mAutoRenewalCloseLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing unless renewalStatus is 2. It builds a one-policy request with the current uid,
     * token and operation "D", but sends it only when the dialog's confirm button is tapped.
     */
    @OnClick(R.id.btn_auto_renewal_insurance_no)
    public void closeAutoRenewal(View view) {
        if (renewalStatus == 2) {
            List<Policys> policysList = new ArrayList<>();
            Policys policys = new Policys(policyId);
            policysList.add(policys);
            final UpdateAutoRenewalInfo updateAutoRenewalInfo = new UpdateAutoRenewalInfo();
            updateAutoRenewalInfo.setCurrentUid(AppPrefs.getUid());
            updateAutoRenewalInfo.setCurrentUserToken(AppPrefs.getUserToken());
            updateAutoRenewalInfo.setPolicys(policysList);
            updateAutoRenewalInfo.setOperationType("D");
            StatisticsInitializer.trackClick("ins_order_bankcardpay_yearly_close", "ins_order_bankcardpay_yearly_close");
            confirmDialog = new ConfirmDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalModifyActivity.class);
                    StatisticsInitializer.trackClick("ins_order_bankcardpay_yearly_popup_certain", "ins_order_bankcardpay_yearly_popup_certain");
                    // The confirm listener does not dismiss the dialog; the success path finishes
                    // the activity through reDrawInterface.
                    closePresenter.refreshAutoRenewalInfo(updateAutoRenewalInfo, null);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalModifyActivity.class);
                    StatisticsInitializer.trackClick("ins_order_bankcardpay_yearly_popup_cancle", "ins_order_bankcardpay_yearly_popup_cancle");
                    // Reads the field, which already holds this dialog because it is assigned
                    // before show().
                    confirmDialog.dismiss();
                }
            }, getString(R.string.insurance_auto_renewal_modify_read), getString(R.string.dialog_cancel), getString(R.string.insurance_auto_renewal_modify_closeyes), 1, 1);
            confirmDialog.show();
            // The title is set after show().
            confirmDialog.setTitle(getString(R.string.insurance_auto_renewal_modify_title));
        }
    }
 
 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULTCODE == resultCode) {
            renewalStatus = 2;
            if(queryPresenter!=null){
                queryPresenter.queryBindCardInfo(autoRenewSourceCode, policyId, policyNo);
            }
        } else if (80 == requestCode && data != null) {
            if (resultCode == 1001) {
                renewalStatus = 2;
                finish();
            } else if (resultCode == 1002) {
                finish();
            }
        } else if((requestCode == 100)&&(resultCode == RESULT_OK)){
            renewalStatus = 2;
            if(queryPresenter!=null){
                queryPresenter.queryBindCardInfo(autoRenewSourceCode, policyId, policyNo);
            }
        }
    }


    /**
     * Adds "content" as insuranceId_insuranceName, e.g. "12_Plan", only when both are non-null;
     * otherwise the event is sent with an empty map.
     */
    private void trackEvent(String eventName) {
        Map<String, String> params = new HashMap<>();
        if (null != insuranceId && null != insuranceName) {
            params.put("content", insuranceId + "_" + insuranceName);
        }
        StatisticsInitializer.trackClickWithParams(eventName, eventName, params);
    }

    /**
     * Every call to finish() sets result code 50 with renewalStatus as the extra, whichever path
     * led here.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("renewalStatus", renewalStatus);
        setResult(50, intent);
        super.finish();
    }

    @Override
    public void reDrawInterface(AutoRenewalUpdateInfo info, String message) {
        ToastUtil2.with(AutoRenewalModifyActivity.this).show(getString(R.string.insurance_auto_renewal_modify_success));
        // Status 1 marks the close as done for the caller. isDestroyed is checked only from API 17
        // (JELLY_BEAN_MR1), where that method first exists.
        renewalStatus = 1;
        trackEvent("Ins_Paid_autoReneClose");
        if (!isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
            finish();
        }
    }

    @Override
    public void showFailInfo(String requestName) {
        // The message passed in is shown directly as the toast text.
        ToastUtil2.getInstance().show(requestName);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    public void getRenewalSendCode(AutoRenewalUpSendCodeBean autoRenewalUpSendCodeBean) {

    }

    public void showAutoRenewalPage(AutoRenewalInsuranceBankListBean autoRenewalInsuranceBankListBean) {

    }

    @Override
    public void getBindCardInfoSuccess(QueryBindCardInfo bindCardInfo) {
        // Stores the info before refreshView, which reads it.
        this.bindCardInfo = bindCardInfo;
        refreshView();
    }

    @Override
    public void showQueryBindCardInfoFailed(String message) {
        // Hides the content, shows the error state, and sets a reload click that repeats the same
        // card query.
        if (layoutContent != null) {
            layoutContent.setVisibility(View.GONE);
            NewPageNullOrErrorView.showError(nullOrErrorView, "");
            nullOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalModifyActivity.class);
                    if (queryPresenter != null) {
                        queryPresenter.queryBindCardInfo(autoRenewSourceCode, policyId, policyNo);
                    }
                }
            });
        }
    }


    /**
     * 跳转到钱包
     */
    public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo) {
        // Opens the wallet URL only when the info is present; null is ignored.
        if (healthQbUrlInfo != null) {
            InsuranceNavigator.openAppService(this, healthQbUrlInfo.getWalletUrl());
        }
    }

    /**
     * 健康钱包
     */
    public void setHealthAccountInfo(HealthQbOpenInfo healthQbOpenInfo) {
        // accountType must be a numeric string, as it is parsed with Integer.parseInt. A non-empty
        // account id replaces customerAccountId before navigation.
        if (healthQbOpenInfo != null && healthQbOpenInfo.getAccountType() != null) {
            int accountType = Integer.parseInt(healthQbOpenInfo.getAccountType());
            if (!TextUtils.isEmpty(healthQbOpenInfo.getAccountId())) {
                customerAccountId = healthQbOpenInfo.getAccountId();
            }
            // Type 1 opens the health bag page with request code 60 and finishes, type 2 opens the
            // boot page, type 3 shows the server message, and any other type does nothing.
            if (accountType == 1) {
                InsuranceNavigator.openAutoRenewalHealthBag(this, 60, 1, renewalAccountName
                        , renewalUrl, policyId, policyNo, insuranceId, insuranceName
                        , customerAccountId, null, null, null, null);
                trackEvent("healthqbMyEnterDredge");
                finish();
            } else if (accountType == 2) {
                InsuranceNavigator.openAppService(AutoRenewalModifyActivity.this, HealthQbOpenInfo.getBootPage(healthQbOpenInfo.getBootPage(), "3", ""));
                trackEvent("healthqbMyEnterNoDredge");
            } else if (accountType == 3) {
                trackEvent("healthqbMyEnterNoDredge");
                ToastUtil2.getInstance().show(healthQbOpenInfo.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
