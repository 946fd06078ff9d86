package com.pa.health.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cylevo.util.DensityUtil2;
import com.pa.health.WebViewJsInterface;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Set-up of the app's H5 web views: settings, the JS bridge (named "android"), the common URL
 * parameters, extra views around the web view, and clearing caches and cookies.
 */
public final class WebViewHelper {

    /** The name under which page scripts reach WebViewJsInterface. */
    public static final String JS_INTERFACE_NAME = "android";

    private WebViewHelper() {
    }

    /** Configures the web view and exposes the JS bridge to its pages (shareView: parent). */
    public static void initWebView(Activity activity, WebView webView, ViewGroup parent) {
        configWebView(webView);
        webView.addJavascriptInterface(WebViewJsInterface.factoryH5Activity(activity, webView, parent), JS_INTERFACE_NAME);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: 允许混合内容
            settings.setMixedContentMode(0);
        }
        String userAgent = settings.getUserAgentString();
        String appAgent = " pajkb/" + DensityUtil2.getVersionName(webView.getContext());
        if (userAgent == null || !userAgent.contains(appAgent)) {
            settings.setUserAgentString((userAgent == null ? "" : userAgent) + appAgent);
        }
    }

    /**
     * Adds the app's common parameters to an H5 URL: pa_from (the channel), then extraParams
     * (a "k=v&k2=v2" text) when given.
     */
    public static String formatUrl(Context context, String url, String extraParams) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder params = new StringBuilder();
        String channel = DensityUtil2.getMetaData(context, "UMENG_CHANNEL");
        if (!TextUtils.isEmpty(channel) && !url.contains("pa_from=")) {
            params.append("pa_from=").append(channel);
        }
        if (!TextUtils.isEmpty(extraParams)) {
            if (params.length() > 0) {
                params.append('&');
            }
            params.append(extraParams);
        }
        if (params.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    public static void addLayout(Activity activity, WebView webView, View view, ViewGroup.LayoutParams layoutParams, ViewGroup parent) {
        if (parent != null && view != null && view.getParent() == null) {
            parent.addView(view, layoutParams);
        }
    }

    /** Adds view at position in the web view's parent. */
    public static void addLayoutAtIndex(Activity activity, WebView webView, View view, ViewGroup.LayoutParams layoutParams, int position) {
        if (webView != null && webView.getParent() instanceof ViewGroup && view != null && view.getParent() == null) {
            ((ViewGroup) webView.getParent()).addView(view, position, layoutParams);
        }
    }

    public static void releaseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /** Clears the web views' cache; the cookies stay. */
    public static void clearCache(Context context) {
        QbSdk.clearAllWebViewCache(context, false);
    }
}
