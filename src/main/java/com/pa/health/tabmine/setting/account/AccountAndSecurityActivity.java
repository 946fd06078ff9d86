/*
 * Shows the account and security settings screen: the bound phone number, the account creation
 * time, and rows for pattern lock, fingerprint, login history, phone change, health wallet
 * unbinding and account cancellation. Taps reach the handlers through listeners set in
 * AccountAndSecurityActivity_ViewBinding. Account cancellation goes through SecurityPresentImpl,
 * which reports back through onCheckUserCancelSuccess or onCheckUserCancelFailed. Health wallet
 * unbinding runs a confirm dialog and then SendCodeDialog, which calls back onAuthSuccess. The
 * lifecycle overrides wrap each super call with ActivityInfo tracing calls.
 */
package com.pa.health.tabmine.setting.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.BaseActivity;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.ambassador.provider.AmbassadorSession;
import com.pa.health.bean.CanUnbindHealth;
import com.pa.health.bean.CheckModifyBean;
import com.pa.health.bean.CheckUserCancel;
import com.pa.health.bean.UnbindConfig;
import com.pa.health.bean.UserHasPasswordBean;
import com.pa.health.bean.YztTokenBean;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.tabmine.setting.SettingContracts;
import com.pa.health.tabmine.setting.SettingPresenter;
import com.pa.health.util.Navigator;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 账户与安全Activity
 */
@Instrumented
public class AccountAndSecurityActivity extends BaseActivity<AccountContract.UserCancelPresenter> implements AccountContract.UserCancelView ,SendCodeDialog.AuthSuccessListener, SettingContracts.ViewContract {
    @BindView(R.id.tv_lock_update)
    TextView tvLockUpdate;
    @BindView(R.id.btn_arrow_update)
    ImageView btnArrowUpdate;
    @BindView(R.id.rl_lock_update)
    RelativeLayout rlLockUpdate;
    @BindView(R.id.btn_arrow)
    ImageView btnArrow;
    @BindView(R.id.tv_lock_status)
    TextView tvLockStatus;
    @BindView(R.id.iv_lock_status)
    ImageView ivLockStatus;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.tvLogOffHealth)
    TextView tvLogOffHealth;
    @BindView(R.id.tvLogOffAccount)
    TextView tvLogOffAccount;
    /**
     * Filled from the current user on every resume, not once in initData.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    /**
     * The whole create-time row, as a plain View, so that initData can hide it entirely.
     */
    @BindView(R.id.rl_create_time)
    View rlCreateTime;
    @BindView(R.id.tv_fingerprint_status)
    TextView tvFingerprintStatus;
    @BindView(R.id.iv_fingerprint_status)
    ImageView ivFingerprintStatus;
    @BindView(R.id.rl_fingerprint)
    RelativeLayout rlFingerprint;
    private int unbindStep = 0;
    /**
     * A second presenter, kept apart from the cancellation presenter that createPresenter returns.
     */
    private SettingContracts.PresenterContract settingPresenter;
    @Override
    protected int getlayoutId() {return R.layout.activity_account_and_security;}

    @Override
    protected void onResume() {
        // The tracing calls wrap super.onResume, so the span covers the base class's resume work.
        // The phone is read after super and again on each resume, so a number changed on another
        // screen shows when the user returns.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        User userInfo = PAHApplication.getInstance().getCurrentUser();
        // Either can be null, when no user is logged in or the views are already unbound; then the
        // text keeps its old value.
        if(userInfo != null && tvPhone != null) {
            tvPhone.setText(DensityUtil2.formatPhone(userInfo.getPhone()));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected AccountContract.UserCancelPresenter createPresenter() {
        // Besides returning the cancellation presenter, this also creates settingPresenter with
        // this activity as its ViewContract.
        settingPresenter = new SettingPresenter(this);
        return new SecurityPresentImpl(this);
    }

    @Override
    public void initTitle() {
        decodeSystemTitle(R.string.title_accout_and_security_activity, backClickListener);
    }

    @Override
    public void initData() {
        Login login = PAHApplication.getInstance().getLogin();
        if (login != null) {
            // TextUtils.isEmpty treats null as empty, so a missing create time hides the row. When
            // login is null, the row keeps its layout visibility.
            if (TextUtils.isEmpty(login.getCreateTime())) {
                rlCreateTime.setVisibility(View.GONE);
            } else {
                rlCreateTime.setVisibility(View.VISIBLE);
                tvCreateTime.setText(login.getCreateTime());
            }
        }
    }
    @OnClick(R.id.rl_lock_update)
    public void patternLockUpdate(){
        showLoadingView();
    }
    @OnClick(R.id.rl_lock)
    public void patternLock(){
        startActivity(new android.content.Intent(this, com.pa.health.patternlock.PatternLockToggleActivity.class));
    }
    @OnClick(R.id.tvLogOffAccount)
    protected void logOffAccount(View view) {
        // Only the check is started here. The fixed argument "7" goes unchanged through
        // SecurityPresentImpl to the model, and onCheckUserCancelSuccess decides whether the
        // cancellation page opens. With no presenter, the tap only records the click.
        StatisticsInitializer.trackClick("cancel_Appaccount", "cancel_Appaccount");
        if (mPresenter != null) {
            mPresenter.checkUserCancel("7");
        }
    }
    @OnClick(R.id.tvLogOffHealth)
    protected void logOffHealth(View view) {
        // Builds a bean locally with isCanUnBind set to "Y" and passes it straight to
        // onCanUnBindJKBSuccess. The dialog is chosen from that bean, and no server request is
        // made.
        CanUnbindHealth unbind = new CanUnbindHealth();
        unbind.isCanUnBind = "Y";
        onCanUnBindJKBSuccess(unbind);
    }


    @OnClick(R.id.tvloginrecord)
    protected void tvloginrecord(View view) {
        //跳转到登录记录页
        ARouter.getInstance().build( "/loginRecord/loginHistory").navigation();
    }

    @OnClick(R.id.rl_fingerprint)
    public void modifyFingerprint(){
        startActivity(new android.content.Intent(this, com.pa.health.patternlock.FingerprintActivity.class));
    }
    /*
    检验完毕,执行手机号更换操作
     */
    public void onModifyCheckedSuccess(CheckModifyBean result) {
        // A null result or a null code does nothing. Code "1" records the click and opens the
        // phone-change route, as modifyPhone does. Any other code, for example "0", shows the
        // server's return message in a single-button dialog.
        if (result != null){
            String code = result.getResult();
            if (code != null ){
                if (code.equals("1")){
                    StatisticsInitializer.trackClick("My_selfinfo_phone", "My_selfinfo_phone");
                    ARouter.getInstance().build("/usercenter/unbindPhone")
                            .withString("phone_num", AmbassadorSession.getUser().getPhone()).navigation();
                }else {
                    DialogFactory.getInstance().showIKnowDialog((Context) this, (String)null, (CharSequence)result.getReturnMsg(),
                            getString(R.string.dialog_btn_know), (View.OnClickListener)null, (DialogInterface.OnDismissListener)null);
                }
            }
        }
    }

    @OnClick(R.id.rl_modify_phone)
    protected void modifyPhone(View view) {
        StatisticsInitializer.trackClick("My_selfinfo_phone", "My_selfinfo_phone");
        // Unlike onModifyCheckedSuccess, this opens the phone-change route with no server check.
        // The current phone from AmbassadorSession is passed under the key phone_num.
        ARouter.getInstance().build("/usercenter/unbindPhone")
                .withString("phone_num", AmbassadorSession.getUser().getPhone()).navigation();
    }

    public void onModifyCheckedFailed(String message) {

    }

    /*
    是否可以换绑
     */
    public void onCanUnBindJKBSuccess(CanUnbindHealth bean) {
        // A null bean also takes this refusal branch. The dialog shows bean.reason, or null when
        // bean is null, and its second listener only records the notuntie click.
        if (bean == null || !bean.isCanUnbind()){
            DialogFactory.getInstance().showConfirmDialog((Context)this, bean == null ? null : bean.reason, "", this.getString(R.string.dialog_sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AccountAndSecurityActivity.class);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AccountAndSecurityActivity.class);
                    StatisticsInitializer.trackClick("notuntie", "notuntie");
                }
            }).show();
        } else {
            //继续解绑
            DialogFactory.getInstance().showConfirmDialog((Context)this, this.getString(R.string.dialog_unbind_title), this.getString(R.string.dialog_cancel), this.getString(R.string.dialog_btn_goto_unbind), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AccountAndSecurityActivity.class);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Of the two listeners in this branch, only the second goes on. It opens
                    // SendCodeDialog with type 1 and this activity as AuthSuccessListener, so a
                    // successful verification arrives in onAuthSuccess.
                    CrashTrail.getInstance().onClickEventEnter(v, AccountAndSecurityActivity.class);
                    StatisticsInitializer.trackClick("Continuetountie", "Continuetountie");
                    new SendCodeDialog.Builder(AccountAndSecurityActivity.this).setCancelable(true).setType(1).setListener(AccountAndSecurityActivity.this).build().show();
                }
            }).show();
        }
    }

    @Override
    public void onAuthSuccess(int type) {
        // The type argument is not read. Any success hides the log-off-health entry, and nothing
        // in this class makes it visible again.
        tvLogOffHealth.setVisibility(View.GONE);
        ToastUtil2.getInstance().showToast(R.string.toast_health_wallet_unbind_success);
        StatisticsInitializer.trackClick("untiedsuccessfully", "untiedsuccessfully");
    }

    public void onCanUnBindJKBFailed(String message) {
        ToastUtil2.getInstance().showToast(message);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides share one pattern. For create, start and resume, start and end
        // trace calls wrap super. Pause is reported before super, and finish, stop and restart are
        // reported after it.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }
    @Override
    public void onCheckUserCancelSuccess(CheckUserCancel result) {
        if(result != null) {
            // Only cancelFlag 1 opens the cancellation web page, with content passed to Navigator.
            // Any other flag, for example 0, treats content as a message and toasts it unless it
            // is empty. A null result does nothing; the presenter has already hidden the loading
            // view before calling back.
            if (1 == result.getCancelFlag()) {
                //注销操作
                Navigator.openUserCancelWebView(this, result.getContent());
            } else {
                if (!TextUtils.isEmpty(result.getContent())) {
                    ToastUtil2.getInstance().showToast(result.getContent());
                }
            }
        }
    }
    @Override
    public void onCheckUserCancelFailed(String message) {

    }

    public void onHealthConfigSuccess(UnbindConfig bean) {
    }

    public void onHealthConfigFailed(String message) {
    }

    public void getFlagUserHasPassword(UserHasPasswordBean bean) {
    }

    public void getFlagUserHasPasswordException(String message) {
    }

    public void getYztToken(YztTokenBean bean) {
    }

    public void getYztTokenException(String message) {
    }

}
