/*
 * Pass-through screen at /app/walletWeb that asks MinePresenter for account open info, then opens
 * a page or closes. onCreate reads a response string from SpartaHandler and starts the request,
 * and the answers come back through the MineView callbacks. setQuerUserAccountInfo branches on the
 * account type: 1 requests the wallet URL, which setWalletUrl opens; 2 opens a boot page; 3 shows
 * a message and closes after a second. Each of these branches records a page view, and request
 * errors close the screen with a toast.
 */
package com.pa.health.view.webview.refactoring;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.R;
import com.pa.health.bean.PolicyNumber;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.pa.health.lib.component.bean.MemberGradeInfo;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.tabmine.MineContract;
import com.pa.health.tabmine.MinePresenter;
import com.pa.health.util.Navigator;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Route(path = "/app/walletWeb", name = "健康钱包入口的分发，通过网络请求获取跳转信息，跳转到相应的页面")
@Instrumented
public class WalletWebAdapterActivity extends BaseActivity implements MineContract.MineView {
    /**
     * Start of the interval passed to the next page-view report; it is set at construction and
     * reset by each trackPage call.
     */
    private long startTime = System.currentTimeMillis();
    private MinePresenter presenter;
    /**
     * Stays empty if getResponsed() throws, and is sent as the second argument of loadWalletUrl.
     */
    private String spartaResponse;
    /**
     * Runs the delayed close; onDestroy empties it and sets it to null, which is why its uses
     * check for null.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_web_adapter);

        initTitle("", mBackListener);
        SpartaHandler spartaHandler = new SpartaHandler(mContext.getApplicationContext());
        spartaResponse = "";
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new MinePresenter(this, mContext);
        // spartaResponse is settled before the request starts, because the type 1 branch reads it.
        presenter.loadQbOpenInfo(true);
        ActivityInfo.endTraceActivity(this.getClass().getName());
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
    public void setQuerUserAccountInfo(HealthQbOpenInfo healthQbOpenInfo) {
        // Without info or a type, the method returns and the screen stays open. A non-numeric type
        // makes parseInt throw NumberFormatException, and a type other than 1, 2 or 3 matches no
        // case and does nothing.
        if (healthQbOpenInfo == null || healthQbOpenInfo.getAccountType() == null) {
            return;
        }
        int accountType = Integer.parseInt(healthQbOpenInfo.getAccountType());
        switch (accountType) {
            //已开户
            case 1:
                //健康钱包接口
                presenter.loadWalletUrl("1", spartaResponse, "");
                // The screen stays open until setWalletUrl or setHttpException closes it.
                trackPage("healthqbMyEnterDredge");
                break;
            //未开户跳转引导页
            case 2:
                trackPage("healthqbMyEnterNoDredge");
                // The boot page address is built from the response with "1" and "" as the other
                // arguments; it opens, and this screen closes.
                Navigator.openWebViewDefault(mContext, HealthQbOpenInfo.getBootPage(healthQbOpenInfo.getBootPage(), "1", ""));
                finish();
                break;
            //未开户，提示信息后延时关闭
            case 3:
                trackPage("healthqbMyEnterNoDredge");
                ToastUtil2.getInstance().show(healthQbOpenInfo.getMessage());
                // The close waits 1000 ms so the toast can show; the runnable skips finish() if
                // the screen is already finishing or, from API 17, already destroyed.
                if(null != mainHandler){
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (!isFinishing() && !isDestroyed())
                                    finish();
                            } else if (!isFinishing())
                                finish();
                        }
                    }, 1000);
                }
                break;
        }
    }

    public void refreshMyMember(MemberGradeInfo memberGradeInfo) {

    }

    @Override
    public void myPolicyNumber(PolicyNumber policyNumber) {

    }

    @Override
    public void setReminderInfo(ClaimDialogContent claimDialogContent) {

    }

    /**
     * Any request error is shown as a toast and closes the screen.
     */
    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance().show(message);
        finish();
    }

    @Override
    public void setCheckIdentityInfo(IdentityInfo identityInfo) {

    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo) {
        // A null answer leaves the screen open.
        if (healthQbUrlInfo != null) {
            Navigator.openWebViewDefault(mContext, healthQbUrlInfo.getWalletUrl());
            finish();
        }
    }

    @Override
    public void setOpenHealthException(String s) {

    }

    /**
     * Reports pageId with the current startTime and then resets startTime, so each report starts
     * where the previous one, or construction, left off.
     */
    private void trackPage(String pageId) {
        StatisticsReporter.reportPageView(WalletWebAdapterActivity.this, pageId, startTime, true);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every pending entry, including the delayed close,
        // so that close cannot run after destruction.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
