/*
 * Transit screen that opens either a routed url or one it first fetches from the server, then
 * leaves. initView checks handleUrlType: for "2" it shows loading and asks
 * ServiceCardPresenterImpl for the service URL by serviceType, otherwise it schedules the routed
 * url. A successful reply's serviceURL is parsed for its "urlString" query parameter, which is
 * opened the same delayed way. A failure shows the error in the loading view, whose refresh
 * repeats the request. Lifecycle methods wrap the superclass calls with ActivityInfo trace calls.
 */
package com.pa.health.tabhealth;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.bean.ServiceURLBean;
import com.pa.health.util.Navigator;
import com.cylevo.view.LoadingView;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 卡券泓华接口获取中转页面
 */
@Route(name = "卡券泓华中转页", path = "/app/cardLanrovelService")
@Instrumented
public class LanroVelCardAdapterActivity extends BaseActivity<ServiceUrlContract.ServiceUrlPresenter> implements ServiceUrlContract.ServiceUrlView {

    /**
     * Delay in milliseconds before the web page opens and this screen finishes;
     * LanroVelWebAdapterActivity uses it too.
     */
    public static final long PAGE_LIVE_TIME = 1000;

    public static final String ROUTER_URL_REQUST_AGAIN = "2";
    public static final String PARAMS_HANDLE_URL_TYPE = "handleUrlType";
    public static final String PARAMS_SERVICE_TYPE = "serviceType";

    @Autowired(desc = "webview展示用的url", name = "urlString")
    protected String url;

    /**
     * 2 重新请求url
     */
    @Autowired(desc = "2重新请求url", name = "handleUrlType")
    protected String handleUrlType;

    /**
     * 请求参数
     */
    @Autowired(desc = "请求参数", name = "serviceType")
    protected String serviceType;

    @BindView(R.id.loadingView)
    LoadingView loadingView;

    /**
     * Bound to the main looper, so delayed navigation runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected Presenter createPresenter() {
        return new ServiceCardPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        // TextUtils.equals accepts a null handleUrlType, which then takes the else branch.
        if (TextUtils.equals(ROUTER_URL_REQUST_AGAIN, handleUrlType)) {
            loadingView.showLoading();
            mPresenter.requestServiceURL(serviceType);
        } else {
            openUrlDelayed(url);
        }

        // Refresh re-sends the same serviceType request, so a failed load can be retried from the
        // error view.
        loadingView.setOnRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingView.showLoading();
                mPresenter.requestServiceURL(serviceType);
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(0, backClickListener);
    }

    @Override
    public void onServiceURLSuccess(ServiceURLBean tServiceURLBean) {
        loadingView.hide();
        // A null bean or an empty serviceURL returns after loading is hidden, leaving this screen
        // open without navigating.
        if (tServiceURLBean == null || TextUtils.isEmpty(tServiceURLBean.serviceURL)) {
            return;
        }
        try {
            // getQueryParameter returns the decoded value, or null when the parameter is absent,
            // and throws for a non-hierarchical URI, which the catch below absorbs. For example, a
            // serviceURL ending "?urlString=abc" yields "abc".
            String tempUrl = Uri.parse(tServiceURLBean.serviceURL).getQueryParameter("urlString");
            openUrlDelayed(tempUrl);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void openUrlDelayed(final String tempUrl) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips navigation when the screen is already finishing, for example when the user
                // left during the one-second delay.
                if (!isFinishing()) {
                    Navigator.openWebViewDefault(LanroVelCardAdapterActivity.this, tempUrl);
                    finish();
                }
            }
        }, PAGE_LIVE_TIME);
    }

    @Override
    public void onServiceURLFailed(String errorMsg) {
        loadingView.showError(errorMsg);
    }

    @Override
    public void finish() {
        super.finish();
        // Reports the finish to ActivityInfo after the superclass has finished the activity.
        com.ixreza.agent.android.harvest.ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_lanrovel_web_adapter;
    }

    /**
     * ixreza
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.ixreza.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Start and end trace calls sit around super.onCreate, and onStart and onResume use the
        // same pairing around their superclass calls.
        com.ixreza.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        com.ixreza.agent.android.harvest.ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        com.ixreza.agent.android.harvest.ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        com.ixreza.agent.android.harvest.ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        com.ixreza.agent.android.harvest.ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        com.ixreza.agent.android.harvest.ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        com.ixreza.agent.android.harvest.ActivityInfo.stopActivity();
    }
}
