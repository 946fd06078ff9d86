/*
 * Hosts a web page in a WebView and loads it either at once or lazily, when it becomes visible in
 * a pager. The arguments give the URL and a webType flag. With webType true, initTitle loads
 * straight away. Otherwise loading waits until setUserVisibleHint has reported visibility and the
 * views exist, and the loaded flag keeps that to one load. Each load checks the network first and
 * switches to a no-network view with a reload action when offline. Links tapped in the page are
 * not opened here but passed to PDF viewing, a pay app or a new web screen.
 */
package com.pa.health.comp.service.statement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LoadingView;
import com.cylevo.view.NewPageNullOrErrorView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class ServiceWebViewFragment extends BaseFragment implements View.OnClickListener {
    protected RelativeLayout webLayout;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected LoadingView loadingView;
    protected NewPageNullOrErrorView pageStatusView;
    private String url = "";
    private Context context;
    /**
     * Set when the pager reports this page visible, which can happen before the view exists;
     * initTitle checks it to catch up on a hint that came too early.
     */
    private boolean visibleHinted = false;
    /**
     * True once the lazy path has started a load; webType loads and reload clicks do not set it.
     */
    public boolean loaded = false;
    private boolean isWebType;

    public static ServiceWebViewFragment newInstance(String url, boolean webType){
        ServiceWebViewFragment webViewFragment = new ServiceWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("urlString", url);
        bundle.putBoolean("webType", webType);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * url and isWebType are read here and drive the load decision in initTitle. With no arguments,
     * url stays "" and isWebType false.
     */
    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            url = getArguments().getString("urlString");
            isWebType = getArguments().getBoolean("webType");
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        webLayout = rootView.findViewById(R.id.layout_web);
        progressBar = rootView.findViewById(R.id.progress);
        webView = rootView.findViewById(R.id.webView);
        loadingView = rootView.findViewById(R.id.loadingView);
        pageStatusView = rootView.findViewById(R.id.page_status_view);
        progressBar.setMax(100);
        webView.setWebViewClient(webViewClient);

        configureSettings(webView);
        pageStatusView.setReloadClickListener(this);

        // webType pages load now. Pager pages load here only when the visible hint came before the
        // view existed and nothing has loaded yet.
        if (isWebType) {
            loadUrl(url);
        } else {
            if (visibleHinted && !loaded) {
                loadIfNeeded(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment_webview;
    }

    /**
     * Example: when the hint arrives before the view is created, only visibleHinted is recorded
     * and initTitle loads later. When the hint arrives after creation, the first branch loads
     * once. A later visible hint takes the else branch; loadIfNeeded(false) loads nothing there,
     * so that branch only clears the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleHinted = true;
        }

        // 如果视图未初始化则返回
        if (null == rootView) {
            return;
        }

        if (!loaded && visibleHinted) {
            loadIfNeeded(true);
        } else if (visibleHinted) {
            // 已经初始化完成
            loadIfNeeded(false);
            visibleHinted = false;
        }

    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    /**
     * Passing false has no effect; only true can lead to a load.
     */
    private void loadIfNeeded(boolean resumeVisibleChild) {
        // 可见时加载
        if (resumeVisibleChild) {
            resumeVisibleChild();
        }
    }

    /**
     * loaded is set before loadUrl, so a failed offline attempt still counts. After that only the
     * reload click can retry.
     */
    private void resumeVisibleChild() {
        if (!loaded) {
            loaded = true;
            loadUrl(url);
        }
    }

    /**
     * Checks the connection when called. When online it shows the WebView and posts the load to
     * the host's UI thread; when offline it shows the no-network view. An empty URL still shows
     * the WebView but loads nothing. context comes from onAttach, so the host must be an Activity
     * for this cast.
     */
    protected void loadUrl(String url) {
        if (DensityUtil2.isNetworkConnected(context)) {
            dispatchVisibility(true);
            if (!TextUtils.isEmpty(url)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(url);
                    }
                });

            }

        } else {
            dispatchVisibility(false);
        }
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        // Returning true for every link keeps the current page from navigating. When offline, the
        // tap is consumed and the no-network view appears instead.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (DensityUtil2.isNetworkConnected(context)) {
                return handleUrl(url, uri);
            } else {
                dispatchVisibility(false);
                return true;
            }
        }

        // The bar restarts at 0 and the loading view shows for each page start, including
        // redirects.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            loadingView.showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            loadingView.hide();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    };

    /**
     * The checks run in order: PDF URLs first, then the pay scheme, then any other URL opens in a
     * new web screen. Every path returns true.
     */
    private boolean handleUrl(String url, Uri uri) {
        if (FontUtils.isPdfUrl(url)) {
            ServiceNavigator.openPdfOrWeb(url, "");
            return true;
        }
        // Pay-scheme links go to whatever app handles the URI; if none is installed,
        // ActivityNotFoundException becomes a toast.
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setData(uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil2.getInstance().showToast(R.string.toast_not_install_weixin);
            }

            return true;
        }
        ServiceNavigator.openWebView(url);
        return true;
    }

    /**
     * true hides the status view and shows the WebView and progress bar. false shows the
     * no-network view, whose reload click calls onClick.
     */
    protected void dispatchVisibility(boolean visible) {
        if (visible) {
            pageStatusView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            NewPageNullOrErrorView.showNoNet(pageStatusView, "");

            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while the WebView reference is still held.
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Loads a blank page and clears history, then detaches the WebView from its parent before
     * destroying it, since Android requires removal from the view tree before destroy. Errors in
     * the inner cleanup are printed so destroy() still runs.
     */
    private void releaseWebView() {
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }

                try {
                    webView.stopLoading();
                    webView.removeAllViewsInLayout();
                    webView.removeAllViews();
                    webView.setWebViewClient(null);
                    CookieSyncManager.getInstance().stopSync();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                webView.destroy();
                webView = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Reload from the no-network view records the click, then retries loadUrl with the saved
        // URL without changing loaded.
        CrashTrail.getInstance().onClickEventEnter(view, ServiceWebViewFragment.class);
        loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = context.getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setUserAgentString(settings.getUserAgentString() + " pajkb/" + DensityUtil2.getVersionName(context));

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: 允许混合内容
            settings.setMixedContentMode(0);
        }

    }


}
