/*
 * Shows a transparent screen with no open or close animation, whose visible part is a dialog of
 * auto-renewal pay channels. The channels come from the AutoRenewalBuilder serialized into the
 * intent, minus the channel already in use. Each choice goes to one presenter: code "8" to the
 * health-account loader, "5" to the bank-card presenter and "0" to wechatPayPresenter. Those
 * presenters report back through this activity's view callbacks. Outside pages are started for a
 * result, and the success paths end the activity with result 1001 and a payChannelCode extra. The
 * visibility of emptyView and the flags launchingExternal, pendingBackOnResume and accountVerified
 * decide whether a dismiss, a resume or a delayed runnable on mainHandler closes the screen.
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
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.event.HealthAccountOpenEvent;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.pay.WechatPayContract;
import com.cylevo.pay.WechatPayPresenterImpl;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.AutoPayWechatSelectDialog;
import com.cylevo.widget.AutoRenewalPayDialogManager;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.WechatSignSuccessDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自动续保
 */
public class AutoRenewalTransparentActivity extends BaseActivity implements BankCardContract.BankCardListViewApi,HealthAccountContract.HealthAccountView,WechatPayContract.RenewalView,WechatPayContract.WechatPayView,AutoRenewalPayDialogManager.OpenItemClickListener {


    /**
     * The code sets this VISIBLE whenever a choice moves past the channel dialog, and the dismiss
     * listener reads GONE as "nothing chosen". It is nulled in onDestroy, so the delayed runnables
     * also use a null check on it to tell that the activity is gone.
     */
    @BindView(R2.id.empty_view)
    View emptyView;

    /**
     * Cleared to null by the dismiss listener, so onBackPressed dismisses the dialog while this is
     * non-null and finishes the activity once it is null.
     */
    private AutoRenewalPayDialogManager payChannelDialog;
    /**
     * Read from the intent in onCreate, and its openList is changed in place there; nulled in
     * onDestroy, so the callbacks guard against null.
     */
    private AutoRenewalBuilder builder;
    private HealthAccountContract.HealthAccountLoader accountPresenter;
    /**
     * Taken from the last health-account info and forwarded to the renewal page as
     * customerAccountId.
     */
    private String customerAccountId;
    private WechatPayContract.WechatPayPresenter wechatPayPresenter;
    private BankCardContract.BankCardListPresenterApi cardBindPresenter;

    /**
     * Runs every delayed close; onDestroy removes its pending runnables and nulls it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Request code for the renewal page; it is also passed to that page in the bundle as
     * "requestcode".
     */
    public static  final int HOUZHI_BIND_HEALTH_REQUEST_CODE = 40;
    private boolean launchingExternal; // 已跳转绑卡页/续保签约页，为true时 finish 不关闭转场动画
    private boolean pendingBackOnResume; // 外部页面返回后触发 onBackPressed 的延迟标志
    private boolean accountVerified; // 健康账户已可用（accountType == 1 或收到开通事件）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_autorenewal_transparent);

        applyStatusBarFix();

        // A missing builder or an empty channel list leaves nothing to show, and onBackPressed
        // then finishes because payChannelDialog is still null.
        builder = (AutoRenewalBuilder) getIntent().getSerializableExtra("intent_key_openList");
        if(builder == null || builder.openList == null || builder.openList.size() < 1){
            onBackPressed();
            return;
        }

        // Hides the channel already in use. For example, codes ["0","5","8"] with currPayChannel
        // "5" show only "0" and "8". With no match, removeBean stays null and the remove only
        // drops an entry if the list holds a null.
        if(!TextUtils.isEmpty(builder.currPayChannel)){
            AutoRenewalOpen removeBean = null;
            for (AutoRenewalOpen openBean : builder.openList){
                if(TextUtils.equals(openBean.getCode(),builder.currPayChannel)){
                    removeBean = openBean;
                    break;
                }
            }
            builder.openList.remove(removeBean);
        }

        // Passes this activity as the OpenItemClickListener, so taps reach onOpenItemClick.
        payChannelDialog = new AutoRenewalPayDialogManager(this, builder.openList,getString(R.string.dialog_auto_renewal_title),builder.subTitle, this);
        payChannelDialog.show();
        payChannelDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payChannelDialog = null;
                // 延迟检查：emptyView 仍为 GONE 说明未进入后续流程，关闭透明页
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 400 ms delay runs after a dismiss. Every path that continues sets
                        // emptyView VISIBLE before dismissing, so only a dismiss with no choice
                        // closes the activity here.
                        if(emptyView != null && emptyView.getVisibility() == View.GONE){
                            onBackPressed();
                        }
                    }
                }, 400);
            }
        });
        // Picking a card sends the update with channel "5", the policy and the card's fields; the
        // answer arrives in updateAutoRenewalAccountSuccess or updateAutoRenewalAccountFailed.
        payChannelDialog.setBankCardCallback(new AutoRenewalPayDialogManager.BankCardCallback() {
            @Override
            public void onBankCardSelected(BankCardListBean.BankCardBean cardBean) {
                if(cardBindPresenter != null){
                    cardBindPresenter.updateAutoRenewalAccount(builder.autoRenewSourceCode, "5", builder.policyId, null, cardBean.getEnAccountNo(), cardBean.getBankNo(), cardBean.getBankName(), cardBean.getSubBranchCode(), cardBean.getSubBranchName());
                }
            }

            @Override
            public void onBack() {
                // Backing out of the card list is handled like an empty list: it goes to the
                // bind-card page.
                getBankCardListNone();
            }
        });
        // The presenters are built after the dialog is shown, which is why the click handlers
        // null-check them.
        accountPresenter = new HealthAccountPresenter(this);
        wechatPayPresenter = new WechatPayPresenterImpl(this, this, this,builder.autoRenewSourceCode,builder.policyId);
        cardBindPresenter = new BankCardListPresenterImpl(this);
    }

    /**
     * Makes the status bar translucent on API 19 and above, except for brands whose name contains
     * the checked string. Any exception is swallowed so that onCreate carries on.
     */
    private void applyStatusBarFix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")) {
            try {
                StatusBarHelper.setTranslucentStatus(this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wechatPayPresenter != null) {
            // Passes the resume on to the pay presenter.
            wechatPayPresenter.onResume();
        }
        // 从外部页面返回后延迟调用 onBackPressed
        if (pendingBackOnResume && mainHandler != null) {
            // The flag is cleared before posting, so each return from an outside page schedules
            // only one close.
            pendingBackOnResume = false;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 健康账户已可用时不关闭
                    if (!accountVerified) {
                        // Skipped when the account became usable meanwhile, because the renewal
                        // page was opened instead.
                        onBackPressed();
                    }
                }
            }, 400);
        }
    }

    /**
     * Closing takes two steps. The first call only dismisses the dialog. The dismiss listener
     * nulls the field and may call this again 400 ms later, and that second call finishes the
     * activity unless it is already finishing or destroyed.
     */
    @Override
    public void onBackPressed() {
        if(payChannelDialog != null){
            payChannelDialog.dismiss();
        }else if(!isActivityGone()){
            super.onBackPressed();
        }
    }

    public boolean isActivityGone(){
        // isDestroyed exists only from API 17, so earlier versions check isFinishing alone.
        return isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The renewal page counts as a success only when it returns renewalStatus 2, which ends
        // with channel "8"; anything else, including no data, closes.
        if(requestCode == HOUZHI_BIND_HEALTH_REQUEST_CODE){
            // 续保签约页返回 renewalStatus=2 时以渠道 8 结束
            if(data != null && data.getIntExtra("renewalStatus", -1) == 2){
                finishWithPayChannel("8");
            } else {
                onBackPressed();
            }
        } else if(requestCode == 1004){
            if(data != null && resultCode == RESULT_OK){
                finishWithPayChannel("5");
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Sets result 1001 with the channel code before finishing. A caller that used startActivity,
     * because requestCode was 0, never sees it.
     */
    private void finishWithPayChannel(String payChannel){
        Intent intent = new Intent();
        intent.putExtra("payChannelCode", payChannel);
        setResult(1001, intent);
        if(!isActivityGone()){
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // After an outside page has been launched, the default exit animation is kept; otherwise
        // none is used, which matches the 0,0 transition in show().
        if (!launchingExternal) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        builder = null;
        emptyView = null;
        if (wechatPayPresenter != null) {
            wechatPayPresenter.release();
        }
        if (mainHandler != null) {
            // Drops any pending delayed onBackPressed, so none runs against a destroyed activity.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance().show(msg);
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 400);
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
        // Ignores late answers that arrive after destroy or finish.
        if(emptyView == null || builder == null || isActivityGone())return;
        if(info != null && info.getAccountType() != null){
            int accountType = Integer.parseInt(info.getAccountType());
            // accountType: 1 已开通，2 打开引导页，3 提示信息后返回
            customerAccountId = info.getAccountId();
            // Type 1 opens the renewal page only for a bound policy. Type 2 opens the guide page
            // and arms pendingBackOnResume, so coming back closes the screen unless the account
            // became usable in the meantime. Type 3 shows the message and closes. Any other type
            // does nothing.
            if(accountType == 1){
                // 跳转续保签约页面
                accountVerified = true;
                if(builder.isBindPolicy){
                    openRenewalPage();
                }
            } else if (accountType == 2) {
                // 打开引导页
                if(builder.isBindPolicy){
                    pendingBackOnResume = true;
                    ARouter.getInstance().build("/app/commonWebView").withString("urlString",HealthQbOpenInfo.getBootPage(info.getBootPage(),"3","")).navigation();
                }
            } else if(accountType == 3){
                ToastUtil2.getInstance().show(info.getMessage());
                onBackPressed();
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if(event instanceof HealthAccountOpenEvent){
            // 健康账户已开通，跳转续保签约页面
            accountVerified = true;
            if(builder == null || isActivityGone()){
                onBackPressed();
                return;
            }
            if(builder.isBindPolicy){
                openRenewalPage();
            }
        }
    }

    @Override
    public void onWeChatAutoRenewalSuccess() {
        // Ignored once onDestroy has nulled emptyView or the activity is finishing.
        if(emptyView == null || isActivityGone())return;
        WechatSignSuccessDialog successDialog = new WechatSignSuccessDialog(this);
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the success dialog is dismissed, the activity ends with channel "0" and
                // records the click; if the builder is already gone, it only closes.
                if(builder == null){
                    onBackPressed();
                }else{
                    StatisticsInitializer.trackClick("My_Pay_Wechat_Know","My_Pay_Wechat_Know");
                    finishWithPayChannel("0");
                }
            }
        });
        successDialog.show();
    }

    @Override
    public void onCancelAutoRenewalWechatSuccess() {
        
    }

    @Override
    public void onOpenWeChatPay() {
        // For a bound policy, signing needs a policyId and a presenter, and otherwise the screen
        // closes. When the policy is not bound, nothing happens.
        if(builder == null || isActivityGone()){
            onBackPressed();
            return;
        }
        if(builder.isBindPolicy){
            if(!TextUtils.isEmpty(builder.policyId) && wechatPayPresenter != null){
                wechatPayPresenter.signContract();
            }else{
                onBackPressed();
            }
        }
    }

    @Override
    public void showWeChatSignFailureDialog() {
        if(builder == null || isActivityGone()){
            onBackPressed();
            return;
        }
        // The dialog cannot be cancelled, so the user must pick a button: the first closes, the
        // second retries signContract.
        DialogFactory.getInstance().showConfirmDialogWithBrief(this,null,getString(R.string.title_wechat_query_sign_info_failed),getString(R.string.dialog_close),getString(R.string.label_wechat_query_sign_info_refresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalTransparentActivity.class);
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalTransparentActivity.class);
                if(wechatPayPresenter != null){
                    wechatPayPresenter.signContract();
                }
            }
        }).setCancelable(false);
    }

    @Override
    public void onOpenItemClick(String code) {
        if(builder == null)return;
        // Choosing the channel already in use just closes.
        if(TextUtils.equals(code,builder.currPayChannel)){
            onBackPressed();
        }else{
            // Every channel path requires a bound policy; any other code does nothing.
            if(builder.isBindPolicy){
                if ("8".equals(code)){
                    if(accountPresenter != null){
                        accountPresenter.loadHealthAccountInfo();
                    }
                    // VISIBLE is set before the dismiss, so the dismiss listener's delayed check
                    // does not close while the account lookup runs.
                    if(emptyView != null) emptyView.setVisibility(View.VISIBLE);
                    if(payChannelDialog != null) payChannelDialog.dismiss();
                }else if ("5".equals(code)){
                    if(cardBindPresenter != null){
                        // The dialog stays open. The result arrives in getBankCardListSuccess,
                        // which shows the cards in the dialog, or in getBankCardListNone.
                        cardBindPresenter.loadBankCardList(builder.policyId, builder.needIdentify);
                    }
                }else if("0".equals(code)){
                    if(emptyView != null) emptyView.setVisibility(View.VISIBLE);
                    if(payChannelDialog != null){
                        // The prompt text is looked up before the dismiss, while the dialog still
                        // holds it.
                        showPromptDialog(payChannelDialog.findPromptMsg(code));
                        payChannelDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * A missing prompt closes at once. In the prompt, the close button and a cancel both close 200
     * ms later, and only while emptyView still exists. The open button starts checkPreSign, which
     * leads to onOpenWeChatPay or the sign-failure dialog.
     */
    private void showPromptDialog(AutoRenewalOpen.PromptMsg promptMsg){
        if(promptMsg == null){
            onBackPressed();
            return;
        }
        AutoPayWechatSelectDialog.showDialog(mContext, promptMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalTransparentActivity.class);
                StatisticsInitializer.trackClick("My_Pay_Wechat_Open_Close","My_Pay_Wechat_Open_Close");
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(emptyView != null){
                            onBackPressed();
                        }
                    }
                }, 200);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewalTransparentActivity.class);
                StatisticsInitializer.trackClick("My_Pay_Wechat_Open","My_Pay_Wechat_Open");
                if(wechatPayPresenter != null){
                    wechatPayPresenter.checkPreSign();
                }else{
                    onBackPressed();
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(emptyView != null){
                            onBackPressed();
                        }
                    }
                }, 200);
            }
        });
    }

    private void openBindCardPage(){
        if(builder == null)return;
        // Set before the URL lookup, so finish keeps the default animation even if no page is
        // launched.
        launchingExternal = true;

        String bindCardUrl = null;
        // If several "5" entries exist, the URL of the last one wins; with no URL, nothing is
        // launched.
        for (AutoRenewalOpen open : builder.openList){
            if(TextUtils.equals("5",open.getCode())){
                bindCardUrl = open.getBindCardPageUrl();
            }
        }

        if(!TextUtils.isEmpty(bindCardUrl)){
            // Adds the query with "?" or, if the URL already has one, with "&". For example, base
            // "page" gives "page?autoRenewSourceCode=S&colMode=5&policyId=P&accountName=…", and
            // policyId is left out when it is empty.
            String and = "?";
            if(bindCardUrl.contains("?")){
                and = "&";
            }
            String urlString = bindCardUrl + and + "autoRenewSourceCode=" + builder.autoRenewSourceCode + "&colMode=5" + (TextUtils.isEmpty(builder.policyId) ? "" : "&policyId=" + builder.policyId) + "&accountName=" + DensityUtil2.encode(builder.renewalAccountName);
            // The result returns to onActivityResult under 1004.
            ARouter.getInstance().build("/app/commonWebView").withString("urlString",urlString).navigation(this,1004);
        }
    }

    private void openRenewalPage() {
        // builder.autoRenewUrl must be set, through setBindPolicy, before this is reached; the
        // result comes back under HOUZHI_BIND_HEALTH_REQUEST_CODE.
        launchingExternal = true;
        Bundle bundle = new Bundle();
        bundle.putInt("renewalStatus", 1);
        bundle.putInt("requestcode", HOUZHI_BIND_HEALTH_REQUEST_CODE);
        bundle.putString("RENEWAL_URL", builder.autoRenewUrl);
        bundle.putString("policyID", builder.policyId);
        bundle.putString("customerAccountId", customerAccountId);
        bundle.putString("autoRenewSourceCode", builder.autoRenewSourceCode);
        ARouter.getInstance().build("/insur/renewalHealth").with(bundle).navigation(this, HOUZHI_BIND_HEALTH_REQUEST_CODE);
    }

    public static AutoRenewalBuilder newBuilder() {
        // Callers chain the setters on the builder and then call show(activity).
        return new AutoRenewalBuilder();
    }

    @OnClick(R2.id.empty_view)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        // Loading state is shown only inside a dialog that is still on screen.
        if(payChannelDialog != null && payChannelDialog.isShowing() && !isActivityGone()){
            payChannelDialog.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if(payChannelDialog != null && payChannelDialog.isShowing() && !isActivityGone()){
            payChannelDialog.hideLoading();
        }
    }

    @Override
    public void getBankCardListSuccess(BankCardListBean dataBean) {
        if(payChannelDialog != null && payChannelDialog.isShowing() && !isActivityGone()){
            // The dialog shows the cards, and a pick fires the BankCardCallback set in onCreate.
            payChannelDialog.selectBankCard(dataBean,null);
        }
    }

    @Override
    public void getBankCardListNone() {
        if(isActivityGone())return;
        // The page is opened first, then emptyView is set VISIBLE before the dismiss so the
        // dismiss listener does not close the screen while the bind-card page is open.
        openBindCardPage();
        if(emptyView != null) emptyView.setVisibility(View.VISIBLE);
        if(payChannelDialog != null) payChannelDialog.dismiss();
    }

    @Override
    public void updateAutoRenewalAccountFailed(String msg) {
        setHttpException(msg);
    }

    @Override
    public void updateAutoRenewalAccountSuccess(UpdateAutoRenewalCard dataBean) {
        if(dataBean == null || isActivityGone()){
            onBackPressed();
            return;
        }
        // With no message, the activity ends at once with "5". Otherwise it shows a message dialog
        // that cannot be cancelled, and the activity ends with "5" when that dialog is dismissed.
        // The delayed close posted by the dismiss listener then finds the activity finishing and
        // does nothing.
        if(TextUtils.isEmpty(dataBean.getDialogMsg())){
            if(payChannelDialog != null) payChannelDialog.dismiss();
            finishWithPayChannel("5");
        }else{
            if(emptyView != null) emptyView.setVisibility(View.VISIBLE);
            if(payChannelDialog != null) payChannelDialog.dismiss();
            WechatSignSuccessDialog successDialog = new WechatSignSuccessDialog(this, dataBean.getDialogMsg());
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finishWithPayChannel("5");
                }
            });
            successDialog.setCancelable(false);
            successDialog.show();
        }
    }

    /**
     * Serializable so that the whole configuration travels as the "intent_key_openList" extra that
     * onCreate reads back.
     */
    public static class AutoRenewalBuilder implements Serializable {
        private static final long serialVersionUID = 3969937189092405545L;
        /**
         * Becomes true only through setBindPolicy; while it is false, no channel choice leads
         * anywhere.
         */
        private boolean isBindPolicy;
        private String policyId;
        private String subTitle;
        private String autoRenewUrl;
        private String renewalAccountName;
        private String autoRenewSourceCode;
        private ArrayList<AutoRenewalOpen> openList;
        private String currPayChannel;
        private String needIdentify;
        /**
         * 0 is the default and means the activity is started without waiting for a result.
         */
        private int requestCode;

        /**
         * Marks the policy as bound and stores the URL and account name used by the renewal and
         * bind-card pages.
         */
        public AutoRenewalBuilder setBindPolicy(String policyID,String autoRenewUrl,String renewalAccountName) {
            this.isBindPolicy = true;
            this.policyId = policyID;
            this.autoRenewUrl = autoRenewUrl;
            this.renewalAccountName = renewalAccountName;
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

        public AutoRenewalBuilder setAutoRenewSourceCode(String autoRenewSourceCode) {
            this.autoRenewSourceCode = autoRenewSourceCode;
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
         * A non-zero requestCode lets the caller receive the 1001 result with payChannelCode; the
         * 0,0 transition keeps the overlay from animating in.
         */
        public void show(Activity context){
            Intent intent = new Intent(context, AutoRenewalTransparentActivity.class);
            intent.putExtra("intent_key_openList", this);
            if(requestCode == 0){
                context.startActivity(intent);
            }else{
                context.startActivityForResult(intent, requestCode);
            }
            context.overridePendingTransition(0, 0);
        }
    }
}
