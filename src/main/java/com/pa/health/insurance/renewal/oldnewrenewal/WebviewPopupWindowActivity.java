/*
 * Shows a web page chosen by the caller in a panel that slides up from the bottom; it is reachable
 * through the /insur/productCompare route. initView animates the panel in, attaches the page and
 * progress clients, resolves the urlString extra into targetUrl and loads it. loadPage switches
 * between the page and a network-error view depending on connectivity. An EmptyEventBn event
 * reloads targetUrl, and every in-page link is loaded inside the same WebView. Tapping outside the
 * panel finishes it with a slide-down animation. Lifecycle callbacks are bracketed with
 * ActivityInfo trace calls, and onDestroy hands the WebView to InsuranceCallbackFacade before the
 * base class tears down.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.utils.PickerViewAnimateUtil;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.cylevo.event.EmptyEventBn;
import com.cylevo.util.LogUtil;
import com.cylevo.view.PageNullOrErrorView;
import com.cylevo.view.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 页面描述：产品对比Activity
 */
@Route(path = "/insur/productCompare", name = "产品对比")
@Instrumented
public class WebviewPopupWindowActivity extends BaseActivity {
    /**
     * Filled in by WebviewPopupWindowActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R2.id.mainLayout) RelativeLayout mMainLayout;
    @BindView(R2.id.lnl_body_all) LinearLayout llBodyAll;
    @BindView(R2.id.webView1) WebView mWebView;
    @BindView(R2.id.progress) ProgressBar mProgress;
    @BindView(R2.id.content_layout) RelativeLayout mContentLayout;
    @BindView(R2.id.page_status_view) PageNullOrErrorView nullOrErrorView;


    /**
     * url holds the raw urlString extra as received, while targetUrl is the resolved form that is
     * actually loaded and reloaded.
     */
    private String url;
    private String targetUrl;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_webview_popupwindow;
    }

    @Override
    public void initView() {
        setupStatusBar();
        llBodyAll.startAnimation(getInAnimation());//弹出动画
        // WebChromeClient reports progress from 0 to 100, so this max lets newProgress map
        // directly onto the bar.
        mProgress.setMax(100);
        // Both clients must be installed before loadPage at the end of initView, or the first
        // load's start and progress callbacks would not reach mProgress.
        mWebView.setWebViewClient(webViewClient);
        InsuranceCallbackFacade.bindWebView(this, mWebView, mMainLayout);

        final ProgressChromeClient chromeClient = new ProgressChromeClient();
        mWebView.setWebChromeClient(chromeClient);

        targetUrl = buildUrl();
        // Set just before the first load so the level is in place for it.
        AppPrefs.setWhiteListAuthLevel("A");
        loadPage(targetUrl);
    }

    private void setupStatusBar() {
        // Skipped below API 19 and on devices whose lowercased brand contains the given string;
        // any exception is swallowed so the page still opens with the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")) {
            try {
                StatusBarHelper.setStatusBar(this);
            } catch (Exception e) {
                // 兼容性处理
            }
        }
    }


    /**
     * When offline nothing is loaded: the error view is shown and the content hidden until a
     * reload is triggered again.
     */
    protected void loadPage(String url) {
        if (isNetworkAvailable()) {
            showLoadState(true);
            mWebView.loadUrl(url);
        } else {
            showLoadState(false);
        }
    }

    /**
     * true shows the content layout in place of the status view; false shows the network-error
     * state and hides the content, tolerating a null content layout.
     */
    protected void showLoadState(boolean needLoadContent) {
        if (needLoadContent) {
            PageNullOrErrorView.switchToView(nullOrErrorView, mContentLayout);
        } else {
            PageNullOrErrorView.showNetworkError(nullOrErrorView);
            if (mContentLayout != null) {
                mContentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Any EmptyEventBn reloads the already resolved targetUrl, so retries skip buildUrl; other
        // events only reach the base handler.
        if (event instanceof EmptyEventBn) {
            loadPage(targetUrl);
        }
    }

    /**
     * Keeps the raw extra in url and returns the facade's resolved form; a missing extra passes
     * null through to resolveUrl.
     */
    protected String buildUrl() {
        //产品对比
        url = getIntent().getStringExtra("urlString");
        return InsuranceCallbackFacade.resolveUrl(this, url, null);
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter: this screen only shows a page and does its own loading.
        return null;
    }


    /**
     * 点击空白处回退
     */
    @OnClick(R2.id.touch_outside)
    public void onTouchOutside() {
        // Goes through the overridden finish below, so the slide-down animation plays.
        finish();
    }

    /**
     * 自定义，页面消失动画
     */
    public Animation getOutAnimation() {
        int gravity = 80;// Gravity.BOTTOM
        // The false flag asks for the exit animation, while getInAnimation passes true for the
        // matching entry.
        int resourceId = PickerViewAnimateUtil.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(getBaseContext(), resourceId);
    }

    /**
     * 自定义，页面出现动画
     */
    public Animation getInAnimation() {
        int gravity = 80;// Gravity.BOTTOM
        int resourceId = PickerViewAnimateUtil.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(getBaseContext(), resourceId);
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        // The null check covers finish being called after unbind has cleared the field.
        if (llBodyAll != null) {
            llBodyAll.startAnimation(getOutAnimation());//弹回动画
        }
        super.finish();
        // This must follow super.finish to take effect; 0 gives the screen underneath no entering
        // animation while this window slides out toward the bottom.
        overridePendingTransition(0, R.anim.insurance_slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        // The WebView is handed to the facade before the field is dropped; after this, any
        // callback that touches mWebView would see null.
        InsuranceCallbackFacade.initWebView(mWebView);
        mWebView = null;
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset to 0 on each new page, including link navigations, so the bar restarts instead
            // of continuing from the last page's value.
            mProgress.setVisibility(View.VISIBLE);
            mProgress.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Guarded because the field may already have been cleared by unbind when a late
            // callback arrives.
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.debug("webView shouldOverrideUrl: " + url);
            // Returning true tells the WebView that this method handled the URL, so every
            // navigation is loaded here by hand; when offline, the error view is shown instead and
            // the current page stays.
            if (isNetworkAvailable()) {
                view.loadUrl(url);
            } else {
                showLoadState(false);
            }
            return true;
        }
    };

    /**
     * Forwards the 0 to 100 load progress straight onto mProgress.
     */
    private final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgress.setProgress(newProgress);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start and end trace calls bracket super.onCreate, so the trace covers the base class
        // setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        // As in onCreate and onStart, the resume trace wraps the base class call.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
