/*
 * Starts a WeChat signing-only flow for a policy and returns the policy id to the caller. initData
 * reads the policyId extra and registers the WeChat API. If WeChat is installed, initView creates
 * a WechatPayPresenterImpl and starts it with checkPreSign, and that helper then drives the view
 * callbacks. The screen ends with RESULT_OK and the policy id either when WeChat is opened or when
 * the user returns while the helper reports pending; an HTTP error ends it with a toast and no
 * result.
 */
package com.pa.health.insurance.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.LoadingHelper;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.cylevo.pay.WechatPayContract;
import com.cylevo.pay.WechatPayPresenterImpl;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.view.StatusBarHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(name = "微信纯签约", path = "/insur/wechatSign")
public class WechatSignActivity extends BaseActivity implements
        WechatPayContract.WechatPayView {

    IWXAPI wxApi;
    @BindView(R2.id.container)
    LinearLayout mContainer;

    /**
     * Required: an empty value closes the screen in initData and makes initView return before it
     * touches wxApi.
     */
    private String policyId;
    /**
     * Created only when WeChat is installed, so onResume and onDestroy check it for null.
     */
    private WechatPayContract.WechatPayPresenter wechatSignHelper;
    private LoadingHelper loadingHelper;
    private final String logTag = "WechatSignActivity";

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_empty;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // 在android4.4 以上版本开启沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")) {
            try {
                StatusBarHelper.setTransparentStatusBar(this);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        policyId = getIntent().getStringExtra("policyId");
        if (TextUtils.isEmpty(policyId)) {
            LogUtil.d(logTag, "policyId is null, just finish.");
            finish();
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(AppConfig2.getUserKey());

    }

    @Override
    public void initView() {
        super.initView();
        if (TextUtils.isEmpty(policyId)) {
            return;
        }
        if (wxApi.isWXAppInstalled()) {
            wechatSignHelper = new WechatPayPresenterImpl(this, null, this, null, policyId);
            // The loading helper is created only here, so showProgress and hideProgress do nothing
            // until it exists.
            loadingHelper = new LoadingHelper(mContainer);
            wechatSignHelper.checkPreSign();
        } else {
            ToastUtil2.getInstance().show(getString(R.string.toast_not_install_weixin));
            finish();
        }
    }

    @Override
    protected Presenter createPresenter() {
        // No base presenter is used; signing is driven by wechatSignHelper instead.
        return null;
    }

    @Override
    public void showProgress() {
        if(loadingHelper != null){
            loadingHelper.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        if(loadingHelper != null){
            loadingHelper.hideLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back while the helper is pending gives the caller the same RESULT_OK and policyId
        // as onOpenWeChatPay, so the caller cannot tell these two paths apart by the result.
        if (wechatSignHelper != null && wechatSignHelper.isPending()) {
            Intent intent = new Intent();
            intent.putExtra("policyId", policyId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(wechatSignHelper != null){
            wechatSignHelper.release();
        }
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance().show(msg);
        // Finishes without setResult, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void showWeChatSignFailureDialog() {

    }

    @Override
    public void onOpenWeChatPay() {
        Intent intent = new Intent();
        intent.putExtra("policyId", policyId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
