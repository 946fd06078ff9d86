/*
 * Online customer service screen. On creation it reads the entrance, product id and page code from
 * the intent, reports the entrance, and asks a presenter for the service link, which arrives later
 * through the view callbacks. On success the link's placeholders are filled from the entrance, the
 * URL is normalized and loaded, and the raw link is cached on the login object. On failure the
 * cached link is loaded when there is one. A shared startTime is reset after each timed report, so
 * later reports measure from that point.
 */
package com.pa.health.tabmine.onlineservice;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 在线客服
 */

@Route(path = "/insurance/online",name = "在线客服")
@Instrumented
public class OnlineServiceActivity extends BaseRefacTX5WebViewActivity implements OnlineServiceContract.OnlineServiceView {


    private static final String TAG8 = "OnlineServiceActivity";
    // 统计时长测试_在线客服
    private long startTime = System.currentTimeMillis();
    /**
     * Must be non-null before toggleOrientation and openBindIdentity run, since their contains
     * calls would throw on null.
     */
    private String entrance = "";
    /**
     * productId and pageCode stay null when the intent has no extras; the presenter turns empty
     * values into empty strings before the request.
     */
    private String productId = null;
    private String pageCode = null;
    //P层
    OnlineServiceContract.OnlineServicePresenter onlineServicePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        	com.ixreza.agent.android.harvest.ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter must exist before openShareReward runs. initTitleBar must come first so
        // the three intent values are filled before the request and entrance is non-null for
        // toggleOrientation.
        onlineServicePresenter = new OnlineServicePresenterImpl(this);
        initTitleBar();
        openShareReward();
        toggleOrientation();
    	com.ixreza.agent.android.harvest.ActivityInfo.endTraceActivity(this.getClass().getName());}

    /**
     * Adds a currentContent entry built from productId and pageCode to the statistics variables,
     * creating the map when none is passed. It then returns true whatever the base call returns.
     */
    @Override
    protected boolean isSpecialStatistics(Map<String, String> variable) {
        if (variable == null){
            variable = new HashMap<>();
        }
        variable.put("currentContent", PaymentAnalytics.joinKeys(productId, pageCode));
        super.isSpecialStatistics(variable);

        return true;
    }

    private void initTitleBar() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            entrance = "";
        } else {
            entrance = bundle.getString("intent_key_online_service_entrance");
            productId = bundle.getString("intent_key_online_service_productid");
            pageCode = bundle.getString("intent_key_online_service_pagecode");
        }
        // When extras exist but lack the entrance key, entrance is still null here and is reported
        // as such; it only becomes an empty string after the report.
        Map<String, String> vars = new HashMap<>();
        vars.put("name", entrance);
        StatisticsReporter.reportTimedEvent(this, "onlineServiceEntrance", vars, startTime);
        // Restarting the clock here makes the next page-view report measure from the end of this
        // entrance report.
        startTime = System.currentTimeMillis();
        if (entrance == null)
            entrance = "";
    }

    /**
     * Sets the standard online-service title only when the entrance contains neither the
     * message-center string nor the my-order string; otherwise setTitleBar is not called here.
     */
    private void toggleOrientation() {
        String entranceMessage = getString(R.string.online_service_label_entrance_message);
        String orderMessage = getString(R.string.title_my_order_online_entrance);
        if (!entrance.contains(entranceMessage) && !entrance.contains(orderMessage))
            setTitleBar(R.string.title_online_service, backListener);
    }

    /**
     * Maps the entrance to the label that replaces the label1 placeholder. The checks run in the
     * listed order and the first resource string found inside entrance wins: an entrance
     * containing both the payment and claim strings yields the payment label. The customer tag,
     * health notice tag, renewal tag, message and my-order checks return a label resource
     * different from the string they matched. With no match the result is label1 itself, so the
     * replacement leaves the URL unchanged.
     */
    private String openBindIdentity() {
        String entranceLabel = "label1";
        String entranceDirectpay = getString(R.string.online_service_label_directpay);
        String entranceAppointment = getString(R.string.online_service_label_appointment);
        String entranceConfirmOrder = getString(R.string.online_service_label_confirm_order);
        String entrancePayment = getString(R.string.online_service_label_payment);
        String entrancePrelicense = getString(R.string.online_service_label_prelicense);
        String entranceCustomerTag = getString(R.string.online_service_label_customer_tag);
        String entranceHealthNoticeTag = getString(R.string.online_service_label_health_notice_tag);
        String entranceClaim = getString(R.string.online_service_label_claim);
        String entranceHospitalTag = getString(R.string.online_service_label_search_hospital);
        String entranceRenewalTag = getString(R.string.online_service_label_renewal_tag);
        String entranceMessage = getString(R.string.online_service_label_entrance_message);
        String entranceMyOrder = getString(R.string.title_my_order_online_entrance);

        if (entrance.contains(entranceDirectpay))
            entranceLabel = getString(R.string.online_service_label_directpay);
        else if (entrance.contains(entranceAppointment))
            entranceLabel = getString(R.string.online_service_label_appointment);
        else if (entrance.contains(entranceConfirmOrder))
            entranceLabel = getString(R.string.online_service_label_confirm_order);
        else if (entrance.contains(entrancePayment))
            entranceLabel = getString(R.string.online_service_label_payment);
        else if (entrance.contains(entrancePrelicense))
            entranceLabel = getString(R.string.online_service_label_prelicense);
        else if (entrance.contains(entranceCustomerTag))
            entranceLabel = getString(R.string.online_service_label_customer);
        else if (entrance.contains(entranceHealthNoticeTag))
            entranceLabel = getString(R.string.online_service_label_health_notice);
        else if (entrance.contains(entranceClaim))
            entranceLabel = getString(R.string.online_service_label_claim);
        else if (entrance.contains(entranceHospitalTag))
            entranceLabel = getString(R.string.online_service_label_search_hospital);
        else if (entrance.contains(entranceRenewalTag))
            entranceLabel = getString(R.string.online_service_label_renewal);
        else if (entrance.contains(entranceMessage))
            entranceLabel = getString(R.string.online_service_label_message_center);
        else if (entrance.contains(entranceMyOrder))
            entranceLabel = getString(R.string.online_service_label_my_order);

        return entranceLabel;
    }

    @Override
    public void onBackPressed() {
        // Reports the clreturn page view before leaving, both here for the system back key and in
        // onTitleBack for the title-bar back button.
        getBaseUrl("clreturn");
        super.onBackPressed();
    }


    @Override
    protected void onTitleBack() {
        getBaseUrl("clreturn");
        super.onTitleBack();
    }

    /**
     * Reports a page view named by action, timed from startTime, then restarts the clock for any
     * later report.
     */
    private void getBaseUrl(String action) {
        StatisticsReporter.reportPageView(this, action, startTime, true);
        startTime = System.currentTimeMillis();
    }


    /**
     * Starts the service-link request. The presenter shows progress and later calls
     * serviceOnLineSuccess or setHttpException on this activity.
     */
    private void openShareReward() {
        onlineServicePresenter.loadServiceInfo(entrance, productId, pageCode);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    //在线客服请求成功
    @Override
    public void serviceOnLineSuccess(String url) {
        // Placeholders are filled only for a non-empty URL: the entrance-key resource string
        // becomes the entrance, and label1 becomes the label from openBindIdentity.
        if (!TextUtils.isEmpty(url)) {
            url = url.replace(getString(R.string.online_service_entrance_replace_key), entrance)
                    .replace("label1", openBindIdentity());
        }
        URL url3 = null;
        try {
            URL url2 = new URL(url);
            // url3 holds the parsed URL first, so if building the URI fails that parsed URL is
            // still loaded. If the string can't be parsed as a URL at all, url3 stays null and the
            // unmodified string is loaded.
            url3 = url2;
            // A url that is already a valid URI is kept as is, so existing escapes stay. Otherwise
            // this constructor percent-encodes illegal characters, e.g. "a b" becomes "a%20b".
            URI uri;
            try {
                uri = new URI(url);
            } catch (URISyntaxException use) {
                uri = new URI(url2.getProtocol(), url2.getUserInfo(), url2.getHost(), url2.getPort(), url2.getPath(), url2.getQuery(), url2.getRef());
            }
            url3 = uri.toURL();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url3 != null)
            loadUrl(url3.toString());
        else
            loadUrl(url);

        //缓存同步数据
        Login login = PAHApplication.getInstance().getLogin();
        if (login != null) {
            // The cached link is the string from before normalization; setHttpException loads it
            // when a later request fails.
            login.setServiceOnLineLinkUrl(url);
            PAHApplication.getInstance().setLogin(login);
        }
    }

    //错误处理，断网情况下默认显示缓存数据
    @Override
    public void setHttpException(String message) {
        Login login = PAHApplication.getInstance().getLogin();
        // Without a login there is no cached link, so the error is only logged and the base error
        // handling is skipped.
        if (login == null) {
            LogUtil.d(TAG8, "login is null, do nothing.");
        } else {
            // An empty cached link leaves the error to the base class. Otherwise the last
            // successful link is loaded in place of an error.
            if (TextUtils.isEmpty(login.getServiceOnLineLinkUrl())) {
                super.setHttpException(message);
            } else {
                loadUrl(login.getServiceOnLineLinkUrl());
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        com.ixreza.agent.android.harvest.ActivityInfo.finishActivity(this.getClass().getName());}

    @Override
    public void onPause() {
        com.ixreza.agent.android.harvest.ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onResume() {
        com.ixreza.agent.android.harvest.ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        com.ixreza.agent.android.harvest.ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        com.ixreza.agent.android.harvest.ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        com.ixreza.agent.android.harvest.ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        com.ixreza.agent.android.harvest.ActivityInfo.stopActivity();
    }

}
