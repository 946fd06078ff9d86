/*
 * Shows a policy's WeChat automatic monthly deduction state and lets the user open it, switch to
 * another channel, or close it. initData reads the policy details and the channel list from the
 * intent and creates two presenters: payPresenter for signing and cancelPresenter for closing.
 * initView sets the title and buttons from the status and renders the declaration text with a
 * clickable notice link. Each button leads to a presenter call or to a chooser screen, and results
 * come back through the view callbacks below. Every success path sets RESULT_OK with a
 * "renewalStatus" extra of "Y" or "N" and then finishes.
 */
package com.pa.health.insurance.autorenewal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.pay.RenewalPresenterImpl;
import com.cylevo.pay.WechatPayContract;
import com.cylevo.pay.WechatPayPresenterImpl;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.ConfirmDialog;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.WechatSignSuccessDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;

/**
 * @function 后置月缴微信
 */
@Route(path = "/insur/weChatAutoDeduction", name = "后置月缴微信落地页")
public class MonthPayWechatActivity extends BaseActivity implements WechatPayContract.RenewalView, WechatPayContract.WechatPayView{
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tv_zidongjiaofei_msg)
    TextView mTvZidongjiaofeiMsg;
    @BindView(R2.id.btn_open)
    TextView btnOpen;
    @BindView(R2.id.btn_auto_reneal_close)
    TextView btnClose;
    @BindView(R2.id.btn_modify)
    TextView btnModify;

    /**
     * Kept as a field so the dialog's own cancel listener can dismiss it.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Channel entries; the first one whose code is "0" supplies the prompt text and decides
     * whether the modify button shows.
     */
    private ArrayList<AutoRenewalOpen> openList;
    /**
     * "Y" means deduction is already open; any other value, including null, is treated as closed.
     */
    private String autoRenewStatus;
    private String policyId;
    private String renewalUrl;
    private String renewalAccountName;
    private String payModeDesc;
    /**
     * Read together with bindType to decide whether the close button is shown.
     */
    private String autoRenewSourceCode;
    private String bindType;
    private WechatPayContract.WechatPayPresenter payPresenter;
    private WechatPayContract.RenewalPresenter cancelPresenter;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_month_pay_wechat;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.insurance_title_update_card, backClickListener);
    }

    /**
     * Returns no base presenter, because this screen drives its own payPresenter and
     * cancelPresenter instead of mPresenter.
     */
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        openList = (ArrayList<AutoRenewalOpen>) getIntent().getSerializableExtra("intent_key_openList");
        autoRenewStatus = getIntent().getStringExtra("intent_key_auto_renew_status");
        policyId = getIntent().getStringExtra("policyID");
        renewalUrl = getIntent().getStringExtra("RENEWAL_URL");
        renewalAccountName = getIntent().getStringExtra("renewalAccountName");
        payModeDesc = getIntent().getStringExtra("payModeDesc");
        autoRenewSourceCode = getIntent().getStringExtra("autoRenewSourceCode");
        bindType = getIntent().getStringExtra("bindType");

        // The activity is passed three times as the presenter's collaborators; onResume and
        // onDestroy later forward to the presenter created here.
        payPresenter = new WechatPayPresenterImpl(this, this, this, "5", policyId);
        // Used only by the close confirmation dialog, which calls cancelAutoRenewal.
        cancelPresenter = new RenewalPresenterImpl(this, this, this);
    }

    @Override
    public void initView() {
        super.initView();
        // Title and open/close buttons depend only on autoRenewStatus and the source/bind codes,
        // so they are set before the list is inspected.
        refreshOpenState();
        AutoRenewalOpen.PromptMsg promptMsg = null;
        if (openList != null && openList.size() > 0) {
            // Only the first entry with code "0" is used; later matches are ignored.
            for (AutoRenewalOpen autoRenewalOpen : openList) {
                if (TextUtils.equals("0", autoRenewalOpen.getCode())) {
                    promptMsg = autoRenewalOpen.getPromptMsg();
                    break;
                }
            }
            // Modify is hidden when "0" is the only channel, since there is nothing to switch to.
            // For example, codes ["0"] hide it, ["0","1"] show it, and a null or empty list also
            // hides it.
            if (openList.size() == 1 && TextUtils.equals("0", openList.get(0).getCode())) {
                btnModify.setVisibility(View.GONE);
            } else {
                btnModify.setVisibility(View.VISIBLE);
            }
        } else {
            btnModify.setVisibility(View.GONE);
        }
        // Falls back to a prompt passed directly in the intent when no code-"0" entry supplied
        // one.
        if (promptMsg == null && getIntent().getSerializableExtra("prompt_msg") != null) {
            promptMsg = (AutoRenewalOpen.PromptMsg) getIntent().getSerializableExtra("prompt_msg");
        }
        if (promptMsg != null) {
            showPromptMessage(promptMsg);
        }
    }

    /**
     * 根据状态更新文字
     */
    private void refreshOpenState() {
        // Only "Y" counts as opened; the close button is made visible only when status is "Y", the
        // source code is "6" and bindType is not "1", and otherwise it keeps its layout
        // visibility.
        if (TextUtils.equals("Y", autoRenewStatus)) {
            title.setText(getString(R.string.insurance_month_pay_wechat_title_opened));
            btnOpen.setVisibility(View.GONE);
            if (TextUtils.equals(autoRenewSourceCode, "6") && !TextUtils.equals(bindType, "1")) {
                btnClose.setVisibility(View.VISIBLE);
            }
        } else {
            title.setText(getString(R.string.insurance_month_pay_wechat_title_closed));
            btnOpen.setVisibility(View.VISIBLE);
        }
    }

    private void showPromptMessage(final AutoRenewalOpen.PromptMsg promptMsg) {
        if (promptMsg == null) {
            return;
        }
        // In the declaration, "|" marks a line break and the first "{%}" marks where the notice
        // title goes; that title becomes the clickable link.
        String autoRenewalDeclaration = promptMsg.getAutoRenewalDeclaration();
        int startIndex = -1;
        if (autoRenewalDeclaration != null) {
            if (autoRenewalDeclaration.contains("|")) {
                // Each "|" becomes one "\n" of the same length, so positions in the text do not
                // shift.
                autoRenewalDeclaration = autoRenewalDeclaration.replaceAll("\\|", "\n");
            }
            if (autoRenewalDeclaration.contains("{%}")) {
                // The index is taken before substitution and points at where the notice text will
                // start. For example, "Read {%}|now" with notice "Terms" becomes "Read Terms\nnow"
                // with startIndex 5, so the link covers 5 to 10.
                startIndex = autoRenewalDeclaration.indexOf("{%}");
                autoRenewalDeclaration = autoRenewalDeclaration.replace("{%}", promptMsg.getAutoRenewalNotice());
            }
        }
        if (!TextUtils.isEmpty(autoRenewalDeclaration)) {
            SpannableString spannableString = new SpannableString(autoRenewalDeclaration);
            // A startIndex of -1 means "no placeholder", so no link is made.
            if (startIndex >= 0) {
                ColorClickableSpan colorClickableSpan = new ColorClickableSpan(R.color.confi_order_link) {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> titles = new ArrayList();
                        titles.add(promptMsg.getAutoRenewalNotice());
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(promptMsg.getAutoRenewalNoticeUrl());
                        // Opens the notice through the app provider with a single title/URL pair,
                        // showing index 0.
                        ARouter.getInstance().navigation(AppProvider.class).openExceptionList(titles, urls, 0, "");
                    }
                };
                spannableString.setSpan(colorClickableSpan, startIndex, startIndex + promptMsg.getAutoRenewalNotice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvZidongjiaofeiMsg.setText(spannableString);
        }
        // Without LinkMovementMethod, taps on the ClickableSpan are not delivered; the transparent
        // highlight removes the coloured box drawn while the link is pressed.
        mTvZidongjiaofeiMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTvZidongjiaofeiMsg.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Inner, non-static class, so it can use the activity's getResources() to resolve the colour
     * id when drawing. It paints link text in that colour with no underline, and callers supply
     * onClick.
     */
    public abstract class ColorClickableSpan extends ClickableSpan {
        private int colorRes;

        public ColorClickableSpan(int colorRes) {
            this.colorRes = colorRes;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(colorRes));
            ds.setUnderlineText(false);
        }
    }

    /**
     * In each branch the click is tracked before the fast-click guard, so suppressed repeat taps
     * are still counted; the close branch tracks nothing.
     */
    @OnClick({R2.id.btn_open, R2.id.btn_modify, R2.id.btn_auto_reneal_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_open) {
            StatisticsInitializer.trackClick("My_Pay_Wechat_Open", "My_Pay_Wechat_Open");
            if (ClickGuard.isFastClick()){
                return;
            }
            // Starts the pre-sign check; the presenter answers through callbacks such as
            // onOpenWeChatPay or showWeChatSignFailureDialog.
            payPresenter.checkPreSign();
        }else if (view.getId() == R.id.btn_modify) {
            StatisticsInitializer.trackClick("My_Pay_Wechat_Update", "My_Pay_Wechat_Update");
            if (ClickGuard.isFastClick()){
                return;
            }
            // Opens the channel chooser with current channel "0" and request code 80, which
            // onActivityResult checks for.
            AutoRenewalTransparentActivity.newBuilder().setBindPolicy(policyId, renewalUrl, renewalAccountName)
                    .setAutoRenewSourceCode(autoRenewSourceCode).setOpenList(openList).setSubTitle(payModeDesc)
                    .setCurrPayChannel("0")
                    .setRequestCode(80)
                    .show(this);
        }else if (view.getId() == R.id.btn_auto_reneal_close) {
            if (ClickGuard.isFastClick()){
                return;
            }
            // The confirm button calls cancelAutoRenewal, whose success callback closes the
            // screen; the cancel button only dismisses the dialog.
            confirmDialog = new ConfirmDialog(MonthPayWechatActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, MonthPayWechatActivity.class);
                    if (cancelPresenter != null) {
                        cancelPresenter.cancelAutoRenewal(policyId);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, MonthPayWechatActivity.class);
                    confirmDialog.dismiss();
                }
            }, getString(R.string.insurance_auto_renewal_modify_read),
                    getString(R.string.dialog_cancel),
                    getString(R.string.insurance_auto_renewal_modify_closeyes), 1, 1);
            confirmDialog.show();
            confirmDialog.setTitle(getString(R.string.insurance_auto_renewal_modify_title));
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil2.getInstance().show(error);
    }

    /**
     * Tells the caller that deduction is now off through renewalStatus "N".
     */
    @Override
    public void onCancelAutoRenewalWechatSuccess() {
        ToastUtil2.getInstance().show(R.string.toast_close_wechat_success);
        Intent data = new Intent();
        data.putExtra("renewalStatus", "N");
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onWeChatAutoRenewalSuccess() {
        // The sign result can arrive after the activity is finishing, and showing a dialog on a
        // dead window would fail.
        if (ActivityUtils.isAlive(this)){
            WechatSignSuccessDialog successDialog = new WechatSignSuccessDialog(this);
            // The result is delivered only when the success dialog is dismissed, so the user sees
            // it before the screen closes.
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    StatisticsInitializer.trackClick("My_Pay_Wechat_Know", "My_Pay_Wechat_Know");
                    Intent data = new Intent();
                    data.putExtra("renewalStatus", "Y");
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
            successDialog.show();
        }
    }

    @Override
    public void onOpenWeChatPay() {
        // Continues from the pre-sign check to signing the contract, but only while the activity
        // is still alive.
        if (ActivityUtils.isAlive(this)){
            payPresenter.signContract();
        }
    }

    @Override
    public void showWeChatSignFailureDialog() {
        if (ActivityUtils.isAlive(MonthPayWechatActivity.this)) {
            // Not cancelable, so the user must pick: close leaves through onBackPressed, and
            // refresh retries signContract.
            DialogFactory.getInstance().showConfirmDialogWithBrief(MonthPayWechatActivity.this, null,
                    getString(R.string.title_wechat_query_sign_info_failed),
                    getString(R.string.dialog_close),
                    getString(R.string.label_wechat_query_sign_info_refresh),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, MonthPayWechatActivity.class);
                            onBackPressed();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, MonthPayWechatActivity.class);
                            if (payPresenter != null) {
                                payPresenter.signContract();
                            }
                        }
                    }).setCancelable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded on every resume, including when the user returns from another app during
        // signing.
        payPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's resources when the screen is destroyed.
        payPresenter.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 80 with non-null data and result code 1001 closes this screen with status
        // "Y"; any other result leaves it open.
        if (80 == requestCode && data != null){
            if (resultCode == 1001) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("renewalStatus", "Y");
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    }
}
