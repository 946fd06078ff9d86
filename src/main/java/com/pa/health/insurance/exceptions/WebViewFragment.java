/*
 * Shows one web page inside a fragment, taking the address from the param_pdf_url argument. A
 * progress bar shows while the page loads, and an error view replaces the page when the activity
 * is gone or finishing, or when the network is down. initView reads the address, initTitle wires
 * the views and client and then loads, and setUserVisibleHint reloads whenever the page becomes
 * visible after that. Links tapped in the page are never followed in place but are handed
 * elsewhere. The web view is torn down in onDestroy.
 */
package com.pa.health.insurance.exceptions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.PageNullOrErrorView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class WebViewFragment extends BaseFragment implements View.OnClickListener {

    protected ViewGroup mainLayout;
    protected WebView webView;
    private ProgressBar progressBar;
    /**
     * 存放内容部件的布局
     */
    private View contentLayout;
    private PageNullOrErrorView pageStatusView;

    /**
     * Stays empty until initView reads the argument; loadUrl with an empty address shows the
     * content but loads nothing.
     */
    private String url = "";
    /**
     * True only from the end of initTitle until the view or the fragment is destroyed, so a
     * visibility change that arrives before the web view exists does not try to load.
     */
    private boolean pageReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.insurance_fragment_webview;
    }

    @Override
    public void initView() {
        super.initView();
        url = getArguments().getString("param_pdf_url");
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mainLayout = (ViewGroup) rootView.findViewById(R.id.mainLayout);
        contentLayout = rootView.findViewById(R.id.content_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        progressBar.setMax(100);

        webView = (WebView) rootView.findViewById(R.id.webView1);
        webView.setWebViewClient(webViewClient);

        pageStatusView = (PageNullOrErrorView) rootView.findViewById(R.id.page_status_view);
        pageStatusView.setReloadClickListener(this);
        // WebView 已初始化，可以加载页面
        pageReady = true;
        if (null != getActivity()) {
            // This runs only while the fragment is attached to an activity, and it lets the facade
            // work on the web view before the first load.
            InsuranceCallbackFacade.loadWebPage(getActivity(), webView, mainLayout);
        }
        loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * regardless of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageReady = false;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.debug("webView shouldOverrideUrl: " + url);
            Uri uri = Uri.parse(url);
            if (resumeVisibleChild()) {
                return handleUrl(view, url, uri);
            } else {
                dispatchVisibility(false);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Progress is reset to zero at each new page; nothing here raises it, and the bar is
            // hidden when the page finishes.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    };

    /**
     * Applies the same activity and network checks as link handling. On success it shows the
     * content and, for a non-empty address, posts the load to the UI thread; otherwise it shows
     * the error view. For example, with no network a reload tap only shows the error view again.
     */
    protected void loadUrl(final String url) {

        if (resumeVisibleChild()) {
            dispatchVisibility(true);
            if (!TextUtils.isEmpty(url)) {

                LogUtil.debug("webView load url: " + url);
                getActivity().runOnUiThread(new Runnable() {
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    protected boolean resumeVisibleChild() {
        return getActivity() != null && !getActivity().isFinishing() && DensityUtil2.isNetworkAvailable(getContext());
    }

    /**
     * Native-scheme links open through app routing with an empty title. Links with the pay prefix
     * go to whatever activity handles the URI, with a toast if none does. Anything else opens in a
     * new web screen through routing. The method always reports the link as handled.
     */
    protected boolean handleUrl(WebView view, String url, Uri uri) {
        if (FontUtils.isNativeScheme(url)) {
            ARouter.getInstance().navigation(AppInterfaceProvider.class).openUrlWithTitle(getContext(), url, "");
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent in = new Intent();
                in.setData(uri);
                startActivity(in);
            } catch (ActivityNotFoundException e) {
                ToastUtil2.with(getContext()).show(R.string.toast_not_install_weixin);
            }
        } else {
            ARouter.getInstance().navigation(AppInterfaceProvider.class).openUrl(getContext(), url);
        }
        return true;
    }

    /**
     * The error state also hides the content layout when there is one, so only the error view
     * shows.
     */
    protected void dispatchVisibility(boolean isVisibility) {
        if (isVisibility) {
            PageNullOrErrorView.showContent(pageStatusView, contentLayout);
        } else {
            PageNullOrErrorView.showError(pageStatusView);

            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        destroyWebView();
        pageReady = false;
        super.onDestroy();
    }

    /**
     * Loads an empty page and clears history, detaches the view from its parent and destroys it,
     * then drops the reference so later calls skip it; any exception is printed and ignored.
     */
    private void destroyWebView() {
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, WebViewFragment.class);
        loadUrl(url);
    }

    private void loadIfVisible() {
        // Both conditions are needed: a visible page that isn't ready has no bound views yet, and
        // a ready page that isn't visible would load off screen.
        if (getUserVisibleHint() && pageReady) {
            loadUrl(url);
        }
    }
}
