/*
 * Implements VitalityCallbackProvider for ARouter lookups. Its one method prepares a web view and
 * returns a formatted URL.
 */
package com.pa.health.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.view.webview.WebViewHelper;
import com.tencent.smtt.sdk.WebView;
import com.brivinor.provider.VitalityCallbackProvider;

/**
 * @desc : App对Vitality暴露的接口
 */
@Route(path = "/vitalityProvider/vitalityGroup", name = "App对Vitality暴露的接口")
public class VitalityCallbackProviderImpl implements VitalityCallbackProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String resolveUrl(Activity activity, WebView webView, ViewGroup parent, String originUrl) {
        // The web view is set up in parent before the URL is formatted. Formatting uses the
        // activity as the context and an empty type string.
        WebViewHelper.initWebView(activity, webView, parent);
        String url = WebViewHelper.formatUrl(activity, originUrl, "");
        return url;
    }
}
