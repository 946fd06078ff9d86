/*
 * Declares the services the insurance module needs from the host side: login state, user and login
 * beans, web view setup and attachment, renewal submission, product queries and the Application.
 * InsuranceCallbackFacade casts the object at its route to this interface and forwards each static
 * call to one method here. A signature change here must therefore be matched in the facade.
 */
package com.pa.health.insurance.insuranceprovider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalPolicyInfo;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.BaseProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.bean.ProductInfo;
import com.cylevo.callback.ObjectCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public interface InsuranceCallbackProvider extends BaseProvider {


    /**
     * 检查登录
     */
    boolean isLoggedIn();


    /**
     * The renewal flag arrives as an int, not a boolean; the facade passes its value unchanged.
     */
    boolean canRenew(Context ct, int isrenewAble, String moduleCode);


    /**
     * The facade passes its own parentView argument into the last parameter, here named
     * mCanvasShade.
     */
    void attachViewToGroup(Activity activity, WebView mWebView, View view, ViewGroup.LayoutParams params, ViewGroup mCanvasShade);


    void bindWebView(Activity activity, WebView mWebView, ViewGroup container);


    String resolveUrl(Context cxt, String uri, String url);

    /**
     * Unlike attachViewToGroup, this takes an int index instead of a parent group.
     */
    void attachView(Activity activity, WebView mWebView, View mCanvasLayout, ViewGroup.LayoutParams layoutParams, int index);

    void initWebView(WebView mWebView);

    void loadWebPage(Activity activity, WebView mWebView, ViewGroup container);


    /**
     * 续保
     */
    void submitRenewal(Context context, String mPolicyNo, String mSubPolicyNo, String mOrderId, StandardGroupRenewalInfo groupRenewalInfo, ArrayList<Insurant> insurants, RenewalPolicyInfo policyInfo, StandardRenewalInfo standardRenewalInfo, StandardNewRenewalInfo standardNewRenewalInfo, String mPremium, int isRenewAmount, String associations);


    /**
     * 获取用户
     */
    User getUser();


    /**
     * 获取用户信息
     */
    Login getLogin2();

    /**
     * Returns nothing; the HealthQbOpenInfo result reaches the caller only through the
     * ObjectCallback.
     */
    void loadHealthOpenInfo(Context context, ObjectCallback<HealthQbOpenInfo> callback);

    String getActivityUrl(Activity activity);


    void saveUser(User bean);


    /**
     * 商品
     */
    JSONArray queryProducts(int page, int size, List<ProductInfo> productIdList, int productIndex);


    /**
     * The facade forwards its AppProvider argument here unchanged.
     */
    void openProvider(Context ctx, AppProvider appProvider, String productName, String premium, String productCode);


    Application getApplication();


}
