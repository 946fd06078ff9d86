/*
 * Implements the InsuranceCallbackProvider contract and registers it with ARouter under a path, so
 * the insurance module can fetch app services through the router. Nearly every method delegates in
 * a single call: login checks go to LoginChecker, web view setup and URL formatting to
 * WebViewHelper, user and login state to the PAHApplication singleton, and page opening to
 * Navigator and TemplateUtils. The one field is a MineService that loadHealthOpenInfo creates on
 * first use. queryProducts is the only method with its own logic: it turns a range of ProductInfo
 * entries into click-tracking event beans collected in a JSONArray.
 */
package com.pa.health.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.pa.health.PAHApplication;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalPolicyInfo;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackProvider;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.template.base.BaseFloorData;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.view.webview.WebViewHelper;
import com.cylevo.bean.ProductInfo;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;
import com.pingan.spartasdk.SpartaHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 对保险暴露的接口
 */
@Route(path = "/insuranceProvider/insuranceGroup", name = "App对保险暴露的接口")
public class InsuranceCallbackProviderImpl implements InsuranceCallbackProvider {
    /**
     * Created lazily by loadHealthOpenInfo and then reused, so only the context of the first call
     * ever reaches MineServiceImpl.
     */
    private MineService service;

    /**
     * Does nothing, so callers need no setup step before the other methods; those rely on
     * singletons, static helpers and the lazily created service.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLoggedIn() {
        return LoginChecker.isLoggedIn();
    }

    @Override
    public boolean canRenew(final Context context, int type, String parameters) {
        // The result of LoginChecker.requireLogin is returned unchanged; type and parameters are
        // forwarded as given and are not inspected here.
        return LoginChecker.requireLogin(context, type, parameters);
    }

    @Override
    public void attachViewToGroup(Activity activity, WebView webView, View view, ViewGroup.LayoutParams layoutParams, ViewGroup parent) {
        WebViewHelper.addLayout(activity,webView,view,layoutParams,parent);
    }

    @Override
    public void bindWebView(Activity activity, WebView webView, ViewGroup webContainer) {
        WebViewHelper.initWebView(activity,webView,webContainer);
    }

    /**
     * Makes the same WebViewHelper.initWebView call as bindWebView, so for callers the two methods
     * behave identically.
     */
    @Override
    public void loadWebPage(Activity activity, WebView webView, ViewGroup webContainer) {
        WebViewHelper.initWebView(activity,webView,webContainer);
    }

    @Override
    public String resolveUrl(Context context, String url, String type) {
        // type is forwarded to WebViewHelper.formatUrl as is; VitalityCallbackProviderImpl calls
        // the same helper with an empty type.
        return WebViewHelper.formatUrl(context,url,type);
    }

    @Override
    public void attachView(Activity activity, WebView webView, View view, ViewGroup.LayoutParams layoutParams, int position) {
        WebViewHelper.addLayoutAtIndex(activity,webView,view,layoutParams,position);
    }

    @Override
    public void initWebView(WebView webView) {
        WebViewHelper.configWebView(webView);
    }

    @Override
    public User getUser() {
        return PAHApplication.getInstance().getCurrentUser();
    }

    @Override
    public Login getLogin2() {
        // Reads the login record from the same application singleton that getUser and saveUser
        // use.
        return PAHApplication.getInstance().getLogin();
    }

    @Override
    public void loadHealthOpenInfo(Context context, ObjectCallback<HealthQbOpenInfo> callback) {
        if (service == null) {
            service = new MineServiceImpl(context);
        }
        // The summary arrives later through callback from loadMineSummary rather than as a return
        // value, so callers must act inside the callback.
        service.loadMineSummary(callback);
    }

    @Override
    public String getActivityUrl(Activity activity) {
        // A new SpartaHandler is built on every call, and it gets the application context rather
        // than the activity.
        SpartaHandler spartaHandler = new SpartaHandler(activity.getApplicationContext());
        try {
            return spartaHandler.getResponsed();
        } catch (Exception e) {
            // Any exception from getResponsed is printed and turned into an empty string, so
            // callers cannot tell a failure from an empty response.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void saveUser(User user) {
        // Writes through PAHApplication.setUser on the same instance that getUser reads with
        // getCurrentUser.
        PAHApplication.getInstance().setUser(user);
    }

    @Override
    public void submitRenewal(Context context, String url, String components, String smsSerialNumber, StandardGroupRenewalInfo groupRenewalInfo, ArrayList<Insurant> insurants, RenewalPolicyInfo renewalPolicyInfo, StandardRenewalInfo renewalInfo, StandardNewRenewalInfo newRenewalInfo, String payResultHttpUrl, int type, String h5Title) {
        // Every argument goes unchanged to Navigator.openHealthNoticeWebView; this class sends
        // nothing itself.
        Navigator.openHealthNoticeWebView(context, url, components, smsSerialNumber, groupRenewalInfo, insurants, renewalPolicyInfo, renewalInfo, newRenewalInfo, payResultHttpUrl, type, h5Title);
    }

    @Override
    public JSONArray queryProducts(int startPos, int endPos, List<ProductInfo> beanList, int yAxisPos) {
        // Builds one event per non-null entry from startPos to endPos inclusive, so endPos must be
        // below beanList.size() or get throws. Example: startPos 2, endPos 4 and yAxisPos 7 give
        // events InsListItem_2, InsListItem_3 and InsListItem_4, each with x position "7" and y
        // positions "2" to "4". If startPos is greater than endPos, the array comes back empty.
        JSONArray jsonArray = new JSONArray();
        for (int i = startPos; i <= endPos; i++) {
            ProductInfo infoBean = beanList.get(i);

            // Null entries are skipped without shifting the index, so event ids can have gaps,
            // such as InsListItem_2 followed by InsListItem_4.
            if (infoBean != null) {
                BaseFloorData.EventBean eventBean = new BaseFloorData.EventBean();
                eventBean.setContent("ins_" + infoBean.getInsuranceId());
                eventBean.setEventId("InsListItem_" + i);
                eventBean.setEventType("click");
                eventBean.setLabel(infoBean.getInsuranceName());

                // The floor is the literal "1" for every product event built here.
                eventBean.setFloor("1");

                // The yAxisPos argument is stored as the x position, and the list index i is
                // stored as the y position.
                eventBean.setXAxisPos(String.valueOf(yAxisPos));
                eventBean.setYAxisPos(String.valueOf(i));
                jsonArray.add(eventBean);
            }
        }

        return jsonArray;
    }

    @Override
    public void openProvider(Context context, AppProvider appProvider, String isShow, String isLogin, String action) {
        // Only the identify condition, the login condition and the router URL are set.
        // TemplateUtils.openFloor receives the bean with every other field left at its default.
        BaseFloorData baseFloorData = new BaseFloorData();
        baseFloorData.setIdentifyCondition(isShow);
        baseFloorData.setLoginCondition(isLogin);
        baseFloorData.setRouterUrl(action);
        TemplateUtils.openFloor(context, appProvider, baseFloorData);
    }

    @Override
    public Application getApplication() {
        return PAHApplication.getInstance();
    }
}
