/*
 * Static facade that lets insurance code reach host-side services without holding provider
 * references. Two providers are found lazily by ARouter route and cached in separate static
 * fields; each static method forwards its arguments unchanged to one provider method. Most calls
 * go to the insurance callback provider; clearSession, getPushData and bindAppContext go to the
 * app interface provider. Unlike CityProviderFacade, nothing here catches exceptions, so a failed
 * lookup returning null surfaces as a NullPointerException at the caller.
 */
package com.pa.health.insurance.insuranceprovider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalPolicyInfo;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.bean.ProductInfo;
import com.cylevo.callback.ObjectCallback;
import com.push.wrapper.PushData;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class InsuranceCallbackFacade extends ComponentBase {

    private static InsuranceCallbackProvider callbackProvider;
    private static AppInterfaceProvider appInterfaceProvider;

    /**
     * Navigates to the route only while the field is null; a null result is not kept, so the
     * lookup runs again on the next call.
     */
    private static final InsuranceCallbackProvider getInsuranceCallbackProvider() {
        if (callbackProvider == null) {
            callbackProvider = (InsuranceCallbackProvider) ARouter.getInstance().build("/insuranceProvider/insuranceGroup").navigation();
        }
        return callbackProvider;
    }

    /**
     * Same lazy pattern as above, for the app interface route.
     */
    private static final AppInterfaceProvider getAppInterfaceProvider() {
        if (appInterfaceProvider == null) {
            appInterfaceProvider = (AppInterfaceProvider) ARouter.getInstance().build("/appinterprovider/appinter").navigation();
        }
        return appInterfaceProvider;
    }

    public static boolean isLoggedIn(){
        return getInsuranceCallbackProvider().isLoggedIn();
    }

    public static boolean canRenew(Context ct, int isrenewAble, String moduleCode){
        return getInsuranceCallbackProvider().canRenew(ct, isrenewAble, moduleCode);
    }
    public static void attachViewToGroup(Activity activity, WebView mWebView, View mCanvasLayout, ViewGroup.LayoutParams layoutParams, ViewGroup parentView){
        getInsuranceCallbackProvider().attachViewToGroup(activity, mWebView, mCanvasLayout, layoutParams, parentView);
    }

    public static void bindWebView(Activity activity, WebView mWebView, ViewGroup container){
        getInsuranceCallbackProvider().bindWebView(activity, mWebView, container);

    }
    public static String resolveUrl(Context cxt, String uri, String url){
        return getInsuranceCallbackProvider().resolveUrl(cxt, uri, url);
    }

    public static void attachView(Activity activity, WebView mWebView, View mCanvasLayout, ViewGroup.LayoutParams layoutParams, int index){
        getInsuranceCallbackProvider().attachView(activity, mWebView, mCanvasLayout, layoutParams, index);

    }
    public static void loadWebPage(Activity activity, WebView mWebView, ViewGroup container){
        getInsuranceCallbackProvider().loadWebPage(activity, mWebView, container);
    }
    public static void initWebView(WebView mWebView){
        getInsuranceCallbackProvider().initWebView(mWebView);

    }

    /**
     * All twelve arguments pass through in the same order with no checks, so null or empty policy
     * and order numbers reach the provider as given.
     */
    public static void submitRenewal(Context context, String mPolicyNo, String mSubPolicyNo, String mOrderId, StandardGroupRenewalInfo groupRenewalInfo, ArrayList<Insurant> insurants, RenewalPolicyInfo policyInfo, StandardRenewalInfo standardRenewalInfo, StandardNewRenewalInfo standardNewRenewalInfo, String mPremium, int isRenewAmount, String associations){
        getInsuranceCallbackProvider().submitRenewal(context, mPolicyNo, mSubPolicyNo, mOrderId, groupRenewalInfo, insurants, policyInfo, standardRenewalInfo, standardNewRenewalInfo, mPremium, isRenewAmount, associations);

    }

    public static User getUser(){
        return getInsuranceCallbackProvider().getUser();
    }

    public static Login getLogin(){
        // Maps onto the provider's getLogin2, since the interface declares no getLogin.
        return getInsuranceCallbackProvider().getLogin2();

    }

    public static void loadHealthOpenInfo(Context context, ObjectCallback<HealthQbOpenInfo> callback){
        getInsuranceCallbackProvider().loadHealthOpenInfo(context, callback);

    }

    public static String getActivityUrl(Activity activity){
        return getInsuranceCallbackProvider().getActivityUrl(activity);
    }
    public static void saveUser(User bean){
        getInsuranceCallbackProvider().saveUser(bean);
    }
    /**
     * Only calls onPause on the app interface provider; no state held by this facade is cleared.
     */
    public static void clearSession(){
        getAppInterfaceProvider().onPause();
    }

    /**
     * The page data is cast to PushData.Data, so any other non-null type throws ClassCastException
     * here, while null passes through.
     */
    public static PushData.Data getPushData(){
        PushData.Data data = (PushData.Data) getAppInterfaceProvider().getPageData();
        return data;
    }
    /**
     * Hands the given context to the app interface provider's registerReceiver.
     */
    public static void bindAppContext(Context bean){
        getAppInterfaceProvider().registerReceiver(bean);
    }

    /**
     * page, size and productIndex are forwarded unchanged, and the provider's JSONArray is
     * returned directly.
     */
    public static JSONArray queryProducts(int page, int size, List<ProductInfo> productIdList, int productIndex){
        return getInsuranceCallbackProvider().queryProducts(page, size, productIdList,productIndex);
    }

    public static void openProvider(Context ctx, AppProvider appProvider, String productName, String premium, String productCode) {
        getInsuranceCallbackProvider().openProvider(ctx, appProvider, productName, premium, productCode);
    }

    public static Application getApplication() {
        return getInsuranceCallbackProvider().getApplication();
    }
}
