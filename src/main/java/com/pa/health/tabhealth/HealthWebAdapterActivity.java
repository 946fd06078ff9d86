/*
 * Routed pass-through screen: on creation it reads the "urlString" extra, forwards it to the
 * "/app/commonWebView" route through ARouter and then finishes. The forwarded page gets title
 * display off, common parameters on and an empty extend_param.
 */
package com.pa.health.tabhealth;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.app.BaseActivity;

/**
 * 健康评测webview适配页面
 */
@Route(name = "健康评测", path = "/health/healthWeb")
public class HealthWebAdapterActivity extends BaseActivity {

    @Autowired(desc = "", name = "urlString")
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read straight from the intent here, so url is set whether or not the
        // ARouter injector has already filled it.
        url = getIntent().getStringExtra("urlString");
        openCommonWebView(url, false, false, "", "", true,"", false, false, false);
        // finish runs right after navigation starts, which takes this screen off the back stack.
        finish();
    }

    /**
     * 跳转通用webview页面
     *
     * @param urlString 页面地址
     * @param titleRight 右上角文字
     * @param webviewParam 扩展参数
     */
    private void openCommonWebView(String urlString, boolean showWebviewTitle, boolean fixWebviewTitle, String webviewTitle, String titleRight,
                                   boolean webviewCommonParameter, String webviewParam,
                                   boolean forceBackTop, boolean isFromSplash, boolean isFromNotice) {
        // Each argument becomes an ARouter extra under a fixed key that the commonWebView route
        // reads; for example, webviewParam travels as "extend_param" and urlString as "urlString".
        ARouter.getInstance().build("/app/commonWebView")
                .withString("urlString", urlString)
                .withBoolean("show_webview_title", showWebviewTitle)
                .withBoolean("fix_webview_title", fixWebviewTitle)
                .withString("title", webviewTitle)
                .withString("title_right", titleRight)
                .withBoolean("intent_name_webview_common_parameter", webviewCommonParameter)
                .withString("extend_param", webviewParam)
                .withBoolean("force_back_top", forceBackTop)
                .withBoolean("intent_name_splash", isFromSplash)
                .withBoolean("intent_name_notice", isFromNotice)
                .navigation();
    }

}
