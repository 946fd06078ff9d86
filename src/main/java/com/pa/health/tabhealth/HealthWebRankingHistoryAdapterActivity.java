/*
 * Transit screen that uploads the current step count before opening a web page. onCreate builds
 * the presenter and calls uploadStepData, which reads the count from AppConfig2, shows loading and
 * sends the count with distance, calories and the string from spartaHandler. On success,
 * refreshHealthUserInfo builds an extend_param query from the step figures and the returned rank,
 * opens "/app/commonWebView" with the routed url and finishes. On failure, a toast shows the error
 * and the screen finishes.
 */
package com.pa.health.tabhealth;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.health.bean.HealthUserInfo;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.pa.health.jlogger.JLogger;
import com.pingan.spartasdk.SpartaHandler;

/**
 * 健康评测webview适配页面，带步数排名
 */
@Route(name = "运动历史，运动排名", path = "/health/stepRankingWeb")
public class HealthWebRankingHistoryAdapterActivity extends BaseActivity implements HealthWebContract.WebView2 {

    @Autowired(desc = "", name = "urlString")
    protected String url;
    private HealthWebContract.WebPresenter presenter;

    /**
     * Starts empty and keeps its previous value if reading from spartaHandler fails.
     */
    private String responsedData = "";
    private SpartaHandler spartaHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_web_ranking_history_adapter);
        // Created from the application Context, so it holds no reference to this activity.
        spartaHandler = new SpartaHandler(getApplicationContext());
        // The presenter must exist before uploadStepData runs, because the upload goes through it.
        presenter = new HealthWebPresenterImpl(this, mContext);

        uploadStepData();
    }


    /**
     * 上传当前步数数据到服务器
     */
    private void uploadStepData() {
        int stepCount = AppConfig2.getStepCount();
        showProgress();
        // 上传步数
        JLogger.log(mContext, "jlogger_up_step_12", "stepNum=" + stepCount);
        if (spartaHandler != null) {
            try {
                // Any exception from getResponsed is printed and the upload continues with the
                // previous value, which is initially "".
                responsedData = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Distance and calories are both derived from the same stepCount by DensityUtil2 and sent
        // as strings.
        presenter.uploadStepData(this, true, String.valueOf(stepCount), DensityUtil2.getDistance(stepCount), DensityUtil2.getCalorie(stepCount), responsedData);
    }




    /**
     * Builds the query fragment passed as extend_param; it begins with "&". For example, stepCount
     * 5000 with empty distance and calorie strings and a self rank of "12" gives
     * "&steptNum=5000&km=0&kaluli=0&rank=12". A null info or an empty rank leaves out the rank
     * part.
     */
    public static String getExtendParam(HealthUserInfo healthUserInfo) {
        // The step figures are read again here rather than taken from the values that were
        // uploaded.
        int stepCount = AppConfig2.getStepCount();
        String km = DensityUtil2.getDistance(stepCount);
        String kaluli = DensityUtil2.getCalorie(stepCount);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("&steptNum=").append(stepCount)
                .append("&km=").append(TextUtils.isEmpty(km) ?"0":km)
                .append("&kaluli=").append(TextUtils.isEmpty(kaluli)?"0":kaluli);
        if (healthUserInfo != null && !TextUtils.isEmpty(healthUserInfo.getSelfCurrentPort())) {
            stringBuilder.append("&rank=").append(healthUserInfo.getSelfCurrentPort());
        }
        return stringBuilder.toString();
    }

    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshHealthUserInfo(HealthUserInfo healthUserInfo) {
        try {
            // Pauses the calling thread for 100 ms before navigating.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        openCommonWebView(url, false, false, "", "", true,  getExtendParam(healthUserInfo), false, false, false);
        // Finishing after navigation leaves the web page in place of this screen.
        finish();
    }

    public void sportStepNumSuccess() {

    }

    public void refreshHealthUserInfo(int rankType, HealthUserInfo healthUserInfo) {

    }

    @Override
    public void setHttpException(String errorText) {
        ToastUtil2.getInstance(mContext).showToast(errorText);
        // The screen also closes on error, so it does not stay open after the toast.
        finish();
    }

    @Override
    protected void onPause() {
        // Passing 0 for both animations suppresses the transition when this screen leaves.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onCreate has assigned the presenter; detach
        // releases the model's API client.
        if (presenter != null) {
            presenter.detach();
        }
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
