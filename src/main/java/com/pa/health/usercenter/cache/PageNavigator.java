/*
 * Starts the user center's screens and routes. Coupon, points and agent screens are opened with
 * explicit Intents whose extras use fixed string keys shared across methods. The coupon detail
 * variants launched from a Fragment use startActivityForResult with request code 7, so the result
 * returns to that Fragment. URLs go through ARouter: openAppRoute adds the log-in and real-name
 * status before passing a URL to the app provider, while openUrl sends http links to the common
 * web view and hands any other string to the provider.
 */
package com.pa.health.usercenter.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pa.health.lib.common.bean.MineUser;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.usercenter.bean.AgentChannelList;
import com.pa.health.usercenter.bean.ExchangeCoupon;
import com.pa.health.usercenter.integral.IntegralTaskActivity;
import com.pa.health.usercenter.integralmall.ExchangeResultActivity;
import com.pa.health.usercenter.integralmall.coupondetail.CouponDetailActivity;
import com.pa.health.usercenter.integralmall.couponlist.CouponListActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.ExchangedCouponDetailActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.ExchangedCouponGoodsDetailActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.ExchangedCouponQRCodeDetailActivity;
import com.pa.health.usercenter.integralmall.exchangedcoupondetail.RenewalCouponActivity;
import com.pa.health.usercenter.integralmall.integraldetail.IntegralDetailActivity;
import com.pa.health.usercenter.manager.AccountManagerBindActivity;
import com.pa.health.usercenter.manager.ManagerCodeActivity;
import com.pa.health.usercenter.manager.SalesOrderActivity;

public class PageNavigator {

    /*查看已兑换券的二维码详情*/
    public static void openExchangedCouponQRCode(Fragment fragment, String couponId, boolean isRefresh) {
        Intent intent = new Intent(fragment.getContext(), ExchangedCouponQRCodeDetailActivity.class);
        Bundle data = new Bundle();
        // intent_key_coupon_id and coupon_detail_request_is_refresh are the keys used by every
        // coupon detail launcher in this class.
        data.putString("intent_key_coupon_id", couponId);
        data.putBoolean("coupon_detail_request_is_refresh", isRefresh);
        intent.putExtras(data);
        // All four Fragment-launched detail screens share request code 7, so onActivityResult
        // cannot tell them apart by the code alone.
        fragment.startActivityForResult(intent, 7);
    }

    /*查看已兑换的实物券*/
    public static void openExchangedCouponGoodsDetail(Fragment fragment, String couponId, boolean isRefresh) {
        Intent intent = new Intent(fragment.getContext(), ExchangedCouponGoodsDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("intent_key_coupon_id", couponId);
        data.putBoolean("coupon_detail_request_is_refresh", isRefresh);
        intent.putExtras(data);
        fragment.startActivityForResult(intent, 7);
    }


    /*券详情页面*/
    public static void openCouponDetail(Context context, String couponId,
                                        String integral, String couponName) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("intent_key_coupon_id", couponId);
        data.putString("intent_key_coupon_name", couponName);
        data.putString("intent_key_integral", integral);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /*券列表页面*/
    public static void openCouponList(Context context) {
        Intent intent = new Intent(context, CouponListActivity.class);
        // An empty Bundle is attached, so the list screen receives no arguments.
        Bundle data = new Bundle();
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /*积分详情页面*/
    public static void openIntegralDetail(Context context, String integral) {
        Intent intent = new Intent(context, IntegralDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("intent_key_integral", integral);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /*展示已兑换列表的详情页面*/
    public static void openExchangedCouponDetail(Fragment fragment, String couponId, boolean isRefresh, int couponType) {
        Intent intent = new Intent(fragment.getContext(), ExchangedCouponDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("intent_key_coupon_id", couponId);
        data.putBoolean("coupon_detail_request_is_refresh", isRefresh);
        // Carries the same extras as the QR-code and goods variants, plus couponType as an int.
        data.putInt("couponType", couponType);
        intent.putExtras(data);
        fragment.startActivityForResult(intent, 7);
    }

    /*打开续保券*/
    public static void openRenewalCoupon(Fragment fragment, String couponId, boolean isRefresh) {
        Intent intent = new Intent(fragment.getContext(), RenewalCouponActivity.class);
        Bundle data = new Bundle();
        data.putString("intent_key_coupon_id", couponId);
        data.putBoolean("coupon_detail_request_is_refresh", isRefresh);
        intent.putExtras(data);
        fragment.startActivityForResult(intent, 7);
    }

    /*打开兑换结果页面*/
    public static void openExchangeResult(Context context, ExchangeCoupon exchangeCoupon, String couponName) {
        Intent intent = new Intent(context, ExchangeResultActivity.class);
        Bundle data = new Bundle();
        // putSerializable requires ExchangeCoupon to be Serializable; the started activity
        // receives an unmarshalled copy, not this instance.
        data.putSerializable("intent_key_exchange_result", exchangeCoupon);
        data.putString("intent_key_coupon_name", couponName);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /*打开销售订单*/
    public static void openSalesOrder(Context context) {
        // No extras are passed.
        Intent intent = new Intent(context, SalesOrderActivity.class);
        context.startActivity(intent);
    }

    /* 打开代理人码*/
    public static void openManagerCode(Context context, AgentChannelList.ContentBean agentChannel) {

        Intent intent = new Intent(context, ManagerCodeActivity.class);
        // The bean travels under param_agent_channel, so it has to be a type that putExtra
        // accepts.
        intent.putExtra("param_agent_channel", agentChannel);
        context.startActivity(intent);
    }

    /* 打开代理人Code绑定页面*/
    public static void openAccountManagerBind(Context context, MineUser.AgentInfo agentInfo) {
        Intent intent = new Intent(context, AccountManagerBindActivity.class);
        // The agent info travels under param_agent_info.
        intent.putExtra("param_agent_info",agentInfo);
        context.startActivity(intent);
    }
    /**
     * @param url       跳转地址
     * @param pageFrom  来源页面
     * @param actionSrc 点击来源模块
     */
    public static void openAppRoute(Context context, String url, int pageFrom, int actionSrc) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Both statuses are coded 1 for yes and 2 for no. Example: a logged-in user for whom
        // isIdentityBound is false gives loginStatus 1 and realNameStatus 2.
        int loginStatus = LoginHelper.isLoggedIn() ? 1 : 2;
        int realNameStatus = LoginHelper.isIdentityBound() ? 1 : 2;

        // navigation(AppProvider.class) looks the provider up by type. ComponentUtil.buildRouteUri
        // combines the parsed URI with pageFrom, the two statuses and actionSrc, and null is
        // passed as the callback.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .navigation(AppProvider.class)
                .openUriWithCallback(ComponentUtil.buildRouteUri(Uri.parse(url), pageFrom, loginStatus, actionSrc,
                        realNameStatus), context, null);

    }

    /**
     * Opens url as an app route; needLogin / needBind (1 = required) make the route ask for the
     * log-in / the bound identity first.
     */
    public static void openUrlWithLogin(Context context, String url, int needLogin, int needBind) {
        // needLogin is passed into openAppRoute's pageFrom argument and needBind into its
        // actionSrc argument; openAppRoute computes the log-in and real-name statuses itself from
        // LoginHelper.
        openAppRoute(context, url, needLogin, needBind);
    }

    /**
     * Forwards its arguments the same way as openUrlWithLogin.
     */
    public static void openLink(Context context, String url, int needLogin, int needBind) {
        openAppRoute(context, url, needLogin, needBind);
    }

    public static void openIntegralTask(Context context) {
        Intent intent = new Intent(context, IntegralTaskActivity.class);
        context.startActivity(intent);
    }

    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        AppProvider appProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class);
        // Here a missing AppProvider is checked, and the call then does nothing.
        if (appProvider==null) {
            return;
        }
        // The "http" prefix also matches https. For example, an https link opens the common web
        // view, while a string without that prefix is parsed and given to the provider's openUri.
        if (url.startsWith("http")) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/commonWebView")
                    .withString("urlString", url)
                    .navigation();

        } else {
            appProvider.openUri(Uri.parse(url));
        }
    }


}
