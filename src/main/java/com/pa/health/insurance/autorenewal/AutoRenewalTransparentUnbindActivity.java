/*
 * Shows a transparent screen whose only visible content is a dialog for choosing the auto-renewal
 * pay channel, configured by the AutoRenewalBuilder passed in the intent. Channel "7" asks
 * renewalPresenter for health account info, "3" asks bankCardPresenter for the bank card list, and
 * "0" returns at once. A card chosen in the dialog is sent to updateAutoRenewalAccount; having no
 * cards opens a bind-card web page whose result comes back under request code 1004. Every outcome
 * is returned with result code 1003 and the screen closes through onBackPressed, which first
 * dismisses the dialog while it still exists.
 */
package com.pa.health.insurance.autorenewal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.AutoRenewalPayDialogManager;
import com.cylevo.widget.WechatSignSuccessDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class AutoRenewalTransparentUnbindActivity extends BaseActivity
        implements BankCardContract.BankCardListViewApi, HealthAccountContract.HealthAccountView, AutoRenewalPayDialogManager.OpenItemClickListener {
    /**
     * Its visibility works as a flag: while GONE, dismissing the dialog closes the screen; flows
     * that continue after the dialog set it VISIBLE before dismissing. The generated binding sends
     * its clicks to onViewClicked.
     */
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Read from the intent in onCreate and nulled in onDestroy, so late callbacks check it for
     * null.
     */
    private AutoRenewalBuilder builder;
    /**
     * Non-null only while the dialog exists; the dismiss listener nulls it, which switches
     * onBackPressed from dismissing the dialog to finishing.
     */
    private AutoRenewalPayDialogManager dialogManager;
    private BankCardContract.BankCardListPresenterApi bankCardPresenter;
    private HealthAccountContract.HealthAccountLoader renewalPresenter;
    /**
     * Last channel picked, returned as payChannelCodeError when an HTTP error arrives.
     */
    private String selectedPayChannel;
    /**
     * Set when account type 1 or EmptyEventIndia arrives, so the onResume check does not close the
     * screen.
     */
    private boolean healthAccountOpened;
    /**
     * Set when the health account web page is launched and consumed by the next onResume.
     */
    private boolean pendingHealthAccount;
    /**
     * Set only by launchBindCardPage; while true, finish keeps the default exit animation.
     */
    private boolean launchingWebView;
    /**
     * Runs the 400 ms delayed closes; emptied and nulled in onDestroy so none fire after
     * destruction.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.insurance.R.layout.insurance_activity_autorenewal_transparent);
        setupStatusBar();
        // The key must match the one used in AutoRenewalBuilder.show.
        builder = (AutoRenewalBuilder) getIntent().getSerializableExtra("intent_key_openList");
        // With no options there is nothing to pick; dialogManager is still null here, so
        // onBackPressed finishes directly.
        if (builder == null || builder.openList == null || builder.openList.size() < 1) {
            onBackPressed();
            return;
        }
        this.dialogManager = new AutoRenewalPayDialogManager(this, builder.openList,
                getString(com.pa.health.insurance.R.string.dialog_auto_renewal_title_qianzhi),
                builder.subTitle,
                this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalTransparentUnbindActivity.class);
                // The cancel event is reported only when an id was configured.
                if (builder != null && !TextUtils.isEmpty(builder.eventIdCancel)) {
                    reportEvent(builder.eventIdCancel);
                }
                dialogManager.dismiss();
            }
        });
        dialogManager.show();
        dialogManager.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // After this, onBackPressed finishes the activity instead of dismissing again.
                dialogManager = null;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: cancel leaves emptyView GONE, so the screen closes 400 ms
                        // later; picking "7" made it VISIBLE first, so the screen stays open for
                        // the account result.
                        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
                            onBackPressed();
                        }
                    }
                }, 400L);
            }
        });
        dialogManager.setBankCardCallback(new AutoRenewalPayDialogManager.BankCardCallback() {
            @Override
            public void onBankCardSelected(BankCardListBean.BankCardBean bankCard) {
                if (bankCardPresenter != null) {
                    // "3" is the bank card channel code; the chosen card's account, bank and
                    // branch details go to the server with the policy number.
                    bankCardPresenter.updateAutoRenewalAccount(builder.autoRenewSourceCode, "3", null, builder.policyNo,
                            bankCard.getEnAccountNo(), bankCard.getBankNo(), bankCard.getBankName(), bankCard.getSubBranchCode(), bankCard.getSubBranchName());
                }
            }

            @Override
            public void onBack() {
                // Going back from the card picker is handled like having no cards: the bind-card
                // page opens.
                getBankCardListNone();
            }
        });
        // Presenters are created after the dialog is shown, so callbacks check them for null.
        this.renewalPresenter = new HealthAccountPresenter(this);
        this.bankCardPresenter = new BankCardListPresenterImpl(this);
    }

    private void setupStatusBar() {
        // The status bar is made translucent on KitKat and newer, except on brands containing
        // "essential"; failures are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String brand = Build.BRAND.toLowerCase();
            if (!brand.contains("essential")) {
                try {
                    StatusBarHelper.setTranslucentStatus(this);
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when returning from the health account web page: if the account was not opened
        // meanwhile, the screen closes 400 ms later with no result set.
        if (pendingHealthAccount && handler != null) {
            pendingHealthAccount = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!healthAccountOpened) {
                        onBackPressed();
                    }
                }
            }, 400L);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only dismisses the dialog; the dismiss listener then decides
        // whether to close.
        if (dialogManager != null) {
            dialogManager.dismiss();
            return;
        }
        // Skips finishing when the activity is already finishing or destroyed, since several paths
        // can call this.
        if (!isActivityGone()) {
            super.onBackPressed();
        }
    }

    public boolean isActivityGone() {
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return this.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code used when opening the bind-card page.
        if (requestCode != 1004) {
            return;
        }
        // A cancelled or empty result closes the screen without setting any result.
        if (data == null || resultCode != Activity.RESULT_OK) {
            this.onBackPressed();
            return;
        }
        String accountNo = data.getStringExtra("renewal_backdata");
        String bindId = data.getStringExtra("renewal_backdata_id");
        String enAccountNo = data.getStringExtra("renewal_encard_no");
        finishWithResult(accountNo, bindId, enAccountNo);
    }

    private void finishWithResult(String accountNo, String bindId, String enAccountNo) {
        Intent intent = new Intent();
        // The bind-card result is always reported as channel "3", with the card extras copied
        // under the same keys.
        intent.putExtra("payChannelCode", "3");
        intent.putExtra("renewal_backdata", accountNo);
        intent.putExtra("renewal_backdata_id", bindId);
        intent.putExtra("renewal_encard_no", enAccountNo);
        // 1003 is used for every outcome; callers tell them apart by the payChannelCode or
        // openFailed extras.
        setResult(1003, intent);
        onBackPressed();
    }

    private void finishWithChannel(String payChannelCode) {
        Intent intent = new Intent();
        intent.putExtra("payChannelCode", payChannelCode);
        setResult(1003, intent);
        onBackPressed();
    }

    /**
     * Only records the failure; the caller decides whether and when to close.
     */
    private void setFailedResult(String errorMessage, String nextPayChannel) {
        Intent intent = new Intent();
        intent.putExtra("openFailed", errorMessage);
        intent.putExtra("payChannelCodeError", nextPayChannel);
        setResult(1003, intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Leaves with no animation, except after the bind-card page was launched.
        if (!launchingWebView) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling these sends any late presenter callback into its early-return branches.
        builder = null;
        emptyView = null;
        if (handler != null) {
            // Cancels pending delayed closes before dropping the handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil2.getInstance().show(error);
        // The failure is attributed to the channel picked last.
        setFailedResult(error, selectedPayChannel);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 400L);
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
    public void setHealthAccountInfo(HealthQbOpenInfo info) {
        // Ignores responses that arrive after onDestroy.
        if (emptyView == null || builder == null) {
            return;
        }
        if (info == null || info.getAccountType() == null) {
            return;
        }
        // The account type arrives as a numeric string; 1 means opened, 2 not opened, 3 an error,
        // and other values do nothing.
        int accountType = Integer.parseInt(info.getAccountType());
        if (accountType == 1) {
            // 已开通
            healthAccountOpened = true;
            finishWithChannel("7");
        } else if (accountType == 2) {
            // 未开通，跳转开通页面
            pendingHealthAccount = true;
            // pendingHealthAccount is set first, so returning from the web page without opening
            // closes the screen in onResume.
            String bootPage = info.getBootPage();
            String url = HealthQbOpenInfo.getBootPage(bootPage, "native", "openHealthAccountSuccess");
            ARouter.getInstance().build("/app/commonWebView").withString("urlString", url).navigation();
        } else if (accountType == 3) {
            // 异常提示
            ToastUtil2.getInstance().show(info.getMessage());
            // The error is attributed to the health account channel "7", and the screen closes at
            // once.
            setFailedResult(info.getMessage(), "7");
            onBackPressed();
        }
    }

    @Override
    public void onEventMainThread(Object eventObject) {
        // This event counts as the health account being opened; if the builder is gone the screen
        // just closes, otherwise channel "7" is returned.
        if (eventObject instanceof EmptyEventIndia) {
            healthAccountOpened = true;
            if (builder == null) {
                onBackPressed();
            } else {
                finishWithChannel("7");
            }
        }
    }

    @Override
    public void onOpenItemClick(String payChannelCode) {
        if (builder == null) {
            return;
        }
        // Picking the channel already in use changes nothing; this back press only dismisses the
        // dialog, and the dismiss listener then closes the screen.
        if (TextUtils.equals(payChannelCode, builder.currPayChannel)) {
            onBackPressed();
            return;
        }
        selectedPayChannel = payChannelCode;
        // Codes other than "7", "3" and "0" are ignored and the dialog stays open.
        if ("7".equals(payChannelCode)) {
            if (!TextUtils.isEmpty(builder.eventIdHealth)) {
                reportEvent(builder.eventIdHealth);
            }
            if (renewalPresenter != null) {
                renewalPresenter.loadHealthAccountInfo();
            }
            // Made VISIBLE before dismissing, so the dismiss listener keeps the screen open while
            // account info loads.
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (dialogManager != null) {
                dialogManager.dismiss();
            }
        } else if ("3".equals(payChannelCode)) {
            if (!TextUtils.isEmpty(builder.eventIdCard)) {
                reportEvent(builder.eventIdCard);
            }
            if (bankCardPresenter != null) {
                // The dialog stays open; the answer arrives in getBankCardListSuccess or
                // getBankCardListNone.
                bankCardPresenter.loadBankCardList(builder.policyId, builder.needIdentify);
            }
        } else if ("0".equals(payChannelCode)) {
            if (!TextUtils.isEmpty(builder.eventIdWechat)) {
                reportEvent(builder.eventIdWechat);
            }
            finishWithChannel("0");
        }
    }

    private void launchBindCardPage() {
        if (builder == null) {
            return;
        }
        // Set before the URL check, so the exit animation is kept even if no page opens.
        launchingWebView = true;
        String bindCardPageUrl = null;
        // If several options have code "3", the last one's URL is used.
        for (AutoRenewalOpen open : builder.openList) {
            if (TextUtils.equals("3", open.getCode())) {
                bindCardPageUrl = open.getBindCardPageUrl();
            }
        }
        if (!TextUtils.isEmpty(bindCardPageUrl)) {
            // Example: a URL ending "/bind" gets "?autoRenewSourceCode=..." appended, while
            // "/bind?a=1" gets "&autoRenewSourceCode=...".
            String params = bindCardPageUrl.contains("?") ? "&" : "?";
            // Opened for result 1004 so onActivityResult receives the bound card; oldPolicyNo is
            // added only when a policy number exists.
            ARouter.getInstance().build("/app/commonWebView").withString("urlString", bindCardPageUrl
                    + params + "autoRenewSourceCode=" + builder.autoRenewSourceCode
                    + "&colMode=3" + (TextUtils.isEmpty(builder.policyNo) ? "" : ("&oldPolicyNo=" + builder.policyNo))
                    + "&accountName=" + DensityUtil2.encode(builder.renewalAccountName)).navigation(this, 1004);
        }
    }

    private void reportEvent(String code) {
        // The builder's report parameters are attached when present.
        if (builder != null && builder.reportParams != null) {
            StatisticsInitializer.trackClickWithParams(code, code, builder.reportParams);
        } else {
            StatisticsInitializer.trackClick(code, code);
        }
    }

    /**
     * Callers configure the returned builder and then call show to launch this screen.
     */
    public static AutoRenewalBuilder newBuilder() {
        return new AutoRenewalBuilder();
    }

    @OnClick(2131493293)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        // Loading is shown inside the dialog, so it is skipped once the dialog or activity is
        // gone.
        if (dialogManager != null && dialogManager.isShowing() && !isActivityGone()) {
            dialogManager.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (dialogManager != null && dialogManager.isShowing() && !isActivityGone()) {
            dialogManager.hideLoading();
        }
    }

    @Override
    public void getBankCardListSuccess(BankCardListBean dataBean) {
        if (dialogManager != null && dialogManager.isShowing() && !isActivityGone()) {
            // Passes the builder's enAccountNo so the dialog can preselect the card already in
            // use.
            dialogManager.selectBankCard(dataBean, builder == null ? null : builder.enAccountNo);
        }
    }

    @Override
    public void getBankCardListNone() {
        // The page is launched and emptyView made VISIBLE before dismissing, so the dismiss
        // listener does not close the screen under the bind-card page.
        if (!isActivityGone()) {
            launchBindCardPage();
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (dialogManager != null) {
                dialogManager.dismiss();
            }
        }
    }

    @Override
    public void updateAutoRenewalAccountSuccess(final UpdateAutoRenewalCard response) {
        // With a null response, or when the activity is already gone, the screen closes without
        // setting a result.
        if (response == null || isActivityGone()) {
            onBackPressed();
        } else {
            // With no message the result is returned at once; otherwise it is returned when the
            // non-cancelable message dialog is dismissed.
            if (TextUtils.isEmpty(response.getDialogMsg())) {
                finishWithResult(response.getUnsensitiveAccountNo(), response.getBindId(), response.getEnAccountNo());
            } else {
                // Keeps the screen open while the picker is dismissed and the message dialog
                // shows.
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (dialogManager != null) {
                    dialogManager.dismiss();
                }
                WechatSignSuccessDialog dialog = new WechatSignSuccessDialog(this, response.getDialogMsg());
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finishWithResult(response.getUnsensitiveAccountNo(), response.getBindId(), response.getEnAccountNo());
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void updateAutoRenewalAccountFailed(String errorMessage) {
        // Only records the failure for channel "3"; the screen stays open.
        setFailedResult(errorMessage, "3");
    }

    /**
     * Serializable so it can travel as an intent extra; the outer activity reads its private
     * fields directly.
     */
    public static class AutoRenewalBuilder implements Serializable {
        private static final long serialVersionUID = 3969937189092405545L;
        private ArrayList<AutoRenewalOpen> openList;
        private String policyId;
        private String currPayChannel;
        private String autoRenewSourceCode;
        private String subTitle;
        private Map<String, String> reportParams;
        private String policyNo;
        private String eventIdHealth;
        private String eventIdCard;
        private String eventIdWechat;
        private String eventIdCancel;
        /**
         * Passed unchanged to loadBankCardList.
         */
        private String needIdentify;
        private String enAccountNo;
        /**
         * Added to the bind-card URL through DensityUtil2.encode.
         */
        private String renewalAccountName;
        /**
         * 0 means launch without expecting a result.
         */
        private int requestCode;

        /**
         * Sets the account name and policy number used in the bind-card URL and in the account
         * update call.
         */
        public AutoRenewalBuilder setUnBindPolicy(String renewalAccountName, String policyNo) {
            this.renewalAccountName = renewalAccountName;
            this.policyNo = policyNo;
            return this;
        }

        public AutoRenewalBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public AutoRenewalBuilder setOpenList(ArrayList<AutoRenewalOpen> openList) {
            this.openList = openList;
            return this;
        }

        public AutoRenewalBuilder setCurrPayChannel(String currPayChannel) {
            this.currPayChannel = currPayChannel;
            return this;
        }

        public AutoRenewalBuilder setEnAccountNo(String enAccountNo) {
            this.enAccountNo = enAccountNo;
            return this;
        }

        public AutoRenewalBuilder setAutoRenewSourceCode(String autoRenewSourceCode) {
            this.autoRenewSourceCode = autoRenewSourceCode;
            return this;
        }

        public AutoRenewalBuilder setReportParams(Map<String, String> reportParams) {
            this.reportParams = reportParams;
            return this;
        }

        public AutoRenewalBuilder setEventIdHealth(String eventIdHealth) {
            this.eventIdHealth = eventIdHealth;
            return this;
        }

        public AutoRenewalBuilder setEventIdCard(String eventIdCard) {
            this.eventIdCard = eventIdCard;
            return this;
        }

        public AutoRenewalBuilder setEventIdWechat(String eventIdWechat) {
            this.eventIdWechat = eventIdWechat;
            return this;
        }

        public AutoRenewalBuilder setEventIdCancel(String eventIdCancel) {
            this.eventIdCancel = eventIdCancel;
            return this;
        }

        public AutoRenewalBuilder setPolicyId(String policyId) {
            this.policyId = policyId;
            return this;
        }

        public AutoRenewalBuilder setNeedIdentify(String needIdentify) {
            this.needIdentify = needIdentify;
            return this;
        }

        public AutoRenewalBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Launches this screen with no animation; with a non-zero requestCode the caller later
         * receives result code 1003 in its onActivityResult.
         */
        public void show(Activity activity) {
            Intent intent = new Intent(activity, AutoRenewalTransparentUnbindActivity.class);
            intent.putExtra("intent_key_openList", this);
            if (requestCode == 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            activity.overridePendingTransition(0, 0);
        }
    }
}
