/*
 * Lets the user pick one of two ways to bind a policy and then acts on the choice. Tapping an
 * option row sets selectedType and its highlight. The control button either asks the presenter for
 * a wallet address, sending the response read in initData, or routes to the identity screen. The
 * presenter answers through setWalletUrl, which opens a general web screen on that address, or
 * through setHttpException, which shows a toast. Any result or empty event received on the main
 * thread closes the screen.
 */
package com.pa.health.insurance.healthbd;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

@Route(path = "/insur/healthBdBindOrder", name = "健康宝绑定保单")
public class HealthBdBindOrderActivity extends BaseActivity<BindOrderContract.BindOrderPresenter> implements BindOrderContract.BindOrderView {

    @BindView(R.id.imv_identity_check)
    ImageView mImvIdentityCheck;

    @BindView(R.id.imv_other_check)
    ImageView mImvOtherCheck;

    @BindView(R.id.ll_identity_bind)
    LinearLayout mLlIdentityBind;

    @BindView(R.id.ll_other_bind)
    LinearLayout mLlOtherBind;

    /**
     * 1 selects the identity row and 2 the other row; it starts at 1, so the button works before
     * any row is tapped.
     */
    private int selectedType = 1;

    /**
     * If the handler throws, this stays empty and is sent as the bind data unchanged.
     */
    private String spartaResponse = "";

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_health_db_bind_order;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets this activity as its view and a model built on the base context.
        return new HealthBdBindOrderIPresenterImpl(new BindOrderModelImpl(getBaseContext()), this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        spartaResponse = "";
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initTitle() {
        decodeSystemTitle(getString(R.string.insurance_health_db_bind_order_top), backClickListener);
    }

    @OnClick({2131494023, 2131494064, 2131493059})
    public void onViewClicked(View view) {
        // Each row click repaints both rows and both check icons, so exactly one option looks
        // selected.
        if (view.getId() == R.id.ll_identity_bind) {
            selectedType = 1;
            mLlIdentityBind.setBackgroundResource(R.drawable.insurance_health_db_orin);
            mLlOtherBind.setBackgroundResource(R.drawable.insurance_health_db_gray);
            mImvIdentityCheck.setImageResource(R.drawable.insurance_health_bd_bind_order_check);
            mImvOtherCheck.setImageResource(R.drawable.insurance_health_db_gray_circle);
        } else if (view.getId() == R.id.ll_other_bind) {
            selectedType = 2;
            mLlOtherBind.setBackgroundResource(R.drawable.insurance_health_db_orin);
            mLlIdentityBind.setBackgroundResource(R.drawable.insurance_health_db_gray);
            mImvOtherCheck.setImageResource(R.drawable.insurance_health_bd_bind_order_check);
            mImvIdentityCheck.setImageResource(R.drawable.insurance_health_db_gray_circle);
        } else if (view.getId() == R.id.btn_control) {
            // Example: after the other row is tapped, selectedType is 2 and the button opens the
            // identity route instead of requesting a wallet address.
            if (selectedType == 1) {
                StatisticsInitializer.trackClick("My_InsPolicy_authentication_IDcard", "My_InsPolicy_authentication_IDcard");
                mPresenter.requestBind("native", spartaResponse, "openHealthAccountSuccess");
            } else {
                StatisticsInitializer.trackClick("My_InsPolicy_authentication_othercard", "My_InsPolicy_authentication_othercard");
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/insur/identity"));
            }

        }
    }


    @Override
    public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo) {
        // A null result opens nothing and leaves the screen as it is.
        if (healthQbUrlInfo != null) {
            Uri webViewUri = Uri.parse("/app/generalWeb");
            try {
                // If appending the address fails, the bare route opens without it.
                webViewUri = ComponentUtil.appendParam(webViewUri, "urlString", healthQbUrlInfo.getWalletUrl());
            } catch (Exception e) {
                // 拼接失败时使用原地址
            }
            ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(webViewUri, getBaseContext(), null);
        }
    }

    @Override
    public void setHttpException(String httpException) {
        ToastUtil2.with(this).showText(httpException);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Both event types close the screen, and the base class still handles the event
        // afterwards.
        if (event instanceof ResultEvent) {
            finish();
        } else if (event instanceof EmptyEventIndia) {
            finish();
        }
        super.onEventMainThread(event);
    }
}
