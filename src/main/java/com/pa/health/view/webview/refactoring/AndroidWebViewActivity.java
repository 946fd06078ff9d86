/*
 * Shows one web page in a WebView, taking its address from the "urlString" intent extra. start()
 * puts the URL into the intent, and onCreate reads it back. onCreate binds the views, configures
 * the WebView, attaches a chrome client that copies page titles into the title bar, loads the URL
 * and makes the left title button close the screen. Each lifecycle override reports its phase to
 * ActivityInfo around the framework call.
 */
package com.pa.health.view.webview.refactoring;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pa.health.R;
import com.cylevo.app.BaseActivity;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.WebViewInstrumentation;

@Instrumented
public class AndroidWebViewActivity extends BaseActivity {

    private String url;

    /**
     * The extra key must match the one onCreate reads, and the URL is passed on without any check.
     */
    public static void start(Context context, String urlString) {
        Intent intent = new Intent(context, AndroidWebViewActivity.class);
        intent.putExtra("urlString", urlString);
        context.startActivity(intent);
    }

    private WebView webView;

    /**
     * Assigned in onCreate before the chrome client is attached, because that client writes page
     * titles into it.
     */
    private SystemTitle systemTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace opens before super.onCreate and closes at the end of this method, so it spans
        // all of the setup.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_web_view);
        webView = (WebView) findViewById(R.id.webView1);
        systemTitle = findViewById(R.id.system_title);

        // JavaScript, DOM storage and geolocation are on, pages use a wide viewport in overview
        // mode, and zoom gestures work without the zoom buttons.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(false);
        settings.setBuiltInZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(false);
        // setMediaPlaybackRequiresUserGesture is only called from API 17, so older devices keep
        // their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // runtime cache

        settings.setAppCacheMaxSize(1024 * 1024 * 8);

        // The three calls share one try, so an exception from an earlier call skips the later
        // ones; it is only printed, and the page still loads.
        try {
            settings.setAppCachePath(getCacheDir().getAbsolutePath());
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //android5.0及其以上系统下HTTPS下加载含有HTTP内容
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.LOAD_NORMAL);
        }

        webView.setLongClickable(true);
        // 滚动条淡入淡出
        webView.setScrollbarFadingEnabled(true);
        // 垂直滚动条不占空间，悬浮在顶层
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        TitleProgressChromeClient chromeClient = new TitleProgressChromeClient();
        webView.setWebChromeClient(chromeClient);
        url= getIntent().getStringExtra("urlString");

        webView.loadUrl(url);

        // The left button has empty text; a click is logged to CrashTrail, then finish() runs,
        // which also sends the finish report below.
        systemTitle.setLeftBtn("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,AndroidWebViewActivity.class);
                finish();
            }
        });
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Start tracing uses the simple class name, while the other trace calls pass the full name.
     */
    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }


    /**
     * 处理title和加载进度
     */
    @Instrumented
    private final class TitleProgressChromeClient extends WebChromeClient {

        /**
         * Runs whenever the loaded page reports a title, so the bar follows navigation inside the
         * WebView.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            systemTitle.setTitle(title);
        }

        /**
         * Progress goes only to instrumentation and the default handler; nothing on screen shows
         * it.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            WebViewInstrumentation.setProgressChanged(view, newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }


}
