/*
 * Opens a URL in a bare full-screen web view configured by the shared helper. The view is created
 * in onCreate and released in onDestroy. The back key walks the page history before it closes the
 * activity.
 */
package com.pa.health.view.webview.refactoring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pa.health.view.webview.WebViewHelper;
import com.tencent.smtt.sdk.WebView;

/**
 * An H5 page shown over the current screen (the JS bridge's gotoWebViewDialog); it closes with
 * the back key.
 */
public class WebViewDialogActivity extends Activity {

    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, WebViewDialogActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // The settings are applied before loadUrl, so the first page already has JavaScript, DOM
        // storage and the app user agent.
        WebViewHelper.configWebView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL, or an empty one, the activity opens with a blank web view.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches and destroys the web view before the activity finishes tearing down. The field
        // is cleared so onBackPressed cannot touch a destroyed view.
        WebViewHelper.releaseWebView(webView);
        webView = null;
        super.onDestroy();
    }
}
