/*
 * Screen where a user opens or closes automatic renewal withholding for a policy through the
 * health wallet, or moves to another payment channel. Launch extras fill the fields in initData,
 * and renewalStatus (2 meaning opened) picks the layout, the main button's text and which views
 * are shown. Clicks go to the presenter, which answers through setAutoRenewalInfoForHeathpurse,
 * setQueryUserAccountInfo, setWalletUrl or setHttpException. A successful open or close ends in
 * finish(), which hands the final renewalStatus back to the launcher in a way chosen by the launch
 * request code.
 */
package com.pa.health.insurance.autorenewal.autohealth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.autorenewal.AutoRenewalTransparentActivity;
import com.pa.health.insurance.bean.DialogMsg;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.insurance.view.ClickableColorSpan;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.event.CodeEvent;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.SystemTitle;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;

/**
 * 自动保费健康钱包
 */
@Route(path = "/insur/renewalHealth", name = "自动续保健康钱包开通页" )
public class AutoRenewalHealthBagActivity extends BaseActivity<AutoRenewalHealthContract.AutoRenewalHealthPresenter> implements AutoRenewalHealthContract.AutoRenewalHealthView {

    @BindView(R2.id.system_title)
    SystemTitle systemTitle; //标题控件

    @BindView(R2.id.iv_selected)
    ImageView mAgreeMentIV; //同意选择状态

    @BindView(R2.id.tv_auto_reneal_has_read)
    TextView mHasReadTV; //己阅读注释

    @BindView(R2.id.btn_auto_reneal_open)
    TextView btnAutoRenealOpen; //开通

    @BindView(R2.id.btn_auto_reneal_modify)
    TextView btnAutoRenewalModify; //自动续保代扣更换渠道

    @BindView(R2.id.content3)
    TextView mGotoHealth; //更多保障计划请详见《健康钱包》

    private String renewalUrl; //链接
    private String policyId; //保单号
    private String customerAccountId; //客户信息表
    private String renewalAccountName; //账户名称
    private String bindType; //是否绑定
    private String payModeDesc; //保险续费当前支付方说明
    /**
     * Starts from the extras and is overwritten after an open, a close or a channel change, so
     * finish() always reports the latest state.
     */
    private int renewalStatus; // 自动续保状态:1:未开通，2：已开通
    /**
     * Picks how finish() reports back: 40 sets result 50 with the status, 60 posts a CodeEvent,
     * and 10 sets result 20 only when the status is 2. Any other value reports nothing.
     */
    private int requestCode; //启动来源的请求码
    /**
     * "5" sends the open button through updateAutoRenewalAccount and swaps several texts. A null
     * value is passed on as "6" when the channel-change screen opens.
     */
    private String autoRenewSourceCode; //自动续保代扣渠道
    /**
     * Kept in a field so setHttpException and onDestroy can dismiss it.
     */
    private HealthPayTipDialog autoRenewDialog; // 健康钱包开通(关闭)自动续保功能成功对话框
    /**
     * Drives the modify button: null or empty hides it, and so does a single entry whose code is
     * "8".
     */
    private ArrayList<AutoRenewalOpen> openList; //可以续保的渠道
    /**
     * Stays "" unless SpartaHandler returns a value. It is sent as the risk info with every wallet
     * URL request.
     */
    private String spartaResponse; //反欺诈信息


    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.insurance_health_bag_auto_renewal, backClickListener);
    }


    /**
     * 点击 同意 是不是支持自动续保健康保单的功能。
     *
     * @param view
     */
    @OnClick(R2.id.iv_selected)
    public void changeAgreementStatus(View view) {
        // commitUserBankInfo reads this selected state before it allows an open.
        mAgreeMentIV.setSelected(!mAgreeMentIV.isSelected());
    }


    /**
     * 开通
     */
    @OnClick(R2.id.btn_auto_reneal_open)
    public void commitUserBankInfo() {

        // Repeated fast taps are dropped so only one request is sent.
        if (ClickGuard.isFastClick()) {
            return;
        }

        // When the plan is already opened, the button acts as a close and only asks for
        // confirmation; the close request itself is sent from the dialog's confirm button.
        if (renewalStatus == 2) {
            showCloseAutoPayDialog(getString(R.string.insurance_health_close_pay_tip));
            StatisticsInitializer.trackClick("My_Pay_closeAutoPay", "My_Pay_closeAutoPay");
        } else {
            // Opening needs the agreement ticked. Otherwise a toast is shown and nothing is sent.
            if (!mAgreeMentIV.isSelected()) {
                ToastUtil2.getInstance().show(R.string.insurance_auto_renewal_please_edit_bind_agreement);
                return;
            }

            // Source "5" goes through the account-update call with "8" as the second value, and
            // the presenter always reports "A" for it. Every other source sends rule "A" to the
            // health wallet open call.
            if (TextUtils.equals(autoRenewSourceCode, "5")) { //往他健康钱包代扣渠道跳转
                StatisticsInitializer.trackClick("My_Pay_Qianbao_Open", "My_Pay_Qianbao_Open");
                mPresenter.updateAutoRenewalAccount(autoRenewSourceCode, "8", policyId, customerAccountId);
            } else { //健康钱包代扣渠道开通调用
                StatisticsInitializer.trackClick("My_Pay_openAutoPay", "My_Pay_openAutoPay");
                mPresenter.updateAutoRenewalInfoForHeathpurse(policyId, "A", customerAccountId);
            }
        }

    }

    /**
     * 点击 更换支付渠道。单击事件。
     */
    @OnClick(R2.id.btn_auto_reneal_modify)
    public void gotoAutoRenewalModifyChannel() {

        if (ClickGuard.isFastClick()) {
            return;
        }

        // This block only chooses a tracking event; the navigation below runs even when the text
        // check fails.
        if (btnAutoRenewalModify != null && btnAutoRenewalModify.getText() != null) { //更换支付渠道。
            if (TextUtils.equals(autoRenewSourceCode, "5")) {
                StatisticsInitializer.trackClick("My_Pay_Qianbao_Update", "My_Pay_Qianbao_Update");
            } else {
                if (renewalStatus == 2) {
                    StatisticsInitializer.trackClick("My_Pay_switchpayment_qianbao", "My_Pay_switchpayment_qianbao");
                } else {
                    StatisticsInitializer.trackClick("My_Pay_switchpayment", "My_Pay_switchpayment");
                }
            }

        }

        // Request code 80 is matched in onActivityResult. The current channel is always given as
        // "8", and a missing source code is sent as "6".
        AutoRenewalTransparentActivity.newBuilder()
                .setBindPolicy(policyId, renewalUrl, renewalAccountName)
                .setOpenList(openList)
                .setAutoRenewSourceCode(autoRenewSourceCode == null ? "6" : autoRenewSourceCode)
                .setSubTitle(payModeDesc)
                .setCurrPayChannel("8")
                .setRequestCode(80).show(this);
    }

    /**
     * 关闭自动续保确认弹窗
     *
     * @param contents
     */
    private void showCloseAutoPayDialog(String contents) {
        // Cancel only records a click. Confirm sends rule "D", whose result reaches
        // setAutoRenewalInfoForHeathpurse and ends in the toast-and-finish branch.
        DialogFactory.getInstance()
                .showConfirmDialog(AutoRenewalHealthBagActivity.this, contents,
                        getString(R.string.dialog_cancel),
                        getString(R.string.insurance_health_tag_close_pay),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalHealthBagActivity.class);
                                StatisticsInitializer.trackClick("My_Pay_closeAutoPay_cancel", "My_Pay_closeAutoPay_cancel");
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalHealthBagActivity.class);
                                mPresenter.requestAutoRenewalInfoForHeathpurse(policyId, "D", customerAccountId);
                                StatisticsInitializer.trackClick("My_Pay_closeAutoPay_sure", "My_Pay_closeAutoPay_sure");
                            }
                        }).show();
    }

    @Override
    protected int getlayoutId() {

        // Reads the extras directly instead of using fields set in initData. A missing bundle, or
        // any status other than 2, gives the not-opened layout, and a missing status counts as 1.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            renewalStatus = bundle.getInt("renewalStatus", 1);
            if (renewalStatus == 2) {
                return R.layout.insurance_activity_auto_renewal_health_bag_opened;
            } else {
                return R.layout.insurance_activity_auto_renewal_health_bag;
            }
        }

        return R.layout.insurance_activity_auto_renewal_health_bag;
    }

    @Override
    protected Presenter createPresenter() {
        return new AutoRenewalHealthPresenterImpl(new AutoRenewalHealthModelImpl(), this);
    }

    @Override
    public void initData() {
        super.initData();

        // Without extras every field keeps its current value, so renewalStatus is not 2 and the
        // screen behaves as not opened.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            renewalStatus = bundle.getInt("renewalStatus", 1);
            requestCode = bundle.getInt("requestcode", 0);
            renewalUrl = bundle.getString("RENEWAL_URL");  //接收续保链接
            policyId = bundle.getString("policyID");  //接收保单号
            customerAccountId = bundle.getString("customerAccountId");  //接收客户表号
            renewalAccountName = bundle.getString("renewalAccountName"); //接收账户名称
            autoRenewSourceCode = bundle.getString("autoRenewSourceCode"); //自动续保代扣渠道
            payModeDesc = bundle.getString("payModeDesc");  //保险续费当前支付方说明
            bindType = bundle.getString("bindType"); //是否绑定
            try {
                // If the extra is not an ArrayList the cast throws, the exception is printed, and
                // openList stays null, which hides the modify button.
                openList = (ArrayList<AutoRenewalOpen>) bundle.getSerializable("openList");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        //反欺诈
        SpartaHandler mSpartaHandler = new SpartaHandler(this.getApplicationContext());
        // Set before the try so it is still "" if getResponsed throws.
        spartaResponse = "";
        try {
            spartaResponse = mSpartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initAgreement();

        // The wallet detail link only appears on the not-opened layout.
        if (renewalStatus != 2) {
            setupGotoHealthLink();
        }

        if (renewalStatus == 2) {
            this.btnAutoRenealOpen.setText(R.string.insurance_health_tag_close_pay2);

            // With source "5" on the opened layout, the close button is hidden and the tips text
            // is replaced. The lookup is null-checked because the view may be absent from the
            // layout in use.
            if (TextUtils.equals(autoRenewSourceCode, "5")) {
                this.btnAutoRenealOpen.setVisibility(View.GONE);
                TextView tipsView = findViewById(R.id.tv_tips);
                if (tipsView != null) {
                    tipsView.setText(R.string.insurance_auto_renewal_notice_words_yuejiao_health_wallet);
                }

            }

        } else {
            btnAutoRenealOpen.setText(R.string.insurance_health_tag_open_pay);

            if (TextUtils.equals(autoRenewSourceCode, "5")) {
                TextView tipsView = findViewById(R.id.content2);
                if (tipsView != null) {
                    tipsView.setText(getString(R.string.insurance_health_pay_auto_content1_month));
                }

            }
        }

        // The agreement checkbox and its text matter only for opening, so they are hidden once the
        // plan is opened.
        mAgreeMentIV.setVisibility(renewalStatus == 2 ? View.GONE : View.VISIBLE);
        mHasReadTV.setVisibility(renewalStatus == 2 ? View.GONE : View.VISIBLE);
        // An opened plan with bindType "1" also loses its close button.
        if (renewalStatus == 2 && TextUtils.equals(bindType, "1")) {
            btnAutoRenealOpen.setVisibility(View.GONE);
        }

        if (openList != null && openList.size() > 0) {
            // For example, openList [code "8"] hides the button, while [code "8", any other code]
            // shows it.
            if (openList.size() == 1 && TextUtils.equals("8", openList.get(0).getCode())) {
                btnAutoRenewalModify.setVisibility(View.GONE);
            } else {
                btnAutoRenewalModify.setVisibility(View.VISIBLE);
            }
        } else {
            btnAutoRenewalModify.setVisibility(View.GONE);
        }

        if (renewalStatus == 2) {
            // Only looked up when opened. Its click fetches the wallet URL, and setWalletUrl then
            // opens it.
            View goToHealthBag = findViewById(R.id.btn_goto_health_bag);
            if (goToHealthBag != null) {
                goToHealthBag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalHealthBagActivity.class);
                        StatisticsInitializer.trackClick("My_Pay_Qianbao_Look", "My_Pay_Qianbao_Look");
                        mPresenter.getWalletUrl("1", spartaResponse);
                    }
                });
            }
        }

        //请求客户路由
        if (TextUtils.isEmpty(customerAccountId)) {
            // setQueryUserAccountInfo stores the id only when one comes back non-empty. An open or
            // close sent before that passes the id as it is.
            mPresenter.queryUserAccountInfo();
        }

    }


    /**
     * Builds "content2 + two spaces + detail text" with only the detail part clickable. For
     * example, if part1 is 10 characters the span covers offsets 10 up to 10 plus the detail's
     * length.
     */
    private void setupGotoHealthLink() {
        String part1 = getString(R.string.insurance_health_pay_auto_content2) + "  ";
        String part2 = getString(R.string.insurance_health_goto_detail);
        String text = part1 + part2;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Fetches the wallet URL, which setWalletUrl then opens.
                AutoRenewalHealthBagActivity.this.mPresenter.getWalletUrl("1", spartaResponse);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(AutoRenewalHealthBagActivity.this.getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(true);
            }
        }, part1.length(), part1.length() + part2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mGotoHealth.setText(spannableString);
        mGotoHealth.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight means a tap leaves no coloured background on the link.
        mGotoHealth.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    @Override
    public void finish() {
        // The request code chosen at launch decides how the status goes back. It runs on every
        // finish path, including back navigation, so the status is reported even when nothing
        // changed.
        if (40 == requestCode) {
            Intent intent = new Intent();
            intent.putExtra("renewalStatus", renewalStatus);
            setResult(50, intent);
        } else if (60 == requestCode) {
            EventBusUtil.post(new CodeEvent(renewalStatus));
        } else if (10 == requestCode && renewalStatus == 2) {
            Intent intent = new Intent();
            intent.putExtra("renewal_backdata", 101);
            setResult(20, intent);
        }
        super.finish();
    }

    /**
     * 己阅读
     */
    public void initAgreement() {

        // The span runs from offset 7 to the end, so the first seven characters stay plain and the
        // string must be at least 7 characters long.
        SpannableString spannableStringOne = new SpannableString(getString(R.string.insurance_has_read_notice_words_one));

        spannableStringOne.setSpan(new ClickableColorSpan(this, R.color.confi_order_link_new) {
            @Override
            public void onClick(View widget) {

                // With no URL a tap does nothing.
                if (!TextUtils.isEmpty(renewalUrl)) {
                    InsuranceNavigator.openAppServiceWithPair(AutoRenewalHealthBagActivity.this, renewalUrl, getString(R.string.insurance_title_shouquanshengming));
                }
            }
        }, 7, spannableStringOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHasReadTV.setText(spannableStringOne);
        mHasReadTV.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 访问出错，接口请求异常。
     *
     * @param errorMsg
     */
    @Override
    public void setHttpException(String errorMsg) {
        // A failed request also dismisses any success dialog so it is not left on screen.
        ToastUtil2.getInstance().show(errorMsg);
        if (autoRenewDialog != null) {
            autoRenewDialog.dismiss();
        }
    }


    @Override
    public void setAutoRenewalInfoForHeathpurse(DialogMsg updateAutoRenewalCard, String autoRenewStatus) {

        // Results that arrive after the activity has gone are ignored.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        // "A" maps to 2 and every other rule, including "D", maps to 1. This happens before any
        // finish() so the new status is what gets reported.
        renewalStatus = "A".equals(autoRenewStatus) ? 2 : 1;
        if ("A".equals(autoRenewStatus)) {
            // With no server message the screen closes at once; with one, it closes only after the
            // dialog's button is pressed.
            if (updateAutoRenewalCard == null || TextUtils.isEmpty(updateAutoRenewalCard.getDialogMsg())) {
                StatisticsInitializer.trackClick("My_Pay_openAutoPaySucc", "My_Pay_openAutoPaySucc");
                finish();
            } else {
                autoRenewDialog = new HealthPayTipDialog(AutoRenewalHealthBagActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalHealthBagActivity.class);
                        StatisticsInitializer.trackClick("My_Pay_openAutoPaySucc", "My_Pay_openAutoPaySucc");
                        finish();
                    }
                }, null, null, updateAutoRenewalCard.getDialogMsg(), 1);
                autoRenewDialog.show();
            }
        } else {
            // Any rule other than "A" is treated as a completed close.
            ToastUtil2.getInstance().show(getString(R.string.insurance_auto_renewal_modify_success));
            finish();
        }

    }

    /**
     * 查询客户路由
     *
     * @param healthQbOpenInfo
     */
    @Override
    public void setQueryUserAccountInfo(HealthQbOpenInfo healthQbOpenInfo) {

        // A null response or an empty id keeps the previous value.
        if (healthQbOpenInfo != null && !TextUtils.isEmpty(healthQbOpenInfo.getAccountId())) {
            customerAccountId = healthQbOpenInfo.getAccountId();
        }

    }

    /**
     * 查询链接成功
     *
     * @param healthQbUrlInfo
     */
    @Override
    public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo) {
        // A null response opens nothing.
        if (healthQbUrlInfo != null) {
            InsuranceNavigator.openAppService(AutoRenewalHealthBagActivity.this, healthQbUrlInfo.getWalletUrl());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the channel-change screen that carry data count. 1001 marks the plan
        // opened before finishing, 1002 finishes with the status unchanged, and any other code
        // keeps the screen open.
        if (80 == requestCode && data != null) { //更换支付方式
            if (resultCode == 1001) { //1001->自动续保状态：已开通
                renewalStatus = 2;
                finish();
            } else if (resultCode == 1002) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog is not left attached to a destroyed activity.
        if (autoRenewDialog != null) {
            autoRenewDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and @OnClick handlers to the inflated layout through the
        // generated binding class.
        ButterKnife.bind(this);
    }

}
